package org.ixretia.policy;

import java.io.Serializable;
import java.text.Collator;

import javax.xml.namespace.QName;

import org.ixretia.policy.localization.L10n;

/**
 * Simple property.
 * Used as part of search parameters.
 */
public class Property implements Comparable, Serializable {

    /**
     * Together with value this is the only field used by equals, hashCode and compareTo; taxonomy
     * URI, category name and parent group never affect identity.
     */
    protected QName qname;
    protected String value;

    protected String taxonomyURI;
    protected String categoryName;
    protected QName parentGroup; // optional for property group annotations

    /**
     * Lazily cached hash; zero means "not yet computed", so a real hash of zero is recomputed on
     * every call, which is harmless since qname and value never change after construction.
     */
    private int hashCode = 0;


    /**
     *  Creates new Property.
     *
     *  @param qname   qualified name of the represented property
     *  @param value   value of the property
     */
    public Property(QName qname, String value) {
        // Both qname and value must be non-null, because equals, hashCode, toString and compareTo
        // dereference them without checks.
        if (qname == null)
            throw new IllegalArgumentException(new L10n("util.wrong-argument").arg("qname").getString());

        if (value == null)
            throw new IllegalArgumentException(new L10n("util.wrong-argument").arg("value").getString());

        this.qname = qname;
        this.value = value;
    }


    /**
     *  Creates new Property.
     *
     *  @param qname         qualified name of the represented property
     *  @param value         value of the property
     *  @param taxonomyURI   taxonomy URI of the property value
     */
    public Property(QName qname, String value, String taxonomyURI) {
        if (qname == null)
            throw new IllegalArgumentException(new L10n("util.wrong-argument").arg("qname").getString());

        if (value == null)
            throw new IllegalArgumentException(new L10n("util.wrong-argument").arg("value").getString());

        this.qname = qname;
        this.value = value;
        this.taxonomyURI = taxonomyURI;
    }


    /**
     *  Creates new Property.
     *
     *  @param qname        qualified name of the represented property
     *  @param value        value (taxonomy key) of the property
     *  @param categoryName category name of the property value
     *  @param taxonomyURI  taxonomy URI of the property value
     *  @param parentGroup  qualified name of parent property group on whose context the property was created
     *                      may be null
     */
    public Property(QName qname, String value, String categoryName, String taxonomyURI, QName parentGroup) {
        // Delegates so the null checks on qname and value also apply here; the remaining three
        // fields may all be null.
        this(qname, value);
        this.categoryName = categoryName;
        this.taxonomyURI = taxonomyURI;
        this.parentGroup = parentGroup;
    }


    /**
     *  Returns name of the represented property.
     *
     *  @return qualified name of the represented property
     */
    public QName getQName() {
        return qname;
    }


    /**
     *  Returns value of the represented property.
     *
     *  @return value of the represented property
     */
    public String getValue() {
        return value;
    }


    /**
     * Return group qualified name.
     *
     * @return the parent group qualified name, may be <code>null</code> when group is not available
     */
    public QName getParentGroup() {
        return parentGroup;
    }


    /**
     * Return property's Category name.
     *
     * May be <code>null</code> when category name is not available.
     *
     * @return the category name
     */
    public String getCategoryName() {
        return categoryName;
    }


    /**
     * Return property taxonomy URI.
     *
     * May be <code>null</code> when taxonomy URI is not available.
     *
     * @return the taxonomy URI
     */
    public String getTaxonomyURI() {
        return taxonomyURI;
    }


    public boolean equals(Object obj) {
        if (obj == this)
            return true;

        if (!(obj instanceof Property))
            return false;

        Property toCheck = (Property) obj;

        // Two properties with the same name and value are equal even if their taxonomy URI or
        // category differ, so a HashSet keeps only the first one added.
        return toCheck.qname.equals(qname) && toCheck.value.equals(value);
    }


    public int hashCode() {
        // Computed as 5 * (3 * 2 + qname.hashCode()) + value.hashCode(); for example hash codes 1
        // and 2 give 5 * 7 + 2 = 37.
        if (hashCode == 0) {
            int hc = 2;
            hc = 3 * hc + qname.hashCode();
            hashCode = 5 * hc + value.hashCode();
        }

        return hashCode;
    }


    public String toString() {
        StringBuffer sb = new StringBuffer(128);
        sb.append(qname.getLocalPart()).append(" = ");
        int i = value.lastIndexOf(':');
        // The post-increment moves i past the colon, so "a:b" prints "b". A colon at index 0, or
        // none (-1), fails the test and prints the full value plus URI and category.
        if (i++ > 0) {
            sb.append(value.substring(i));
        } else {
            sb.append(value);
            if (taxonomyURI != null) {
                sb.append(", ").append(taxonomyURI);
            }
            if (categoryName != null) {
                sb.append(", ").append(categoryName);
            }
        }
        return sb.toString();
    }


    /**
     * Throws ClassCastException for non-Property arguments. The order is namespace, then local
     * part, then value, which agrees with equals on qname and value.
     */
    public int compareTo(Object o) {
        Property other = (Property) o;
        String namespace = qname.getNamespaceURI();
        // A null namespace sorts after any non-null one; two null namespaces fall through to the
        // local-part comparison.
        if (namespace == null) {
            if (other.qname.getNamespaceURI() != null) return 1;
        }
        else {
            // A new Collator is taken for each comparison, so namespace order follows the current
            // context locale rather than plain String order.
            Collator collator = Collator.getInstance(org.hp.ixretia.localization.L10n
                    .getContextLocale());
            // IDENTICAL strength makes the collator report a difference whenever the strings
            // differ, so different namespaces never compare as equal.
            collator.setStrength(Collator.IDENTICAL);

            int result = collator.compare(namespace, other.qname.getNamespaceURI());
            if (result != 0) return result;
        }

        int result = qname.getLocalPart().compareTo(other.qname.getLocalPart());
        if (result != 0) return result;
        
        return value.compareTo(other.value);
    }
}
