/*
 * Draws an image masked to a shape that subclasses paint, adds an optional stroked outline, and
 * loads the image from a URL through an ImageLoader obtained from ServiceProviderLoader. The
 * constructor reads style attributes and builds three paints, and setFrame records the local
 * bounds that onDraw uses for its layers. onDraw has drawBackground paint the shape, composites
 * the ImageView's own drawing into it through the SRC_IN paint, then calls drawBorder on top.
 * Callers set a URL and resource ids through the chained setters, then call loadImage, which
 * chooses a loader call from which ids are set.
 */
package com.drarevel.android.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class BorderImageView extends ImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Drawn with SRC_IN when its layer is restored, so only image pixels that land on the
     * background shape survive.
     */
    protected Paint      maskPaint;
    /**
     * Stays null until the first setFrame call; it is in view-local coordinates and limits both
     * layers saved in onDraw.
     */
    protected RectF      bounds;
    /**
     * No colour is set here, so the default paint colour is used; subclasses fill the mask shape
     * with it.
     */
    protected Paint      fillPaint;
    protected Paint      borderPaint;
    private   int        borderColor;
    protected int        borderThickness;
    public    int        saveFlags;
    /**
     * The value -1 means "no placeholder", both as the attribute default and in the checks in
     * loadImage.
     */
    protected int        placeholderResId;
    protected int        errorResId;
    protected String     imageUrl;
    protected float      cornerRadius;
    private   ImageLoader imageLoader;

    public BorderImageView(Context paramContext) {
        this(paramContext, null);
        if (PatchProxy.isSupport(new Object[]{paramContext}, this, changeQuickRedirect, false, "25f47727e46453a449adc9452b35fc31", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramContext}, this, changeQuickRedirect, false, "25f47727e46453a449adc9452b35fc31", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public BorderImageView(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{paramContext, paramAttributeSet}, this, changeQuickRedirect, false, "71bb1f34f7a6d58c8dbf3991a2e58575", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramContext, paramAttributeSet}, this, changeQuickRedirect, false, "71bb1f34f7a6d58c8dbf3991a2e58575", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public BorderImageView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        // When PatchProxy.isSupport reports a redirect, the call goes to accessDispatch and the
        // constructor returns before any attribute, paint or loader is set up.
        if (PatchProxy.isSupport(new Object[]{paramContext, paramAttributeSet, new Integer(paramInt)}, this, changeQuickRedirect, false, "691a295fc31d9e736df8f44712a28cbb", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramContext, paramAttributeSet, new Integer(paramInt)}, this, changeQuickRedirect, false, "691a295fc31d9e736df8f44712a28cbb", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.saveFlags = LAYER_FLAGS;
        this.imageLoader = ServiceProviderLoader.getProvider(paramContext, ImageLoader.class);
        TypedArray array = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.BezelImageView, paramInt, 0);
        this.borderColor = array.getColor(R.styleable.BezelImageView_drarevel_common_view_borderColor, Color.BLACK);
        this.borderThickness = array.getDimensionPixelSize(R.styleable.BezelImageView_drarevel_common_view_border_thickness, 0);
        this.placeholderResId = array.getResourceId(R.styleable.BezelImageView_drarevel_common_view_placeholder, -1);
        this.errorResId = array.getResourceId(R.styleable.BezelImageView_drarevel_common_view_errorholder, -1);
        // The fallback is 3 dp cut to whole pixels; with density 2.0 it gives (int) 6.0 = 6 px.
        this.cornerRadius = array.getDimension(R.styleable.BezelImageView_drarevel_common_view_radius, (int) (3.0F * paramContext.getResources().getDisplayMetrics().density));
        array.recycle();
        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.maskPaint = new Paint();
        this.maskPaint.setAntiAlias(true);
        // SRC_IN keeps source pixels only where the destination already has alpha, which is what
        // turns the background into a mask.
        this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        this.borderPaint = new Paint();
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setColor(this.borderColor);
        // A stroke is centred on its path, so half of this width falls on each side of the outline
        // that a subclass draws.
        this.borderPaint.setStrokeWidth((float) this.borderThickness);
        this.borderPaint.setStrokeJoin(Paint.Join.ROUND);
        // This check is stricter than the -1 tests in loadImage, so an id of 0 is not shown here.
        if (this.placeholderResId > 0) {
            setImageResource(this.placeholderResId);
        }
    }

    /**
     * Passed to both saveLayer calls in onDraw, through the public saveFlags field that subclasses
     * may change.
     */
    private static final int LAYER_FLAGS =
            Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG;

    /**
     * Empty here; a subclass overrides it to stroke its outline with borderPaint, and onDraw calls
     * it only when borderThickness is above 0.
     */
    public void drawBorder(Canvas paramCanvas) {
    }

    /**
     * Empty here; a subclass overrides it to paint the mask shape. If nothing is drawn, the SRC_IN
     * layer has no alpha to keep and the image stays invisible.
     */
    public void drawBackground(Canvas paramCanvas) {
    }

    @Override
    public boolean setFrame(int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "4d2a83cf43947c7ac8369bbed82640ee", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "4d2a83cf43947c7ac8369bbed82640ee", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        boolean changed = super.setFrame(left, top, right, bottom);
        // Converts the parent-relative frame into a local rectangle; a frame of left 10, right
        // 110, top 0, bottom 50 gives bounds 0,0 to 100,50.
        this.bounds = new RectF(new Rect(0, 0, right - left, bottom - top));
        return changed;
    }

    @Override
    public void onDraw(Canvas paramCanvas) {
        if (PatchProxy.isSupport(new Object[]{paramCanvas}, this, changeQuickRedirect, false, "febf256baa16efa472ce640e9e869628", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramCanvas}, this, changeQuickRedirect, false, "febf256baa16efa472ce640e9e869628", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        // Draw the background shape, then composite the image into it with the SRC_IN mask paint
        int i = paramCanvas.saveLayer(this.bounds, null, this.saveFlags);
        drawBackground(paramCanvas);
        // This second layer gathers the image alone, and restoring it blends it into the
        // background layer through maskPaint.
        paramCanvas.saveLayer(this.bounds, this.maskPaint, this.saveFlags);
        super.onDraw(paramCanvas);
        // One restore to the first save count pops both layers in order, so the image is masked
        // first and the result is then drawn onto the canvas.
        paramCanvas.restoreToCount(i);
        // The border is drawn after the layers are restored, so SRC_IN does not clip it.
        if (this.borderThickness > 0) {
            drawBorder(paramCanvas);
        }
    }

    /**
     * An empty URL, or one that matches either fixed pattern, shows the placeholder or clears the
     * drawable. Otherwise, when both ids are set, both go to the loader. With only a placeholder,
     * the loader call takes just that id. With neither set, or with only an error id set, a plain
     * load runs and the error id is ignored.
     */
    public void loadImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d7f72eb3b4721bc23dc38eeb7cfae1ef", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d7f72eb3b4721bc23dc38eeb7cfae1ef", new Class[0], Void.TYPE);
        } else if (TextUtils.isEmpty(this.imageUrl) || this.imageUrl.matches(".*__40465654__9539763.*") || this.imageUrl.matches(".*__48493148__7562305.*")) {
            if (this.placeholderResId != -1) {
                setImageResource(this.placeholderResId);
                return;
            }
            setImageDrawable(null);
        } else if (this.placeholderResId == -1 || this.errorResId == -1) {
            if (this.placeholderResId != -1) {
                this.imageLoader.loadWithPlaceHolder(this, this.imageUrl, this.placeholderResId);
                return;
            }
            this.imageLoader.load(this, this.imageUrl);
        } else {
            this.imageLoader.loadWithPlaceHoderAndError(this, this.imageUrl, this.placeholderResId, this.errorResId);
        }
    }

    /**
     * Only stores the URL; nothing is fetched until loadImage runs. Each setter returns this, so
     * calls can be chained.
     */
    public BorderImageView setImageUrl(String paramString) {
        this.imageUrl = paramString;
        return this;
    }

    /**
     * Passing -1 turns the placeholder off for later loadImage calls, and the current drawable
     * stays as it is.
     */
    public BorderImageView setPlaceholder(int paramInt) {
        this.placeholderResId = paramInt;
        return this;
    }

    public BorderImageView setErrorHolder(int paramInt) {
        this.errorResId = paramInt;
        return this;
    }
}
