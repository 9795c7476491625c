/*
 * Base view for the wish and follow count row. The constructor inflates the shared layout into
 * this horizontal LinearLayout and caches the two TextViews that subclasses fill from setData.
 * buildStatusText joins a formatted count and a suffix and styles only the count.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail.blocks;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieFake;
import com.drarevel.android.presentation.mediumstudio.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 影片和剧集的要看和追看部分处理
 */

public abstract class StatusCountBlock<D> extends LinearLayout {
    public static ChangeQuickRedirect patchRedirect;
    protected TextView wishCountView;
    protected TextView followCountView;

    public StatusCountBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // If a patch takes the constructor, the inflation below is skipped and both TextViews stay
        // null.
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "632332c9af75df83ed1c96032c1b3ea0", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "632332c9af75df83ed1c96032c1b3ea0", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        setOrientation(HORIZONTAL);
        View rootView = inflate(context, R.layout.movie_detail_status_count, this);
        this.wishCountView = (TextView) rootView.findViewById(R.id.tv_wish_count);
        this.followCountView = (TextView) rootView.findViewById(R.id.tv_follow_count);

    }

    /**
     * Declared with MovieFake rather than the type parameter D, so every subclass takes a
     * MovieFake.
     */
    public abstract void setData(MovieFake data);

    public CharSequence buildStatusText(String count, String status) {
        if (PatchProxy.isSupport(new Object[]{count, status}, this, patchRedirect, false, "aa8aa1a36721b1cfa712568f5f628125", 4611686018427387904L, new Class[]{String.class, String.class}, CharSequence.class)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{count, status}, this, patchRedirect, false, "aa8aa1a36721b1cfa712568f5f628125", new Class[]{String.class, String.class}, CharSequence.class);
        }
        String content = count + status;
        SpannableString statusStr = new SpannableString(content);
        TextAppearanceSpan textSpan = new TextAppearanceSpan(getContext(), R.style.score_yellow_16);
        // The span covers indices 0 to count.length(), so only the number gets the score_yellow_16
        // appearance. Example: "12" plus a suffix styles the first 2 characters.
        statusStr.setSpan(textSpan, 0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return statusStr;
    }

}
