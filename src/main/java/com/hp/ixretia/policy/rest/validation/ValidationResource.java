/*
 * Describes one validation as a REST document resource with an XML representation. getMeta derives
 * the metadata: a localized title carrying the validation id, an id made of a prefix plus the
 * UUID, publication and update dates, and three categories for result code, status and type. Both
 * constructors register the XML representation.
 */
package com.hp.ixretia.policy.rest.validation;

import com.hp.ixretia.policy.rest.PolicyRestConstants;

import java.util.Date;

import org.hp.symphony.rest.resource.meta.DocumentMetadata;
import org.hp.symphony.rest.resource.meta.model.CategoryBean;
import org.hp.symphony.rest.resource.meta.model.TextBean;
import org.hp.symphony.rest.resource.model.DocumentResource;
import org.ixretia.policy.client.model.ValidationData;
import org.ixretia.policy.localization.L10n;

public class ValidationResource extends DocumentResource<ValidationData> {
    public ValidationResource() {
        // The empty constructor still registers the XML representation, so the data can be
        // supplied afterwards by reading XML.
        addRepresentation(new ValidationXmlRepresentation(this));
    }

    public ValidationResource(ValidationData validation, boolean inlinedContent) {
        super(getMeta(validation, inlinedContent), validation);
        addRepresentation(new ValidationXmlRepresentation(this));
    }

    public static DocumentMetadata getMeta(ValidationData validation, boolean inlinedContent) {
        DocumentMetadata documentMetadata = new DocumentMetadata();
        documentMetadata.setTitle(new TextBean(new L10n("rest.validation-title").arg(validation.getId()).toString()));
        documentMetadata.setId(PolicyRestConstants.VALIDATION_ID_PREFIX + validation.getUuid());
        documentMetadata.setPublishedOnDate(validation.getStartTime());
        // A null modification time makes the update date the current time, so repeated calls give
        // different dates.
        documentMetadata.setUpdatedOnDate(validation.getLastModificationTime() == null ? new Date() : validation.getLastModificationTime());

        // Each of result code, status and type becomes a category under its own taxonomy, with the
        // lowercased enum name as both term and label; if any of the three is null, this method
        // throws NullPointerException.
        String resultCode = validation.getResultCode().name().toLowerCase();
        documentMetadata.addCategory(new CategoryBean(PolicyRestConstants.RESULT_CODE_TAXONOMY, resultCode, resultCode));
        String status = validation.getStatus().name().toLowerCase();
        documentMetadata.addCategory(new CategoryBean(PolicyRestConstants.VALIDATION_STATUS_TAXONOMY, status, status));
        String type = validation.getType().name().toLowerCase();
        documentMetadata.addCategory(new CategoryBean(PolicyRestConstants.VALIDATION_TYPE_TAXONOMY, type, type));

        // true marks the XML content as inlined and false as linked; the collection resource
        // always passes false.
        if (inlinedContent) {
            documentMetadata.setContentInlinedOther(ValidationXmlRepresentation.MEDIA_TYPE);
        } else {
            documentMetadata.setContentLinkedOther(ValidationXmlRepresentation.MEDIA_TYPE);
        }

        return documentMetadata;
    }
}
