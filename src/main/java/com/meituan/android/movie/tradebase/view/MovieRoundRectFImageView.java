/*
 * Clips an image view's drawing to a rectangle whose four corners each have their own radius. The
 * constructor reads the radii from XML attributes into an eight-value array. onDraw rebuilds a
 * rounded-rectangle path from the current size and that array, clips the canvas, and only then
 * lets ImageView draw. setCornerRadii replaces the radii and requests a redraw, while updateRadii
 * only replaces them, so its change appears on the next draw.
 */
package com.meituan.android.movie.tradebase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 图片圆角矩形控件，可分别设置各个角的圆角
 */

public class MovieRoundRectFImageView extends AppCompatImageView {

    /**
     * Eight values in the order Path.addRoundRect expects: x and y radius pairs for top-left,
     * top-right, bottom-right and bottom-left; each corner uses the same radius on both axes, and
     * 0 leaves that corner square.
     */
    private float radii[];
    private Path clipPath;
    private RectF bounds;
	/**
	 * Static hook handed to every PatchProxy check in this class; when a check succeeds,
	 * accessDispatch runs in place of the method body.
	 */
	public static ChangeQuickRedirect patchRedirect;

    public MovieRoundRectFImageView(Context context) {
        // Chains down to the three-argument constructor, so this check runs after the path, bounds
        // and radii have been set up.
        this(context, null);
		if (PatchProxy.isSupport(new Object[] { context }, this, patchRedirect, false, "c8c8ef6102b926d2b5d80310c7a72272",
				6917529027641081856L, new Class[] { Context.class }, Void.TYPE)){
			PatchProxy.accessDispatch(new Object[] { context }, this, patchRedirect, false,
					"c8c8ef6102b926d2b5d80310c7a72272", new Class[] { Context.class }, Void.TYPE);
		}
    }

    public MovieRoundRectFImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
		if (PatchProxy.isSupport(new Object[] { context, attrs }, this, patchRedirect, false, "33778aeb0e3a084666eef0c29359fdf5",
				6917529027641081856L, new Class[] { Context.class, AttributeSet.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { context, attrs }, this, patchRedirect, false,
					"33778aeb0e3a084666eef0c29359fdf5", new Class[] { Context.class, AttributeSet.class },
					Void.TYPE);
		}
    }

    public MovieRoundRectFImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
		if (PatchProxy.isSupport(new Object[] { context, attrs, new Integer(defStyle) }, this, patchRedirect, false,
				"017b23a300dc185aa1b63c45507d53c0", 6917529027641081856L,
				new Class[] { Context.class, AttributeSet.class, Integer.TYPE }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { context, attrs, new Integer(defStyle) }, this, patchRedirect,
					false, "017b23a300dc185aa1b63c45507d53c0",
					new Class[] { Context.class, AttributeSet.class, Integer.TYPE }, Void.TYPE);
		} else {
			// Allocated once and reused by every onDraw, so drawing creates no new path or
			// rectangle.
			clipPath = new Path();
			bounds = new RectF();

			// Each corner defaults to 0 when its attribute is missing.
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MovieRoundRectFImageView, defStyle, 0);
			float ltRadius = a.getDimension(R.styleable.MovieRoundRectFImageView_ltRadius, 0);
			float rtRadius = a.getDimension(R.styleable.MovieRoundRectFImageView_rtRadius, 0);
			float rbRadius = a.getDimension(R.styleable.MovieRoundRectFImageView_rbRadius, 0);
			float lbRadius = a.getDimension(R.styleable.MovieRoundRectFImageView_lbRadius, 0);
			// With ltRadius 8 and the others 0, the array is {8, 8, 0, 0, 0, 0, 0, 0}, so only the
			// top-left corner is rounded.
			radii = new float[] { ltRadius, ltRadius, rtRadius, rtRadius, rbRadius, rbRadius, lbRadius, lbRadius };

			a.recycle();
		}
    }

    @Override
    public void onDraw(Canvas canvas) {
		if (PatchProxy.isSupport(new Object[] { canvas }, this, patchRedirect, false, "13574d8912b70a1d516ce9bc03c3c573",
				4611686018427387904L, new Class[] { Canvas.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { canvas }, this, patchRedirect, false,
					"13574d8912b70a1d516ce9bc03c3c573", new Class[] { Canvas.class }, Void.TYPE);
		} else {
			// The bounds cover the whole view, padding included, and follow the size at draw time.
			bounds.set(0, 0, getWidth(), getHeight());
			// Without reset, each frame would add another rounded rectangle to the path.
			clipPath.reset();
			clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
			canvas.clipPath(clipPath);
			// ImageView draws after the clip, so the image is cut to the rounded shape.
			super.onDraw(canvas);
		}
    }

    /**
     * Use this for a visible change; updateRadii alone waits for some other redraw.
     */
    public void setCornerRadii(float ltRadius, float rtRadius, float rbRadius, float lbRadius) {
		if (PatchProxy.isSupport(
				new Object[] { new Float(ltRadius), new Float(rtRadius), new Float(rbRadius), new Float(lbRadius) },
				this, patchRedirect, false, "be0119df19681ff938fea5b721db2c8e", 4611686018427387904L,
				new Class[] { Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE }, Void.TYPE)) {
			PatchProxy.accessDispatch(
					new Object[] { new Float(ltRadius), new Float(rtRadius), new Float(rbRadius), new Float(lbRadius) },
					this, patchRedirect, false, "be0119df19681ff938fea5b721db2c8e",
					new Class[] { Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE }, Void.TYPE);
		} else {
			updateRadii(ltRadius, rtRadius, rbRadius, lbRadius);
			invalidate();
		}
    }

    public void updateRadii(float ltRadius, float rtRadius, float rbRadius, float lbRadius) {
		if (PatchProxy.isSupport(
				new Object[] { new Float(ltRadius), new Float(rtRadius), new Float(rbRadius), new Float(lbRadius) },
				this, patchRedirect, false, "f335abf89bd6b85847a6aab4fcebf1fc", 4611686018427387904L,
				new Class[] { Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE }, Void.TYPE)) {
			PatchProxy.accessDispatch(
					new Object[] { new Float(ltRadius), new Float(rtRadius), new Float(rbRadius), new Float(lbRadius) },
					this, patchRedirect, false, "f335abf89bd6b85847a6aab4fcebf1fc",
					new Class[] { Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE }, Void.TYPE);
		} else {
			// Builds a new array each time, replacing the constructor's array instead of editing
			// it.
			radii = new float[] { ltRadius, ltRadius, rtRadius, rtRadius, rbRadius, rbRadius, lbRadius, lbRadius };
		}
    }

}
