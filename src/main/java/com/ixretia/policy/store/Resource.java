package com.ixretia.policy.store;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.ixretia.policy.Metadata;
import org.ixretia.policy.PolicyConstants;
import org.ixretia.policy.Property;
import org.ixretia.policy.localization.L10n;
import org.ixretia.xml.DOMHelper;
import org.ixretia.xml.XMLException;
import org.ixretia.xml.XMLSerializable;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** A repository resource representation.
  * <p>
  * It carries either DOM data, available via <code>getData()</code>, or
  * serializable XML data used for publication.
  */

public class Resource
{
    /** The resource's metadata. */
    private Metadata metadata;

    /** DOM element representation of data */
    private Element data;

    /** XML representation of data */
    private XMLSerializable xmldata;

    /** Maps data element names to artifact types */
    private static final Map<QName, QName> DATA_TYPE_2_ARTIFACT_TYPE = new HashMap<QName, QName>();

    static {
        // Maps a raw root element to its artifact type; any other root gets a null lookup and
        // therefore UNKNOWN metadata.
        DATA_TYPE_2_ARTIFACT_TYPE.put(PolicyConstants.Element.WSP_POLICY, Metadata.ArtifactType.TECHNICAL_POLICY);
        DATA_TYPE_2_ARTIFACT_TYPE.put(PolicyConstants.Element.ASSERTION, Metadata.ArtifactType.ASSERTION);
    }


    /** Deserialize a Resource from the given root element.
      * @exception IllegalArgumentException if the URI is missing.
      */
    public Resource(String uri, Element content) throws XMLException
    {
        // Rejected early because the metadata and cache keys are built from this URI.
        if (uri == null) {
            throw new IllegalArgumentException(
                new L10n("util.wrong-argument").arg("URI").getString());
        }
        QName qname = DOMHelper.getElementName(content);
        // Envelope form: metadata comes from the element itself and data only from an xmldata
        // representation. Any other root is treated as bare data.
        if (Constants.Element.RESOURCE.equals(qname) || PolicyConstants.Element.SEARCH_RESULT.equals(qname)) {
            this.metadata = new Metadata2(uri, content, null);
            Element data = DOMHelper.getElement(content, Constants.Element.DATA, false);
            if (data != null && Constants.REPRESENTATION_XMLDATA.equals(DOMHelper.getAttribute(data, Constants.Attribute.REPRESENTATION, false))) {
                // xmlData is required once the representation says xmldata; its first child
                // element is the data, or null if it has none.
                data = DOMHelper.getElement(data, Constants.Element.XML_DATA, true);
                List l = DOMHelper.getElements(data);
                this.data = l.isEmpty() ? null : (Element)l.get(0);
            }
        } else {
            QName artifactType = DATA_TYPE_2_ARTIFACT_TYPE.get(DOMHelper.getElementName(content));
            this.metadata = new Metadata2(uri, artifactType, null, null);
            this.data = content;
        }
    }


    /** Get metadata of the resource. */
    public Metadata getMetadata ()
    {
        return this.metadata;
    }


    /** Get resource data.
      * @return The resource data in XML format.
      * @exception IllegalStateException if the resource has no direct data.
      */
    public Element getData () throws IllegalStateException
    {
        // Data is null for publication resources and for envelopes without xmldata.
        if (this.data == null) {
            throw new IllegalStateException(new L10n("resource.missing-member")
                .arg("data").getString());
        }
        return this.data;
    }




    /** Create a new Resource for publication.
      * @exception IllegalArgumentException if the metadata is missing.
      * @exception IllegalStateException if the data is missing.
      */
    public Resource(Metadata metadata, XMLSerializable data)
    {
        // A publication resource needs both parts; store dereferences xmldata without a check.
        if (metadata == null) {
            throw new IllegalArgumentException(new L10n("resource.missing-argument")
                .arg("metadata").getString());
        }
        if (data == null) {
            throw new IllegalStateException(new L10n("resource.missing-member")
                .arg("XML data").getString());
        }
        this.metadata = metadata;
        this.xmldata = data;
    }



    /** Store the resource into the given DOM tree.
      * @param doc Existing document to which the resource is stored.
      * @param withMeta Whether to store metadata as well.
      */
    public void store (Document doc, boolean withMeta) throws XMLException
    {
        Element dataElement = null;
        // With metadata the data goes under resource/data/xmlData; without it dataElement stays
        // null and serialize receives a null parent.
        if (withMeta) {
            Element root = DOMHelper.createElement(doc, null, Constants.Element.RESOURCE);

            this.serializeMetadata(doc, root);

            dataElement = DOMHelper.createElement(doc, root, Constants.Element.DATA);
            DOMHelper.setAttribute(dataElement, Constants.Attribute.REPRESENTATION, Constants.REPRESENTATION_XMLDATA);
            dataElement = DOMHelper.createElement(doc, dataElement, Constants.Element.XML_DATA);
            DOMHelper.setAttribute(dataElement, Constants.Attribute.CONTENT_TYPE, "text/xml");
        }

        this.xmldata.serialize(doc, dataElement);
    }


    /** Serialize the metatadata as a descriptor under the given element.
      * @param doc Owner document.
      * @param root Element to which the descriptor is added.
      */
    private void serializeMetadata (Document doc, Element root) throws XMLException
    {
        Element context = DOMHelper.createElement(doc, root, Constants.Element.DESCRIPTOR);

        // The artifact element is named by the artifact type and the two namespaces are declared
        // on it once so child elements can share them.
        context = DOMHelper.createElement(doc, context, this.metadata.getArtifactType());
        DOMHelper.declareNamespace(Constants.PROPERTY_GROUP_NS, context);
        DOMHelper.declareNamespace(Constants.PROPERTY_NS, context);

        String value = this.metadata.getName();
        // Name is required and an empty string counts as missing, so this throws
        // IllegalStateException before the name group is built.
        if (value == null || "".equals(value)) {
            throw new IllegalStateException(new L10n("resource.missing-metadatum")
                .arg("name").getString());
        }
        Element group = DOMHelper.createElement(doc, context, Constants.Element.NAME_GROUP);
        DOMHelper.createTextElement(doc, group, Constants.Element.NAME, value);

        // description is optional
        value = this.metadata.getDescription();
        // Description is written only when non-empty.
        if (value != null && !"".equals(value)) {
            group = DOMHelper.createElement(doc, context, Constants.Element.DESCRIPTION_GROUP);
            DOMHelper.createTextElement(doc, group, Constants.Element.DESCRIPTION, value);
        }

        Iterator it = this.metadata.getProperties().iterator();
        while (it.hasNext()) {
            Property property = (Property)it.next();
            Element e = context;
            QName qname = property.getParentGroup();
            // A grouped property is placed under its group element, which is created or reused
            // through provideChild.
            if (qname != null) {
                e = SDMHelper.provideChild(e, qname);
            }
            if (property.getTaxonomyURI() == null) {
                // Documentation properties carry their value as an xlink:href attribute instead of
                // text.
                if (Constants.Element.DOC.equals(property.getQName())) {
                    Element child = DOMHelper.createElement(e.getOwnerDocument(), e, property.getQName());
                    DOMHelper.setAttribute(child, Constants.Attribute.XLINK_HREF, property.getValue());
                } else {
                    DOMHelper.createTextElement(e.getOwnerDocument(), e, property.getQName(), property.getValue());
                }
            } else {
                // Category properties go into attributes for name, taxonomy URI and value.
                e = DOMHelper.createElement(e.getOwnerDocument(), e, property.getQName());
                DOMHelper.setAttribute(e, Constants.Attribute.NAME, property.getCategoryName());
                DOMHelper.setAttribute(e, Constants.Attribute.TAXONOMY_URI, property.getTaxonomyURI());
                DOMHelper.setAttribute(e, Constants.Attribute.VALUE, property.getValue());
            }
        }
    }


    /** String representation for debugging. */
    @Override
    public String toString ()
    {
        StringBuffer result = new StringBuffer(128);
        result.append(this.metadata);

        if (this.data != null) {
            result.append(", Data: <")
                  .append(DOMHelper.getElementName(this.data))
                  .append('>');
        }
        if (this.xmldata != null) {
            result.append(", XML data");
        }
        return result.toString();
    }
}
