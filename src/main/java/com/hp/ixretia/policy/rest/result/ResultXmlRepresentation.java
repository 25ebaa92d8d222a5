/*
 * Converts a single result to and from XML by way of validation data. to wraps the result together
 * with its source, policy report and technical policies as a validation holding that one result.
 * from reads validation data back and accepts it only when it holds exactly one result.
 */
package com.hp.ixretia.policy.rest.result;

import com.ixretia.policy.client.model.ValidationDataImpl;
import com.ixretia.policy.client.model.XmlHelper;
import com.ixretia.policy.util.CollectionHelper;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.List;

import org.hp.symphony.rest.mime.MediaType;
import org.hp.symphony.rest.representation.CharDataRepresentation;
import org.ixretia.policy.client.model.Resource;
import org.ixretia.policy.client.model.Result;
import org.ixretia.policy.client.model.ValidationData;
import org.ixretia.policy.localization.L10n;

public class ResultXmlRepresentation extends CharDataRepresentation<ResultResource> {
    public static final MediaType MEDIA_TYPE = MediaType.XML;

    public ResultXmlRepresentation(ResultResource resource) {
        super(resource);
        setMediaType(MEDIA_TYPE);
    }

    public void to(Writer writer) throws IOException {
        Result result = getResourceOrFail().getData();
        List<Resource> sources = CollectionHelper.getList(result.getSource());
        // Without a policy report, the list passed on is null rather than a list holding a null
        // entry.
        List<Resource> policyReports = result.getPolicyReport() != null ? CollectionHelper.getList(result.getPolicyReport()) : null;
        List<Result> results = CollectionHelper.getList(result);
        // This uses the four-list constructor, so the validation's id, status, type and times are
        // all null in what gets written.
        ValidationData valData = new ValidationDataImpl(sources, policyReports, result.getTechnicalPolicies(), results);
        // The third argument is true here, while the validation representation passes false.
        XmlHelper.writeTo(writer, valData, true);
    }

    public void from(Reader reader) throws IOException {
        ValidationData validation = XmlHelper.readFrom(reader);
        // A null result list, or a count other than one (for example zero or two), throws a
        // RuntimeException with a localized message and leaves the resource's data unchanged.
        if (validation.getResults() != null && validation.getResults().size() == 1) {
            getResourceOrFail().setData(validation.getResults().get(0));
        } else {
            throw new RuntimeException(new L10n("rest.result-unexpected-deserialization-error").getString());
        }
    }
}
