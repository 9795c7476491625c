/*
 * Builds the clickable correction line shown above search results. The one static method styles
 * the suggested word, and for type 2 also the original search key, with red text, a light tinted
 * background and a ClickableSpan, then joins them with fixed prompt text. Tapping the suggested
 * word reports it to the listener with false, and tapping the original key reports it with true.
 * Each method first asks PatchProxy and, when it reports support, returns the dispatched result
 * instead of running its own body.
 */
package com.drarevel.android.presentation.search;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.drarevel.android.presentation.search.adapter.SearchResultAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchTextBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @param type              1-您要找的是不是，2-仍然搜索
     * @param searchKey         使用原先搜索内容搜索
     */
    public static SpannableStringBuilder buildHighlightText(final Context context, int type, String highlight, final String searchKey, final SearchResultAdapter.OnKeywordChangeListener onTextLongClickOp) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(type), highlight, searchKey, onTextLongClickOp}, null, changeQuickRedirect, true, "32273b0eeac898284d644aea1bd2c16d", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, String.class, String.class, SearchResultAdapter.OnKeywordChangeListener.class}, SpannableStringBuilder.class)) {
            return (SpannableStringBuilder) PatchProxy.accessDispatch(new Object[]{context, new Integer(type), highlight, searchKey, onTextLongClickOp}, null, changeQuickRedirect, true, "32273b0eeac898284d644aea1bd2c16d", new Class[]{Context.class, Integer.TYPE, String.class, String.class, SearchResultAdapter.OnKeywordChangeListener.class}, SpannableStringBuilder.class);
        }

        // Starts empty; if type is neither 1 nor 2, nothing is appended and an empty builder is
        // returned.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        // highlight must not be null, because its length bounds every span set below; each span
        // covers the whole word, so a four-character word gets spans over 0 to 4.
        final SpannableString ss = new SpannableString(highlight);
        // Both colors are resolved once and captured by every span, so the suggested word and the
        // original key always share the same red and background tint.
        final int color = context.getResources().getColor(R.color.movie_color_ef4238);
        final int bgColor = context.getResources().getColor(R.color.movie_color_1Af34d41);
        ss.setSpan(new ForegroundColorSpan(color), 0, highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View widget) {
                if (PatchProxy.isSupport(new Object[]{widget}, this, changeQuickRedirect, false, "4dd160651d7f1c3355b712d973224f2d", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{widget}, this, changeQuickRedirect, false, "4dd160651d7f1c3355b712d973224f2d", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // A null listener turns the tap into a no-op instead of failing.
                if (onTextLongClickOp != null) {
                    onTextLongClickOp.onKeywordChanged(highlight, false);
                }
            }

            // ClickableSpan would otherwise paint its text in the link color with an underline;
            // setting the color here keeps the same red as the foreground span and drops the
            // underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                if (PatchProxy.isSupport(new Object[]{ds}, this, changeQuickRedirect, false, "637b2005987ceea29384aba8c2b196e7", 4611686018427387904L, new Class[]{TextPaint.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{ds}, this, changeQuickRedirect, false, "637b2005987ceea29384aba8c2b196e7", new Class[]{TextPaint.class}, Void.TYPE);
                    return;
                }
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, 0, highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new BackgroundColorSpan(bgColor), 0, highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Type 2 reads roughly "showing results for X, still search: Y", with X the styled
        // suggestion and Y the styled original key; searchKey is read only in this branch, so type
        // 1 never touches it.
        if (type == 2) {
            spanBuilder.append("已显示 ");
            spanBuilder.append(ss);
            spanBuilder.append(" 的搜索结果，仍然搜索：");
            // The original key gets the same three spans as the suggestion, but its tap passes
            // searchKey with true, so the listener sees true only for this word.
            final SpannableString ssOrigin = new SpannableString(searchKey);
            ssOrigin.setSpan(new ForegroundColorSpan(color), 0, searchKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssOrigin.setSpan(new ClickableSpan() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View widget) {
                    if (PatchProxy.isSupport(new Object[]{widget}, this, changeQuickRedirect, false, "4f58b6b2a67140c3bef23fb9041e39cc", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{widget}, this, changeQuickRedirect, false, "4f58b6b2a67140c3bef23fb9041e39cc", new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    if (onTextLongClickOp != null) {
                        onTextLongClickOp.onKeywordChanged(searchKey, true);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (PatchProxy.isSupport(new Object[]{ds}, this, changeQuickRedirect, false, "fc4eabbc8a8b4db5e3b54b96e9c1a05e", 4611686018427387904L, new Class[]{TextPaint.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{ds}, this, changeQuickRedirect, false, "fc4eabbc8a8b4db5e3b54b96e9c1a05e", new Class[]{TextPaint.class}, Void.TYPE);
                        return;
                    }
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, 0, searchKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssOrigin.setSpan(new BackgroundColorSpan(bgColor), 0, searchKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.append(ssOrigin);
        } else if (type == 1) {
            spanBuilder.append("您要找的是不是：");
            spanBuilder.append(ss);
        }
        // The caller receives the builder directly, so the spans stay live and clickable wherever
        // the text is displayed.
        return spanBuilder;
    }
}
