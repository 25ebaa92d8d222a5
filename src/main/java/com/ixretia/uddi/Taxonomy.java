/*
 * Holds a key, a name, a description and a list of top-level Category trees as one serializable
 * value. The constructor stores the caller's list itself rather than a copy and trims every tree
 * in it. Because the list is shared, anything later added through addCategory also appears in the
 * caller's list. getCategories returns a read-only view, or null when there is no list.
 */
package com.ixretia.uddi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class Taxonomy implements Serializable {

    protected static final Log cat = LogFactory.getLog(Taxonomy.class);

    private final String key;
    private final String name;
    private List categories;
    private final String description;

    public Taxonomy(String uuid, String name, String description, List categories) {
        this.key = uuid;
        this.name = name;
        this.categories = categories;
        this.description = description;

        // Casts each element to Category, so a list holding any other type fails here with
        // ClassCastException.
        if (this.categories != null) {
            for (Iterator iter = this.categories.iterator(); iter.hasNext();) {
                ((Category) iter.next()).trim();
            }
        }
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Gets the categories. See {@link Category} for more details.
     * @return the categories
     */
    public List getCategories() {
        // Gives null where Category.getCategories gives an empty list, so callers must check for
        // null.
        if (categories == null) {
            return null;
        }

        return Collections.unmodifiableList(categories);
    }

    /**
     * Categories added here are not trimmed, because trimming happens only in the constructor.
     */
    void addCategory(Category category) {
        if (categories == null) {
            categories = new ArrayList();
        }

        categories.add(category);
    }

    public String toString() {
        StringBuffer result = new StringBuffer(192);

        // Basic information
        result.append("uuid: \"").append(key).append("\", name: \"").append(name).append("\", description: \"").append(description).append('"');

        // Categories
        result.append("\n    categories: \"").append(categories == null ? "null" : categories.toString());

        // Return result
        return result.toString();
    }
}
