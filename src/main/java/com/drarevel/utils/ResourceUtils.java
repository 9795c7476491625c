package com.drarevel.utils;

import android.content.Context;
import android.util.TypedValue;

public class ResourceUtils {

    /**
     * The string that the context's theme gives the attribute, or the fallback when the theme
     * gives none.
     */
    public static String getAttrString(Context context, int attr, String fallback) {
        TypedValue value = new TypedValue();
        if (context == null || !context.getTheme().resolveAttribute(attr, value, true) || value.string == null) {
            return fallback;
        }
        return value.string.toString();
    }
}
