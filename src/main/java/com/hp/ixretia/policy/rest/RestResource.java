/*
 * Pairs a resource object with the href at which it is exposed.
 */
package com.hp.ixretia.policy.rest;

public interface RestResource<T> {

    public T getResource();

    public String getHref();

}
