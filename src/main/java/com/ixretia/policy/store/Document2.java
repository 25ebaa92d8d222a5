/*
 * Builds one documentation entry from a document element of a repository resource: its content
 * type, link, optional revision number and timestamp, required name and optional description. The
 * link is rebased onto the configured document data location when possible. Metadata2 creates one
 * entry per document element and passes its own base URI.
 */
package com.ixretia.policy.store;

import com.ixretia.policy.Configuration;

import java.net.URI;

import org.ixretia.policy.Document;
import org.ixretia.policy.Metadata;
import org.ixretia.xml.DOMHelper;
import org.ixretia.xml.XMLException;
import org.w3c.dom.Element;

/**
 * Repository specific implementation of org.ixretia.policy.Document
 *
 */
public class Document2 extends Document {
    static final long serialVersionUID = 628540779725520685L;

    public Document2(Element root, URI baseURI) throws XMLException {
        // The false flag makes content type optional, while the href lookup below passes true and
        // so requires the link.
        this.type = DOMHelper.getAttribute(root, Constants.Attribute.CONTENT_TYPE, false);

        String link = DOMHelper.getAttribute(root, Constants.Attribute.XLINK_HREF, true);
        try {
            // Rewrites the link to the configured data location using the part after
            // "documentation/". With no such marker there is no second part and the lookup
            // throws, which keeps the raw link.
            this.uri = Configuration.getDocumentDataURI()
                    + link.split(Configuration.PATH_DOCUMENTATION, 2)[1];
        } catch (Exception e) {
            // Only this fallback path stores the base URI, so a rewritten link gets none from this
            // constructor.
            this.baseURI = baseURI;
            this.uri = link;
        }
        
        Element e;
        // Revision data is optional; without it, revision and revisionTime are left untouched.
        Element revision = DOMHelper.getElement(root, Constants.Element.REVISION, false);
        if (revision != null) {
            e = DOMHelper.getElement(revision, Constants.Element.NUMBER, false);
            this.revision = DOMHelper.xml2int(DOMHelper.getText(e), Metadata.UNSPECIFIED_REVISION);

            e = DOMHelper.getElement(revision, Constants.Element.TIMESTAMP, false);
            revisionTime = DOMHelper.xml2date(DOMHelper.getText(e));
        }

        // Both the name group and the name are required here, unlike the optional description
        // group and description below.
        Element nameGroup = DOMHelper.getElement(root, Constants.Element.NAME_GROUP, true);
        Element name = DOMHelper.getElement(nameGroup, Constants.Element.NAME, true);
        this.name = DOMHelper.getText(name);

        Element descGroup = DOMHelper.getElement(root, Constants.Element.DESCRIPTION_GROUP, false);
        if (descGroup != null) {
            Element desc = DOMHelper.getElement(descGroup, Constants.Element.DESCRIPTION, false);
            if (desc != null) {
                this.description = DOMHelper.getText(desc);
            }
        }
    }
}
