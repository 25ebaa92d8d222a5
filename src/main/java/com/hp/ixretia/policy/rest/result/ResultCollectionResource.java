/*
 * Wraps a search result of policy results as a REST collection. The constructor calls getMeta for
 * the collection's title and id, and getData to turn each returned item into a document resource,
 * before handing both to the superclass.
 */
package com.hp.ixretia.policy.rest.result;

import com.hp.ixretia.policy.rest.PolicyRestConstants;

import java.util.ArrayList;
import java.util.List;

import org.hp.symphony.rest.resource.meta.CollectionMetadata;
import org.hp.symphony.rest.resource.meta.model.TextBean;
import org.hp.symphony.rest.resource.model.CollectionResource;
import org.hp.symphony.rest.resource.model.DocumentResource;
import org.ixretia.policy.client.SearchResult;
import org.ixretia.policy.client.model.Result;
import org.ixretia.policy.localization.L10n;

public class ResultCollectionResource extends CollectionResource<Result> {
    public ResultCollectionResource() {
    }

    public ResultCollectionResource(SearchResult<Result> results) {
        super(getMeta(results), getData(results));
    }

    public static CollectionMetadata getMeta(SearchResult<Result> results) {
        CollectionMetadata collectionMetadata = new CollectionMetadata();
        collectionMetadata.setTitle(new TextBean(new L10n("rest.result-collection-title").toString()));
        collectionMetadata.setId(PolicyRestConstants.RESULT_COLLECTION_ID);
        return collectionMetadata;
    }

    public static List<DocumentResource<Result>> getData(SearchResult<Result> results) {
        List<Result> data = results.getItems();
        // The list is presized to the item count, so each result maps to exactly one entry, in the
        // same order as the search result.
        List<DocumentResource<Result>> resultResources = new ArrayList<DocumentResource<Result>>(data.size());
        for (Result item : data) {
            // inlinedContent is false, so each entry's metadata announces its XML content as
            // linked rather than embedded in the collection.
            resultResources.add(new ResultResource(item, false));
        }
        return resultResources;
    }
}
