/*
 * Exposes a fixed list of eleven module name strings, wrapped read-only, so any attempt to add or
 * remove entries at runtime throws UnsupportedOperationException.
 */
package com.dianping.logreportswitcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ReportModules {
    public static final List<String> modules =
            Collections.unmodifiableList(new ArrayList<>(Arrays.asList(
                    "base",
                    "crash",
                    "codelog",
                    "anr",
                    "jni",
                    "push",
                    "logan",

                    "dpid",
                    "stream_monitor",
                    "luban",
                    "sharkuseluban")));
}
