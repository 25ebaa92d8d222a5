/*
 * Carries an error reported by the repository's REST interface and converts it to and from XML.
 * The long constructor reads an exception element holding code, message and stack-trace children.
 * It stores the code, wraps the message in a localized template and chains any parsed server stack
 * trace as the cause. The static serialize method writes the same three children, so an error
 * written by serialize can be read back by the constructor on the other side. The Code constants
 * name the error codes and supply the defaults that serialize falls back on.
 */
package com.ixretia.policy.util;

import com.ixretia.policy.store.Constants;

import javax.xml.namespace.QName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hp.ixretia.http.CredentialsException;
import org.hp.ixretia.http.HTTPException;
import org.hp.ixretia.localization.LocalizedException;
import org.ixretia.policy.StoreException;
import org.ixretia.policy.localization.L10n;
import org.ixretia.xml.DOMHelper;
import org.ixretia.xml.XMLException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class RestException extends LocalizedException {

    /**
     * Used only to dump the received XML, and only when debug logging is on.
     */
    private static Log cat = LogFactory.getLog(RestException.class);

    /**
     * The code is kept as two plain strings, and getCode rebuilds a QName from them on every call.
     */
    private String codeLocalName;
    private String codeNamespace;
    /**
     * Set before any validation, so it is assigned even when the constructor then throws.
     */
    private String url;


    /**
     * Each code shares the repository namespace and prefix and differs only in its local part, for
     * example "policy-error" or "document-not-found".
     */
    public static class Code {
        public static final QName CLIENT_ERROR = new QName(Constants.REPOSITORY_NS, "client-error", Constants.REPOSITORY_PREFIX);
        public static final QName HTTP_ERROR_UNAUTHORIZED = new QName(Constants.REPOSITORY_NS, "http-error-401-unauthorized", Constants.REPOSITORY_PREFIX);
        public static final QName HTTP_ERROR_GENERAL = new QName(Constants.REPOSITORY_NS, "http-error-general", Constants.REPOSITORY_PREFIX);
        public static final QName REST_INVALID_OPERATION = new QName(Constants.REPOSITORY_NS, "rest-invalid-operation", Constants.REPOSITORY_PREFIX);
        public static final QName REST_INVALID_PATH = new QName(Constants.REPOSITORY_NS, "rest-invalid-path", Constants.REPOSITORY_PREFIX);
        public static final QName REST_INVALID_CONTENT_TYPE = new QName(Constants.REPOSITORY_NS, "rest-invalid-contentType", Constants.REPOSITORY_PREFIX);
        public static final QName XMLDB_DRIVER_ERROR = new QName(Constants.REPOSITORY_NS, "xmldb-driver-error", Constants.REPOSITORY_PREFIX);
        public static final QName XMLDB_RUNTIME_ERROR = new QName(Constants.REPOSITORY_NS, "xmldb-runtime-error", Constants.REPOSITORY_PREFIX);
        public static final QName SECURITY_VIOLATION = new QName(Constants.REPOSITORY_NS, "security-violation", Constants.REPOSITORY_PREFIX);
        public static final QName SECURITY_USER_STORE_ERROR = new QName(Constants.REPOSITORY_NS, "security-userstore-error", Constants.REPOSITORY_PREFIX);
        public static final QName REPORT_SCHEDULER = new QName(Constants.REPOSITORY_NS, "report-scheduler", Constants.REPOSITORY_PREFIX);
        public static final QName REPORT_ERROR = new QName(Constants.REPOSITORY_NS, "report-error", Constants.REPOSITORY_PREFIX);
        public static final QName TOOL_ERROR = new QName(Constants.REPOSITORY_NS, "tool-error", Constants.REPOSITORY_PREFIX);
        public static final QName EXECUTE_ERROR = new QName(Constants.REPOSITORY_NS, "execute-error", Constants.REPOSITORY_PREFIX);
        public static final QName XQUERY_ERROR = new QName(Constants.REPOSITORY_NS, "xquery-error", Constants.REPOSITORY_PREFIX);
        public static final QName FULLTEXT_ERROR = new QName(Constants.REPOSITORY_NS, "fulltext-error", Constants.REPOSITORY_PREFIX);
        public static final QName REPOSITORY_API_ERROR = new QName(Constants.REPOSITORY_NS, "repository-api-error", Constants.REPOSITORY_PREFIX);
        public static final QName REPOSITORY_API_XML_ERROR = new QName(Constants.REPOSITORY_NS, "repository-api-xml-error", Constants.REPOSITORY_PREFIX);
        public static final QName REPOSITORY_INVALID_OPERATION = new QName(Constants.REPOSITORY_NS, "repository-invalid-operation", Constants.REPOSITORY_PREFIX);
        public static final QName MALFORMED_XML_ERROR = new QName(Constants.REPOSITORY_NS, "malformed-xml-document-error", Constants.REPOSITORY_PREFIX);
        public static final QName DOCUMENT_NOT_FOUND = new QName(Constants.REPOSITORY_NS, "document-not-found", Constants.REPOSITORY_PREFIX);
        public static final QName CONCURRENT_MODIFICATION = new QName(Constants.REPOSITORY_NS, "concurrent-modification", Constants.REPOSITORY_PREFIX);
        public static final QName COLLECTION_NOT_FOUND = new QName(Constants.REPOSITORY_NS, "collection-not-found", Constants.REPOSITORY_PREFIX);
        public static final QName POLICY_ERROR = new QName(Constants.REPOSITORY_NS, "policy-error", Constants.REPOSITORY_PREFIX);
        public static final QName POLICY_XPOINTER_ERROR = new QName(Constants.REPOSITORY_NS, "policy-xpointer-error", Constants.REPOSITORY_PREFIX);
        public static final QName RELATION_ALREADY_EXISTS = new QName(Constants.REPOSITORY_NS, "relation-already-exists", Constants.REPOSITORY_PREFIX);
        public static final QName DOCUMENT_ALREADY_EXISTS = new QName(Constants.REPOSITORY_NS, "document-already-exists", Constants.REPOSITORY_PREFIX);
        public static final QName DOCUMENT_ALREADY_DELETED = new QName(Constants.REPOSITORY_NS, "document-already-deleted", Constants.REPOSITORY_PREFIX);
        public static final QName INTERNAL_SERVER_ERROR = new QName(Constants.REPOSITORY_NS, "internal-server-error", Constants.REPOSITORY_PREFIX);
        public static final QName SDM_INTEGRITY_CHECK_ERROR = new QName(Constants.REPOSITORY_NS, "sdm-integrity-check-error", Constants.REPOSITORY_PREFIX);
        public static final QName INCOMING_REFERENCES = new QName(Constants.REPOSITORY_NS, "incoming-references", Constants.REPOSITORY_PREFIX);
        public static final QName TAXONOMY_NOT_FOUND = new QName(Constants.REPOSITORY_NS, "taxonomy-not-found", Constants.REPOSITORY_PREFIX);
        public static final QName CATEGORY_NOT_FOUND = new QName(Constants.REPOSITORY_NS, "category-not-found", Constants.REPOSITORY_PREFIX);
        public static final QName INVALID_RELATION = new QName(Constants.REPOSITORY_NS, "invalid-relation", Constants.REPOSITORY_PREFIX);
        public static final QName SESSION_NOT_AVAILABLE = new QName(Constants.REPOSITORY_NS, "session-not-available", Constants.REPOSITORY_PREFIX);
        public static final QName IMPORT_ERROR = new QName(Constants.REPOSITORY_NS, "import-error", Constants.REPOSITORY_PREFIX);
        public static final QName EXPORT_ERROR = new QName(Constants.REPOSITORY_NS, "export-error", Constants.REPOSITORY_PREFIX);
        public static final QName ACCESS_DENIED = new QName(Constants.REPOSITORY_NS, "access-denied", Constants.REPOSITORY_PREFIX);
        public static final QName CONTRACT_MANAGER_TOOL_ERROR = new QName(Constants.REPOSITORY_NS, "cm-tool-error", Constants.REPOSITORY_PREFIX);
        public static final QName POLICY_MANAGER = new QName(Constants.REPOSITORY_NS, "policy-manager", Constants.REPOSITORY_PREFIX);

    }

    /**
     * The root must be the exception element and must have code, message and stack-trace children.
     * Any step that cannot parse throws XMLException, so no half-built instance escapes.
     */
    public RestException(String url, Element root) throws XMLException {
        this.url = url;

        // The guard skips the cost of serializing the whole tree when debug output is off.
        if (cat.isDebugEnabled()) {
            cat.debug("Got exception: \n" + DOMHelper.serialize(root, true, false));
        }

        // A root with any other name is rejected, and the error names both the element found and
        // the one expected.
        if (!Constants.Element.EXCEPTION.equals(DOMHelper.getElementName(root))) {
            String elementName = DOMHelper.getElementName(root).toString();
            throw new XMLException(new L10n("rest.xml.wrong-element").arg(elementName).arg(Constants.Element.EXCEPTION));
        }

        Element element = DOMHelper.getElement(root, Constants.Element.CODE, true);
        String value = DOMHelper.getText(element);
        // The code text is resolved as a QName with the code element as context. If it cannot be
        // resolved, the result is null and the constructor fails below.
        QName code = DOMHelper.xml2qname(value, element);
        if (code == null) {
            throw new XMLException(new L10n("xml.unable-resolve-qname").arg(value));
        }
        codeLocalName = code.getLocalPart();
        codeNamespace = code.getNamespaceURI();

        element = DOMHelper.getElement(root, Constants.Element.MESSAGE, true);
        // The server's text becomes an argument of a local message template rather than the
        // message itself.
        setMessage(new L10n("repository.exception-message").arg(DOMHelper.getText(element)));

        element = DOMHelper.getElement(root, Constants.Element.STACK_TRACE, true);
        // If the stack-trace text yields no Throwable, no cause is set, and the exception still
        // carries its code and message.
        Throwable cause = ExceptionHelper.parseException(DOMHelper.getText(element));
        if (cause != null) {
            // The anonymous wrapper names the requesting URL in its message and prints as
            // "ServerException: ..." This keeps the remote trace apart from local frames in a
            // printed chain.
            Exception e = new Exception(new L10n("rest.exception-received-from-server").arg(url).getString(), cause) {
                @Override
                public String toString() {
                    return "ServerException: " + getMessage();
                }
            };
            // The wrapper gets this exception's own frames. The resulting chain reads
            // RestException, then the wrapper, then the parsed server exception.
            e.setStackTrace(getStackTrace());
            // The wrapper is recorded as this exception's cause, so the server trace shows up when
            // this exception is printed.
            initCause(e);
        }
    }

    /**
     * Parses the HTTP response body as XML and hands the root element and the request URL to the
     * constructor above, which does all validation.
     */
    public RestException(HTTPException exc) throws XMLException {
        this(exc.getURL(), DOMHelper.parse(new InputSource(exc.getResponseAsStream()), null));
    }

    /**
     * The rebuilt QName has no prefix, but QName equality compares only namespace and local part.
     * So for example a received "policy-manager" code still equals Code.POLICY_MANAGER.
     */
    public QName getCode() {
        return new QName(codeNamespace, codeLocalName);
    }

    public String getURL() {
        return url;
    }

    /**
     * Appends one exception element under parent. The caller owns ownerDocument and parent and
     * must serialize the document afterwards.
     */
    public static void serialize(Document ownerDocument, Element parent, QName code, Throwable t) throws XMLException {
        // With no explicit code, a store exception that has a code keeps it, a credentials failure
        // maps to SECURITY_VIOLATION, and anything else maps to POLICY_MANAGER.
        if (code == null) {
            if (t instanceof StoreException && ((StoreException)t).getCode() != null) {
                code = ((StoreException)t).getCode();
            } else if (t instanceof CredentialsException) {
                code = Code.SECURITY_VIOLATION;
            } else {
                code = Code.POLICY_MANAGER;
            }
        }
        // Children are written in the order code, message, stack trace. These are the three names
        // the constructor looks up.
        Element e = DOMHelper.createElement(ownerDocument, parent, Constants.Element.EXCEPTION);
        DOMHelper.createQNameElement(ownerDocument, e, Constants.Element.CODE, code);
        // A null message is written as an empty string, so the message element is always present
        // for the reading side.
        DOMHelper.createTextElement(ownerDocument, e, Constants.Element.MESSAGE, t.getMessage() == null ? "" : t.getMessage());
        // The trace of t is written as text. The reading side parses this text back into a cause.
        String stackTrace = ExceptionHelper.stackTraceToString(t);
        // When no trace text is available, a localized placeholder is written instead, so the
        // stack-trace element is never left out.
        if (stackTrace == null) {
            stackTrace = new L10n("rest.stack-trace-not-available").getString();
        }
        DOMHelper.createTextElement(ownerDocument, e, Constants.Element.STACK_TRACE, stackTrace);
    }

}
