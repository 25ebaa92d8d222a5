// Stand-in for the REST framework that hosts the resources (it can't be had here).
package org.hp.symphony.rest.resource.model;

import java.util.ArrayList;
import java.util.List;

import org.hp.symphony.rest.representation.CharDataRepresentation;
import org.hp.symphony.rest.resource.meta.DocumentMetadata;

/**
 * An entry: its metadata, its data and the representations it can be given in.
 */
public class DocumentResource<T> {

    private DocumentMetadata metadata;
    private T data;
    private final List<CharDataRepresentation<?>> representations = new ArrayList<CharDataRepresentation<?>>();

    public DocumentResource() {
    }

    public DocumentResource(DocumentMetadata metadata, T data) {
        this.metadata = metadata;
        this.data = data;
    }

    public void addRepresentation(CharDataRepresentation<?> representation) {
        representations.add(representation);
    }

    public List<CharDataRepresentation<?>> getRepresentations() {
        return representations;
    }

    public DocumentMetadata getMetadata() {
        return metadata;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
