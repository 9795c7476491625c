/*
 * Turns a throwable into a short text: "error" for null, "error:IOException:disk full" with a
 * message, and "error:IOException" without one.
 */
package com.meituan.android.common.fingerprint.utils;

/**
 * What the fingerprint carries in place of its data when it could not be built.
 */
public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static String describe(Throwable error) {
        if (error == null) {
            return "error";
        }
        String message = error.getMessage();
        return "error:" + error.getClass().getSimpleName() + (message == null ? "" : ":" + message);
    }
}
