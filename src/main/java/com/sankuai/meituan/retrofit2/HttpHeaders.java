/*
 * Static helpers for interceptors: a first-match header lookup that ignores letter case, and
 * hasBody, which combines the request method, the status code and the Content-Length and
 * Transfer-Encoding headers.
 */
package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.util.List;

/**
 * Header rules shared by the interceptors of this package.
 */
public final class HttpHeaders {
    private HttpHeaders() {
    }

    /** The value of the first header of this name (any letter case), or null when there is none. */
    public static String getValueFromHeaders(String name, List<Header> headers) {
        if (name == null || headers == null) {
            return null;
        }
        for (Header header : headers) {
            // Only the first match is returned, so of two Set-Cookie headers the second is never
            // seen; getName() is never null, since Header rejects a null name.
            if (name.equalsIgnoreCase(header.getName())) {
                return header.getValue();
            }
        }
        return null;
    }

    /**
     * Whether a response may carry a body: never for HEAD, nor for 1xx, 204 and 304, unless the
     * server still says it sends one (a length or chunked encoding).
     */
    public static boolean hasBody(String method, RawResponse response) {
        if ("HEAD".equalsIgnoreCase(method)) {
            return false;
        }
        int code = response.code();
        // Any code outside 1xx, 204 and 304 counts as having a body, for example 200 or 404, while
        // a 204 falls through to the header checks.
        if ((code < 100 || code >= 200) && code != 204 && code != 304) {
            return true;
        }
        String length = getValueFromHeaders("Content-Length", response.headers());
        if (length != null) {
            try {
                // A Content-Length of 0 does not count, while ' 12 ' counts after trimming.
                if (Long.parseLong(length.trim()) > 0) {
                    return true;
                }
            } catch (NumberFormatException ignored) {
                // an unreadable length says nothing about a body
            }
        }
        // Only a value that is exactly chunked, in any letter case, counts.
        return "chunked".equalsIgnoreCase(getValueFromHeaders("Transfer-Encoding", response.headers()));
    }
}
