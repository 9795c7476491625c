/*
 * Draws an image view's background fill and border as rounded rectangles whose radius is given in
 * density-independent units. It extends BorderImageView and uses the bounds, fillPaint,
 * borderPaint and cornerRadius from that class, overriding its two drawing hooks. setRadius has to
 * run before drawing for the corners to use a new radius; until then they use whatever
 * cornerRadius already holds. Each method first checks PatchProxy, which can take the call over.
 */
package com.drarevel.android.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class RoundImageView extends BorderImageView {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * This is the only constructor and it takes an AttributeSet, so the view is built from XML or
     * with explicit attributes.
     */
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "0f35bc451ab28aa802d2bd933d5a761b", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "0f35bc451ab28aa802d2bd933d5a761b", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public RoundImageView setRadius(float radius) {
        if (PatchProxy.isSupport(new Object[]{new Float(radius)}, this, patchRedirect, false, "234b25890bcd7846f71d130bd6c97d45", 4611686018427387904L, new Class[]{Float.TYPE}, RoundImageView.class)) {
            return (RoundImageView) PatchProxy.accessDispatch(new Object[]{new Float(radius)}, this, patchRedirect, false, "234b25890bcd7846f71d130bd6c97d45", new Class[]{Float.TYPE}, RoundImageView.class);
        }
        // Converts dp to pixels by the display density: radius 4 at density 2.0 stores 8 px.
        // Returning this lets calls chain.
        cornerRadius = getContext().getResources().getDisplayMetrics().density * radius;
        return this;
    }

    @Override
    public void drawBackground(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect, false, "68d6e86d447f76aca155c670ebd1fb5c", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, patchRedirect, false, "68d6e86d447f76aca155c670ebd1fb5c", new Class[]{Canvas.class}, Void.TYPE);
        } else {
            // Both axes use the same radius, so the corners are circular arcs, filled with
            // fillPaint over bounds.
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
        }
    }

    @Override
    public void drawBorder(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect, false, "7c7d01501f66bb699dbf2abaaabf12dd", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, patchRedirect, false, "7c7d01501f66bb699dbf2abaaabf12dd", new Class[]{Canvas.class}, Void.TYPE);
        } else {
            // Draws the same rounded rectangle with borderPaint, so the fill and the border share
            // one shape.
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);
        }
    }
}
