/*
 * Builds lists, and the read-only makers first copy their input into a new ArrayList. Because of
 * that copy, later changes to the source array or iterable never show through.
 */
package com.meituan.android.movie.tradebase.util.guava;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List makers of the trade module.
 */
public final class ImmutableLists {
    private ImmutableLists() {
    }

    /** A new, empty, changeable list. */
    public static <T> ArrayList<T> newArrayList() {
        return new ArrayList<>();
    }

    /** A list that cannot change, of the items. */
    @SafeVarargs
    public static <T> List<T> of(T... items) {
        List<T> list = new ArrayList<>();
        Collections.addAll(list, items);
        // The wrapper throws UnsupportedOperationException on add, remove or set, and null items
        // are kept as given.
        return Collections.unmodifiableList(list);
    }

    /** A list that cannot change, with the items of the iterable in their order. */
    public static <T> List<T> copyOf(Iterable<? extends T> iterable) {
        List<T> list = new ArrayList<>();
        for (T item : iterable) {
            list.add(item);
        }
        return Collections.unmodifiableList(list);
    }
}
