/*
 * Keeps the position of the most recent element tag and the positions of the current start tag's
 * attributes. A start tag replaces the element position and empties the attribute list, so the
 * list then holds only that tag's attributes. An end tag replaces the element position alone.
 */
package org.ixretia.xml;

import java.util.ArrayList;
import java.util.List;

class ScannerPositionListenerImpl implements ScannerPositionListener {
    private Position elementPosition;
    private ArrayList attributePositions = new ArrayList(10);
    public Position getElementPosition() {
        return elementPosition;
    }

    /**
     * Returns the live list, which the next start tag or reset empties.
     */
    public List getAttributePositions() {
        return attributePositions;
    }

    public void reset() {
        elementPosition = null;
        attributePositions.clear();
    }

    public void startElementPosition(int line, int column) {
        elementPosition = new Position(line, column);
        attributePositions.clear();
    }

    public void endElementPosition(int line, int column) {
        elementPosition = new Position(line, column);
    }

    public void attributePosition(int line, int column) {
        attributePositions.add(new Position(line,column));
    }
}
