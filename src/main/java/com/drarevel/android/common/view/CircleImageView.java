/*
 * Gives the masked image view a circular shape: drawBackground fills a circle that acts as the
 * SRC_IN mask, and drawBorder strokes a matching ring over it. Both use only the view's width for
 * centre and radius, so the circle sits at the top-left of a view taller than it is wide.
 */
package com.drarevel.android.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class CircleImageView extends BorderImageView {
    /**
     * This subclass uses its own redirect field for its PatchProxy checks, separate from the one
     * in BorderImageView.
     */
    public static ChangeQuickRedirect changeQuickRedirect8;

    public CircleImageView(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    public CircleImageView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        if (PatchProxy.isSupport(new Object[]{paramContext, paramAttributeSet, new Integer(paramInt)}, this, changeQuickRedirect8, false, "b25a9a277b55444619b1308627de8274", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramContext, paramAttributeSet, new Integer(paramInt)}, this, changeQuickRedirect8, false, "b25a9a277b55444619b1308627de8274", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        }
    }

    @Override
    public void drawBorder(Canvas paramCanvas) {
        if (PatchProxy.isSupport(new Object[]{paramCanvas}, this, changeQuickRedirect8, false, "3b15149754a1997bbbcec05b3442e764", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramCanvas}, this, changeQuickRedirect8, false, "3b15149754a1997bbbcec05b3442e764", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        // Integer division rounds odd widths down, so a width of 101 gives centre and radius 50.
        // Pulling the radius in by half the stroke keeps the ring inside the view: width 100 with
        // thickness 4 gives radius 48, and the stroke covers 46 to 50.
        int i = getWidth() / 2;
        paramCanvas.drawCircle(i, i, i - this.borderThickness / 2.0F, this.borderPaint);
    }

    @Override
    public void drawBackground(Canvas paramCanvas) {
        if (PatchProxy.isSupport(new Object[]{paramCanvas}, this, changeQuickRedirect8, false, "192db2a3401cfa3ce09f891226e404c4", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramCanvas}, this, changeQuickRedirect8, false, "192db2a3401cfa3ce09f891226e404c4", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        // Full-width circle used as the mask, so with width 100 the image shows only within radius
        // 50 of (50, 50).
        int i = getWidth() / 2;
        paramCanvas.drawCircle(i, i, i, this.fillPaint);
    }
}
