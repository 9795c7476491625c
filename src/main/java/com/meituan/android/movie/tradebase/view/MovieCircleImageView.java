/*
 * Draws the circular background and circular border for a MovieShapeImageView by overriding its
 * two drawing hooks. Both hooks use half the view width as centre x, centre y and radius, so the
 * circle fits a square whose side equals the width, placed at the top left. Every method first
 * asks PatchProxy whether patchRedirect supplies a replacement; when it does, accessDispatch runs
 * instead of the method body.
 */
package com.meituan.android.movie.tradebase.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCircleImageView extends MovieShapeImageView {

    /**
     * Static hook shared by all instances and passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Chains to the two-argument constructor and from there to the three-argument one, so this
     * patch check runs only after the whole chain has finished building the view.
     */
    public MovieCircleImageView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "1c5d285a9fb7e6b1a07b029ae2fcf768", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "1c5d285a9fb7e6b1a07b029ae2fcf768", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "4a8045aef0dd4969c112b615bcbac2a0", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "4a8045aef0dd4969c112b615bcbac2a0", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public MovieCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, patchRedirect, false, "1a348ec2b60618370abdc657e46c3749", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, patchRedirect, false, "1a348ec2b60618370abdc657e46c3749", new Class[]{Context.class, AttributeSet.class, int.class}, Void.TYPE);
        }
    }

    @Override
    public void drawBorder(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect, false, "97f739f83259650d8f5a52d8a45ac14e", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, patchRedirect, false, "97f739f83259650d8f5a52d8a45ac14e", new Class[]{Canvas.class}, Void.TYPE);
        } else {
            // Integer division: a width of 101 gives 50, so the centre and radius drop the odd
            // pixel.
            int halfw = getWidth() / 2;
            // A stroke is centred on its path, so shrinking the radius by half the border width
            // keeps the stroke inside radius halfw; with width 100 and borderWidth 4 the radius is
            // 48 and the stroke spans 46 to 50.
            canvas.drawCircle(halfw, halfw, halfw - borderWidth / 2.0F, borderPaint);
        }
    }

    @Override
    public void drawBackground(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect, false, "a81189f5b70459d21a4cd2cbe5ff8e83", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, patchRedirect, false, "a81189f5b70459d21a4cd2cbe5ff8e83", new Class[]{Canvas.class}, Void.TYPE);
        } else {
            int halfw = getWidth() / 2;
            // The background uses the full radius, so it ends where the outer edge of the inset
            // border ends.
            canvas.drawCircle(halfw, halfw, halfw, backgroundPaint);
        }
    }
}
