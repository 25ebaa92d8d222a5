package org.ixretia.policy;

import java.util.Collections;
import java.util.List;

/**
 * Search results.
 * Contains following properties: total items, page number, page size and list of returned items.
 */
public class SearchResult<E> {

    private int totalItemsCount;
    private int pageNumber;
    private int pageSize;
    /**
     * Wrapped read-only over the caller's list rather than copied, so later changes to that list
     * still show here. A null list throws from Collections.unmodifiableList.
     */
    private List<E> results;


    /**
     * Creates new SearchResult
     *
     * @param totalItemsCount total number of items satisfying the requested conditions
     * @param pageNumber      real page number of the returned results
     * @param pageSize        maximum number of items per page
     * @param results         list of returned items
     */
     public SearchResult(int totalItemsCount, int pageNumber, int pageSize, List<E> results) {
        this.totalItemsCount = totalItemsCount;
        // This is the page actually returned, which may differ from the requested page number.
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.results = Collections.unmodifiableList(results);
    }


    /**
     * Returns total number of items satisfying the requested conditions.
     *
     * @return total number of items
     */
    public int getTotalItemsCount() {
        return totalItemsCount;
    }


    /**
     * Returns real page number of the returned results.
     *
     * @return real page number
     */
    public int getPageNumber() {
        return pageNumber;
    }


    /**
     * Returns maximum number of items per page.
     *
     * @return page size
     */
    public int getPageSize() {
        return pageSize;
    }


    /**
     * Returns the returned things.
     *
     * @return list of things
     */
    public List<E> getResults() {
        return results;
    }
}
