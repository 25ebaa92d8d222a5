package org.ixretia.policy.technical;

import java.io.Serializable;

import org.ixretia.policy.PolicyConstants;
import org.ixretia.policy.localization.L10n;
import org.ixretia.xml.DOMHelper;
import org.ixretia.xml.XMLException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Represents technical policy reference. The class is used to 
 * represent policy reference occurences the technical policy.
 */
public class PolicyReference implements Serializable {

    /**
     * Ties a wsp:PolicyReference element to its owning policy and, once references are resolved,
     * to the target policy.
     */
    private static final long serialVersionUID = 7003929972499583929L;

    private TechnicalPolicy tp;
    private Element element;
    private String referencedPolicyURI;
    private TechnicalPolicy referencedPolicy;

    PolicyReference(TechnicalPolicy tp, Element element) throws XMLException {
        this.tp = tp;
        this.element = element;
        referencedPolicyURI = parseReferencedPolicyURI(element);
    }

    /**
     * Returns the value of the required URI attribute of the policy reference element.
     *
     * @param element PolicyReference element.
     * @return Link value as URI.
     * @throws XMLException In case the URI attribute cannot be read.
     */
    public static String parseReferencedPolicyURI(Element element)
        throws XMLException {
        // The attribute is required, so a missing URI ends in an XMLException.
        return DOMHelper.getAttribute(element, PolicyConstants.Attribute.WSP_URI, true);
    }

    /**
     * Creates a new reference element under parent and sets its URI attribute to the given value.
     */
    PolicyReference(TechnicalPolicy tp, Document document, Element parent, String uri) {
        this.tp = tp;
        element = DOMHelper.createElement(document, parent, PolicyConstants.Element.WSP_POLICY_REFERENCE);

        referencedPolicyURI = uri;
        DOMHelper.setAttribute(element, PolicyConstants.Attribute.WSP_URI, uri);
    }

    /**
     * Returns the technical policy the policy reference belongs to.
     * @return Technical policy containing this reference.
     */
    public TechnicalPolicy getTechnicalPolicy() {
        return tp;
    }

    Element getElement() {
        return element;
    }

    /**
     * Returns the URI of the technical policy referenced by this policy reference.
     * @return URI of the referenced policy.
     */
    public String getReferencedPolicyURI() {
        return referencedPolicyURI;
    }

    /**
     * @return Referenced technical policy.
     * @throws IllegalStateException In case the referenced_policies have not yet been resolved
     */
    public TechnicalPolicy getReferencedPolicy() throws IllegalStateException {
        // Null until setReferencedPolicy is called during reference resolution.
        if (referencedPolicy == null) {
            throw new IllegalStateException(new L10n("technical-policy.references-not-resolved").getString());
        }
        return referencedPolicy;
    }

    void setReferencedPolicy(TechnicalPolicy tp) {
        referencedPolicy = tp;
    }

    public String toString() {
        return "PolicyReference " + referencedPolicyURI;
    }

    /**
     * Changes the field and the element's URI attribute; a policy already resolved is cleared,
     * as it was resolved from the old URI.
     */
    public void setReferencedPolicyURI(String referencedPolicyURI) {
        this.referencedPolicyURI = referencedPolicyURI;
        this.referencedPolicy = null;
        DOMHelper.setAttribute(element, PolicyConstants.Attribute.WSP_URI, referencedPolicyURI);
    }
}
