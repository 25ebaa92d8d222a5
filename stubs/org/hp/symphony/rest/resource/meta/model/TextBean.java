// Stand-in for the REST framework that hosts the resources (it can't be had here).
package org.hp.symphony.rest.resource.meta.model;

/**
 * A plain text construct, such as a title.
 */
public class TextBean {

    private final String text;

    public TextBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
