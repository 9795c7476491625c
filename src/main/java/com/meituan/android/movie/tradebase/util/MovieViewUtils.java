/*
 * Static forwarding layer over ViewUtils, giving several names to the same operations.
 */
package com.meituan.android.movie.tradebase.util;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;
import android.widget.TextView;

/**
 * The view helpers that the pages name MovieViewUtils; the work is ViewUtils's.
 */
public final class MovieViewUtils {
    private MovieViewUtils() {
    }

    public static void setVisible(View view, boolean visible) {
        ViewUtils.setVisible(view, visible);
    }

    /** Sets the text as it is (null shows nothing); the visibility stays. */
    public static void setText(TextView textView, String text) {
        ViewUtils.setText(textView, text);
    }

    /**
     * This and setTextWithVisibility both call ViewUtils.setTextOrGone, so the literal text "null"
     * hides the view as well.
     */
    public static void setTextOrGone(TextView textView, String text) {
        ViewUtils.setTextOrGone(textView, text);
    }

    /** Shows the view with the text, or hides it where the text is empty. */
    public static void setTextWithVisibility(TextView textView, String text) {
        ViewUtils.setTextOrGone(textView, text);
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel exactly as ViewUtils.dpToPx does.
        return ViewUtils.dpToPx(context, dp);
    }

    public static void toggleBottomSheet(BottomSheetBehavior bottomSheetBehavior) {
        // Passed straight through; the choice between the expanded and hidden states is made in
        // ViewUtils.toggleBottomSheet.
        ViewUtils.toggleBottomSheet(bottomSheetBehavior);
    }
}
