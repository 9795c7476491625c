/*
 * Builds the display pieces for movie cards: localized rating-range labels, one drawable that
 * places format badge icons side by side, and a styled score line for a TextView. setWishScoreText
 * asks getScoreType for a 3-bit code (professional score, released, user score). It then picks the
 * label text, the style of each text segment and the top margin for that code. Every formatting
 * call on a thread reuses that thread's DecimalFormat. defaultLayoutParams is a shared fallback
 * that absorbs margin writes when a view has no layout params. formatWishCount and setRecommendTxt
 * are standalone helpers.
 */
package com.drarevel.android.presentation.mediumstudio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.domain.repository.mediumstudio.mine.model.WishMovie;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.presentation.mediumstudio.mine.blocks.WishScoreTypefaceSpan;
import com.drarevel.utils.DensityUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 电影评分文字格式化类
 */
public class ScoreTextUtils {
    /**
     * Formatter for integer counts; the "#" pattern prints plain digits with no grouping
     * separators, so a wish count of 12345 becomes "12345".
     */
    private static final ThreadLocal<DecimalFormat> wholeNumberFormat;
    /**
     * Formatter for scores; "#.0" always prints exactly one decimal, so 8.0 becomes "8.0", while a
     * value below 1 has no leading zero, e.g. 0.5 becomes ".5".
     */
    private static final ThreadLocal<DecimalFormat> oneDecimalFormat;
    /**
     * Public, mutable fallback used when a TextView has no layout params yet; setWishScoreText
     * writes a topMargin into it but never attaches it to the view.
     */
    public static ViewGroup.MarginLayoutParams defaultLayoutParams;

    static {
        defaultLayoutParams = new ViewGroup.MarginLayoutParams(0, 0);
        // DecimalFormat is not thread-safe, so each thread lazily gets its own instance on its
        // first get() through initialValue.
        oneDecimalFormat = new ThreadLocal() {
            public DecimalFormat initialValue() {
                return createFormat();
            }

            public DecimalFormat createFormat() {
                return new DecimalFormat("#.0");
            }
        };
        wholeNumberFormat = new ThreadLocal() {
            public DecimalFormat initialValue() {
                return createFormat();
            }

            public DecimalFormat createFormat() {
                return new DecimalFormat("#");
            }
        };
    }

    /**
     * 评分区间文案
     *
     * @param range 1-10，其他值返回空字符串
     */
    public static String getRateRangeText(Context context, int range) {
        String text = "";
        // -1 means no label matched; ranges pair up onto half-star labels, e.g. 7 and 8 both map
        // to the 3.5–4 text, while 9 and 10 each have their own.
        int rateRangeTextRes = -1;
        if (range == 1 || range == 2) {
            rateRangeTextRes = R.string.rate_range_text_0_5_to_1;
        } else if (range == 3 || range == 4) {
            rateRangeTextRes = R.string.rate_range_text_1_5_to_2;
        } else if (range == 5 || range == 6) {
            rateRangeTextRes = R.string.rate_range_text_2_5_to_3;
        } else if (range == 7 || range == 8) {
            rateRangeTextRes = R.string.rate_range_text_3_5_to_4;
        } else if (range == 9) {
            rateRangeTextRes = R.string.rate_range_text_4_5;
        } else if (range == 10) {
            rateRangeTextRes = R.string.rate_range_text_5;
        }

        // Out-of-range values and a null context both fall through to the empty string rather than
        // failing.
        if (rateRangeTextRes != -1 && context != null) {
            text = context.getString(rateRangeTextRes);
        }
        return text;
    }

    /**
     * 制式图标
     *
     * @param format        制式文字
     * @param iconSpaceSize 图标间距
     */
    public static Drawable buildFormatDrawable(Context context, String format, float iconSpaceSize) {
        Drawable formatDrawable = null;
        List<Integer> formatIconIds = new ArrayList<>();
        // A null or empty format returns null without decoding anything.
        if (!TextUtils.isEmpty(format)) {
            // "IMAX 3D" must be tested first because it also contains "3D"; a text such as "IMAX
            // 2D / 3D" reaches the next branch and gets two icons, 3D then IMAX 2D.
            if (format.contains("IMAX 3D")) {
                formatIconIds.add(R.drawable.ic_movie_detail_header_3d_imax);
            } else if (format.contains("IMAX 2D") && format.contains("3D")) {
                formatIconIds.add(R.drawable.ic_movie_detail_header_3d);
                formatIconIds.add(R.drawable.ic_movie_detail_header_2d_imax);
            } else if (format.contains("IMAX 2D")) {
                formatIconIds.add(R.drawable.ic_movie_detail_header_2d_imax);
            } else if (format.contains("3D")) {
                formatIconIds.add(R.drawable.ic_movie_detail_header_3d);
            }

            List<Bitmap> bitmapList = new ArrayList<>();
            float totalWidth = 0;
            float totalHeight = 0;
            for (int i = 0; i < formatIconIds.size(); i++) {
                // A zero id is skipped, so it neither adds a bitmap nor contributes width.
                if (formatIconIds.get(i) != 0) {
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), formatIconIds.get(i));
                    bitmapList.add(bitmap);
                    // The canvas height is taken from the first decoded icon only, and all icons
                    // are drawn top-aligned at y = 0.
                    if (totalHeight == 0) {
                        totalHeight = bitmap.getHeight();
                    }
                    totalWidth = totalWidth + bitmap.getWidth();
                }
            }

            if (!bitmapList.isEmpty()) {
                // Spacing goes only between icons, n−1 gaps: two icons 40 and 60 px wide with
                // spacing 6 give 40 + 60 + 6 = 106.
                totalWidth = totalWidth + (bitmapList.size() - 1) * iconSpaceSize;

                // The float sizes are truncated to int here, so fractional spacing can shave up to
                // one pixel off the width.
                Bitmap finalBitmap = Bitmap.createBitmap((int) totalWidth, (int) totalHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(finalBitmap);
                float currentLeft = 0;

                for (Bitmap bitmap : bitmapList) {
                    // Each icon starts where the previous one ended plus the spacing; in the
                    // example above the second icon is drawn at x = 46.
                    canvas.drawBitmap(bitmap, currentLeft, 0, null);
                    currentLeft = currentLeft + bitmap.getWidth() + iconSpaceSize;
                }

                formatDrawable = new BitmapDrawable(context.getResources(), finalBitmap);
            }
        }
        return formatDrawable;
    }

    /**
     * Variant that takes icon ids from getFormatIconIds and appends the caller's extra drawable
     * ids after them. Even with an empty format it still builds a drawable from those extras. It
     * returns null when no nonzero id remains.
     */
    public static Drawable buildFormatDrawable(Context context, String format, float iconSpaceSize, int... otherHighlightTags) {
        Drawable formatDrawable = null;
        List<Integer> formatIconIds = getFormatIconIds(format);
        // Extra tags come after the format icons, so they always render to the right of them.
        if (otherHighlightTags != null && otherHighlightTags.length > 0) {
            for (int otherHighlightTag : otherHighlightTags) {
                formatIconIds.add(otherHighlightTag);
            }
        }

        List<Bitmap> bitmapList = new ArrayList<>();
        float totalWidth = 0;
        float totalHeight = 0;
        for (int i = 0; i < formatIconIds.size(); i++) {
            if (formatIconIds.get(i) != 0) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), formatIconIds.get(i));
                bitmapList.add(bitmap);
                if (totalHeight == 0) {
                    totalHeight = bitmap.getHeight();
                }
                totalWidth = totalWidth + bitmap.getWidth();
            }
        }

        if (!bitmapList.isEmpty()) {
            totalWidth = totalWidth + (bitmapList.size() - 1) * iconSpaceSize;

            Bitmap finalBitmap = Bitmap.createBitmap((int) totalWidth, (int) totalHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(finalBitmap);
            float currentLeft = 0;

            for (Bitmap bitmap : bitmapList) {
                canvas.drawBitmap(bitmap, currentLeft, 0, null);
                currentLeft = currentLeft + bitmap.getWidth() + iconSpaceSize;
            }

            formatDrawable = new BitmapDrawable(context.getResources(), finalBitmap);
        }
        return formatDrawable;
    }

    /**
     * Uses the same precedence as the first buildFormatDrawable but different drawables; it
     * returns a new mutable list, which lets the varargs overload append to it.
     */
    public static List<Integer> getFormatIconIds(String format) {
        List<Integer> formatIconIds = new ArrayList<>();
        if (TextUtils.isEmpty(format)) {
            return formatIconIds;
        }
        if (format.contains("IMAX 3D")) {
            formatIconIds.add(R.drawable.ic_3d_imax);
        } else if (format.contains("IMAX 2D") && format.contains("3D")) {
            formatIconIds.add(R.drawable.ic_3d);
            formatIconIds.add(R.drawable.ic_2d_imax);
        } else if (format.contains("IMAX 2D")) {
            formatIconIds.add(R.drawable.ic_2d_imax);
        } else if (format.contains("3D")) {
            formatIconIds.add(R.drawable.ic_3d);
        }

        return formatIconIds;
    }

    /**
     * Fills the TextView with one of eight styled score lines chosen by getScoreType, adjusts its
     * top margin, and shows or hides it.
     */
    public static void setWishScoreText(TextView textView, WishMovie movie) {
        Context context = textView.getContext();
        SpannableString pssbReleaseInfoScore = null;

        // The view's params must be MarginLayoutParams or null, otherwise this cast throws.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = defaultLayoutParams;
        }

        int scoreType = getScoreType(movie);

        // Each case builds its text by appending pieces to a prefix, then sets span boundaries
        // from the lengths of those intermediate strings, so editing a label automatically shifts
        // the ranges after it.
        switch (scoreType) {
            case 7:// 已上映，用户评分和专业评
                String movieScoreText = "星幕评分 ";
                // With sc 8.6 and proScore 7.4 the text is "星幕评分 8.6  专业评 7.4": gray over 0–5,
                // yellow plus score typeface over "8.6" at 5–8, gray over 8–14, blue plus typeface
                // over "7.4" at 14–17.
                String movieScoreTextWithValue = movieScoreText + oneDecimalFormat.get().format(movie.sc);
                String movieScoreSeparated = movieScoreTextWithValue + "  ";
                String movieRatingStr = movieScoreSeparated + "专业评 ";
                String movieRatingStrWithValue = movieRatingStr + oneDecimalFormat.get().format(movie.proScore);
                pssbReleaseInfoScore = new SpannableString(movieRatingStrWithValue);
                pssbReleaseInfoScore.setSpan(new TextAppearanceSpan(context, R.style.score_txt_gray_13), 0, movieScoreText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pssbReleaseInfoScore.setSpan(new TextAppearanceSpan(context, R.style.score_txt_yellow_15), movieScoreText.length(), movieScoreTextWithValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pssbReleaseInfoScore.setSpan(WishScoreTypefaceSpan.getInstance(context), movieScoreText.length(), movieScoreTextWithValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pssbReleaseInfoScore.setSpan(new TextAppearanceSpan(context, R.style.score_txt_gray_13), movieScoreTextWithValue.length(), movieScoreSeparated.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pssbReleaseInfoScore.setSpan(new TextAppearanceSpan(context, R.style.score_txt_gray_13), movieScoreSeparated.length(), movieRatingStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pssbReleaseInfoScore.setSpan(new TextAppearanceSpan(context, R.style.score_txt_blue_15), movieRatingStr.length(), movieRatingStrWithValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pssbReleaseInfoScore.setSpan(WishScoreTypefaceSpan.getInstance(context), movieRatingStr.length(), movieRatingStrWithValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Top margin depends on the case: 4dp for every score line, 7dp for the no-rating
                // text, 5dp for the wish count.
                layoutParams.topMargin = DensityUtils.dp2px(4.0F);
                break;
            case 5:// 未上映，点映评分和专业评
                // Same layout as case 7, but with the preview label because the movie is not yet
                // released (bit1 clear).
                String previewWithProText = "点映评分 ";
                String previewWithProTextWithValue = previewWithProText + oneDecimalFormat.get().format(movie.sc);
                String previewWithProSeparated = previewWithProTextWithValue + "  ";
                String previewProRatingStr = previewWithProSeparated + "专业评 ";
                String previewProRatingStrWithValue = previewProRatingStr + oneDecimalFormat.get().format(movie.proScore);
                pssbReleaseInfoScore = new SpannableString(previewProRatingStrWithValue);
                pssbReleaseInfoScore.setSpan(new TextAppearanceSpan(context, R.style.score_txt_gray_13), 0, previewWithProText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pssbReleaseInfoScore.setSpan(new TextAppearanceSpan(context, R.style.score_txt_yellow_15), previewWithProText.length(), previewWithProTextWithValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pssbReleaseInfoScore.setSpan(WishScoreTypefaceSpan.getInstance(context), previewWithProText.length(), previewWithProTextWithValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pssbReleaseInfoScore.setSpan(new TextAppearanceSpan(context, R.style.score_txt_gray_13), previewWithProTextWithValue.length(), previewWithProSeparated.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pssbReleaseInfoScore.setSpan(new TextAppearanceSpan(context, R.style.score_txt_gray_13), previewWithProSeparated.length(), previewProRatingStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pssbReleaseInfoScore.setSpan(new TextAppearanceSpan(context, R.style.score_txt_blue_15), previewProRatingStr.length(), previewProRatingStrWithValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pssbReleaseInfoScore.setSpan(WishScoreTypefaceSpan.getInstance(context), previewProRatingStr.length(), previewProRatingStrWithValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutParams.topMargin = DensityUtils.dp2px(4.0F);
                break;
            case 1:// 未上映，仅点映评分
                // Single preview score: unreleased with only a user score (code 001).
                String previewScoreText = "点映评分 ";
                String previewScoreTextWithValue = previewScoreText + oneDecimalFormat.get().format(movie.sc);
                pssbReleaseInfoScore = new SpannableString(previewScoreTextWithValue);
                pssbReleaseInfoScore.setSpan(new TextAppearanceSpan(context, R.style.score_txt_gray_13), 0, previewScoreText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pssbReleaseInfoScore.setSpan(new TextAppearanceSpan(context, R.style.score_txt_yellow_15), previewScoreText.length(), previewScoreTextWithValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pssbReleaseInfoScore.setSpan(WishScoreTypefaceSpan.getInstance(context), previewScoreText.length(), previewScoreTextWithValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutParams.topMargin = DensityUtils.dp2px(4.0F);
                break;
            case 3:// 已上映，仅用户评分
                if (movie.movieType != 0) {
                }
                // Single user score: released with no professional score (code 011).
                String releasedScoreText = "星幕评分 ";
                String releasedScoreTextWithValue = releasedScoreText + oneDecimalFormat.get().format(movie.sc);
                pssbReleaseInfoScore = new SpannableString(releasedScoreTextWithValue);
                pssbReleaseInfoScore.setSpan(new TextAppearanceSpan(context, R.style.score_txt_gray_13), 0, releasedScoreText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pssbReleaseInfoScore.setSpan(new TextAppearanceSpan(context, R.style.score_txt_yellow_15), releasedScoreText.length(), releasedScoreTextWithValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pssbReleaseInfoScore.setSpan(WishScoreTypefaceSpan.getInstance(context), releasedScoreText.length(), releasedScoreTextWithValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutParams.topMargin = DensityUtils.dp2px(4.0F);
                break;
            case 2:
                // Released but both scores absent or zero (code 010), so only the gray no-rating
                // message is shown.
                String text = context.getString(R.string.text_movie_detail_norating);
                pssbReleaseInfoScore = new SpannableString(text);
                pssbReleaseInfoScore.setSpan(new TextAppearanceSpan(context, R.style.score_txt_gray_13), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutParams.topMargin = DensityUtils.dp2px(7.0F);
                break;
            case 0:
                // Code 000: not released and no scores, so the wish count is shown instead.
                int wish = movie.wish;
                String wishNumStr = wholeNumberFormat.get().format(wish);
                // The spans below assume the formatted number sits at the start of this resource
                // string; e.g. wish 12345 styles characters 0–5 yellow and the rest gray.
                String wishTotalText = context.getString(R.string.text_wish_number, wishNumStr);
                pssbReleaseInfoScore = new SpannableString(wishTotalText);

                pssbReleaseInfoScore.setSpan(new TextAppearanceSpan(context, R.style.score_txt_yellow_14), 0, wishNumStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pssbReleaseInfoScore.setSpan(WishScoreTypefaceSpan.getInstance(context), 0, wishNumStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pssbReleaseInfoScore.setSpan(new TextAppearanceSpan(context, R.style.score_txt_gray_13), wishNumStr.length(), wishTotalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutParams.topMargin = DensityUtils.dp2px(5.0F);
                break;
            // Professional score only; 4 (unreleased) and 6 (released) render identically since
            // the released bit changes nothing here.
            case 4:
            case 6:
                String professionScoreTexts = "专业评 ";
                String professionScoreText2s = professionScoreTexts + oneDecimalFormat.get().format(movie.proScore);
                pssbReleaseInfoScore = new SpannableString(professionScoreText2s);
                pssbReleaseInfoScore.setSpan(new TextAppearanceSpan(context, R.style.score_txt_gray_13), 0, professionScoreTexts.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pssbReleaseInfoScore.setSpan(new TextAppearanceSpan(context, R.style.score_txt_blue_15), professionScoreTexts.length(), professionScoreText2s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pssbReleaseInfoScore.setSpan(WishScoreTypefaceSpan.getInstance(context), professionScoreTexts.length(), professionScoreText2s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutParams.topMargin = DensityUtils.dp2px(4.0F);
                break;
        }

        // The view is shown when a case produced text and hidden otherwise.
        if (pssbReleaseInfoScore != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(pssbReleaseInfoScore, TextView.BufferType.SPANNABLE);
        } else {
            textView.setVisibility(View.GONE);
        }

        // Params are written back only when they came from the view, which applies the new
        // topMargin; the shared fallback's margin change is discarded.
        if (layoutParams != defaultLayoutParams) {
            textView.setLayoutParams(layoutParams);
        }
    }

    public static int getScoreType(WishMovie movie) {
        // bit2: 有专业评  bit1: 已上映  bit0: 有用户评分
        // 0: 想看人数  1: 点映评分  2: 暂无评分  3: 用户评分
        // 4/6: 专业评  5: 点映评分和专业评  7: 用户评分和专业评
        int scoreType = 0;
        // Bits are built high to low: the professional flag is shifted twice, so it ends in bit2.
        // A score counts as present only when it is greater than 0. Example: proScore 7.4,
        // released, sc 0 gives 1<<1 = 2, (1|2)<<1 = 6, 0|6 = 6.
        scoreType = ((movie.proScore > 0 ? 1 : 0) | scoreType) << 1;
        scoreType = ((movie.globalReleased ? 1 : 0) | scoreType) << 1;
        scoreType = (movie.sc > 0 ? 1 : 0) | scoreType;
        return scoreType;
    }

    /**
     * 想看人数达到一百万时转换成x.x万的格式
     * @param wishCount  想看人数
     * @return  格式化后的字符串
     */
    public static String formatWishCount(int wishCount) {
        // Division truncates rather than rounds: 1234567 gives 1234567/10000 = 123 and
        // (1234567/1000)%10 = 4, i.e. "123.4万". Anything below 1,000,000, including negatives, is
        // returned as plain digits.
        if (wishCount >= 1000000) {
            return wishCount / 10000 + "." + (wishCount / 1000) % 10 + "万";
        } else  {
            return String.valueOf(wishCount);
        }
    }

    /**
     * Shows the movie's one-line selling point in the recommend line, hidden when it has none.
     */
    public static void setRecommendTxt(TextView textView, com.drarevel.android.common.model.Movie movie) {
        // A null view is ignored. A null movie or empty scm hides the view, and setText(null) then
        // clears any old text.
        if (textView == null) {
            return;
        }
        String recommend = movie == null ? null : movie.getScm();
        textView.setVisibility(TextUtils.isEmpty(recommend) ? View.GONE : View.VISIBLE);
        textView.setText(recommend);
    }
}
