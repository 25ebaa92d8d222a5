/*
 * Fills the shared metadata fields, either from a resource element or from explicit values for
 * data that has no resource envelope. The XML constructor resolves the base URI first, then reads
 * either a metadata element or fallback root attributes. It then hands the descriptor, acl and
 * documentation elements to their own parsers, each run only if its element is present.
 * Documentation is parsed last, after baseURI has been assigned, and passes getBaseURI() to each
 * Document2.
 */
package com.ixretia.policy.store;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.ixretia.policy.Metadata;
import org.ixretia.policy.Property;
import org.ixretia.policy.localization.L10n;
import org.ixretia.xml.DOMHelper;
import org.ixretia.xml.XMLConstants;
import org.ixretia.xml.XMLException;
import org.w3c.dom.Element;

/** Repository specific implementation of org.ixretia.policy.Metadata
  */

public class Metadata2 extends Metadata
{
    private static final long serialVersionUID = -800978095842704538L;


    public Metadata2 (String uri, Element root, String baseURI) throws XMLException
    {
        this.uri = uri;

        // if the xml:base attribute is used in the metadata, take that instead
        String buri = DOMHelper.getAttribute(root, XMLConstants.Attribute.XML_BASE, false);
        // An xml:base attribute on the root wins over the baseURI argument; with neither, baseURI
        // is left unset.
        if (buri == null) {
            buri = baseURI;
        }
        // URI.create throws IllegalArgumentException on a malformed value, which is not an
        // XMLException.
        if (buri != null) this.baseURI = URI.create(buri);

        this.requestURI = DOMHelper.getAttribute(root, Constants.Attribute.REQUEST_URI, false);
        Element meta = DOMHelper.getElement(root, Constants.Element.METADATA, false);

        // Without a metadata element, revision, revisionTime and path come from root attributes,
        // and uuid, latestRevision and owner are not set.
        if (meta == null) {
            this.revision = DOMHelper.xml2int(DOMHelper.getAttribute(root, Constants.Attribute.REVISION, false), UNSPECIFIED_REVISION);

            String rt = DOMHelper.getAttribute(root, Constants.Attribute.REVISION_TIME, false);

            if (rt != null) {
                this.revisionTime = DOMHelper.xml2date(rt);
            }
            this.path = DOMHelper.getAttribute(root, Constants.Attribute.PATH, false);
        } else {
            parseMetadataElement(meta);
        }

        Element desc = DOMHelper.getElement(root, Constants.Element.DESCRIPTOR, false);
        if (desc != null) {
            parseDescriptorElement(desc);
        }

        Element acl = DOMHelper.getElement(root, Constants.Element.ACL, false);
        if (acl != null) {
            parseACLElement(acl);
        }

        Element documentation = DOMHelper.getElement(root, Constants.Element.DOCUMENTATION, false);
        if (documentation != null) {
            parseDocumentationElement(documentation);
        }
    }



    /**
     * Unlike the attribute fallback, this branch also fills uuid, latestRevision and owner.
     */
    private void parseMetadataElement (Element meta) throws XMLException
    {
        Element e;

        this.path = DOMHelper.getText(DOMHelper.getElement(meta, Constants.Element.PATH, false));
        this.uuid = DOMHelper.getText(DOMHelper.getElement(meta, Constants.Element.UUID, false));

        Element revision = DOMHelper.getElement(meta, Constants.Element.REVISION, false);

        if (revision != null) {
            e = DOMHelper.getElement(revision, Constants.Element.NUMBER, false);
            // Both number and last default to UNSPECIFIED_REVISION through xml2int.
            this.revision = DOMHelper.xml2int(DOMHelper.getText(e), UNSPECIFIED_REVISION);

            e = DOMHelper.getElement(revision, Constants.Element.LAST, false);
            this.latestRevision = DOMHelper.xml2int(DOMHelper.getText(e), UNSPECIFIED_REVISION);

            e = DOMHelper.getElement(revision, Constants.Element.TIMESTAMP, false);
            this.revisionTime = DOMHelper.xml2date(DOMHelper.getText(e));

            e = DOMHelper.getElement(revision, Constants.Element.CREATOR, false);
            this.owner = DOMHelper.getText(e);
        }
    }

    private void parseDescriptorElement (Element desc) throws XMLException
    {
        // Only the first artifact under the descriptor counts; its element name becomes the
        // artifact type.
        Element artifact = SDMHelper.getFirstArtifact(desc);
        this.artifactType = DOMHelper.getElementName(artifact);
        this.properties = SDMHelper.parseProperties(artifact);
        // Name and description are reset so that the property list alone decides them, and the
        // loop below keeps the first match of each.
        this.description = null;
        this.name = null;
        Iterator it = this.properties.iterator();

        while (it.hasNext()) {
            Property p = (Property)it.next();
            QName gqn = p.getParentGroup();
            QName pqn = p.getQName();

            if (Constants.Element.NAME_GROUP.equals(gqn)
                    && Constants.Element.NAME.equals(pqn)) {

                if (this.name == null) {
                    this.name = p.getValue();
                }
                // Matching entries are removed whether or not they were used, so properties keeps
                // only the other entries. For example, with two name properties A then B, name
                // becomes A and both leave the list.
                it.remove();
            } else if (Constants.Element.DESCRIPTION_GROUP.equals(gqn)
                    && Constants.Element.DESCRIPTION.equals(pqn)) {

                if (this.description == null) {
                    this.description = p.getValue();
                }
                it.remove();
            }
        }

        // A descriptor without a name property fails the whole parse.
        if (this.name == null) {
            throw new XMLException(new L10n("xml.missing-element")
                                        .arg(Constants.Element.NAME));
        }
    }

    private void parseACLElement(Element acl) throws XMLException {
        // effectivePermissions is required inside acl; the list is sized to the permission count
        // and holds their texts in document order.
        Element epe = DOMHelper.getElement(acl, Constants.Element.EFFECTIVE_PERMS, true);
        List peList = DOMHelper.getElements(epe, Constants.Element.PERMISSION);
        this.effectivePerms = new ArrayList(peList.size());
        for (Iterator it = peList.iterator(); it.hasNext();) {
            Element pe = (Element) it.next();
            this.effectivePerms.add(DOMHelper.getText(pe));
        }
    }

    private void parseDocumentationElement (Element root) throws XMLException
    {
        // The list is replaced, not appended to, each time this runs.
        this.documentation = new ArrayList();
        Iterator it = DOMHelper.getElements(root, Constants.Element.DOCUMENT).iterator();

        while (it.hasNext()) {
            Element e = (Element)it.next();
            this.documentation.add(new Document2(e, getBaseURI()));
        }
    }

    /**
     * Builds metadata without XML. A null artifact type becomes ArtifactType.UNKNOWN, which is
     * what Resource gets for data elements it has no mapping for.
     */
    public Metadata2(String uri, QName artifactType, String name, String description) {
        super();
        
        this.uri = uri;
        this.name = name;
        this.description = description;
        if (artifactType == null) {
            this.artifactType = ArtifactType.UNKNOWN;
        } else {
            this.artifactType = artifactType;
        }
    }
}
