// Stand-in for the REST framework that hosts the resources (it can't be had here).
package org.hp.symphony.rest.representation;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import org.hp.symphony.rest.mime.MediaType;

/**
 * A character representation of a resource: the framework writes a GET answer with to and reads
 * a PUT body with from.
 */
public abstract class CharDataRepresentation<R> {

    private final R resource;

    public CharDataRepresentation(R resource) {
        this.resource = resource;
    }

    public void setMediaType(MediaType mediaType) {
    }

    public R getResourceOrFail() {
        if (resource == null) {
            throw new IllegalStateException("representation has no resource");
        }
        return resource;
    }

    public abstract void to(Writer writer) throws IOException;

    public abstract void from(Reader reader) throws IOException;
}
