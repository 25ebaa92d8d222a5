/*
 * Generic contract through which a result hands back its items as a list.
 */
package org.ixretia.policy.client;

import java.util.List;

public interface SearchResult<T> {
    public List<T> getItems();
}
