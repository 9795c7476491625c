/*
 * Unchecked exception that carries an integer code along with a message or a cause; the two
 * shorter constructors pass null for the part they lack.
 */
package com.dianping.titans.service;

public class SWException extends RuntimeException {

    private final int code;

    public SWException(int code, String message) {
        this(code, message, null);
    }

    public SWException(int code, Throwable cause) {
        this(code, null, cause);
    }

    public SWException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
