package com.drarevel.utils;

import java.util.Locale;

public class FormatUtils {

    /**
     * A score with one decimal (8 gives "8.0"); text that is no number is shown as it is.
     */
    public static String formatScoreText(String score) {
        try {
            return String.format(Locale.US, "%.1f", Float.parseFloat(score));
        } catch (NumberFormatException | NullPointerException e) {
            return score;
        }
    }

    public static String formatDate(long time) {
        return DateUtils.formatDate(time);
    }
}
