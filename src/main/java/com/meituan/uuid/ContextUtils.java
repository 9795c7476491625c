/*
 * Resolves a Context to its application context; the uuid classes use it before keeping a context.
 */
package com.meituan.uuid;

import android.content.Context;

/**
 * Context helpers of the uuid library.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    /** The application context, or the given one when it has none. */
    public static Context getAppContext(Context context) {
        // A null context passes through as null.
        if (context == null) {
            return null;
        }
        Context app = context.getApplicationContext();
        return app == null ? context : app;
    }
}
