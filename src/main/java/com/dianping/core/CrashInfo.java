/*
 * Holds the details of one crash: its message, its exception class, and fatal, recoverable and
 * unhandled flags. All are private and exposed only through getters.
 */
package com.dianping.core;

public class CrashInfo {

    private boolean fatal;

    private String message;

    private Class<?> exceptionClass;

    private boolean recoverable;

    private boolean unhandled;

    public boolean isFatal() {
        return fatal;
    }

    public String getMessage() {
        return message;
    }

    public boolean isRecoverable() {
        return recoverable;
    }

    public boolean isUnhandled() {
        return unhandled;
    }

    public Class<?> getExceptionClass() {
        return exceptionClass;
    }
}
