/*
 * Builds a tree of key-name/key-value nodes: each node keeps its parent and, after the first
 * addCategory, a list of children. getCategories gives a read-only view of that list, or the
 * shared empty list when there are no children. trim shrinks every list in the subtree to its
 * size, and Taxonomy calls it on each top-level node. Equality and hash code use only keyValue.
 */
package com.ixretia.uddi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Category implements Serializable {

    protected static final Log cat = LogFactory.getLog(Category.class);


    private final String keyName;
    private final String keyValue;
    /**
     * Stays null until the first addCategory; hasChildren and toString treat null as no children.
     */
    private ArrayList categories;

    private Category parent;

    /**
     * Does not add this node to the parent's list, so callers must also call parent.addCategory to
     * link both ways.
     */
    public Category(Category parent,
                    String keyValue,
                    String keyName) {
        this.parent = parent;
        this.keyValue=keyValue;
        this.keyName = keyName;
    }


    public Category getParent() {
        return parent;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    /**
     * Returns list of {@link Category}.
     *
     * @return the categories
     */
    public List getCategories() {
        if (categories == null) {
            return Collections.EMPTY_LIST;
        }

        return Collections.unmodifiableList(categories);
    }

    public boolean hasChildren() {
        return categories != null;
    }

    public void addCategory(Category category) {
        if (categories == null) {
            // Starts with room for 32; trim later drops the unused slots.
            categories = new ArrayList(32);
        }

        categories.add(category);
    }

    public String toString() {
        StringBuffer result = new StringBuffer(192);

        // Basic information
        result.append("name: \"").append(keyName).append("\", value: \"").append(keyValue).append('"');

        result.append("\n    categories: \"").append(categories == null ? "null" : categories.toString());

        // Return result
        return result.toString();
    }

    void trim() {
        trim(categories);
    }

    /**
     * Compares keyValue only, matching hashCode, so nodes with the same value but different names
     * or parents are equal.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final Category category = (Category) o;

        return keyValue != null ? keyValue.equals(category.keyValue) : category.keyValue == null;

    }

    public int hashCode() {
        return (keyValue != null ? keyValue.hashCode() : 0);
    }

    /**
     * Takes a list so it can recurse straight into a child's field; a null list ends the
     * recursion.
     */
    private void trim(ArrayList categories) {
        if (categories == null) {
            return;
        }

        categories.trimToSize();

        for (Iterator iter = categories.iterator(); iter.hasNext();) {
            Category category = (Category) iter.next();

            trim(category.categories);
        }
    }
}
