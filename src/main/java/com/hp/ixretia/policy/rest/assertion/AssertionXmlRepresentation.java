/*
 * Serializes one assertion as a full ValidationData XML document. That document holds a single
 * result, containing only this assertion and its technical policy. Deserialization reads such a
 * document back and requires exactly one result with exactly one assertion, which becomes the
 * resource's data.
 */
package com.hp.ixretia.policy.rest.assertion;

import com.ixretia.policy.client.model.ResultImpl;
import com.ixretia.policy.client.model.ValidationDataImpl;
import com.ixretia.policy.client.model.XmlHelper;
import com.ixretia.policy.util.CollectionHelper;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.List;

import org.hp.symphony.rest.mime.MediaType;
import org.hp.symphony.rest.representation.CharDataRepresentation;
import org.ixretia.policy.client.model.Assertion;
import org.ixretia.policy.client.model.Resource;
import org.ixretia.policy.client.model.Result;
import org.ixretia.policy.client.model.ValidationData;
import org.ixretia.policy.localization.L10n;

public class AssertionXmlRepresentation extends CharDataRepresentation<AssertionResource> {

    public static final MediaType MEDIA_TYPE = MediaType.XML;

    public AssertionXmlRepresentation(AssertionResource resource) {
        super(resource);
        setMediaType(MEDIA_TYPE);
    }

    public void to(Writer writer) throws IOException {
        // The data must be an AssertionExt, since only it carries the owning Result; any other
        // Assertion type throws ClassCastException.
        AssertionExt assertion = (AssertionExt) getResourceOrFail().getData();
        List<Resource> technicalPolicies = CollectionHelper.getList(assertion.getTechnicalPolicy());
        List<Assertion> assertions = CollectionHelper.getList((Assertion)assertion);
        Result res = assertion.getResult();
        // Copies the owning result's fields but replaces its policy and assertion lists with this
        // assertion's alone, so the output never contains sibling assertions.
        Result result = new ResultImpl(res.getId(), res.getUuid(), res.getResultCode(), res.getStartTime(),
                res.getEndTime(), res.getLastModificationTime(), null, technicalPolicies, res.getPolicyReport(),
                assertions, res.getHints(), res.getStackTraces());
        // The validation-level fields are left null; only the policy list and the one result are
        // filled.
        ValidationData valData = new ValidationDataImpl(null, null, technicalPolicies, CollectionHelper.getList(result));
        XmlHelper.writeTo(writer, valData, true);
    }

    public void from(Reader reader) throws IOException {
        ValidationData validation = XmlHelper.readFrom(reader);
        List<Result> results = validation.getResults();
        // Zero results, several results or a missing list all throw the same localized error.
        if (results == null || results.size() != 1) {
            throw new RuntimeException(new L10n("rest.assertion-unexpected-deserialization-error").getString());
        }
        List<Assertion> assertions = results.get(0).getAssertions();
        if (assertions == null || assertions.size() != 1) {
            throw new RuntimeException(new L10n("rest.assertion-unexpected-deserialization-error").getString());
        }
        // The stored data is the plain deserialized Assertion, not an AssertionExt, so it carries
        // no Result.
        getResourceOrFail().setData(assertions.get(0));
    }
}
