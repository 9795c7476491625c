/*
 * Forwards isEmpty to CollectionUtils unchanged, so its null and empty handling is exactly that of
 * CollectionUtils.isEmpty.
 */
package com.meituan.android.movie.tradebase.util;

import java.util.List;

/**
 * The list helper that the pages name MovieCollectionUtils; the work is CollectionUtils'.
 */
public final class MovieCollectionUtils {
    private MovieCollectionUtils() {
    }

    public static <T> boolean isEmpty(List<T> list) {
        return CollectionUtils.isEmpty(list);
    }
}
