// Stand-in for the REST framework that hosts the resources (it can't be had here).
package org.hp.symphony.rest.resource.model;

import java.util.ArrayList;
import java.util.List;

import org.hp.symphony.rest.resource.meta.CollectionMetadata;

/**
 * A collection (feed) of entries.
 */
public class CollectionResource<T> {

    private CollectionMetadata metadata;
    private List<DocumentResource<T>> entries = new ArrayList<DocumentResource<T>>();

    public CollectionResource() {
    }

    public CollectionResource(CollectionMetadata metadata, List<DocumentResource<T>> entries) {
        this.metadata = metadata;
        this.entries = entries;
    }

    public CollectionMetadata getMetadata() {
        return metadata;
    }

    public List<DocumentResource<T>> getEntries() {
        return entries;
    }
}
