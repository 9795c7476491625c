package com.meituan.android.movie.tradebase.util;

import android.widget.TextView;

/**
 * The text helper that the pages name TextViewUtils; the work is ViewUtils's.
 */
public final class TextViewUtils {
    private TextViewUtils() {
    }

    public static void setTextOrGone(TextView textView, String text) {
        ViewUtils.setTextOrGone(textView, text);
    }
}
