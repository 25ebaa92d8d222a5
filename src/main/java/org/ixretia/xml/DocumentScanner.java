/*
 * Extends the Xerces namespace-aware XML 1.0 scanner so that it reports where each start tag, end
 * tag and attribute begins to an optional ScannerPositionListener. Each overridden scan method
 * reads the entity scanner's current line and column and passes them to the listener. Only then
 * does it hand control to the superclass, so each position arrives before that construct is
 * parsed.
 */
package org.ixretia.xml;

import java.io.IOException;

import org.apache.xerces.impl.XMLNSDocumentScannerImpl;
import org.apache.xerces.util.XMLAttributesImpl;
import org.apache.xerces.xni.XNIException;
import org.apache.xerces.xni.parser.XMLComponentManager;
import org.apache.xerces.xni.parser.XMLConfigurationException;

class DocumentScanner extends XMLNSDocumentScannerImpl {
    /**
     * While null, the overrides skip reporting and scan exactly as the superclass does.
     */
    private ScannerPositionListener positionListener;

    public void setScannerPositionListener(ScannerPositionListener positionListener
    ) {
        this.positionListener = positionListener;
    }

    /**
     * Clears the listener before the superclass resets, so positions left over from an earlier
     * parse are not read as belonging to the next document.
     */
    public void reset(XMLComponentManager componentManager
    ) throws XMLConfigurationException {

        if (positionListener != null) {
            positionListener.reset();
        }
        super.reset(componentManager);
    }

    protected boolean scanStartElement() throws IOException, XNIException {
        if (positionListener != null) {
            // The '<' has already been consumed here, so subtracting one puts the column on the
            // tag's first character.
            positionListener.
                startElementPosition(fEntityScanner.getLineNumber(),
                fEntityScanner.getColumnNumber() - 1);
        }

        return super.scanStartElement();
    }

    protected int scanEndElement() throws IOException, XNIException {
        if (positionListener != null) {
            // Subtracting two steps back over the consumed '</' to where the end tag starts.
            positionListener.
                endElementPosition(fEntityScanner.getLineNumber(),
                fEntityScanner.getColumnNumber() - 2);
        }

        return super.scanEndElement();
    }

    protected void scanAttribute(XMLAttributesImpl attributes)
    throws IOException, XNIException {
        if (positionListener != null) {
            positionListener.
                    attributePosition(fEntityScanner.getLineNumber(),
                            fEntityScanner.getColumnNumber());
        }

        super.scanAttribute(attributes);
    }

}
