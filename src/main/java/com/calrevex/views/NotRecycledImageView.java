/*
 * An ImageView that will not draw a BitmapDrawable whose bitmap is null or recycled, and that
 * callers can silence with setDraw. onDraw is where the flag and the bitmap state are checked
 * together. A live bitmap, a non-bitmap drawable or no drawable at all is drawn only while isDraw
 * is true. Any exception thrown during drawing is caught, so that frame simply shows nothing.
 */
package com.calrevex.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NotRecycledImageView extends ImageView {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Drawing gate read on every onDraw. Each constructor sets it to true unless a patch takes
     * over, in which case it keeps Java's default of false.
     */
    private boolean isDraw;

    private static final String TAG = NotRecycledImageView.class.getSimpleName();

    /**
     * Takes effect on the next draw pass; this setter does not call invalidate.
     */
    public void setDraw(boolean draw) {
        isDraw = draw;
    }

    public NotRecycledImageView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "6ac9c45537312ea66fe37b009c9e1d76", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "6ac9c45537312ea66fe37b009c9e1d76", new Class[]{Context.class}, Void.TYPE);
        } else {
            isDraw = true;
        }
    }

    public NotRecycledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "8d16078320628a2b4ce0c5cc66fa5603", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "8d16078320628a2b4ce0c5cc66fa5603", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            isDraw = true;
        }
    }

    public NotRecycledImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "b0a4e5dc925787d9e7b882f4260632ed", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "b0a4e5dc925787d9e7b882f4260632ed", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            isDraw = true;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "db2136737213d8e95bbb3555b758bd1e", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "db2136737213d8e95bbb3555b758bd1e", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        try {
            Drawable drawable = getDrawable();
            // Only BitmapDrawables have their bitmap inspected; any other drawable, or none, goes
            // straight to the isDraw check below.
            if (drawable != null && drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                // Canvas throws when asked to draw a recycled bitmap, so that case is filtered out
                // before super.onDraw is reached.
                if (bitmap != null && !bitmap.isRecycled()) {
                    if (isDraw) {
                        super.onDraw(canvas);
                    }
                } else {
                    // A null or recycled bitmap ends the draw here whatever isDraw holds, leaving
                    // the view blank for this frame.
                    return;
                }
            } else if (isDraw) {
                super.onDraw(canvas);
            }
        } catch (Exception e) {
        }
    }
}
