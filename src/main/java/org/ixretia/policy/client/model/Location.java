/*
 * Points into a document resource by XPointer, with boxed line and column numbers that can be
 * null.
 */
package org.ixretia.policy.client.model;

public interface Location {
    Resource getDocument();

    String getXpointer();

    Integer getLine();

    Integer getColumn();
}
