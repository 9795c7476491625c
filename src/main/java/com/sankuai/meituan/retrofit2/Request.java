/*
 * Holds one immutable HTTP request and the builder that makes it. The Builder gathers the URL, the
 * method (GET unless set), the headers in the order they were added, and the body. build() checks
 * only that a URL was set and copies the headers, so later edits to the builder leave a built
 * Request unchanged. newBuilder() starts a new builder from an existing request, so a changed
 * request can be made without touching the original.
 */
package com.sankuai.meituan.retrofit2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * An HTTP request as this package hands it to interceptors and to a RawCall.Factory: the full
 * URL as a string, the method, the headers in order, and the body (null for methods without
 * one).
 */
public final class Request {
    private final String url;
    private final String method;
    private final List<Header> headers;
    private final RequestBody body;

    private Request(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        // Copies the builder's list before wrapping it, so headers added to the same builder
        // afterwards don't show up here, and callers of headers() can't change the list.
        this.headers = Collections.unmodifiableList(new ArrayList<>(builder.headers));
        this.body = builder.body;
    }

    public String url() {
        return url;
    }

    public String method() {
        return method;
    }

    public List<Header> headers() {
        return headers;
    }

    /** The value of the first header of this name (any letter case), or null. */
    public String header(String name) {
        return HttpHeaders.getValueFromHeaders(name, headers);
    }

    public RequestBody body() {
        return body;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    @Override
    public String toString() {
        return "Request{method=" + method + ", url=" + url + "}";
    }

    public static final class Builder {
        private String url;
        private String method;
        private final List<Header> headers;
        private RequestBody body;

        public Builder() {
            this.method = "GET";
            this.headers = new ArrayList<>();
        }

        /**
         * Copies the header list into a new mutable list; the body object itself is shared with
         * the original request.
         */
        private Builder(Request request) {
            this.url = request.url;
            this.method = request.method;
            this.headers = new ArrayList<>(request.headers);
            this.body = request.body;
        }

        public Builder url(String url) {
            if (url == null) {
                throw new NullPointerException("url == null");
            }
            this.url = url;
            return this;
        }

        public Builder method(String method) {
            if (method == null || method.length() == 0) {
                throw new IllegalArgumentException("method is empty");
            }
            this.method = method;
            return this;
        }

        public Builder body(RequestBody body) {
            this.body = body;
            return this;
        }

        /** Replaces every header of this name with this one value. */
        public Builder header(String name, String value) {
            // Removal comes first, then the add: header("Accept", "a") on a builder holding
            // "accept: x" and "ACCEPT: y" leaves only "Accept: a", at the end of the list.
            removeHeader(name);
            return addHeader(name, value);
        }

        /**
         * Keeps any earlier header of the same name, so both end up in the request.
         */
        public Builder addHeader(String name, String value) {
            headers.add(new Header(name, value));
            return this;
        }

        public Builder removeHeader(String name) {
            for (Iterator<Header> it = headers.iterator(); it.hasNext(); ) {
                // Names match without regard to letter case, as HTTP header names do.
                if (it.next().getName().equalsIgnoreCase(name)) {
                    it.remove();
                }
            }
            return this;
        }

        public Builder headers(List<Header> headers) {
            // Drops every current header first; a null list leaves the builder with none.
            this.headers.clear();
            if (headers != null) {
                this.headers.addAll(headers);
            }
            return this;
        }

        public Request build() {
            // The method always has a value here, GET by default, so only the URL is checked; the
            // method and the body are not checked against each other.
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new Request(this);
        }
    }
}
