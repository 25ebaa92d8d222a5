/*
 * Supplies an XML DOM document or element as an HTTP request body through the commons-httpclient
 * RequestEntity interface. Each constructor keeps one source node, an indent flag and a content
 * type. The XMLSerializable constructor instead serializes into a fresh empty document.
 * getContentLength serializes the node once into a byte buffer and then drops the node, and
 * writeRequest replays that buffer. If writeRequest runs before any length request, it serializes
 * the node straight to the stream.
 */
package org.ixretia.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.httpclient.methods.RequestEntity;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.policy.localization.L10n;
import org.ixretia.xml.DOMHelper;
import org.ixretia.xml.XMLException;
import org.ixretia.xml.XMLSerializable;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DOMRequestEntity implements RequestEntity {
    private static Log cat = LogFactory.getLog(DOMRequestEntity.class);

    private static final String defaultContentType = "text/xml";

    // either document or element is set
    private Document document;
    private Element element;

    private boolean indent;
    private String contentType;

    /**
     * Holds the cached serialized bytes filled by getContentLength; once it is set, the source
     * node field is null, so writeRequest must read from this buffer.
     */
    byte[] buffer;

    public DOMRequestEntity(Document document, boolean indent, String contentType) {
        if (document == null) {
            throw new IllegalArgumentException(new L10n("dom-request.element-cannot-be-null").getString());
        }
        this.document = document;
        this.indent = indent;
        this.contentType = contentType;
    }

    public DOMRequestEntity(Element element, boolean indent, String contentType) {
        if (element == null) {
            throw new IllegalArgumentException(new L10n("dom-request.element-cannot-be-null").getString());
        }
        this.element = element;
        this.indent = indent;
        this.contentType = contentType;
    }
    
    public DOMRequestEntity(XMLSerializable serializable, boolean indent, String contentType) throws XMLException 
    {
        if (serializable == null)
            throw new IllegalArgumentException(new L10n("dom-request.serializable-cannot-be-null").getString());
        document = DOMHelper.createEmptyDocument();
        this.indent = indent;
        this.contentType = contentType;
        // The serializable writes into the empty document created above, and any failure escapes
        // the constructor as an XMLException.
        serializable.serialize(document, null);
    }


    public boolean isRepeatable() {
        // Each write either replays the buffer or re-serializes the retained node, so the body can
        // be sent again.
        return true;
    }

    public void writeRequest(OutputStream os) throws IOException {
        try {
            if (buffer != null) {
                os.write(buffer);
            } else {
                if (document != null) {
                    DOMHelper.serialize(document, os, indent, true);
                } else {
                    DOMHelper.serialize(element, os, indent, true);
                }
            }

        } catch (XMLException e) {
            // The interface method declares only IOException, so the XMLException is rewrapped
            // with the same message and stack trace.
            IOException ioe = new IOException(e.getMessage());
            ioe.setStackTrace(e.getStackTrace());
            throw ioe;
        }
    }

    public long getContentLength() {
        try {
            if (buffer == null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                if (document != null) {
                    DOMHelper.serialize(document, baos, indent, true);
                    // The node is released once its bytes are buffered, and later calls depend on
                    // buffer being non-null.
                    document = null;
                } else {
                    DOMHelper.serialize(element, baos, indent, true);
                    element = null;
                }
                buffer = baos.toByteArray();
            }
            return buffer.length;
        } catch (XMLException e) {
            cat.error(new L10n("dom-request.xml-error").getString(), e);
            // On a serialization failure the error is logged and 0 is reported; buffer stays null
            // and the node is kept, so a later writeRequest tries serializing again.
            return 0;
        }
    }

    public String getContentType() {
        if (contentType == null) {
            return defaultContentType;
        } else {
            return contentType;
        }
    }
}
