/*
 * XML 1.1 counterpart of DocumentScanner: extends the Xerces namespace-aware XML 1.1 scanner to
 * send start-tag, end-tag and attribute positions to an optional ScannerPositionListener. Each
 * override reports the entity scanner's line and column first and then lets the superclass scan,
 * so the listener holds a construct's position before that construct is processed. reset clears
 * the listener together with the scanner.
 */
package org.ixretia.xml;

import java.io.IOException;

import org.apache.xerces.impl.XML11NSDocumentScannerImpl;
import org.apache.xerces.util.XMLAttributesImpl;
import org.apache.xerces.xni.XNIException;
import org.apache.xerces.xni.parser.XMLComponentManager;
import org.apache.xerces.xni.parser.XMLConfigurationException;

class XML11DocumentScanner extends XML11NSDocumentScannerImpl {
    /**
     * When null, no positions are reported and scanning is unchanged.
     */
    private ScannerPositionListener positionListener;

    public void setScannerPositionListener(ScannerPositionListener positionListener
    ) {
        this.positionListener = positionListener;
    }

    /**
     * The listener is cleared before the superclass resets, so a new document never starts with an
     * earlier document's positions.
     */
    public void reset(XMLComponentManager componentManager
    ) throws XMLConfigurationException {

        if (positionListener != null) {
            positionListener.reset();
        }
        super.reset(componentManager);
    }

    protected void scanAttribute(XMLAttributesImpl attributes)
    throws IOException, XNIException {
        if (positionListener != null) {
            // The scanner stands on the attribute name, so its column marks where the name begins.
            positionListener.
                    attributePosition(fEntityScanner.getLineNumber(),
                            fEntityScanner.getColumnNumber());
        }

        super.scanAttribute(attributes);
    }

    /**
     * The '</' is already consumed when this runs, so subtracting two moves the column back to the
     * end tag's '<'.
     */
    protected int scanEndElement() throws IOException, XNIException {
        if (positionListener != null) {
            positionListener.
                endElementPosition(fEntityScanner.getLineNumber(),
                    fEntityScanner.getColumnNumber() - 2);
        }

        return super.scanEndElement();
    }

    /**
     * One column back reaches the '<' that has already been read, marking where the start tag
     * begins.
     */
    protected boolean scanStartElement() throws IOException, XNIException {
        if (positionListener != null) {
            positionListener.
                    startElementPosition(fEntityScanner.getLineNumber(),
                     fEntityScanner.getColumnNumber() - 1);
        }

        return super.scanStartElement();
    }
}
