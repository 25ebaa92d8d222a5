/*
 * Builds a Xerces XInclude-aware parser configuration whose XML 1.0 and XML 1.1 document scanners
 * are replaced by the position-reporting subclasses. The XML 1.0 scanner is swapped in at once.
 * The XML 1.1 one is stored and put in place only when the superclass configures its XML 1.1
 * pipeline. setScannerPositionListener then reaches whichever scanners are installed or waiting.
 */
package org.ixretia.xml;

import org.apache.xerces.impl.XML11NSDocumentScannerImpl;
import org.apache.xerces.impl.XMLNSDocumentScannerImpl;
import org.apache.xerces.parsers.XIncludeAwareParserConfiguration;

class ParserConfiguration extends XIncludeAwareParserConfiguration {

    private XML11NSDocumentScannerImpl xml11DocumentScanner;

    public ParserConfiguration() {
        setDocumentScanner(new DocumentScanner());
        setXML11DocumentScanner(new XML11DocumentScanner());
    }

    /**
     * Takes the old scanner out of the component list before replacing it, so only the new one is
     * reset. Registering it under the document-scanner property lets components that look up the
     * scanner by that property find this one.
     */
    public void setDocumentScanner(XMLNSDocumentScannerImpl scanner) {
        fComponents.remove(fNamespaceScanner);
        fNamespaceScanner = scanner;
        fProperties.put("http://apache.org/xml/properties/internal/document-scanner", fNamespaceScanner);
        addComponent(fNamespaceScanner);
    }

    public void setXML11DocumentScanner(XML11NSDocumentScannerImpl
            scanner) {
        xml11DocumentScanner = scanner;
    }

    /**
     * The swap must come before super.configureXML11Pipeline so the pipeline is wired to the
     * replacement. The identity check keeps repeated calls from re-adding the same component.
     */
    protected void configureXML11Pipeline() {
        if (fXML11NSDocScanner != xml11DocumentScanner) {
            fXML11Components.remove(fXML11NSDocScanner);
            fXML11NSDocScanner = xml11DocumentScanner;
            addXML11Component(fXML11NSDocScanner);
        }

        super.configureXML11Pipeline();
    }

    /**
     * The third branch covers the stored XML 1.1 scanner, which fXML11NSDocScanner may not hold
     * until the XML 1.1 pipeline is first configured. That way the listener is already set when
     * the swap happens.
     */
    public void setScannerPositionListener(ScannerPositionListener positionListener
    ) {
        if (fNamespaceScanner instanceof DocumentScanner) {
            ((DocumentScanner) fNamespaceScanner).setScannerPositionListener(positionListener);
        }

        if (fXML11NSDocScanner instanceof XML11DocumentScanner) {
            ((XML11DocumentScanner) fXML11NSDocScanner).setScannerPositionListener(positionListener);
        }

        if (xml11DocumentScanner instanceof XML11DocumentScanner) {
            ((XML11DocumentScanner) xml11DocumentScanner).setScannerPositionListener(positionListener);
        }
    }
}
