package com.meituan.android.movie.tradebase.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * The view helpers that the pages name ViewUtils; the work is ViewUtils2's.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void setVisible(View view, boolean visible) {
        ViewUtils2.setVisible(view, visible);
    }

    public static void setTextOrGone(TextView textView, String text) {
        ViewUtils2.setTextOrGone(textView, text);
    }

    public static void setTextWithFallback(TextView textView, String text, String fallback) {
        ViewUtils2.setTextWithFallback(textView, text, fallback);
    }

    /** The text, or the default where the text is empty; the view stays shown. */
    public static void setTextOrDefault(TextView textView, String text, String defaultText) {
        if (textView != null) {
            textView.setText(StringUtils.isEmptyOrNullString(text) ? defaultText : text);
        }
    }

    public static int dpToPx(Context context, float dp) {
        return ViewUtils2.dpToPx(context, dp);
    }
}
