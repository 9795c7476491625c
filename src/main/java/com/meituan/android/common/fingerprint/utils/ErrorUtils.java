package com.meituan.android.common.fingerprint.utils;

/**
 * What the fingerprint carries in place of its data when it could not be built.
 */
public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static String describe(Throwable th) {
        if (th == null) {
            return "error";
        }
        String message = th.getMessage();
        return "error:" + th.getClass().getSimpleName() + (message == null ? "" : ":" + message);
    }
}
