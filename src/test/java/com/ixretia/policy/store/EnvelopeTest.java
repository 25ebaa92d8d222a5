/*
 * Exercises the repository resource envelope: Resource parses a rest:resource element into
 * Metadata and a data element, and can store them back into a DOM document. Metadata values come
 * from the envelope's metadata, revision, descriptor, acl and documentation parts, with document
 * links rewritten or resolved against xml:base. A second test covers malformed envelopes, and a
 * third checks SearchResultParser on paged search results and the paging parameters it appends to
 * a request body.
 */
package com.ixretia.policy.store;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.net.URI;
import java.util.List;

import javax.xml.namespace.QName;

import org.ixretia.policy.Document;
import org.ixretia.policy.Metadata;
import org.ixretia.policy.SearchResult;
import org.ixretia.xml.DOMHelper;
import org.ixretia.xml.XMLException;
import org.ixretia.xml.XMLSerializable;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

class EnvelopeTest {

    /**
     * Namespace declarations shared by every sample, so the fragments below can use the rest, a,
     * pg, p and xlink prefixes.
     */
    static final String NS = "xmlns:rest='http://ixretia.com/2005/05/soa/resource'"
            + " xmlns:a='http://ixretia.com/2005/05/soa/model/artifact'"
            + " xmlns:pg='http://ixretia.com/2005/05/soa/model/propertyGroup'"
            + " xmlns:p='http://ixretia.com/2005/05/soa/model/property'"
            + " xmlns:xlink='http://www.w3.org/1999/xlink'";

    /**
     * A business service descriptor: name and description sit in their groups, while vendor and
     * category are loose property elements, which is why two properties are expected.
     */
    static final String DESCRIPTOR = "<rest:descriptor><a:businessService>"
            + "<pg:nameGroup><p:name>Orders</p:name></pg:nameGroup>"
            + "<pg:descriptionGroup><p:description>Takes orders</p:description></pg:descriptionGroup>"
            + "<p:vendor>acme</p:vendor>"
            + "<p:category taxonomyUri='uddi:tax' name='Region' value='eu'/>"
            + "</a:businessService></rest:descriptor>";

    /**
     * Parses an XML string into its root element with DOMHelper, passing null for the second
     * argument.
     */
    static Element parse(String xml) throws XMLException {
        return DOMHelper.parse(new InputSource(new StringReader(xml)), null);
    }

    @Test
    void envelopeIsReadAndWritten() throws Exception {
        // xml:base gives the base URI that relative links and the notes document's base URI are
        // taken from.
        Element root = parse("<rest:resource " + NS + " xml:base='http://localhost/repo/'>"
                + "<rest:metadata><rest:path>/services/orders</rest:path><rest:uuid>u-1</rest:uuid>"
                + "<rest:revision><rest:number>3</rest:number><rest:last>4</rest:last>"
                + "<rest:timestamp>2008-01-10T21:20:00.000Z</rest:timestamp><rest:creator>admin</rest:creator></rest:revision>"
                + "</rest:metadata>" + DESCRIPTOR
                + "<rest:acl><rest:effectivePermissions><rest:permission>read</rest:permission></rest:effectivePermissions></rest:acl>"
                + "<rest:documentation>"
                + "<rest:document xlink:href='http://localhost/repo/documentation/guide'><pg:nameGroup><p:name>Guide</p:name></pg:nameGroup></rest:document>"
                + "<rest:document xlink:href='http://localhost/files/notes.txt'><pg:nameGroup><p:name>Notes</p:name></pg:nameGroup></rest:document>"
                + "</rest:documentation>"
                + "<rest:data representation='xmldata'><rest:xmlData><x:order xmlns:x='urn:x'/></rest:xmlData></rest:data>"
                + "</rest:resource>");
        // The envelope is given its own URI and the parsed root; metadata and data are both taken
        // from that one element.
        Resource resource = new Resource("http://localhost/repo/services/orders", root);
        Metadata meta = resource.getMetadata();
        assertEquals("Orders", meta.getName());
        assertEquals("Takes orders", meta.getDescription());
        assertEquals(new QName("http://ixretia.com/2005/05/soa/model/artifact", "businessService"), meta.getArtifactType());
        // The number element is the revision shown, the last element the latest revision.
        assertEquals(3, meta.getRevision());
        assertEquals(4, meta.getLatestRevision());
        assertEquals("admin", meta.getOwner());
        assertEquals("u-1", meta.getUuid());
        assertEquals("/services/orders", meta.getPath());
        // Permissions come from the effective permissions list, so only read is granted.
        assertTrue(meta.hasPermission("read"));
        assertFalse(meta.hasPermission("write"));
        assertEquals(2, meta.getProperties().size());
        assertEquals("eu", meta.findProperties(new QName("http://ixretia.com/2005/05/soa/model/property", "category")).get(0).getValue());
        List<?> docs = meta.getDocumentation();
        // A document under the repository's documentation path is rewritten to the catalog's
        // document view URI, while a link elsewhere keeps its href and records the xml:base as its
        // base URI.
        assertEquals("http://localhost:8080/web/service-catalog/document/guide", ((Document) docs.get(0)).getUri());
        Document notes = (Document) docs.get(1);
        assertEquals("http://localhost/files/notes.txt", notes.getUri());
        assertEquals(URI.create("http://localhost/repo/"), notes.getBaseURI());
        // The child of the xmlData element is returned as the data, with its own namespace.
        assertEquals(new QName("urn:x", "order"), DOMHelper.getElementName(resource.getData()));

        // Data for storing is supplied as an XMLSerializable that appends one empty order element
        // to the given parent.
        XMLSerializable data = (doc, parent) -> DOMHelper.createElement(doc, parent, new QName("urn:x", "order", "x"));
        org.w3c.dom.Document out = DOMHelper.createEmptyDocument();
        // Stores metadata and data into an empty document, serialises it to text and parses it
        // again, so the check covers the full written form.
        new Resource(meta, data).store(out, true);
        Resource again = new Resource("http://localhost/repo/services/orders", parse(DOMHelper.serialize(out, false, true)));
        assertEquals("Orders", again.getMetadata().getName());
        assertEquals("Takes orders", again.getMetadata().getDescription());
        // Properties must compare equal after the round trip, so vendor and category are both
        // written back.
        assertEquals(meta.getProperties(), again.getMetadata().getProperties());
        assertEquals(new QName("urn:x", "order"), DOMHelper.getElementName(again.getData()));
    }

    @Test
    void envelopeErrors() throws Exception {
        // A descriptor with no name group is refused when the envelope is parsed.
        Element noName = parse("<rest:resource " + NS + "><rest:descriptor><a:businessService/></rest:descriptor></rest:resource>");
        assertThrows(XMLException.class, () -> new Resource("u", noName));
        Element bare = parse("<x:order xmlns:x='urn:x'/>");
        // An element without an envelope is refused when no URI is given; with a URI it is
        // accepted, but the metadata has no permissions to report.
        assertThrows(IllegalArgumentException.class, () -> new Resource(null, bare));
        assertThrows(IllegalStateException.class, () -> new Resource("u", bare).getMetadata().getPermissions());
    }

    @Test
    void searchResultsAndPaging() throws Exception {
        // The page attribute here is one-based, while getPageNumber is zero-based, so page 3 reads
        // as 2.
        Element root = parse("<rest:searchResults " + NS + " xml:base='http://localhost/repo/' page='3' pageSize='2' totalItemsCount='9'>"
                + "<rest:searchResult xlink:href='services/1'>" + DESCRIPTOR + "</rest:searchResult>"
                + "<rest:searchResult readURI='http://other/2'>" + DESCRIPTOR + "</rest:searchResult>"
                + "</rest:searchResults>");
        SearchResult<Metadata> result = SearchResultParser.parse(root);
        assertEquals(2, result.getPageNumber());
        assertEquals(2, result.getPageSize());
        assertEquals(9, result.getTotalItemsCount());
        // An xlink:href is resolved against the xml:base, while a readURI attribute is used as it
        // stands.
        assertEquals("http://localhost/repo/services/1", result.getResults().get(0).getURI());
        assertEquals("http://other/2", result.getResults().get(1).getURI());
        assertEquals("Orders", result.getResults().get(1).getName());

        StringBuffer post = new StringBuffer("q=x");
        // The reverse mapping: zero-based page 2 is sent as page=3, after pageSize, each joined
        // with an ampersand.
        SearchResultParser.appendPagingParams(2, 10, post);
        assertEquals("q=x&pageSize=10&page=3", post.toString());
        // A page and page size of zero append nothing, so the buffer is unchanged.
        SearchResultParser.appendPagingParams(0, 0, post);
        assertEquals("q=x&pageSize=10&page=3", post.toString());
        // A root that is not a search results element is refused.
        assertThrows(XMLException.class, () -> SearchResultParser.parse(parse("<r/>")));
    }
}
