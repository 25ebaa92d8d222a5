package com.ixretia.policy.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Collection helpers.
 */
public class CollectionHelper {

    private CollectionHelper() {
    }

    /**
     * An empty list for <code>null</code>, else a list holding just the item.
     */
    public static <T> List<T> getList(T item) {
        // Always a new, modifiable list, so callers may add to it.
        List<T> list = new ArrayList<T>();
        if (item != null) {
            list.add(item);
        }
        return list;
    }
}
