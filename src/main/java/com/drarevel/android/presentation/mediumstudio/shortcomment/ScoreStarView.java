/*
 * Draws one rating star whose status picks full (0), half (1) or empty (any other value, including
 * the initial -1). Each constructor clears both drawables, sets status to -1 and loads the full
 * and empty star drawables. onMeasure records the size from the parent's specs, and onDraw
 * stretches the chosen drawable to that size. setStatus only stores the value, which onDraw reads
 * on its next pass.
 */
package com.drarevel.android.presentation.mediumstudio.shortcomment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.drarevel.android.presentation.mediumstudio.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScoreStarView extends View {
    public static ChangeQuickRedirect patchRedirect;
    private Drawable fullStarDrawable;
    private Drawable emptyStarDrawable;
    /**
     * Drawing mode read by onDraw: 0 is full, 1 is half, and anything else is empty.
     */
    private int status;
    /**
     * Raw spec sizes saved in onMeasure. These, not the view's measured size, are used as the
     * drawable bounds.
     */
    private int measuredWidth;
    private int measuredHeight;

    public ScoreStarView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "380347be3c872da45cd6fc61a6d4b7a8", 6917529027641081856L, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "380347be3c872da45cd6fc61a6d4b7a8", new Class[]{Context.class}, void.class);
        } else {
            this.fullStarDrawable = null;
            this.emptyStarDrawable = null;
            // -1 falls to the default branch in onDraw, so a new view shows an empty star.
            this.status = -1;
            loadStarDrawables();
        }
    }

    public ScoreStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "4246aa563255dd5f40a10fbfa569e05e", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "4246aa563255dd5f40a10fbfa569e05e", new Class[]{Context.class, AttributeSet.class}, void.class);
        } else {
            this.fullStarDrawable = null;
            this.emptyStarDrawable = null;
            this.status = -1;
            loadStarDrawables();
        }
    }

    public ScoreStarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, patchRedirect, false, "289ec49542aa0711bfcd7983bed70ddb", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, patchRedirect, false, "289ec49542aa0711bfcd7983bed70ddb", new Class[]{Context.class, AttributeSet.class, int.class}, void.class);
        } else {
            this.fullStarDrawable = null;
            this.emptyStarDrawable = null;
            this.status = -1;
            loadStarDrawables();
        }
    }

    /**
     * Loads both drawables in the constructor; onDraw only changes their bounds before drawing.
     */
    private void loadStarDrawables() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8882a45950b598fb9220246ab3e59fbf", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8882a45950b598fb9220246ab3e59fbf", new Class[0], void.class);
            return;
        }
        this.fullStarDrawable = getResources().getDrawable(R.drawable.movie_detail_score_start_all);
        this.emptyStarDrawable = getResources().getDrawable(R.drawable.movie_detail_score_start_none);
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * No redraw is requested here; the new value shows on the next draw pass.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, patchRedirect, false, "644da574676efefd7898ede1e92c709d", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, patchRedirect, false, "644da574676efefd7898ede1e92c709d", new Class[]{Integer.TYPE, Integer.TYPE}, void.class);
            return;
        }
        // super still sets the measured dimensions. The spec sizes below are taken as given,
        // whatever the spec mode.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect, false, "d1bb8b76019782d444a88e27caa66c3c", 4611686018427387904L, new Class[]{Canvas.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, patchRedirect, false, "d1bb8b76019782d444a88e27caa66c3c", new Class[]{Canvas.class}, void.class);
            return;
        }
        switch (this.status) {
            case 0:
                // Bounds are set on every draw, so a size change between passes is picked up.
                this.fullStarDrawable.setBounds(0, 0, this.measuredWidth, this.measuredHeight);
                this.fullStarDrawable.draw(canvas);
                return;
            case 1:
                // Half star: empty star with the left half of the full star drawn over it
                this.emptyStarDrawable.setBounds(0, 0, this.measuredWidth, this.measuredHeight);
                this.emptyStarDrawable.draw(canvas);
                // save and restore confine the clip to the half-star overlay, so later drawing on
                // this canvas is not clipped.
                canvas.save();
                // With a 40px width the clip ends at 20, so the left half shows the full star and
                // the right half the empty star beneath it.
                canvas.clipRect(0, 0, this.measuredWidth / 2, this.measuredHeight);
                this.fullStarDrawable.setBounds(0, 0, this.measuredWidth, this.measuredHeight);
                this.fullStarDrawable.draw(canvas);
                canvas.restore();
                return;
            default:
                this.emptyStarDrawable.setBounds(0, 0, this.measuredWidth, this.measuredHeight);
                this.emptyStarDrawable.draw(canvas);
                return;
        }
    }
}
