// Stand-in for the repository (a server that can't be had here): its UUID property value.
package com.hp.ixretia.repository.sdm.properties;

import java.util.UUID;

/**
 * A UUID value of the repository.
 */
public class Uuid {

    private final UUID uuid;

    public Uuid(String uuid) {
        this.uuid = UUID.fromString(uuid);
    }

    @Override
    public String toString() {
        return uuid.toString();
    }
}
