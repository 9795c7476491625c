/*
 * Builds styled score text for a movie: a preview score, an official score, or a wish count when
 * there is no positive score. formatScore asks getScoreType which case applies and hands the
 * ScoreInfo to the matching builder. Each builder makes the text and then splits it into a label
 * part and a number part. The number part gets the movie_wish_score_txt_yellow_12 appearance and
 * the shared WishScoreTypefaceSpan; the label part gets the yellow_11 appearance. Numbers are
 * formatted by a DecimalFormat held per thread in a static ThreadLocal.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;

import com.drarevel.android.component.WishScoreTypefaceSpan;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.utils.ScoreTextUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DecimalFormat;

public class ScoreSpanFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * DecimalFormat is not thread-safe, so each thread gets its own instance instead of sharing
     * one.
     */
    private static ThreadLocal<DecimalFormat> decimalFormatter;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "33fd7712a614072a97218477abc66bb3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "33fd7712a614072a97218477abc66bb3", new Class[0], Void.TYPE);
        } else {
            decimalFormatter = new ThreadLocal<DecimalFormat>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public DecimalFormat initialValue() {
                    return createDecimalFormat();
                }

                public DecimalFormat createDecimalFormat() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f3e9870322d85e8ded1175653102c94e", 4611686018427387904L, new Class[0], DecimalFormat.class)) {
                        return (DecimalFormat) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f3e9870322d85e8ded1175653102c94e", new Class[0], DecimalFormat.class);
                    }
                    // "#.0" always prints exactly one decimal and drops a leading zero, so 8.0
                    // prints as "8.0" and 0.5 as ".5".
                    return new DecimalFormat("#.0");
                }
            };
        }
    }

    public static CharSequence formatScore(ScoreInfo info, Context context) {
        if (PatchProxy.isSupport(new Object[]{info, context}, null, changeQuickRedirect, true, "7a828798f28416040856b5b49c9905e2", 4611686018427387904L, new Class[]{ScoreInfo.class, Context.class}, CharSequence.class)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{info, context}, null, changeQuickRedirect, true, "7a828798f28416040856b5b49c9905e2", new Class[]{ScoreInfo.class, Context.class}, CharSequence.class);
        }
        // Only the values 1 to 3 come from getScoreType; each one selects its own builder.
        switch (getScoreType(info)) {
            case 1:
                return buildScoreText(info, context);
            case 2:
                return buildWishText(info, context);
            case 3:
                return buildOfficialScoreText(info, context);
            default:
                return null;
        }
    }

    private static CharSequence buildWishText(ScoreInfo info, Context context) {
        if (PatchProxy.isSupport(new Object[]{info, context}, null, changeQuickRedirect, true, "dbd76b187838fb3dd63e52f630282d73", 4611686018427387904L, new Class[]{ScoreInfo.class, Context.class}, CharSequence.class)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{info, context}, null, changeQuickRedirect, true, "dbd76b187838fb3dd63e52f630282d73", new Class[]{ScoreInfo.class, Context.class}, CharSequence.class);
        }
        // The formatted wish count must come first in the resource string, because every span
        // below is placed by offsets counted from index 0 of the final text.
        String wishNumber = ScoreTextUtils.formatWishCount(info.wishCount);
        String text = context.getString(R.string.movie_text_wish_number_blank, wishNumber);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // The flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of a
        // span does not take on its style.
        ssb.setSpan(new TextAppearanceSpan(context, R.style.movie_wish_score_txt_yellow_12), 0, wishNumber.length(), 33);
        ssb.setSpan(WishScoreTypefaceSpan.getInstance(context), 0, wishNumber.length(), 33);
        // All text after the number, up to the end, gets the smaller label style.
        ssb.setSpan(new TextAppearanceSpan(context, R.style.movie_wish_score_txt_yellow_11), wishNumber.length(), text.length(), 33);
        return ssb;
    }

    private static CharSequence buildScoreText(ScoreInfo info, Context context) {
        if (PatchProxy.isSupport(new Object[]{info, context}, null, changeQuickRedirect, true, "3648aeabf8df2f6f05bae28b31a526c3", 4611686018427387904L, new Class[]{ScoreInfo.class, Context.class}, CharSequence.class)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{info, context}, null, changeQuickRedirect, true, "3648aeabf8df2f6f05bae28b31a526c3", new Class[]{ScoreInfo.class, Context.class}, CharSequence.class);
        }
        // For a score of 8.5 the text is the four-character label followed by "8.5", which is 7
        // characters, so the number spans cover indexes 4 to 7.
        String text = String.format("点映评分%s", decimalFormatter.get().format(info.score));
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // The first four characters get the label style; the number spans then start at index 4.
        // This matches the four-character prefix, so the label and number are split cleanly.
        ssb.setSpan(new TextAppearanceSpan(context, R.style.movie_wish_score_txt_yellow_11), 0, 4, 33);
        ssb.setSpan(WishScoreTypefaceSpan.getInstance(context), 4, text.length(), 33);
        ssb.setSpan(new TextAppearanceSpan(context, R.style.movie_wish_score_txt_yellow_12), 4, text.length(), 33);
        return ssb;
    }

    private static CharSequence buildOfficialScoreText(ScoreInfo info, Context context) {
        if (PatchProxy.isSupport(new Object[]{info, context}, null, changeQuickRedirect, true, "0de381afc177c50cc0470fe976eab5ac", 4611686018427387904L, new Class[]{ScoreInfo.class, Context.class}, CharSequence.class)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{info, context}, null, changeQuickRedirect, true, "0de381afc177c50cc0470fe976eab5ac", new Class[]{ScoreInfo.class, Context.class}, CharSequence.class);
        }
        // For a score of 9.0 the text is the label, a space and "9.0", which is 8 characters, and
        // the number spans cover indexes 5 to 8.
        String text = String.format("星河评分 %s", decimalFormatter.get().format(info.score));
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // Here the prefix is four characters plus a space, so the number starts at index 5, and
        // the spans split at index 5.
        ssb.setSpan(new TextAppearanceSpan(context, R.style.movie_wish_score_txt_yellow_11), 0, 5, 33);
        ssb.setSpan(WishScoreTypefaceSpan.getInstance(context), 5, text.length(), 33);
        ssb.setSpan(new TextAppearanceSpan(context, R.style.movie_wish_score_txt_yellow_12), 5, text.length(), 33);
        return ssb;
    }

    // 1 = preview score, 2 = wish count (no score yet), 3 = official score
    private static int getScoreType(ScoreInfo info) {
        // Any score above 0 picks a score case, chosen by officialScore. A score of 0, a negative
        // score or NaN falls back to the wish count, because NaN > 0.0 is false.
        if (PatchProxy.isSupport(new Object[]{info}, null, changeQuickRedirect, true, "5bdeed77a87c5c9abb3c9c3aee6f8eb7", 4611686018427387904L, new Class[]{ScoreInfo.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{info}, null, changeQuickRedirect, true, "5bdeed77a87c5c9abb3c9c3aee6f8eb7", new Class[]{ScoreInfo.class}, Integer.TYPE)).intValue();
        } else if (info.score > 0.0) {
            return info.officialScore ? 3 : 1;
        } else {
            return 2;
        }
    }

    /**
     * A plain holder for what formatScore reads: whether the score is official, the score value
     * and the wish count.
     */
    public static class ScoreInfo {
        public boolean officialScore;
        public double score;
        public int wishCount;

        public ScoreInfo(boolean officialScore, double score, int wishCount) {
            this.officialScore = officialScore;
            this.score = score;
            this.wishCount = wishCount;
        }
    }
}
