/*
 * Turns a caught Throwable into its full stack-trace text and hands it to BabelClient under the
 * "catchexception" type. The options' tags, token and version go with it as details.
 */
package com.meituan.android.common.tcreporter;

import com.meituan.android.common.babel.BabelClient;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * Reports a caught error of a library through the app's reports (BabelClient), as a
 * "catchexception" log with the reporter's token, version and tags.
 */
public final class Reporter {

    public static final String TYPE = "catchexception";

    private Reporter() {
    }

    public static void report(Throwable throwable, ReportOptions options) {
        // A null throwable sends nothing.
        if (throwable == null) {
            return;
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        Map<String, Object> details = new HashMap<>();
        if (options != null) {
            if (options.getTags() != null) {
                // Tags go in first, so a tag named "token" or "version" is replaced by the
                // option's own value on the next lines.
                details.putAll(options.getTags());
            }
            details.put("token", options.getToken());
            details.put("version", options.getVersion());
        }
        BabelClient.report(TYPE, writer.toString(), details);
    }
}
