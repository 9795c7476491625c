/*
 * Used once per call: ServiceMethod.toRequest creates it with the method's fixed parts, each
 * parameter handler feeds one argument into it, and build() makes the Request. Path parameters
 * rewrite the relative URL text, query parameters go to an HttpUrl builder made from the resolved
 * URL, and form fields go to a FormBody builder that exists only for form-encoded methods. A body
 * set through setBody wins over the form.
 */
package com.sankuai.meituan.retrofit2;

import java.util.List;

/**
 * Gathers the parts of one request while a service method's arguments are applied, and joins
 * them: the path with its {name} blocks filled in, resolved against the base URL, the query, the
 * headers and the body.
 */
final class RequestBuilder {
    private final String method;
    private final String baseUrl;
    private String relativeUrl;
    private okhttp3.HttpUrl.Builder urlBuilder;
    private final Request.Builder requestBuilder;
    private final boolean hasBody;
    private FormBody.Builder formBuilder;
    private RequestBody body;

    RequestBuilder(String method, String baseUrl, String relativeUrl, List<Header> headers, boolean hasBody, boolean isFormEncoded) {
        this.method = method;
        this.baseUrl = baseUrl;
        this.relativeUrl = relativeUrl;
        this.hasBody = hasBody;
        // The fixed headers are added first, so headers from arguments follow them in the list.
        this.requestBuilder = new Request.Builder().method(method);
        for (Header header : headers) {
            requestBuilder.addHeader(header.getName(), header.getValue());
        }
        if (isFormEncoded) {
            formBuilder = new FormBody.Builder();
        }
    }

    void setRelativeUrl(String relativeUrl) {
        this.relativeUrl = relativeUrl;
    }

    void addHeader(String name, String value) {
        requestBuilder.addHeader(name, value);
    }

    void addPathParam(String name, String value, boolean encoded) {
        if (relativeUrl == null) {
            throw new AssertionError();
        }
        // String.replace swaps every occurrence of the block: with name "id" and value "a b",
        // "users/{id}/posts" becomes "users/a%20b/posts" unless the value is marked encoded.
        relativeUrl = relativeUrl.replace("{" + name + "}", encoded ? value : encodePathSegment(value));
    }

    /** Percent-encodes a value as one path segment: a '/' in it is %2F, not a new segment. */
    static String encodePathSegment(String value) {
        // A URL is built only to let HttpUrl encode the segment: "a/b c" gives the path
        // "/a%2Fb%20c", and substring(1) drops the leading slash to leave "a%2Fb%20c".
        String path = new okhttp3.HttpUrl.Builder().scheme("http").host("localhost").addPathSegment(value).build().encodedPath();
        return path.substring(1);
    }

    void addQueryParam(String name, String value, boolean encoded) {
        // The URL is resolved once, at the first query parameter; from then on build() uses this
        // builder, so the relative URL must be complete by then.
        if (urlBuilder == null) {
            urlBuilder = resolve().newBuilder();
        }
        if (encoded) {
            urlBuilder.addEncodedQueryParameter(name, value);
        } else {
            urlBuilder.addQueryParameter(name, value);
        }
    }

    void addFormField(String name, String value, boolean encoded) {
        if (encoded) {
            // formBuilder is null unless the method is form-encoded; ServiceMethod makes field
            // handlers only for such methods.
            formBuilder.addEncoded(name, value);
        } else {
            formBuilder.add(name, value);
        }
    }

    void setBody(RequestBody body) {
        this.body = body;
    }

    /** The relative URL resolved against the base URL; a full URL stands on its own. */
    private okhttp3.HttpUrl resolve() {
        // An @Url argument may already be a full URL with a scheme, which HttpUrl.parse accepts; a
        // bare path gives null and goes on to resolution.
        okhttp3.HttpUrl absolute = okhttp3.HttpUrl.parse(relativeUrl);
        if (absolute != null) {
            return absolute;
        }
        okhttp3.HttpUrl base = okhttp3.HttpUrl.parse(baseUrl);
        if (base == null) {
            throw new IllegalArgumentException("Malformed base URL \"" + baseUrl + "\" for relative URL \"" + relativeUrl + "\"");
        }
        // Resolution follows the usual URL rules: against a base path "/v1/", "users/7" gives
        // "/v1/users/7" while "/users/7" gives "/users/7".
        okhttp3.HttpUrl url = base.resolve(relativeUrl);
        if (url == null) {
            throw new IllegalArgumentException("Malformed URL. Base: " + baseUrl + ", Relative: " + relativeUrl);
        }
        return url;
    }

    Request build() {
        okhttp3.HttpUrl url = urlBuilder != null ? urlBuilder.build() : resolve();
        RequestBody requestBody = body;
        if (requestBody == null) {
            // An explicit body from @Body wins over the form; the form is built even if no field
            // was added.
            if (formBuilder != null) {
                requestBody = formBuilder.build();
            } else if (hasBody) {
                // A method that must send a body and was given none sends an empty one.
                requestBody = RequestBodyBuilder.build(new byte[0], null);
            }
        }
        return requestBuilder.url(url.toString()).method(method).body(requestBody).build();
    }
}
