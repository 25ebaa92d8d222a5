/*
 * Callback that receives a DOM node together with its source Position.
 */
package org.ixretia.xml;

import org.w3c.dom.Node;

public interface PositionListener {
    void nodePosition(Node node, Position position);
}
