/*
 * Contract for a store that reports which URIs it handles, keeps a base URI and can be cloned.
 */
package org.ixretia.policy.store;

import java.net.URI;

public interface StoreSpi extends Cloneable {

    boolean handles(String uri);

    void setBaseURI(URI baseURI);

    URI getBaseURI();

    Object clone() throws CloneNotSupportedException;
}
