/*
 * Headers keeps a copied, unmodifiable list, and changes go through a Builder. A Builder starts
 * empty or, from newBuilder(), with a copy of the current headers, and build() copies again, so
 * later edits to the builder don't reach built instances. Letter case is ignored only by removeAll
 * and set, while add keeps duplicates and the name exactly as given.
 */
package com.sankuai.meituan.retrofit2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * An ordered list of headers. Names compare without regard to letter case, and one name may
 * occur more than once.
 */
public final class Headers {
    private final List<Header> headers;

    private Headers(List<Header> headers) {
        this.headers = Collections.unmodifiableList(new ArrayList<>(headers));
    }

    public static Headers of(List<Header> headers) {
        // A null list yields empty Headers instead of failing.
        return new Headers(headers == null ? Collections.<Header>emptyList() : headers);
    }

    /** The headers, in the order in which they were added. */
    public List<Header> get() {
        return headers;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.headers.addAll(headers);
        return builder;
    }

    public static final class Builder {
        private final List<Header> headers = new ArrayList<>();

        public Builder add(String name, String value) {
            headers.add(new Header(name, value));
            return this;
        }

        /** Drops every header of this name. */
        public Builder removeAll(String name) {
            // Iterator.remove is used because removing from the list inside a for-each loop would
            // throw ConcurrentModificationException.
            for (Iterator<Header> it = headers.iterator(); it.hasNext(); ) {
                if (it.next().getName().equalsIgnoreCase(name)) {
                    it.remove();
                }
            }
            return this;
        }

        /** Replaces every header of this name with one header of the given value. */
        public Builder set(String name, String value) {
            // The new header goes to the end of the list, so set("A", "3") on A:1, B:2, a:4 gives
            // B:2, A:3.
            removeAll(name);
            return add(name, value);
        }

        public Headers build() {
            return new Headers(headers);
        }
    }
}
