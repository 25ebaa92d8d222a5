package org.ixretia.policy.source;

import java.util.List;

import javax.xml.namespace.QName;

import org.ixretia.policy.PolicyConstants;
import org.ixretia.policy.localization.L10n;
import org.ixretia.xml.DOMHelper;
import org.ixretia.xml.XMLException;
import org.ixretia.xml.XMLSerializable;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * MessageSource represents the Message element in the input source XML description.
 */
public class MessageSource implements XMLSerializable {
    /**
     * Inline content and contentURI are independent; both can be set and both are then serialized.
     */
    private String id;
    private String typeURI;
    private String transportHeaders;
    private Element content;
    private String contentURI;
    private Element description;
    private String descriptionURI;

    /**
     * Creates MessageSource instance from Message element.
     * @param element Message element.
     * @throws XMLException In case of invalid XML format.
     */
    public MessageSource(Element element) throws XMLException {
        parse(element);

    }

    /**
     * Creates MessageSource instance from values.
     * @param id    MessageSource ID.
     * @param typeURI   MessageSource type URI.
     * @param transportHeaders  Transport headers. May be null.
     */
    public MessageSource(String id, String typeURI, String transportHeaders) {
        this.id = id;
        this.typeURI = typeURI;
        this.transportHeaders = transportHeaders;
    }

    /**
     * Returns MessageSource ID.
     * @return MessageSource ID
     */
    public String getID() {
        return id;
    }

    /**
     * Sets MessageSource ID.
     * @param id MessageSource ID
     */
    public void setID(String id) {
        this.id = id;
    }

    /**
     * Returns MessageSource type URI.
     * @return MessageSource type URI.
     */
    public String getTypeURI() {
        return typeURI;
    }

    /**
     * Sets MessageSource type URI.
     * @param uri MessageSource type URI.
     */
    public void setTypeURI(String uri) {
        this.typeURI = uri;
    }

    /**
     * Returns transport headers.
     * @return Transport headers.
     */
    public String getTransportHeaders() {
        return transportHeaders;
    }

    /**
     * Sets transport headers.
     * @param headers Transport headers.
     */
    public void setTransportHeaders(String headers) {
        this.transportHeaders = headers;
    }

    /**
     * Returns inline content of the MessageSource.
     * @return Inline content of the Message element.
     */
    public Element getContent() {
        return content;
    }

    /**
     * Sets inline content of the MessageSource element.
     * @param content Inline content of the Message element.
     */
    public void setContent(Element content) {
        this.content = content;
    }

    /**
     * Returns content reference of the MessageSource.
     * @return Content reference of the MessageElement.
     */
    public String getContentReference() {
        return contentURI;
    }

    /**
     * Sets content reference of the MessageSource.
     * @param uri Content reference of the MessageElement.
     */
    public void setContentReference(String uri) {
        this.contentURI = uri;
    }

    /**
     * Returns inline description of the MessageSource.
     * @return Inline description of the Message element.
     */
    public Element getDescription() {
        return description;
    }

    /**
     * Sets inline description of the MessageSource element.
     * @param description Inline description of the Message element.
     */
    public void setDescription(Element description) {
        this.description = description;
    }

    /**
     * Returns description reference of the MessageSource.
     * @return Description reference of the MessageElement.
     */
    public String getDescriptionReference() {
        return descriptionURI;
    }

    /**
     * Sets description reference of the MessageSource.
     * @param uri Description reference of the MessageElement.
     */
    public void setDescriptionURI(String uri) {
        this.descriptionURI = uri;
    }

    private void parse(Element element) throws XMLException {
        QName rootQName = DOMHelper.getElementName(element);

        if (!PolicyConstants.Element.MSG_MESSAGE.equals(rootQName)) {
            throw new XMLException(new L10n("source.message.invalid-root")
            .arg(rootQName).arg(PolicyConstants.Element.MSG_MESSAGE));
        }

        id = DOMHelper.getAttribute(element, PolicyConstants.Attribute.MSG_ID, false);
        typeURI = DOMHelper.getAttribute(element, PolicyConstants.Attribute.MSG_TYPE, false);

        Element te = DOMHelper.getElement(element, PolicyConstants.Element.MSG_TRANSPORT, false);
        if (te != null) {
            Element he = DOMHelper.getElement(te, PolicyConstants.Element.MSG_HEADERS, false);
            if (he != null) {
                transportHeaders = DOMHelper.getText(he);
            }
        }

        Element ce = DOMHelper.getElement(element, PolicyConstants.Element.MSG_CONTENT, false);
        // Inline content is kept only when exactly one child element exists; zero or several leave
        // it null.
        List cl = DOMHelper.getElements(ce);
        if (cl.size() == 1) {
            content = (Element) cl.get(0);
        }

        Element cre = DOMHelper.getElement(element, PolicyConstants.Element.MSG_CONTENT_REFERENCE, false);
        // Optional lookups, so an absent reference element leaves the URI as whatever the helper
        // returns for it.
        contentURI = DOMHelper.getAttribute(cre, PolicyConstants.Attribute.MSG_REFERENCE_URI, false);

        Element de = DOMHelper.getElement(element, PolicyConstants.Element.MSG_DESCRIPTION, false);
        // The same single-child rule as for content applies to the description.
        List dl = DOMHelper.getElements(de);
        if (dl.size() == 1) {
            description = (Element) dl.get(0);
        }

        Element dre = DOMHelper.getElement(element, PolicyConstants.Element.MSG_DESCRIPTION_REFERENCE, false);
        descriptionURI = DOMHelper.getAttribute(dre, PolicyConstants.Attribute.MSG_REFERENCE_URI, false);
    }

    /**
     * Writes only the parts that are non-null, in a fixed order: transport, content, content
     * reference, description, description reference.
     */
    public void serialize(Document ownerDocument, Element parent) throws XMLException {
        Element element = DOMHelper.createElement(ownerDocument, parent, PolicyConstants.Element.MSG_MESSAGE);

        // ID and Type are written even when null; what that produces depends on
        // DOMHelper.setAttribute.
        DOMHelper.setAttribute(element, PolicyConstants.Attribute.MSG_ID, id);
        DOMHelper.setAttribute(element, PolicyConstants.Attribute.MSG_TYPE, typeURI);

        if (transportHeaders != null) {
            Element te = DOMHelper.createElement(ownerDocument, element, PolicyConstants.Element.MSG_TRANSPORT);
            DOMHelper.createTextElement(ownerDocument, te, PolicyConstants.Element.MSG_HEADERS, transportHeaders);
        }
        
        if (content != null) {
            Element ce = DOMHelper.createElement(ownerDocument, element, PolicyConstants.Element.MSG_CONTENT);
            // The inline element is imported so it belongs to ownerDocument instead of its source
            // document.
            DOMHelper.importElement(ownerDocument, ce, content);
        }

        if (contentURI != null) {
            Element cre = DOMHelper.createElement(ownerDocument, element, PolicyConstants.Element.MSG_CONTENT_REFERENCE);
            DOMHelper.setAttribute(cre, PolicyConstants.Attribute.MSG_REFERENCE_URI, contentURI);
        }

        if (description != null) {
            Element de = DOMHelper.createElement(ownerDocument, element, PolicyConstants.Element.MSG_DESCRIPTION);
            DOMHelper.importElement(ownerDocument, de, description);
        }

        if (descriptionURI != null) {
            Element dre = DOMHelper.createElement(ownerDocument, element, PolicyConstants.Element.MSG_DESCRIPTION_REFERENCE);
            DOMHelper.setAttribute(dre, PolicyConstants.Attribute.MSG_REFERENCE_URI, descriptionURI);
        }
    }
}
