/*
 * Maps a response, or a failure without one, to the int code that the monitor records; -1 stands
 * for "no HTTP status".
 */
package com.calrevex.base.network;

import com.squareup.okhttp.Response;

/**
 * The result code that the network monitor records for a request: the HTTP status of a response,
 * -1 for a request that failed without one.
 */
public final class ResponseUtils {

    public static int getCode(Response response) {
        return response == null ? -1 : response.code();
    }

    public static int getCode(Throwable error) {
        // The throwable is not looked at; every failure maps to -1.
        return -1;
    }
}
