/*
 * Draws a poster image with a drop shadow at a caller-chosen rectangle, for use as a movie
 * transition overlay. reset shows the image, either from a given drawable or loaded by URL, places
 * it with no shadow and makes the view visible. animChild then moves or resizes that rectangle and
 * sets the shadow offset. onLayout and draw both read the five stored int fields, so each
 * animChild call must be followed by a new layout pass, which it requests itself. Each method
 * first checks PatchProxy and, if a patch handles the call, forwards it there and skips its own
 * body.
 */
package com.calrevex.main.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrevex.R;
import com.calrevex.net.my.ImageLoader;
import com.calrevex.net.my.ImageSizeHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieTransitionOverlay extends ViewGroup {
    /**
     * Patch hook read by every method's PatchProxy.isSupport guard; while no patch applies, the
     * normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Image rectangle edges in this view's own coordinates, set only by animChild; onLayout and
     * draw use them instead of the bounds the framework passes.
     */
    private int mImgBottom;
    private int mImgLeft;
    private ImageView mImgOverlay;
    private int mImgRight;
    private int mImgTop;
    private ImageView mShadow;
    /**
     * Shadow offset in pixels, applied equally to the x and y axes, so the shadow shows below and
     * to the right of the image.
     */
    private int mShaderHeight;

    public MovieTransitionOverlay(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "8c9872cfa459d802a874be8c269a45d1", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "8c9872cfa459d802a874be8c269a45d1", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.mImgLeft = 0;
        this.mImgTop = 0;
        this.mImgRight = 0;
        this.mImgBottom = 0;
        this.mShaderHeight = 0;
        this.mShadow = new ImageView(context);
        this.mShadow.setScaleType(ImageView.ScaleType.FIT_XY);
        this.mShadow.setBackgroundResource(R.drawable.bk_postershadow);
        // The shadow is added before the image so it is drawn underneath it.
        addView(this.mShadow, new ViewGroup.LayoutParams(-2, -2));
        this.mImgOverlay = new ImageView(context);
        // CENTER_CROP fills the whole rectangle and crops any part of the image that overflows it.
        this.mImgOverlay.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(this.mImgOverlay, new ViewGroup.LayoutParams(-2, -2));
    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "e12b4eb83c11b5cac331237a41b0241a", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "e12b4eb83c11b5cac331237a41b0241a", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        // Limit drawing to the image area plus the shadow offset
        canvas.clipRect(this.mImgLeft, this.mImgTop, this.mImgRight + this.mShaderHeight, this.mImgBottom + this.mShaderHeight);
        super.draw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Object[] args = new Object[5];
        args[0] = new Byte(changed ? (byte) 1 : 0);
        args[1] = new Integer(left);
        args[2] = new Integer(top);
        args[3] = new Integer(right);
        args[4] = new Integer(bottom);
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "32ecb18d951152e9cc0932a8f4ea52d5", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "32ecb18d951152e9cc0932a8f4ea52d5", new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The framework's bounds are ignored; the shadow is the image rectangle shifted by the
        // offset, e.g. 10,20,110,170 with offset 8 becomes 18,28,118,178.
        this.mShadow.layout(this.mImgLeft + this.mShaderHeight, this.mImgTop + this.mShaderHeight, this.mImgRight + this.mShaderHeight, this.mImgBottom + this.mShaderHeight);
        this.mImgOverlay.layout(this.mImgLeft, this.mImgTop, this.mImgRight, this.mImgBottom);
    }

    public void animChild(int left, int top, int width, int height, int shaderHeight) {
        Object[] args = new Object[5];
        args[0] = new Integer(left);
        args[1] = new Integer(top);
        args[2] = new Integer(width);
        args[3] = new Integer(height);
        args[4] = new Integer(shaderHeight);
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9075dd3b6ed0b884c64a2838059450bc", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(left), new Integer(top), new Integer(width), new Integer(height), new Integer(shaderHeight)}, this, changeQuickRedirect, false, "9075dd3b6ed0b884c64a2838059450bc", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.mImgLeft = left;
        this.mImgTop = top;
        // Width and height become right and bottom edges, so a negative width or height gives an
        // empty rectangle.
        this.mImgRight = this.mImgLeft + width;
        this.mImgBottom = this.mImgTop + height;
        this.mShaderHeight = shaderHeight;
        // Without this the children keep their old bounds, because onLayout is the only place that
        // applies the new fields.
        requestLayout();
    }

    public void reset(int left, int top, int width, int height, String imageUrl, Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{new Integer(left), new Integer(top), new Integer(width), new Integer(height), imageUrl, drawable}, this, changeQuickRedirect, false, "8f1cad56a572241341ec6dbedb190348", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, Drawable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(left), new Integer(top), new Integer(width), new Integer(height), imageUrl, drawable}, this, changeQuickRedirect, false, "8f1cad56a572241341ec6dbedb190348", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, Drawable.class}, Void.TYPE);
            return;
        }
        // A drawable that is supplied wins over the URL, so no load is started in that case.
        if (drawable == null) {
            ImageLoader.getInstance().load(imageUrl, ImageSizeHelper.getSizePath(false), this.mImgOverlay);
        } else {
            this.mImgOverlay.setImageDrawable(drawable);
        }
        // An offset of zero puts the shadow exactly behind the image, and the clip matches the
        // image rectangle.
        animChild(left, top, width, height, 0);
        setVisibility(0);
    }
}
