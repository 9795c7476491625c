/*
 * Maps a numeric rating to a short descriptive text looked up through CopyWriterManager. Ratings
 * from 1 to 10 are paired in twos, and anything outside that range returns an empty string.
 */
package com.meituan.android.movie.tradebase.util;

import android.content.Context;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MovieScoreUtils {

    /**
     * Robust patch hook shared by the static methods; when a patch for a method is registered
     * here, PatchProxy runs it instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getScoreText(Context context, float score) {
        if (PatchProxy.isSupport(new Object[]{context, new Float(score)}, null, changeQuickRedirect, true,
                "e8a9040ff894384572d42d02f01662d6", 4611686018427387904L,
                new Class[]{Context.class, Float.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, new Float(score)}, null, changeQuickRedirect,
                    true, "e8a9040ff894384572d42d02f01662d6", new Class[]{Context.class, Float.TYPE}, String.class);
        }
        // The cast truncates toward zero, so 8.9 becomes 8 and picks the 7-or-8 text and 10.9
        // still picks the 10 text, while 0.5, negatives, NaN and anything from 11 up fall to the
        // empty default.
        switch ((int) score) {
            case 1:
            case 2:
                return CopyWriterManager.getInstance().getString(R.string.movie_score_1_or_2);
            case 3:
            case 4:
                return CopyWriterManager.getInstance().getString(R.string.movie_score_3_or_4);
            case 5:
            case 6:
                return CopyWriterManager.getInstance().getString(R.string.movie_score_5_or_6);
            case 7:
            case 8:
                return CopyWriterManager.getInstance().getString(R.string.movie_score_7_or_8);
            case 9:
                return CopyWriterManager.getInstance().getString(R.string.movie_score_9);
            case 10:
                return CopyWriterManager.getInstance().getString(R.string.movie_score_10);
            default:
                return "";
        }
    }
}
