package com.ixretia.policy.store;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.ixretia.policy.Property;
import org.ixretia.policy.localization.L10n;
import org.ixretia.xml.DOMHelper;
import org.ixretia.xml.XMLException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Helper class for parsing properties from Service Description Metadata (SDM).
 */
public class SDMHelper {

    protected static final int DEFAULT_CATEGORY_CAPACITY = 8;

    private SDMHelper() {}

    /**
     * Parses properties from SDM.
     * First element of 'Resource' is expected to be an 'Artifact'.
     */
    protected static List<Property> parseProperties(Element artifact) throws XMLException {
        // The list is never null; an artifact with no property or group children yields an empty
        // list, and the capacity only presizes it.
        List<Property> properties = new ArrayList<Property>(DEFAULT_CATEGORY_CAPACITY);
        parseGroupProperties(artifact, null, properties);
        return properties;
    }

    /**
     * Walks direct children in document order, so the result keeps that order with nested group
     * properties inlined where the group appears; elements in other namespaces are skipped,
     * children included.
     */
    private static void parseGroupProperties(Element parentElement, QName parentGroup, List<Property> properties) throws XMLException {
        List elements = DOMHelper.getElements(parentElement);
        Iterator it = elements.iterator();
        while (it.hasNext()) {
            Element e = (Element) it.next();
            QName qn = DOMHelper.getElementName(e);
            String ns = qn.getNamespaceURI();
            if (Constants.PROPERTY_NS.equals(ns)) {
                // Without a taxonomy URI the property is plain and its value comes from the
                // element itself; with one, value and name come from attributes, and the value
                // attribute is required.
                String taxonomyURI = DOMHelper.getAttribute(e, Constants.Attribute.TAXONOMY_URI, false);
                if (taxonomyURI == null) {
                    String value;
                    // A doc element carries its value as an xlink href reference rather than as
                    // text content.
                    if (Constants.Element.DOC.equals(qn)) {  // doc
                        value = DOMHelper.getAttribute(e, Constants.Attribute.XLINK_HREF, true);
                    } else {
                        value = DOMHelper.getText(e);
                    }
                    properties.add(new Property(qn, value, null, null, parentGroup));
                } else {
                    String value = DOMHelper.getAttribute(e, Constants.Attribute.VALUE, true);
                    String name = DOMHelper.getAttribute(e, Constants.Attribute.NAME, false);
                    properties.add(new Property(qn, value, name, taxonomyURI, parentGroup));
                }
            } else if (Constants.PROPERTY_GROUP_NS.equals(ns)) {
                // recursively parse child group
                parseGroupProperties(e, qn, properties);
            }
        }
    }

    /**
     * Retrieves an Element with given QName from parent's children or creates a new child Element with this  QName.
     */
    protected static Element provideChild(Element parent, QName name) {        
        // Only direct children are searched and the first match wins; a new element is created
        // only when none matches, so repeated calls never add duplicates.
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                QName qn = new QName(n.getNamespaceURI(), n.getLocalName());
                if (name.equals(qn)) {
                    return (Element) n;
                }
            }
        }

        return DOMHelper.createElement(parent.getOwnerDocument(), parent, name);
    }

    /**
     * Find descendant artifact element.
     */
    protected static Element findArtifact(Element e) {
        // Depth-first in document order: a child's subtree is searched before its next sibling,
        // and the element passed in is never itself tested.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                // The match is by namespace only, so any element in the artifact namespace counts,
                // whatever its local name.
                if (Constants.ARTIFACT_NS.equals(n.getNamespaceURI())) {
                    return (Element) n;
                }
                Element result = findArtifact((Element) n);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Uses descendants search to find the first artifact in document.
     * @param e element to search in
     * @return first artifact element
     * @throws XMLException in case that given element has no children artifact
     */
    protected static Element getFirstArtifact(Element e) throws XMLException {
        // Turns the null from the search into an exception, so callers never get null back.
        Element result = findArtifact(e);
        if (result != null) {
            return result;
        } else {
            throw new XMLException(new L10n("xml.descendant-not-found").arg("artifact"));
        }
    }


}
