package org.ixretia.policy;

import com.ixretia.policy.store.Constants;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.xml.namespace.QName;

import org.ixretia.policy.localization.L10n;

/**
 * Property search parameters.
 * <p/>
 * Paging search parameters are specified by page number and page size.
 * Page numbering starts from zero.
 */
public class SearchParameters {

    /**
     * Never negative, which setPageNumber enforces; page 0 is the first page.
     */
    private int pageNumber;
    private int pageSize;
    /**
     * A set of Property, so a second property with the same name and value is dropped as a
     * duplicate.
     */
    private Set<Property> properties;


    /**
     * Empty search parameters providing all items.
     */
    public static final SearchParameters EVERYTHING = new SearchParameters();


    /**
     * Creates new one page search parameters without any requirements on properties.
     */
    public SearchParameters() {
        // Page 0 with size -1 asks for everything on one page.
        this(0, -1);
    }


    /**
     * Creates new search parameters without any requirements on properties.
     *
     * @param pageNumber     the page number to return
     * @param pageSize       the maximum number of items per page; -1 means no paging
     */
    public SearchParameters(int pageNumber, int pageSize) {
        setPageNumber(pageNumber);
        setPageSize(pageSize);
        this.properties = new HashSet<Property>();
    }


    /**
     * Returns the page number of results to return.
     *
     * @return the page number to return
     */
    public int getPageNumber() {
        return pageNumber;
    }


    /**
     * Sets the page number of results to return.
     *
     * @param pageNumber the page number to return
     */
    public void setPageNumber(int pageNumber) {
        if (pageNumber < 0)
            throw new IllegalArgumentException(new L10n("util.wrong-argument").arg(pageNumber).getString());

        this.pageNumber = pageNumber;
    }


    /**
     * Returns the number of results per page to return or -1 when paging is not requested.
     *
     * @return the maximum number of items per page; -1 means no paging
     */
    public int getPageSize() {
        return pageSize;
    }


    /**
     * Sets the number of results per page to return.
     *
     * @param pageSize the maximum number of items per page; -1 means no paging
     */
    public void setPageSize(int pageSize) {
        // No range check here, unlike the page number; only -1 has a documented meaning (no
        // paging).
        this.pageSize = pageSize;
    }


    /**
     * Return name search string.
     *
     * @return the name search string, may be <code>null</code>
     */
    public String getNameSearchString() {
        return getPropertyValue(Constants.Element.NAME);
    }


    /**
     * Set the name search string.
     *
     * @param searchString the name search string
     */
    public void setNameSearchString(String searchString) {
        // Replaces the string set before. A null string throws IllegalArgumentException from
        // Property.
        Property name = new Property(Constants.Element.NAME, searchString);
        properties.removeIf(p -> p.getQName().equals(Constants.Element.NAME));
        addProperty(name);
    }


    /**
     * Return description search string.
     *
     * @return the description search string, may be <code>null</code>
     */
    public String getDescriptionSearchString() {
        return getPropertyValue(Constants.Element.DESCRIPTION);
    }


    /**
     * Set the description search string.
     *
     * @param searchString the description search string
     */
    public void setDescriptionSearchString(String searchString) {
        Property description = new Property(Constants.Element.DESCRIPTION, searchString);
        properties.removeIf(p -> p.getQName().equals(Constants.Element.DESCRIPTION));
        addProperty(description);
    }


    /**
     * Returns the value of the first property with the specified qualified name.
     *
     * @return value of the first property
     */
    public String getPropertyValue(QName name) {
        // The set is a HashSet, so when several properties share the name, which one counts as
        // "first" is undefined.
        for (Iterator it = properties.iterator(); it.hasNext();) {
            Property p = (Property) it.next();

            if (p.getQName().equals(name)) {
                return p.getValue();
            }
        }

        return null;
    }


    /**
     * Return set of properties.
     *
     * @return unmodifiable set of properties
     */
    public Set<Property> getProperties() {
        return Collections.unmodifiableSet(properties);
    }


    /**
     * Add property.
     *
     * @param property the property to add.
     */
    public void addProperty(Property property) {
        properties.add(property);
    }


    /**
     * Return string representation of the object.
     * For debug purposes only.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer(256);
        buf.append("[page ").append(this.pageNumber);
        buf.append(", size ").append(this.pageSize);
        // The quote in "', props" is part of the output text.
        buf.append("', props ").append(this.properties).append("]");
        return buf.toString();
    }
}
