/*
 * Reads and writes a whole validation as XML, handing it to XmlHelper directly, without the
 * single-result wrapping that the result representation uses.
 */
package com.hp.ixretia.policy.rest.validation;

import com.ixretia.policy.client.model.XmlHelper;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import org.hp.symphony.rest.mime.MediaType;
import org.hp.symphony.rest.representation.CharDataRepresentation;
import org.ixretia.policy.client.model.ValidationData;

public class ValidationXmlRepresentation extends CharDataRepresentation<ValidationResource> {
    public static final MediaType MEDIA_TYPE = MediaType.XML;

    public ValidationXmlRepresentation(ValidationResource resource) {
        super(resource);
        setMediaType(MEDIA_TYPE);
    }

    public void to(Writer writer) throws IOException {
        ValidationData validation = getResourceOrFail().getData();
        // The flag passed here is false, whereas the result representation passes true.
        XmlHelper.writeTo(writer, validation, false);
    }

    public void from(Reader reader) throws IOException {
        ValidationData validation = XmlHelper.readFrom(reader);
        // Whatever was read replaces the resource's data, with no check on how many results it
        // contains.
        getResourceOrFail().setData(validation);
    }
}
