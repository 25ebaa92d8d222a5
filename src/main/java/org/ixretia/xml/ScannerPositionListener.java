/*
 * Callbacks the scanners make with line and column of tags and attributes.
 */
package org.ixretia.xml;

interface ScannerPositionListener {
    void reset();
    void startElementPosition(int line, int column);
    void endElementPosition(int line, int column);

    void attributePosition(int line, int column);
}
