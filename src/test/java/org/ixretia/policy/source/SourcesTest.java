/*
 * Reads report sources from XML, writes them into a fresh document, and reads the result again to
 * check that every field survives. roundTrip serializes into an empty document with no parent
 * element, turns that into text and parses it, so a test fails if either the writer or the reader
 * drops data. Wrong root elements and incomplete references are expected to be refused with
 * XMLException.
 */
package org.ixretia.policy.source;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.StringReader;

import org.ixretia.xml.DOMHelper;
import org.ixretia.xml.XMLException;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

class SourcesTest {

    static final String REP = "http://ixretia.com/2005/10/soa/policy/report";

    static Element parse(String xml) throws XMLException {
        return DOMHelper.parse(new InputSource(new StringReader(xml)), null);
    }

    static Element roundTrip(org.ixretia.xml.XMLSerializable source) throws XMLException {
        Document doc = DOMHelper.createEmptyDocument();
        source.serialize(doc, null);
        return parse(DOMHelper.serialize(doc, false, true));
    }

    @Test
    void messageSourceIsReadAndWritten() throws Exception {
        MessageSource message = new MessageSource(parse("<m:Message xmlns:m='" + REP + "' ID='m1' Type='urn:soap'>"
                + "<m:Transport><m:Headers>Host: localhost</m:Headers></m:Transport>"
                + "<m:Content><e:Envelope xmlns:e='urn:e'/></m:Content>"
                + "<m:DescriptionReference URI='http://localhost/wsdl'/></m:Message>"));
        MessageSource again = new MessageSource(roundTrip(message));
        assertEquals("m1", again.getID());
        assertEquals("urn:soap", again.getTypeURI());
        assertEquals("Host: localhost", again.getTransportHeaders());
        assertEquals("Envelope", again.getContent().getLocalName());
        // The message gives its content inline and its description only by reference, so both the
        // content reference and the inline description are expected to be absent.
        assertNull(again.getContentReference());
        assertNull(again.getDescription());
        assertEquals("http://localhost/wsdl", again.getDescriptionReference());
    }

    @Test
    void conversationSourceIsReadAndWritten() throws Exception {
        ConversationSource conversation = new ConversationSource(parse("<m:Conversation xmlns:m='" + REP + "'>"
                + "<m:MessageReference URI='http://localhost/m1'/><m:Message ID='m2'/></m:Conversation>"));
        ConversationSource again = new ConversationSource(roundTrip(conversation));
        // The list keeps document order and mixes kinds: a reference comes back as its URI string,
        // an inline message as a MessageSource.
        assertEquals(2, again.getMessages().size());
        assertEquals("http://localhost/m1", again.getMessages().get(0));
        assertEquals("m2", ((MessageSource) again.getMessages().get(1)).getID());
    }

    @Test
    void wrongRootsAreRefused() throws Exception {
        Element other = parse("<m:Other xmlns:m='" + REP + "'/>");
        assertThrows(XMLException.class, () -> new MessageSource(other));
        assertThrows(XMLException.class, () -> new ConversationSource(other));
        // A MessageReference without a URI attribute makes the whole conversation unreadable.
        assertThrows(XMLException.class, () -> new ConversationSource(parse("<m:Conversation xmlns:m='" + REP + "'><m:MessageReference/></m:Conversation>")));
    }
}
