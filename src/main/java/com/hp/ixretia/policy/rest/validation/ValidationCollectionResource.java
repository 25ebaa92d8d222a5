/*
 * Wraps a search result of validations as a REST collection. The constructor runs getMeta for a
 * fixed localized title and the collection id, and getData to wrap each returned validation as a
 * document resource, before passing both to the superclass. Each entry's metadata marks its XML
 * content as linked.
 */
package com.hp.ixretia.policy.rest.validation;

import com.hp.ixretia.policy.rest.PolicyRestConstants;

import java.util.ArrayList;
import java.util.List;

import org.hp.symphony.rest.resource.meta.CollectionMetadata;
import org.hp.symphony.rest.resource.meta.model.TextBean;
import org.hp.symphony.rest.resource.model.CollectionResource;
import org.hp.symphony.rest.resource.model.DocumentResource;
import org.ixretia.policy.client.SearchResult;
import org.ixretia.policy.client.model.ValidationData;
import org.ixretia.policy.localization.L10n;

public class ValidationCollectionResource extends CollectionResource<ValidationData> {
    public ValidationCollectionResource() {
    }

    public ValidationCollectionResource(SearchResult<ValidationData> validations) {
        super(getMeta(validations), getData(validations));
    }

    public static CollectionMetadata getMeta(SearchResult<ValidationData> validations) {
        CollectionMetadata collectionMetadata = new CollectionMetadata();
        collectionMetadata.setTitle(new TextBean(new L10n("rest.validation-collection-title").toString()));
        collectionMetadata.setId(PolicyRestConstants.VALIDATION_COLLECTION_ID);
        return collectionMetadata;
    }

    public static List<DocumentResource<ValidationData>> getData(SearchResult<ValidationData> validations) {
        // A null search result or a null item list throws NullPointerException here, before any
        // resource is built.
        List<ValidationData> data = validations.getItems();
        // The list is presized to the item count, and entries keep the order in which the search
        // returned them.
        List<DocumentResource<ValidationData>> validationResources = new ArrayList<DocumentResource<ValidationData>>(data.size());
        for (ValidationData validationData : data) {
            // inlinedContent is false, so the collection lists each validation with linked content
            // instead of embedding its XML.
            validationResources.add(new ValidationResource(validationData, false));
        }
        return validationResources;
    }
}
