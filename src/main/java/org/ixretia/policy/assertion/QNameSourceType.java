package org.ixretia.policy.assertion;

import com.ixretia.policy.store.Constants;

import javax.xml.namespace.QName;

/**
 * Represents a source of an assertion distinguished by qualified name.
 * An assertion with such source can be used only on messages or parts
 * with matching qualified name.
 */
public final class QNameSourceType extends SourceType {

    private static final long serialVersionUID = -163093516153628321L;
    private final QName type;

    public QNameSourceType(QName type) {
        // The namespace prefix in the external form is always "ns", so equality depends only on
        // namespace and local part.
        super(constructExternalForm(type));
        this.type = type;
    }

    /**
     * Returns the qualified name of the source.
     * @return the qualified name
     */
    public QName getQName() {
        return type;
    }

    private static String constructExternalForm(QName type) {
        String nsURI = type.getNamespaceURI();
        // A name without namespace gives "qname(local)"; otherwise "xmlns(ns=uri)qname(ns:local)".
        if (nsURI == null || nsURI.length() == 0) {
            return "qname(" + type.getLocalPart() + ")";
        }
        return "xmlns(ns=" + type.getNamespaceURI() + ")qname(ns:" + type.getLocalPart() + ")";
    }

    /**
     * Returns true, if qualified name denotes one of artifact source types defined by the SDM model.
     * @return true for SDM model artifacts
     */
    public boolean isArtifactSourceType() {
        // Only this exact namespace URI counts as an artifact source type.
        return Constants.ARTIFACT_NS.equals(type.getNamespaceURI());
    }

    /**
     * Returns the SDM name for the artifact source type.
     * Applicable if the <code>qname</code> source type denotes SDM artifact source type.
     * @return the SDM name for the artifact source type
     * @see #isArtifactSourceType()
     */
    public String getArtifactSdmName() {
        return type.getLocalPart();
    }

}
