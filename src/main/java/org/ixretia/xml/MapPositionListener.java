/*
 * Records the Position reported for each DOM node in a Map keyed by that node. The map is a new
 * HashMap by default, or one the caller supplies, and getMap returns it.
 */
package org.ixretia.xml;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Node;

public class MapPositionListener implements PositionListener {
    private Map map;

    public MapPositionListener() {
        this(new HashMap());
    }

    public MapPositionListener(Map map) {
        this.map = map;
    }

    /**
     * A node reported twice keeps only its later position.
     */
    public void nodePosition(Node node, Position position) {
        map.put(node, position);
    }

    public Map getMap() {
        return map;
    }
}
