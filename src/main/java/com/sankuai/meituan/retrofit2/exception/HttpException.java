/*
 * An unchecked exception built from a non-2xx Response; it copies the status code and reason into
 * its own fields and keeps the whole response.
 */
package com.sankuai.meituan.retrofit2.exception;

import com.sankuai.meituan.retrofit2.Response;

/**
 * An HTTP answer outside 2xx, where the caller asked for the body alone (e.g. an Observable of
 * the body type); the response, with its error body, stays readable.
 */
public class HttpException extends RuntimeException {
    private final int code;
    private final String message;
    /**
     * Transient, so serializing the exception drops the response: after deserialization response()
     * returns null while code() and message() keep their values.
     */
    private final transient Response<?> response;

    public HttpException(Response<?> response) {
        // The detail text reads, for example, "HTTP 404 Not Found".
        super("HTTP " + response.code() + " " + response.message());
        this.code = response.code();
        this.message = response.message();
        this.response = response;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public Response<?> response() {
        return response;
    }
}
