/*
 * Checks two parsers. A DOM parser reports, through a position listener, the line and column where
 * each element and attribute starts, for both XML 1.0 and 1.1 input. A SAX parser copies the parts
 * a document's XPointers select into separate writers, keeping the prolog's comment and processing
 * instruction, carrying the namespace declarations in scope, and padding with line breaks so each
 * cut part starts on its input line.
 */
package org.ixretia.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.StringReader;
import java.io.StringWriter;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

class ParsersTest {

    private static void positions(String xml) throws Exception {
        DOMParser parser = new DOMParser();
        MapPositionListener listener = new MapPositionListener();
        // The listener is set before parsing so it records positions as the tree is built; its map
        // is looked up by DOM node.
        parser.setProperty(DOMParser.POSITION_LISTENER, listener);
        parser.parse(new InputSource(new StringReader(xml)));
        Document doc = parser.getDocument();
        Element b = (Element) doc.getDocumentElement().getElementsByTagName("b").item(0);
        Position element = (Position) listener.getMap().get(b);
        assertEquals(3, element.getLine());
        assertEquals(3, element.getColumn());
        // the column where the attribute's name starts
        Position attribute = (Position) listener.getMap().get(b.getAttributeNode("y"));
        assertEquals(4, attribute.getLine());
        assertEquals(6, attribute.getColumn());
    }

    @Test
    void domParserKeepsPositions() throws Exception {
        positions("<?xml version='1.0'?>\n<a>\n  <b x='1'\n     y='2'/></a>");
    }

    @Test
    void domParserKeepsPositionsOfXml11() throws Exception {
        positions("<?xml version='1.1'?>\n<a>\n  <b x='1'\n     y='2'/></a>");
    }

    private static final String DOC = "<?xml version=\"1.0\"?>\n"
            + "<!-- head -->\n"
            + "<?pi  some data?>\n"
            + "<r xmlns:n=\"urn:n\">\n"
            + "  <n:item id=\"1\">\n"
            + "    <v>one</v>\n"
            + "  </n:item>\n"
            + "  <n:item id=\"2\"><v>two</v></n:item>\n"
            + "</r>\n";

    @Test
    void cuttingParserCutsSubDocuments() throws Exception {
        CuttingSAXParser parser = CuttingSAXParser.create();
        StringWriter first = new StringWriter();
        StringWriter second = new StringWriter();
        // Outputs are registered before parse, one writer per pointer, and each step carries a
        // position.
        parser.addOutput("xmlns(x=urn:n)xpointer(/r[1]/x:item[1])", first);
        parser.addOutput("xmlns(x=urn:n)xpointer(/r[1]/x:item[2]/v[1])", second);
        parser.parse(new InputSource(new StringReader(DOC)));
        String prolog = "\n<!-- head -->\n<?pi  some data?>\n";
        assertEquals(prolog + "\n<n:item xmlns:n=\"urn:n\" id=\"1\">\n    <v>one</v>\n  </n:item>", first.toString());
        assertEquals(prolog + "\n\n\n\n <v xmlns:n=\"urn:n\">two</v>", second.toString());
    }

    @Test
    void cuttingWithoutOutputsOrNamespaces() throws Exception {
        CuttingSAXParser parser = CuttingSAXParser.create();
        parser.parse(new InputSource(new StringReader(DOC)));
        parser = CuttingSAXParser.create();
        StringWriter out = new StringWriter();
        parser.addOutput("xpointer(/a[1]/b[2])", out);
        parser.parse(new InputSource(new StringReader("<a><b>1</b><b>2</b></a>")));
        assertEquals("<b>2</b>", out.toString().trim());
    }

    @Test
    void cuttingRefusesBadPointers() throws Exception {
        CuttingSAXParser parser = CuttingSAXParser.create();
        // Rejected: a pointer ending at an attribute, a step without a position, and an undeclared
        // prefix.
        assertThrows(XPointerException.class, () -> parser.addOutput("xpointer(/a[1]/@x)", new StringWriter()));
        assertThrows(XPointerException.class, () -> parser.addOutput("xpointer(/a)", new StringWriter()));
        assertThrows(XPointerException.class, () -> parser.addOutput("xpointer(/z:a[1])", new StringWriter()));
    }
}
