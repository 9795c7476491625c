/*
 * An IOException that carries an HTTP status code beside its message, with both kept in public
 * final fields for callers to read directly.
 */
package com.drarevel.android.net.netutils.exception;

import java.io.IOException;

public final class HttpStatusException extends IOException {
    public final String message;
    public final int statusCode;

    public HttpStatusException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
        this.message = message;
    }
}
