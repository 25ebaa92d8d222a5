// Stand-in for the repository (a server that can't be had here): its UUID property value.
package com.hp.ixretia.repository.sdm.properties;

/**
 * A UUID value of the repository.
 */
public class Uuid {

    private final String uuid;

    public Uuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return uuid;
    }
}
