/*
 * Shows system toasts for an activity, short or long, and skips the call when the activity is null
 * or finishing or the text is null.
 */
package com.sankuai.meituan.android.knb.util;

import android.app.Activity;
import android.widget.Toast;

public class UIUtil {

    public static void showShortToast(Activity activity, String text) {
        show(activity, text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Activity activity, String text) {
        show(activity, text, Toast.LENGTH_LONG);
    }

    private static void show(Activity activity, String text, int duration) {
        // A finishing activity is skipped, so no toast starts from a screen that is closing.
        if (activity == null || activity.isFinishing() || text == null) {
            return;
        }
        Toast.makeText(activity, text, duration).show();
    }
}
