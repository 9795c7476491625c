/*
 * Static forwarding layer: each method passes its arguments unchanged to TradeUtils or StringUtils
 * and returns that result.
 */
package com.meituan.android.movie.tradebase.util;

import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * The helpers that the pages name MovieUtils; the work is TradeUtils' and StringUtils'.
 */
public final class MovieUtils {
    private MovieUtils() {
    }

    /**
     * dp2px and dpToPx are two names for the same TradeUtils.dpToPx call.
     */
    public static int dp2px(Context context, float dp) {
        return TradeUtils.dpToPx(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return TradeUtils.dpToPx(context, dp);
    }

    /**
     * Both arguments go to TradeUtils.formatCountdown unchanged; the text format is decided there.
     */
    public static String formatCountdown(int millis, boolean withSeconds) {
        return TradeUtils.formatCountdown(millis, withSeconds);
    }

    /** Up to two fraction digits, trailing zeros dropped: 3.0 gives "3". */
    public static String formatPrice(double price) {
        return StringUtils.formatDouble(price);
    }

    /**
     * Values are passed on as given, with no dp conversion here.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        TradeUtils.setViewMargins(view, left, top, right, bottom);
    }

    /** The status bar in the given colour, darkened by the fraction. */
    public static void updateStatusBar(Window window, float fraction, int color) {
        TradeUtils.setStatusBarColorDarkened(window, fraction, color);
    }
}
