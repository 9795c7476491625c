/*
 * Shows a rating as a small horizontal star bar followed by its score as text. The constructors
 * create both children, onFinishInflate attaches them with a fixed bar height and a gap before the
 * text, and setScore fills them in afterwards. Each method first asks PatchProxy whether
 * changeQuickRedirect holds a replacement, and if so runs only that replacement instead of its own
 * body.
 */
package com.calrevex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calrevex.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CalrevexScoreView extends LinearLayout {
    /**
     * Static, so one redirect hook is shared by every instance and every method of this class,
     * including both constructors.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public RatingBar mBar;
    public TextView mScoreView;

    public CalrevexScoreView(Context context) {
        super(context);

        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "8ec8d4862f2ef1ccabf8db94518971b0", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "8ec8d4862f2ef1ccabf8db94518971b0", new Class[]{Context.class}, Void.TYPE);
        } else {
            setOrientation(LinearLayout.HORIZONTAL);
            initChildren(context, null);
            // Views built in code are never inflated, so the framework never calls onFinishInflate
            // for them; without this call the two children would never be attached.
            onFinishInflate();
        }
    }

    public CalrevexScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "71af0033ff324132a634ffaccb613d22", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "71af0033ff324132a634ffaccb613d22", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            setOrientation(LinearLayout.HORIZONTAL);
            // No onFinishInflate call here, because the inflater calls it after reading the XML;
            // calling it here as well would add the same children twice, and adding a view that
            // already has a parent throws IllegalStateException.
            initChildren(context, attrs);
        }

    }

    private void initChildren(Context context, AttributeSet attrs) {

        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1ebb485c4a69ad6376827b753b4d1044", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1ebb485c4a69ad6376827b753b4d1044", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // Both children are built from this view's own XML attributes (the bar in the small style, so
            // the score text keeps its width). They are attached in onFinishInflate, which the
            // one-argument constructor also calls directly.
            mBar = new RatingBar(context, attrs, android.R.attr.ratingBarStyleSmall);
            mScoreView = new TextView(context, attrs);

        }

    }

    @Override
    public void onFinishInflate() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aa058ae7896d581f4ec6ba1ef2f728fc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aa058ae7896d581f4ec6ba1ef2f728fc", new Class[0], Void.TYPE);
        } else {
            super.onFinishInflate();
            LayoutParams params = generateDefaultLayoutParams();
            // Only the bar's height is fixed from a dimension resource; its width keeps the
            // horizontal default from generateDefaultLayoutParams.
            params.height = getResources().getDimensionPixelSize(R.dimen.discovery_item_star_padding);
            addView(mBar, params);

            LayoutParams params2 = generateDefaultLayoutParams();
            // This margin is the only spacing between the stars and the score text.
            params2.leftMargin = getResources().getDimensionPixelSize(R.dimen.score_view_padding);
            addView(mScoreView, params2);
        }

    }

    /**
     * Writes the raw score as text and half of it as the star rating, so setScore(7.0f) shows
     * "7.0" and three and a half stars.
     */
    public void setScore(float score) {

        if (PatchProxy.isSupport(new Object[]{new Float(score)}, this, changeQuickRedirect, false, "40f0d92f512cfa674fc15201b140312a", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(score)}, this, changeQuickRedirect, false, "40f0d92f512cfa674fc15201b140312a", new Class[]{Float.TYPE}, Void.TYPE);
        } else {
            mScoreView.setText(String.valueOf(score));
            mScoreView.setTextColor(getResources().getColor(R.color.common_t3));
            // The single-argument setTextSize reads the value as scaled pixels, so this text
            // follows the user's font-size setting.
            mScoreView.setTextSize(12);
            mBar.setRating(score / 2);
        }

    }
}
