/*
 * Wraps a possibly null list for searches and treats null as an empty list, so callers need no
 * null check before asking for a match.
 */
package com.meituan.android.movie.tradebase.util.guava;

import java.util.Collections;
import java.util.List;

/**
 * Queries over a list (null is an empty list).
 */
public final class ListQuery<T> {
    private final List<T> list;

    private ListQuery(List<T> list) {
        this.list = list != null ? list : Collections.<T>emptyList();
    }

    public static <T> ListQuery<T> from(List<T> list) {
        return new ListQuery<>(list);
    }

    /** The first item that meets the condition, if any. */
    public Optional<T> firstMatch(Condition<? super T> condition) {
        for (T item : list) {
            if (condition.matches(item)) {
                // Because this uses fromNullable, a null item that matches yields absent, not a
                // present null.
                return Optional.fromNullable(item);
            }
        }
        return Optional.absent();
    }
}
