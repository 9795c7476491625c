/*
 * Turns a ColorDrawable into a fixed ARGB value once, at construction, and then paints that value
 * as a solid rectangle over its bounds. The color is read back by rendering the source into a
 * one-pixel bitmap, so later changes to the source drawable are not seen; only setAlpha changes
 * the stored value afterwards.
 */
package com.drarevel.android.common.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description: 纯色占位图
 */
public class ColorPlaceholderDrawable extends Drawable {
    /**
     * Shared patch hook: when PatchProxy.isSupport reports a redirect for a method, the dispatched
     * call runs and that method's own body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Packed ARGB value; the top byte (color >>> 24) is the alpha that draw, setAlpha and
     * getOpacity read.
     */
    private int color;
    private Paint paint;

    public ColorPlaceholderDrawable(ColorDrawable colorDrawable) {
        if (PatchProxy.isSupport(new Object[]{colorDrawable}, this, quickRedirect, false, "ef51d376790abd607894fac243be7067", 6917529027641081856L, new Class[]{ColorDrawable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{colorDrawable}, this, quickRedirect, false, "ef51d376790abd607894fac243be7067", new Class[]{ColorDrawable.class}, Void.TYPE);
            return;
        }
        paint = new Paint();
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        colorDrawable.draw(new Canvas(bitmap));
        color = bitmap.getPixel(0, 0);
        bitmap.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, quickRedirect, false, "157536bd2db9c43853aa497a1817c32c", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, quickRedirect, false, "157536bd2db9c43853aa497a1817c32c", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        // An alpha of 0 would paint nothing, so drawing is skipped.
        if (color >>> 24 != 0) {
            paint.setColor(color);
            canvas.drawRect(getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, quickRedirect, false, "5fd82f76353479d382e3a383a1252667", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, quickRedirect, false, "5fd82f76353479d382e3a383a1252667", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (i != color >>> 24) {
            // Keeps the RGB bits and swaps in the new alpha: 0x80FF0000 with i = 255 becomes
            // 0xFFFF0000.
            color = color & 0xffffff | i << 24;
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return color >>> 24;
    }
}
