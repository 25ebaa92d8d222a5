/*
 * Records a position inside a document: the document resource, an XPointer, and a line and column.
 * Line and column are boxed Integers, so each may be null. All four values are set once and only
 * read afterwards.
 */
package com.ixretia.policy.client.model;

import org.ixretia.policy.client.model.Location;
import org.ixretia.policy.client.model.Resource;

public class LocationImpl implements Location {
    private Resource document;
    private String xpointer;
    private Integer line;
    private Integer column;

    public LocationImpl(Resource document, String xpointer, Integer line, Integer column) {
        this.document = document;
        this.xpointer = xpointer;
        this.line = line;
        this.column = column;
    }

    public Resource getDocument() {
        return document;
    }

    public String getXpointer() {
        return xpointer;
    }

    public Integer getLine() {
        return line;
    }

    public Integer getColumn() {
        return column;
    }
}
