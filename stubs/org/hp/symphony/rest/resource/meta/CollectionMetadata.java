// Stand-in for the REST framework that hosts the resources (it can't be had here).
package org.hp.symphony.rest.resource.meta;

import org.hp.symphony.rest.resource.meta.model.TextBean;

/**
 * The metadata of a collection (feed).
 */
public class CollectionMetadata {

    private TextBean title;
    private String id;

    public TextBean getTitle() {
        return title;
    }

    public void setTitle(TextBean title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
