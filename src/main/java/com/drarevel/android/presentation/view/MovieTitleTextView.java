/*
 * Text view that, when ellipsized at the end on a single line with a right compound drawable,
 * narrows its measured width to fit its text so the drawable sits directly after the title rather
 * than at the far edge. Only onMeasure changes behaviour; the constructors pass through to
 * TextView apart from the PatchProxy check.
 */
package com.drarevel.android.presentation.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieTitleTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieTitleTextView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "188a625d340185cfc6ea0f6c007650b3", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "188a625d340185cfc6ea0f6c007650b3", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "176999edd7b57fedb71945f75053cc46", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "176999edd7b57fedb71945f75053cc46", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public MovieTitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "d233af27d5f4486a35f2319523b6d787", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "d233af27d5f4486a35f2319523b6d787", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        }
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "185e0cd1dff67dfe5f3c70ced5a21f94", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "185e0cd1dff67dfe5f3c70ced5a21f94", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Applies only to a one-line title truncated at the end; other ellipsize modes or more
        // lines keep the width super measured.
        if (getEllipsize() == TextUtils.TruncateAt.END && getLineCount() == 1) {
            Drawable[] drawables = getCompoundDrawables();
            // Index 2 is the right drawable; without one there is nothing to pull next to the
            // text.
            if (drawables != null && drawables[2] != null) {
                int strWidth = (int) getPaint().measureText(getLayout().getText().toString());
                // Compound padding on the right includes the drawable and its padding, so the sum
                // is what text plus icon need; min keeps it within what super allowed. Example: 10
                // left, 40 right and 120 of text give 170 inside a 300 measure; 400 of text gives
                // 450, capped at 300, and the text stays ellipsized.
                int newWidth = Math.min(getCompoundPaddingLeft() + getCompoundPaddingRight() + strWidth, getMeasuredWidth());
                // Height is kept as measured; only the width is replaced.
                setMeasuredDimension(newWidth, getMeasuredHeight());
            }
        }
    }
}
