/*
 * Describes one policy result as a REST document resource that carries an XML representation.
 * getMeta builds the metadata from the result: a localized title with the result id, an id made of
 * a prefix plus the UUID, publication and update dates, and a category holding the lowercased
 * result code. Both constructors register the XML representation that reads and writes the result.
 */
package com.hp.ixretia.policy.rest.result;

import com.hp.ixretia.policy.rest.PolicyRestConstants;

import java.util.Date;

import org.hp.symphony.rest.resource.meta.DocumentMetadata;
import org.hp.symphony.rest.resource.meta.model.CategoryBean;
import org.hp.symphony.rest.resource.meta.model.TextBean;
import org.hp.symphony.rest.resource.model.DocumentResource;
import org.ixretia.policy.client.model.Result;
import org.ixretia.policy.localization.L10n;

public class ResultResource extends DocumentResource<Result> {
    /**
     * The empty constructor still registers the XML representation, so a resource created without
     * data can be filled later through that representation's from method.
     */
    public ResultResource() {
        addRepresentation(new ResultXmlRepresentation(this));
    }

    public ResultResource(Result result, boolean inlinedContent) {
        super(getMeta(result, inlinedContent), result);
        addRepresentation(new ResultXmlRepresentation(this));
    }

    public static DocumentMetadata getMeta(Result result, boolean inlinedContent) {
        DocumentMetadata documentMetadata = new DocumentMetadata();
        documentMetadata.setTitle(new TextBean(new L10n("rest.result-title").arg(result.getId()).toString()));
        documentMetadata.setId(PolicyRestConstants.RESULT_ID_PREFIX + result.getUuid());
        documentMetadata.setPublishedOnDate(result.getStartTime());
        // With no recorded modification time, the update date falls back to the current time, so
        // it differs from one call to the next.
        documentMetadata.setUpdatedOnDate(result.getLastModificationTime() == null ? new Date() : result.getLastModificationTime());
        // The enum name is lowercased and used as both term and label of the category; a null
        // result code makes this line throw NullPointerException.
        String resultCode = result.getResultCode().name().toLowerCase();
        documentMetadata.addCategory(new CategoryBean(PolicyRestConstants.RESULT_CODE_TAXONOMY, resultCode, resultCode));

        // The flag chooses whether the metadata marks the XML content as inlined or linked; the
        // collection resource always passes false.
        if (inlinedContent) {
            documentMetadata.setContentInlinedOther(ResultXmlRepresentation.MEDIA_TYPE);
        } else {
            documentMetadata.setContentLinkedOther(ResultXmlRepresentation.MEDIA_TYPE);
        }

        return documentMetadata;
    }
}
