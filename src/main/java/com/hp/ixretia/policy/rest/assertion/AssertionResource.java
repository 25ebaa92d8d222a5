/*
 * Exposes one assertion as a REST document with an XML representation. Its metadata has a
 * localized title, an id built from the result-code prefix and assertion id, and dates from the
 * owning Result. It also files the assertion under result-code, severity and, when optional,
 * resolve categories.
 */
package com.hp.ixretia.policy.rest.assertion;

import com.hp.ixretia.policy.rest.PolicyRestConstants;

import java.util.Date;

import org.hp.symphony.rest.resource.meta.DocumentMetadata;
import org.hp.symphony.rest.resource.meta.model.CategoryBean;
import org.hp.symphony.rest.resource.meta.model.TextBean;
import org.hp.symphony.rest.resource.model.DocumentResource;
import org.ixretia.policy.client.model.Assertion;
import org.ixretia.policy.client.model.Result;
import org.ixretia.policy.localization.L10n;

public class AssertionResource extends DocumentResource<Assertion> {

    public AssertionResource() {
        // Both constructors register the XML representation, so every instance can be serialized.
        addRepresentation(new AssertionXmlRepresentation(this));
    }

    public AssertionResource(Result result, Assertion assertion, boolean inlinedContent) {
        super(getMeta(result, assertion, inlinedContent), assertion);
        addRepresentation(new AssertionXmlRepresentation(this));
    }

    public static DocumentMetadata getMeta(Result result, Assertion assertion, boolean inlinedContent) {
        DocumentMetadata metadata = new DocumentMetadata();
        // The assertion id is passed as the argument of the localized title.
        metadata.setTitle(new TextBean(new L10n("rest.assertion-title").arg(assertion.getId()).toString()));
        // For example, a compliant assertion with id 7 gets
        // "urn:com:hp:ixretia.policy:assertions:ok:7".
        metadata.setId(PolicyRestConstants.ASSERTION_ID_PREFIX + AssertionHelper.getPrefix(assertion) + ':' + assertion.getId());
        // Published and updated dates come from the Result, not the assertion.
        metadata.setPublishedOnDate(result.getStartTime());
        // A result never modified gets the current time as its update date.
        metadata.setUpdatedOnDate(result.getLastModificationTime() == null? new Date(): result.getLastModificationTime());
        // For example, NOT_COMPLIANT becomes "not_compliant", used as both term and label.
        String resultCode = assertion.getResultCode().name().toLowerCase();
        metadata.addCategory(new CategoryBean(PolicyRestConstants.RESULT_CODE_TAXONOMY, resultCode, resultCode));
        // A severity of 3 gives the term "3", labelled with the severity name.
        metadata.addCategory(new CategoryBean(PolicyRestConstants.ASSERTION_SEVERITY_TAXONOMY, Integer.toString(assertion.getSeverity()), assertion.getSeverityName()));
        if (assertion.isOptional()) {
            metadata.addCategory(new CategoryBean(PolicyRestConstants.ASSERTION_RESOLVE_TAXONOMY, PolicyRestConstants.ASSERTION_RESOLVE_TERM_OPTIONAL, PolicyRestConstants.ASSERTION_RESOLVE_TERM_OPTIONAL));
        }
        // The flag decides whether the XML content is embedded in the entry or only linked from
        // it.
        if (inlinedContent) {
            metadata.setContentInlinedOther(AssertionXmlRepresentation.MEDIA_TYPE);
        } else {
            metadata.setContentLinkedOther(AssertionXmlRepresentation.MEDIA_TYPE);
        }
        return metadata;
    }
}
