package com.meituan.android.movie.tradebase.util.guava;

import java.util.Collections;
import java.util.List;

import rx.functions.Func1;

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

    /** The first item for which the predicate holds, if any. */
    public Optional<T> firstMatch(Func1<? super T, Boolean> predicate) {
        for (T item : list) {
            if (Boolean.TRUE.equals(predicate.call(item))) {
                return Optional.fromNullable(item);
            }
        }
        return Optional.absent();
    }
}
