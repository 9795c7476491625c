/*
 * Renders a stack as text. For a Throwable it is printStackTrace's own output, and a null
 * Throwable gives an empty string. For a Thread it is the thread's name followed by one
 * tab-indented "at" line per frame.
 */
package com.dianping.anr;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ThrowableUtils {

    public static String getStackTraceString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        throwable.printStackTrace(printer);
        printer.flush();
        return writer.toString();
    }

    public static String getStackTraceString(Thread thread) {
        StringBuilder sb = new StringBuilder(thread.getName()).append('\n');
        for (StackTraceElement element : thread.getStackTrace()) {
            sb.append("\tat ").append(element).append('\n');
        }
        return sb.toString();
    }
}
