// Stand-in for the REST framework that hosts the resources (it can't be had here).
package org.hp.symphony.rest.resource.meta.model;

/**
 * A category of an entry: a term in a scheme, with its label.
 */
public class CategoryBean {

    private final String scheme;
    private final String term;
    private final String label;

    public CategoryBean(String scheme, String term, String label) {
        this.scheme = scheme;
        this.term = term;
        this.label = label;
    }

    public String getScheme() {
        return scheme;
    }

    public String getTerm() {
        return term;
    }

    public String getLabel() {
        return label;
    }
}
