/*
 * Builds a REST collection of assertions from a search result. Each assertion is wrapped in an
 * AssertionResource that takes its dates from the shared Result and links to its content rather
 * than inlining it. Collection metadata has only a localized title and the fixed assertion
 * collection id.
 */
package com.hp.ixretia.policy.rest.assertion;

import com.hp.ixretia.policy.rest.PolicyRestConstants;

import java.util.ArrayList;
import java.util.List;

import org.hp.symphony.rest.resource.meta.CollectionMetadata;
import org.hp.symphony.rest.resource.meta.model.TextBean;
import org.hp.symphony.rest.resource.model.CollectionResource;
import org.hp.symphony.rest.resource.model.DocumentResource;
import org.ixretia.policy.client.SearchResult;
import org.ixretia.policy.client.model.Assertion;
import org.ixretia.policy.client.model.Result;
import org.ixretia.policy.localization.L10n;

public class AssertionCollectionResource extends CollectionResource<Assertion> {

    /**
     * Leaves metadata and data to the superclass defaults.
     */
    public AssertionCollectionResource() {
    }

    public AssertionCollectionResource(Result result, SearchResult<Assertion> assertions) {
        super(getMeta(assertions), getData(result, assertions));
    }

    public static CollectionMetadata getMeta(SearchResult<Assertion> assertions) {
        CollectionMetadata metadata = new CollectionMetadata();
        metadata.setTitle(new TextBean(new L10n("rest.assertion-collection-title").toString()));
        metadata.setId(PolicyRestConstants.ASSERTION_COLLECTION_ID);
        return metadata;
    }

    /**
     * Keeps the order of the search result items; an empty item list gives an empty collection.
     */
    public static List<DocumentResource<Assertion>> getData(Result result, SearchResult<Assertion> assertions) {
        List<Assertion> dataList = assertions.getItems();
        // Presized to the item count, since there is exactly one resource per assertion.
        List<DocumentResource<Assertion>> assertionResources = new ArrayList<DocumentResource<Assertion>>(dataList.size());
        for (Assertion data: dataList) {
            // false makes each entry link to its XML content instead of embedding it.
            assertionResources.add(new AssertionResource(result, data, false));
        }
        return assertionResources;
    }
}
