/*
 * Checks that exceptions written by RestException.serialize into the repository's exception XML
 * read back through RestException. The message is prefixed, the code follows either the given
 * QName or the type of the throwable, and the server-side cause chain and stack traces are rebuilt
 * under a ServerException cause naming the URL. Further tests cover reading from an HTTPException
 * body, refusing other documents or unresolvable codes, and the ExceptionHelper parsing of text
 * that is not a stack trace.
 */
package com.ixretia.policy.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.xml.namespace.QName;

import com.ixretia.policy.store.Constants;

import org.hp.ixretia.http.CredentialsException;
import org.hp.ixretia.http.HTTPException;
import org.ixretia.policy.StoreException;
import org.ixretia.policy.localization.L10n;
import org.ixretia.xml.DOMHelper;
import org.ixretia.xml.XMLException;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class RestExceptionTest {

    @BeforeAll
    static void english() {
        Locale.setDefault(Locale.ENGLISH);
    }

    /**
     * Serialises the throwable with the given code into a fresh document and returns its root,
     * which the tests hand to the RestException constructor.
     */
    private static Element written(QName code, Throwable t) throws XMLException {
        Document doc = DOMHelper.createEmptyDocument();
        RestException.serialize(doc, null, code, t);
        return doc.getDocumentElement();
    }

    @Test
    void exceptionDocumentRoundTrip() throws Exception {
        QName own = RestException.Code.DOCUMENT_NOT_FOUND;
        StoreException failure = new StoreException(new L10n("store.file.not-found").arg("a.xml"),
                new IllegalStateException("disk"), own);
        // The store exception carries its own code, and no explicit code is given, so the code is
        // taken from the throwable.
        RestException read = new RestException("http://localhost/a", written(null, failure));
        assertEquals(own, read.getCode());
        assertEquals("http://localhost/a", read.getURL());
        assertEquals("The repository reported an error: The file a.xml was not found.", read.getMessage());

        // The cause chain is rebuilt as a ServerException naming the URL, then the original
        // exception with its message and frames, then that exception's own cause.
        Throwable server = read.getCause();
        assertEquals("ServerException: Exception received from the server at http://localhost/a", server.toString());
        Throwable trace = server.getCause();
        assertEquals("org.ixretia.policy.StoreException: The file a.xml was not found.", trace.toString());
        assertEquals(failure.getStackTrace()[0].toString(), trace.getStackTrace()[0].toString());
        assertEquals("java.lang.IllegalStateException: disk", trace.getCause().toString());
        // Both exceptions were created in this one method, so their traces have the same depth,
        // and the rebuilt inner cause must keep that depth.
        assertEquals(failure.getStackTrace().length, trace.getCause().getStackTrace().length);
    }

    @Test
    void exceptionReadAgainKeepsTheServerCauses() throws Exception {
        StoreException failure = new StoreException(new L10n("store.file.not-found").arg("a.xml"),
                new IllegalStateException("disk"), RestException.Code.DOCUMENT_NOT_FOUND);
        RestException first = new RestException("http://localhost/a", written(null, failure));
        // A RestException that was itself read is serialised again; its message and the whole
        // chain from the first server must survive under the new one.
        RestException again = new RestException("http://localhost/b", written(null, first));
        Throwable passedOn = again.getCause().getCause();
        assertEquals("com.ixretia.policy.util.RestException: " + first.getMessage(), passedOn.toString());
        assertEquals("ServerException: Exception received from the server at http://localhost/a", passedOn.getCause().toString());
        assertEquals("org.ixretia.policy.StoreException: The file a.xml was not found.", passedOn.getCause().getCause().toString());
        assertEquals("java.lang.IllegalStateException: disk", passedOn.getCause().getCause().getCause().toString());
    }

    @Test
    void codeFollowsTheThrowable() throws Exception {
        // A CredentialsException maps to SECURITY_VIOLATION and any other throwable to
        // POLICY_MANAGER, unless a code is passed, which then wins.
        assertEquals(RestException.Code.SECURITY_VIOLATION, new RestException("u",
                written(null, new CredentialsException(new L10n("store.generic-error")))).getCode());
        assertEquals(RestException.Code.POLICY_MANAGER, new RestException("u",
                written(null, new RuntimeException("x"))).getCode());
        assertEquals(RestException.Code.TOOL_ERROR, new RestException("u",
                written(RestException.Code.TOOL_ERROR, new RuntimeException("x"))).getCode());
    }

    @Test
    void codelessStoreExceptionAndMessagelessExceptionReadBack() throws Exception {
        // A StoreException created without a code falls back to POLICY_MANAGER.
        RestException store = new RestException("u", written(null, new StoreException(new L10n("store.generic-error"))));
        assertEquals(RestException.Code.POLICY_MANAGER, store.getCode());
        // An exception with a null message is written with an empty message element, and the read
        // message is the prefix followed by nothing.
        Element written = written(null, new NullPointerException());
        assertEquals("", DOMHelper.getText(DOMHelper.getElement(written, Constants.Element.MESSAGE, true)));
        RestException read = new RestException("u", written);
        assertEquals(RestException.Code.POLICY_MANAGER, read.getCode());
        assertEquals("The repository reported an error: ", read.getMessage());
    }

    @Test
    void exceptionFromAnHttpResponse() throws Exception {
        // Exercises the HTTPException constructor, which takes the URL and the raw response bytes
        // and parses the body as XML.
        Element e = written(RestException.Code.ACCESS_DENIED, new RuntimeException("no"));
        byte[] body = DOMHelper.serialize(e, false, true).getBytes(StandardCharsets.UTF_8);
        RestException read = new RestException(new HTTPException("http://localhost/b", body));
        assertEquals(RestException.Code.ACCESS_DENIED, read.getCode());
        assertEquals("The repository reported an error: no", read.getMessage());
    }

    @Test
    void refusesOtherDocuments() throws Exception {
        String rest = "http://ixretia.com/2005/05/soa/resource";
        Document doc = DOMHelper.createEmptyDocument();
        // An envelope root from the same namespace is still refused; the message names the element
        // that was received.
        Element wrong = DOMHelper.createElement(doc, null, new QName(rest, "resource", "rest"));
        XMLException root = assertThrows(XMLException.class, () -> new RestException("u", wrong));
        assertTrue(root.getMessage().startsWith("The element {" + rest + "}resource was received instead of"), root.getMessage());

        Element unbound = written(RestException.Code.TOOL_ERROR, new RuntimeException("x"));
        // A code whose prefix has no namespace binding cannot be turned into a QName, so reading
        // fails with that message.
        DOMHelper.getElement(unbound, new QName(rest, "code"), true).setTextContent("q:x");
        XMLException code = assertThrows(XMLException.class, () -> new RestException("u", unbound));
        assertEquals("The qualified name q:x cannot be resolved.", code.getMessage());
        // A response body that is not XML is refused with an XMLException.
        assertThrows(XMLException.class, () -> new RestException(new HTTPException("u", "not xml".getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    void textThatIsNotAStackTraceGivesNoCause() {
        // Text that does not parse as a stack trace yields no cause, and a null throwable yields
        // no text.
        assertEquals(null, ExceptionHelper.parseException("Stack trace not available."));
        assertEquals(null, ExceptionHelper.stackTraceToString(null));
    }
}
