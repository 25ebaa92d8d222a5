/*
 * Holds a resource and its href exactly as given to the constructor; it has no setters and checks
 * neither value.
 */
package com.hp.ixretia.policy.rest;

public class RestResourceImpl<T> implements RestResource<T> {

    private T resource;

    private String href;

    public RestResourceImpl(T resource, String href) {
        this.resource = resource;
        this.href = href;
    }

    public T getResource() {
        return resource;
    }

    public String getHref() {
        return href;
    }
}
