/*
 * Renders a throwable's stack trace, with its causes, into a string.
 */
package com.meituan.android.common.holmes.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Throwables as text for the diagnosis reports.
 */
public final class ThrowableUtil {

    private ThrowableUtil() {
    }

    /** The printed stack trace, causes included; "" for null. */
    public static String getStackTrace(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        throwable.printStackTrace(printer);
        // The PrintWriter may buffer, so it is flushed before the StringWriter is read, to make
        // sure the whole trace is there.
        printer.flush();
        return writer.toString();
    }

    /**
     * Gives the same result as getStackTrace, under another name.
     */
    public static String stackTraceToString(Throwable throwable) {
        return getStackTrace(throwable);
    }
}
