/*
 * Tests the XML helpers: building, serializing and re-reading DOM trees, and converting XML text
 * to and from QNames, booleans, numbers and dates. It also covers composing and parsing XPointers
 * and using them to read, create and delete nodes, xsd dateTime values with time zones, and
 * request bodies built from an element, a document or a serializable object. The English locale is
 * set first because several tests compare localized error messages.
 */
package org.ixretia.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import javax.xml.namespace.QName;

import org.ixretia.http.DOMRequestEntity;
import org.ixretia.policy.assertion.Assertion;
import org.ixretia.policy.assertion.ParameterDefinition;
import org.ixretia.xml.xsdbuiltin.DateTime;
import org.ixretia.xml.xsdbuiltin.DateTimeException;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

class DomToolsTest {

    @BeforeAll
    static void english() {
        Locale.setDefault(Locale.ENGLISH);
    }

    static Element parse(String xml) throws XMLException {
        return DOMHelper.parse(new InputSource(new StringReader(xml)), null);
    }

    @Test
    void domHelperBuildsReadsAndWrites() throws Exception {
        Document doc = DOMHelper.createEmptyDocument();
        // A null parent makes the new element the document's root, which the read-back below finds
        // as {urn:a}root.
        Element root = DOMHelper.createElement(doc, null, new QName("urn:a", "root", "a"));
        DOMHelper.createTextElement(doc, root, new QName("urn:a", "name", "a"), "Orders");
        DOMHelper.createQNameElement(doc, root, new QName("urn:a", "code", "a"), new QName("urn:b", "fail"));
        // declareNamespace picks the prefix itself and returns it, so the test uses only that
        // returned value.
        String prefix = DOMHelper.declareNamespace("urn:c", root);
        assertEquals("urn:c", DOMHelper.resolvePrefix(prefix, root));
        assertEquals(prefix + ":x", DOMHelper.qname2xml(new QName("urn:c", "x"), root));

        // After the round trip, the QName element's prefixed text is resolved through the
        // declarations in scope back to {urn:b}fail.
        Element read = parse(DOMHelper.serialize(doc, true, true));
        assertEquals(new QName("urn:a", "root"), DOMHelper.getElementName(read));
        assertEquals("Orders", DOMHelper.getText(DOMHelper.getElement(read, new QName("urn:a", "name"), true)));
        Element code = DOMHelper.getElement(read, new QName("urn:a", "code"), true);
        assertEquals(new QName("urn:b", "fail"), DOMHelper.xml2qname(DOMHelper.getText(code), code));
        assertEquals(2, DOMHelper.getElements(read).size());

        Element copy = DOMHelper.importElement(DOMHelper.createEmptyDocument(), null, read);
        assertEquals("Orders", DOMHelper.getText(DOMHelper.getElements(copy, new QName("urn:a", "name")).get(0)));
    }

    @Test
    void attributesSetInNoNamespaceAreReadThroughXPointers() throws Exception {
        Element template = DOMHelper.createElement(DOMHelper.createEmptyDocument(), null, new QName("urn:a", "max"));
        // The string-named setAttribute puts Limit in no namespace, which is what the unprefixed
        // @Limit step selects.
        DOMHelper.setAttribute(template, "Limit", "5");
        Assertion a = new Assertion();
        a.setTemplate(template);
        a.addParameterDefinition(new ParameterDefinition("limit", null, "xpointer(@Limit)", null,
                new QName("http://www.w3.org/2001/XMLSchema", "int"), null, false));
        assertEquals(Collections.singletonMap("limit", "5"), a.getDefaultParameterValues());
        // setValue writes through the same XPointer, changing 5 to 6 on the template.
        XPointerHelper.setValue(template, "xpointer(@Limit)", "6");
        assertEquals("6", template.getAttribute("Limit"));
    }

    @Test
    void unprefixedNameWithoutDefaultNamespaceHasNoNamespace() throws Exception {
        Element e = parse("<r><v>foo</v></r>");
        // An unprefixed name takes the default namespace when one is in scope and otherwise none;
        // an undeclared prefix gives null rather than an error.
        assertEquals(new QName("", "foo"), DOMHelper.xml2qname("foo", e));
        assertNull(DOMHelper.xml2qname("z:foo", e));
        assertEquals(new QName("urn:d", "foo"), DOMHelper.xml2qname("foo", parse("<r xmlns='urn:d'/>")));
    }

    @Test
    void domHelperConvertsValuesAndRefusesBadOnes() throws Exception {
        assertTrue(DOMHelper.xml2boolean("true", false));
        // The second argument is the value returned for null input, here true for the boolean and
        // 7 for the number.
        assertTrue(DOMHelper.xml2boolean(null, true));
        assertEquals(42, DOMHelper.xml2int("42", 0));
        assertEquals(7, DOMHelper.xml2int(null, 7));
        // 1200000000000 ms is 2008-01-10T21:20:00Z, the same instant the dateTime test below
        // checks.
        Date date = new Date(1200000000000L);
        assertEquals(date, DOMHelper.xml2date(DOMHelper.date2xml(date)));
        assertEquals("The value maybe is not a boolean.",
                assertThrows(XMLException.class, () -> DOMHelper.xml2boolean("maybe", false)).getMessage());
        assertThrows(XMLException.class, () -> DOMHelper.xml2int("x", 0));
        assertThrows(XMLException.class, () -> DOMHelper.xml2date("yesterday"));
        Element r = parse("<r a='1'/>");
        assertEquals("The element {urn:a}missing is missing.",
                assertThrows(XMLException.class, () -> DOMHelper.getElement(r, new QName("urn:a", "missing"), true)).getMessage());
        assertThrows(XMLException.class, () -> DOMHelper.getAttribute(r, "b", true));
        assertThrows(XMLException.class, () -> parse("<r>"));
    }

    @Test
    void xpointersAreBuiltParsedAndComposed() {
        // Builds /root[1]/item[2]/@id with the first step in urn:a; addElement takes a namespace,
        // a local name and an XPath position, and null means no namespace.
        XPointer built = new XPointer(true).addElement("urn:a", "root", 1).addElement(null, "item", 2).addAttribute(null, "id");
        XPointer parsed = new XPointer(built.toString());
        assertEquals(built.getXPath(), parsed.getXPath());
        assertEquals("urn:a", parsed.getPrefixMapping().values().iterator().next());

        XPointer base = new XPointer("xpointer(/a[1])");
        // A relative pointer added to an absolute one is appended: /a[1] plus b[2] gives
        // /a[1]/b[2].
        base.addXPointer(new XPointer("xpointer(b[2])"));
        assertEquals("/a[1]/b[2]", base.getXPath());
        base.addElement(null, "c", 1);
        // removeElement counts steps from zero: after adding c the path is /a[1]/b[2]/c[1], so
        // index 1 first removes b[2] and then c[1].
        base.removeElement(1);
        assertEquals("/a[1]/c[1]", base.getXPath());
        base.removeElement(1);
        assertEquals("/a[1]", base.getXPath());
        // Equality and hashing compare namespace URIs, not prefixes, so p and q bound to urn:a
        // give equal pointers.
        assertTrue(new HashSet<>(Collections.singleton(new XPointer("xmlns(p=urn:a)xpointer(/p:r[1]/@p:x)")))
                .contains(new XPointer("xmlns(q=urn:a)xpointer(/q:r[1]/@q:x)")));
        // With the flag true, the constructor is expected to reject an xmlns part without =, an
        // element() pointer, and one prefix bound twice.
        IllegalArgumentException bad = assertThrows(IllegalArgumentException.class, () -> new XPointer("xmlns(a)xpointer(/a:b[1])", true));
        assertEquals("The XPointer xmlns(a)xpointer(/a:b[1]) has an invalid xmlns part.", bad.getMessage());
        assertThrows(IllegalArgumentException.class, () -> new XPointer("element(/1/2)", true));
        assertThrows(IllegalArgumentException.class, () -> new XPointer("xmlns(a=u)xmlns(a=v)xpointer(/a:b[1])", true));
    }

    @Test
    void composingRefusesAnUnboundPrefixOfTheAddedPath() {
        Element context = DOMHelper.createEmptyDocument().createElementNS(null, "r");
        // This constructor resolves prefixes against the given element, where z is not declared.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new XPointer("/z:a[1]", context));
        assertEquals("The XPath /z:a[1] uses the prefix z, which no namespace is declared for.", e.getMessage());
    }

    @Test
    void xpointerHelperGetsSetsCreatesAndDeletes() throws Exception {
        Element r = parse("<r xmlns:q='urn:q' t='q:v'><a>1</a><b x='q:w'>2</b></r>");
        // A path to an element yields its text; a path to an attribute holding q:w yields the
        // QName resolved with the declarations in scope, and @t is read relative to r.
        assertEquals("2", XPointerHelper.getValue(r, "xpointer(/r/b)"));
        assertEquals(new QName("urn:q", "w"), XPointerHelper.getValueQName(r, "xpointer(/r/b/@x)"));
        assertEquals(new QName("urn:q", "v"), XPointerHelper.getValueQName(r, "xpointer(@t)"));

        // Setting a path that does not exist creates its missing elements, here c and then d under
        // r.
        XPointerHelper.setValue(r, "xpointer(/r/c/d)", "new");
        assertEquals("new", XPointerHelper.getValue(r, "xpointer(/r/c/d)"));
        XPointerHelper.setValue(r, "xmlns(z=urn:z)xpointer(/r/z:e)", "ns");
        // Only the namespace URI matters: a value set under prefix z is read back under prefix y.
        assertEquals("ns", XPointerHelper.getValue(r, "xmlns(y=urn:z)xpointer(/r/y:e)"));
        Document empty = DOMHelper.createEmptyDocument();
        XPointerHelper.setValue(empty, "xmlns(z=urn:z)xpointer(/z:top/z:v)", "1");
        // On an empty document the root is created too, and it is written with urn:z as the
        // default namespace rather than the z prefix.
        assertTrue(DOMHelper.serialize(empty, false, false).contains("<top xmlns=\"urn:z\"><v>1</v></top>"));
        // A null value deletes the node, so getNode then returns null.
        XPointerHelper.setValue(r, "xpointer(/r/a)", null);
        assertNull(XPointerHelper.getNode(r, "xpointer(/r/a)"));

        // An attribute may only be the final step; the last two checks expect refusal of an
        // undeclared prefix and of a predicate that is not a position.
        XPointerException notLast = assertThrows(XPointerException.class, () -> XPointerHelper.setValue(r, "xpointer(/r/@x/v)", "1"));
        assertEquals("The attribute step is not the last step of the XPath /r/@x/v.", notLast.getMessage());
        assertThrows(XPointerException.class, () -> XPointerHelper.getNode(r, "xpointer(/r/z:a)"));
        assertThrows(XPointerException.class, () -> XPointerHelper.getNode(r, "xpointer(/r/a[x])"));
    }

    @Test
    void xpointerHelperSortsAfterTemplateAndAppendsToUrls() throws Exception {
        Element template = parse("<t><a/><b/><c/></t>");
        Element instance = parse("<t><c/><a/><b/></t>");
        // sortNodes reorders the instance's children into the template's order a, b, c.
        XPointerHelper.sortNodes(instance, template);
        assertEquals("a", DOMHelper.getElements(instance).get(0).getLocalName());
        assertEquals("c", DOMHelper.getElements(instance).get(2).getLocalName());

        // The space in the pointer is escaped in the URL, so decoding the fragment gives the
        // pointer back unchanged.
        String url = XPointerHelper.appendToURL("http://localhost/doc", "xpointer(/a[1]/b c)");
        assertEquals("xpointer(/a[1]/b c)", URI.create(url).getFragment());
        // When the URL already has a fragment, the added pointer's first step is dropped and the
        // rest is appended: /a[1] with /x[1]/b[2] gives /a[1]/b[2].
        assertEquals("xpointer(/a[1]/b[2])", new XPointer(URI.create(
                XPointerHelper.appendToURL("http://localhost/doc#xpointer(/a[1])", "xpointer(/x[1]/b[2])")).getFragment()).getXPointer());
    }

    @Test
    void dateTimesWithTimeZones() throws Exception {
        DateTime utc = new DateTime("2008-01-10T21:20:00Z");
        assertEquals("2008-01-10T21:20:00Z", utc.toString());
        assertEquals(new Date(1200000000000L), utc.toJavaUtilDate());
        DateTime zoned = new DateTime("2008-01-10T22:20:00.5+01:00");
        // 22:20 at +01:00 is 21:20 UTC, so this is the instant above plus half a second,
        // 1200000000500 ms; toString keeps the offset and the fraction as given.
        assertEquals(1200000000500L, zoned.toJavaUtilDate().getTime());
        assertEquals("2008-01-10T22:20:00.5+01:00", zoned.toString());
        assertEquals(new BigDecimal("0.5"), zoned.getSecond());
        assertEquals(new Date(0), new DateTime(new Date(0)).toJavaUtilDate());

        // Rejected: a day past the end of February, a space instead of T with no seconds, and hour
        // 25.
        assertThrows(DateTimeException.class, () -> new DateTime("2008-02-30T00:00:00Z"));
        assertThrows(DateTimeException.class, () -> new DateTime("2008-01-10 21:20"));
        assertThrows(DateTimeException.class, () -> new DateTime("2008-01-10T25:00:00"));
    }

    @Test
    void domRequestBodies() throws Exception {
        Element r = parse("<r><a>1</a></r>");
        DOMRequestEntity entity = new DOMRequestEntity(r, false, null);
        assertEquals("text/xml", entity.getContentType());
        long length = entity.getContentLength();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        entity.writeRequest(body);
        // The length reported before writing must equal the number of bytes written.
        assertEquals(length, body.size());
        assertTrue(body.toString(StandardCharsets.UTF_8.name()).contains("<r><a>1</a></r>"));

        ByteArrayOutputStream doc = new ByteArrayOutputStream();
        new DOMRequestEntity(r.getOwnerDocument(), true, "application/xml").writeRequest(doc);
        assertTrue(doc.toString(StandardCharsets.UTF_8.name()).contains("<a>1</a>"));

        ByteArrayOutputStream serialized = new ByteArrayOutputStream();
        // An XMLSerializable is written by letting it build its content into a document; here it
        // adds element s with text x.
        new DOMRequestEntity((XMLSerializable) (d, parent) -> DOMHelper.createTextElement(d, parent, new QName("s"), "x"),
                false, null).writeRequest(serialized);
        assertTrue(serialized.toString(StandardCharsets.UTF_8.name()).contains(">x</s>"));
        assertThrows(IllegalArgumentException.class, () -> new DOMRequestEntity((Element) null, false, null));
    }
}
