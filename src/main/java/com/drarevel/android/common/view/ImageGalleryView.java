/*
 * Shows one zoomable image with an optional low-resolution preview, an error view that retries on
 * click, and a zoom-back animation. Setting a URL runs getImage, which resets the error view,
 * configures PhotoView zoom and tap handlers, and asks the ImageLoader for a screen-sized full
 * image; when a thumbnail URL is given, a 90×90 version is shown first in smallImageView. The
 * RequestListener passed through the shared loadBuilder drives the rest: failure reveals
 * errorView, success marks loaded and, delayMillis later, swaps the thumbnail for photoView. Touch
 * dispatch and ZoomAnimator together bring a zoomed-out image back to scale 1 once a gesture ends.
 */
package com.drarevel.android.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.builder.LoadOptions;
import com.drarevel.android.image.service.builder.Range;
import com.drarevel.android.image.service.builder.RequestListener;
import com.drarevel.android.image.service.quality.ImageQualityUtils;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import uk.co.senab.photoview.PhotoView;

public class ImageGalleryView extends FrameLayout {
    /**
     * Patch hook for PatchProxy: when it yields a redirect for a method, that method returns right
     * after the dispatched call instead of running its body; in the one- and two-argument
     * constructors the check runs only after delegating to the three-argument one.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Obtained in initView from ServiceProviderLoader and used for both the thumbnail and the
     * full-size request.
     */
    public ImageLoader imageLoader;
    /**
     * Options for the full-size load, created in the constructor; getImage reassigns it with a new
     * listener on every call.
     */
    private LoadOptions.Builder loadBuilder;
    /**
     * Set true by the first successful full-size load and not cleared again by this class.
     */
    public boolean loaded;
    private PhotoView photoView;
    private ImageView smallImageView;
    private String url;
    private String thumbUrl;
    private View errorView;
    /**
     * Delay in milliseconds, 300 by default, between a successful full load and swapping the
     * thumbnail out for photoView.
     */
    private int delayMillis;
    private boolean scaleBackEnabled;
    /**
     * Only applied inside getImage, so it must be set before setUrl or setUrlWithThumb to take
     * effect on that load.
     */
    private uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener viewTapListener;

    public ImageGalleryView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "1350ad2817429ae9a6ba6f1e550d7bd5", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "1350ad2817429ae9a6ba6f1e550d7bd5", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public ImageGalleryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "accebd2b6df2cf3f833d143801b47bd9", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "accebd2b6df2cf3f833d143801b47bd9", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public ImageGalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, quickRedirect, false, "a0e7018b73131ce7ae10c0112e92afbf", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, quickRedirect, false, "a0e7018b73131ce7ae10c0112e92afbf", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The one- and two-argument constructors both end up here, so every instance gets a 300 ms
        // swap delay, zoom-back enabled, and a builder with disk cache, cropping, a screen-sized
        // range and no transition.
        this.loaded = false;
        this.delayMillis = 300;
        this.scaleBackEnabled = true;
        initView(context);
        this.loadBuilder = new LoadOptions.Builder().enableDiskCache().setCrop(true).setRange(new Range(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight())).disableTransition();
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "e37998a0779cd64193f6f1a936175530", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "e37998a0779cd64193f6f1a936175530", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Inflates common_view_gallery into this FrameLayout; the findViewById lookups below
        // depend on that layout supplying film_still, smallImage and net_error.
        LayoutInflater.from(context).inflate(R.layout.common_view_gallery, this);
        this.imageLoader = ((ImageLoader) ServiceProviderLoader.getProvider(context, ImageLoader.class, true));
        this.photoView = ((PhotoView) findViewById(R.id.film_still));
        this.smallImageView = ((ImageView) findViewById(R.id.smallImage));
        this.errorView = findViewById(R.id.net_error);
        // Called only after errorView is found, since the retry listener is attached to it.
        setupRetryClick();
    }

    /**
     * Replaces the URL and loads at once; a thumbUrl from an earlier setUrlWithThumb call is kept,
     * so the thumbnail path can run again with the old preview.
     */
    public void setUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, quickRedirect, false, "d469c8b5afb4557327be09bc9a3f8f90", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, quickRedirect, false, "d469c8b5afb4557327be09bc9a3f8f90", new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.url = url;
        getImage();
    }

    public void setUrlWithThumb(String url, String thumbUrl) {
        if (PatchProxy.isSupport(new Object[]{url, thumbUrl}, this, quickRedirect, false, "59a13547bb3dae603cb00874811de7b2", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, thumbUrl}, this, quickRedirect, false, "59a13547bb3dae603cb00874811de7b2", new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        this.url = url;
        this.thumbUrl = thumbUrl;
        getImage();
    }

    public void setOnViewTapListener(uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    private void setupRetryClick() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ec036c99759824bae5ebef2735f65ddc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ec036c99759824bae5ebef2735f65ddc", new Class[0], Void.TYPE);
            return;
        }
        this.errorView.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect quickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "a83133eadc42acb36121aac5abc2da3a", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "a83133eadc42acb36121aac5abc2da3a", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Retries the whole load with the current url and thumbUrl; getImage hides this
                // error view first.
                ImageGalleryView.this.getImage();
            }
        });
    }

    private void getImage() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "7d01f884e80db32375a0f6994d29108d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "7d01f884e80db32375a0f6994d29108d", new Class[0], Void.TYPE);
            return;
        }
        // Clears any error from a previous attempt, so a retry starts with errorView gone.
        hideError();
        // Zoom limits and tap handlers are reapplied on every call, and a fresh DoubleTapListener
        // wraps the attacher PhotoView currently exposes.
        this.photoView.setMaximumScale(2.0F);
        this.photoView.setMinimumScale(0.5F);
        uk.co.senab.photoview.PhotoViewAttacher attacher = (uk.co.senab.photoview.PhotoViewAttacher) this.photoView.getIPhotoViewImplementation();
        this.photoView.setOnDoubleTapListener(new DoubleTapListener(attacher));
        if (this.viewTapListener != null) {
            this.photoView.setOnViewTapListener(this.viewTapListener);
        }
        // Attached to the full-size request only; the thumbnail load below goes through load
        // without these options, so a failed thumbnail never shows errorView.
        RequestListener listener = new RequestListener<String, Bitmap>() {
            public ChangeQuickRedirect quickRedirect;

            @Override
            public void onLoadFailed(Exception exception, String model, boolean isFirstResource) {
                if (PatchProxy.isSupport(new Object[]{exception, model, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "bc4f5e406975a62f331897bed099316b", 4611686018427387904L, new Class[]{Exception.class, String.class, Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{exception, model, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "bc4f5e406975a62f331897bed099316b", new Class[]{Exception.class, String.class, Boolean.TYPE}, Void.TYPE);
                    return;
                }
                // 0 is View.VISIBLE; the thumbnail, if one was shown, is left visible.
                ImageGalleryView.this.errorView.setVisibility(0);
            }

            @Override
            public void onResourceReady(Bitmap bitmap, String model, boolean isFromMemoryCache, boolean isFirstResource) {
                if (PatchProxy.isSupport(new Object[]{bitmap, model, new Byte(isFromMemoryCache ? (byte) 1 : (byte) 0), new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "dd871dfe0bf3772c18111456956f6f64", 4611686018427387904L, new Class[]{Bitmap.class, String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{bitmap, model, new Byte(isFromMemoryCache ? (byte) 1 : (byte) 0), new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "dd871dfe0bf3772c18111456956f6f64", new Class[]{Bitmap.class, String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
                    return;
                }
                // 8 is View.GONE. photoView's visibility changes only after the delay, so the
                // thumbnail stays up for delayMillis after the full image arrives.
                ImageGalleryView.this.loaded = true;
                ImageGalleryView.this.errorView.setVisibility(8);
                ImageGalleryView.this.photoView.postDelayed(new Runnable() {
                    public ChangeQuickRedirect quickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "77375ee11478fca8a0972f800307d4fe", 4611686018427387904L, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "77375ee11478fca8a0972f800307d4fe", new Class[0], Void.TYPE);
                            return;
                        }
                        ImageGalleryView.this.smallImageView.setVisibility(8);
                        ImageGalleryView.this.photoView.setVisibility(0);
                    }
                }, ImageGalleryView.this.delayMillis);
            }
        };
        // The builder is reassigned with this call's listener before either request below is built
        // from it.
        this.loadBuilder = this.loadBuilder.setListener(listener);
        // With a thumbnail URL, photoView is not made visible here; it is revealed by the delayed
        // runnable after the full image loads, while smallImageView shows a 90×90 sized version in
        // the meantime.
        if (!TextUtils.isEmpty(this.thumbUrl)) {
            this.smallImageView.setVisibility(0);
            this.imageLoader.load(this.smallImageView, ImageQualityUtils.buildSizedUrl(this.thumbUrl, new int[]{90, 90}));
            this.imageLoader.advanceLoad(this.photoView, buildScaledUrl(this.url, getContext()), this.loadBuilder.build());
            return;
        }
        this.photoView.setVisibility(0);
        // Without a thumbnail, photoView is shown at once and the request also receives the
        // common_view_gallery_placeholder drawable id through setPriority.
        this.imageLoader.advanceLoad(this.photoView, buildScaledUrl(this.url, getContext()), this.loadBuilder.setPriority(R.drawable.common_view_gallery_placeholder).build());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, quickRedirect, false, "79950f88a7142c72c6db733c8dcc4f12", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, quickRedirect, false, "79950f88a7142c72c6db733c8dcc4f12", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // super runs first so PhotoView handles the gesture before its scale is read. Action 1 is
        // ACTION_UP and 3 is ACTION_CANCEL, so the check below runs once per finished gesture, and
        // acts only when the scale is below 1, which the 0.5 minimum allows.
        boolean bool = super.dispatchTouchEvent(event);
        // Animate back to normal size when a gesture ends zoomed out
        if (this.scaleBackEnabled && (android.support.v4.view.MotionEventCompat.getActionMasked(event) == 3 || event.getActionMasked() == 1) && this.photoView.getScale() < 1.0F) {
            // The display rect is null-checked; when it is null no animation is posted. Otherwise
            // the zoom from the current scale back to 1 is centred on the displayed image's
            // centre.
            RectF displayRect = this.photoView.getDisplayRect();
            if (displayRect != null) {
                this.photoView.clearAnimation();
                this.photoView.post(new ZoomAnimator(this.photoView.getScale(), 1.0F, displayRect.centerX(), displayRect.centerY()));
            }
        }
        return bool;
    }

    public void hideError() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3d41dbb2da095074007426ef3f4eadb7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3d41dbb2da095074007426ef3f4eadb7", new Class[0], Void.TYPE);
            return;
        }
        this.errorView.setVisibility(8);
    }

    public Bitmap getBitmap() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "cbbf651a204b4aa11507c62dea9ffa60", 4611686018427387904L, new Class[0], Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "cbbf651a204b4aa11507c62dea9ffa60", new Class[0], Bitmap.class);
        }
        // Returns null while photoView has no drawable; otherwise the drawable is cast to
        // BitmapDrawable to reach its bitmap.
        if (this.photoView.getDrawable() != null) {
            return ((BitmapDrawable) this.photoView.getDrawable()).getBitmap();
        }
        return null;
    }

    public static String buildScaledUrl(String url, Context context) {
        if (PatchProxy.isSupport(new Object[]{url, context}, null, quickRedirect, true, "be572e5ad4111206855191c59112f2e5", 4611686018427387904L, new Class[]{String.class, Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url, context}, null, quickRedirect, true, "be572e5ad4111206855191c59112f2e5", new Class[]{String.class, Context.class}, String.class);
        }
        // Width and height go through DensityUtils.px2dp, then are multiplied by 3 and
        // integer-divided by 2: a px2dp result of 361 gives 3 * 361 / 2 = 541. The third array
        // element, 2, is passed to ImageQualityUtils.buildSizedUrl unchanged.
        return ImageQualityUtils.buildSizedUrl(url, new int[]{3 * DensityUtils.px2dp(DensityUtils.getScreenWidth()) / 2, 3 * DensityUtils.px2dp(DensityUtils.getScreenHeight()) / 2, 2});
    }

    public String getUrl() {
        return this.url;
    }

    public PhotoView getImageView() {
        return this.photoView;
    }

    /**
     * Replaces the library's default double-tap handling: below the medium scale it defers to the
     * default behaviour, and at or above it animates straight back to scale 1 around the tap
     * point.
     */
    public static class DoubleTapListener extends uk.co.senab.photoview.DefaultOnDoubleTapListener {
        public static ChangeQuickRedirect quickRedirect;
        private uk.co.senab.photoview.PhotoViewAttacher attacher;

        public DoubleTapListener(uk.co.senab.photoview.PhotoViewAttacher attacher) {
            super(attacher);
            if (PatchProxy.isSupport(new Object[]{attacher}, this, quickRedirect, false, "e98775ebc322fa1fbfe7d291a55e9c8a", 6917529027641081856L, new Class[]{uk.co.senab.photoview.PhotoViewAttacher.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{attacher}, this, quickRedirect, false, "e98775ebc322fa1fbfe7d291a55e9c8a", new Class[]{uk.co.senab.photoview.PhotoViewAttacher.class}, Void.TYPE);
                return;
            }
            this.attacher = attacher;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            if (PatchProxy.isSupport(new Object[]{event}, this, quickRedirect, false, "95db926994a805d9292d62209e07351b", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, quickRedirect, false, "95db926994a805d9292d62209e07351b", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
            }
            boolean bool = false;
            // With no attacher the tap is reported as unhandled (false).
            if (this.attacher != null) {
                try {
                    float scale = this.attacher.getScale();
                    float x = event.getX();
                    float y = event.getY();
                    // Written as a negated >= so a NaN scale also takes the default path.
                    if (!(scale >= this.attacher.getMediumScale())) {
                        return super.onDoubleTap(event);
                    }
                    this.attacher.setScale(1.0F, x, y, true);
                } catch (ArrayIndexOutOfBoundsException e) {
                }
                // Reached after setScale or after a swallowed ArrayIndexOutOfBoundsException;
                // either way the tap counts as handled.
                bool = true;
            }
            return bool;
        }
    }

    /**
     * Runnable that moves PhotoView from startScale to endScale over 200 ms about a fixed focal
     * point, reposting itself each animation frame until done.
     */
    public class ZoomAnimator
            implements Runnable {
        public ChangeQuickRedirect quickRedirect;
        private float endScale;
        private float focalX;
        private float focalY;
        private Interpolator interpolator;
        private float startScale;
        private long startTime;

        public ZoomAnimator(float startScale, float endScale, float focalX, float focalY) {
            if (PatchProxy.isSupport(new Object[]{ImageGalleryView.this, new Float(startScale), new Float(endScale), new Float(focalX), new Float(focalY)}, this, quickRedirect, false, "7ec971b65161cb28cbedb832f75d3598", 6917529027641081856L, new Class[]{ImageGalleryView.class, float.class, float.class, float.class, float.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{ImageGalleryView.this, new Float(startScale), new Float(endScale), new Float(focalX), new Float(focalY)}, this, quickRedirect, false, "7ec971b65161cb28cbedb832f75d3598", new Class[]{ImageGalleryView.class, float.class, float.class, float.class, float.class}, Void.TYPE);
                return;
            }
            this.interpolator = new AccelerateDecelerateInterpolator();
            this.focalX = focalX;
            this.focalY = focalY;
            // The clock starts at construction, so time between posting and the first run already
            // counts toward the 200 ms.
            this.startTime = System.currentTimeMillis();
            this.startScale = startScale;
            this.endScale = endScale;
        }

        private float getProgress() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "6959f0139ff2cf397c0359a7e73f648f", 4611686018427387904L, new Class[0], Float.TYPE)) {
                return ((Float) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "6959f0139ff2cf397c0359a7e73f648f", new Class[0], Float.TYPE)).floatValue();
            }
            // Elapsed time over 200 ms, clamped to 1, then eased: 100 ms elapsed gives 0.5, which
            // AccelerateDecelerateInterpolator maps to 0.5; 200 ms or more gives 1.
            return this.interpolator.getInterpolation(Math.min(1.0F, 1.0F * (float) (System.currentTimeMillis() - this.startTime) / (float) 200L));
        }

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "efd6dd076b7aea762e71a860c2ad1235", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "efd6dd076b7aea762e71a860c2ad1235", new Class[0], Void.TYPE);
                return;
            }
            // If photoView is gone, the runnable returns without reposting itself.
            if (ImageGalleryView.this.photoView == null) {
                return;
            }
            // onScale multiplies the current scale, so the target is divided by it: going from 0.6
            // to 1 at progress 0.5 the target is 0.8, and with the current scale at 0.6 the factor
            // is 0.8 / 0.6 ≈ 1.33.
            float progress = getProgress();
            ((uk.co.senab.photoview.PhotoViewAttacher) ImageGalleryView.this.photoView.getIPhotoViewImplementation()).onScale((this.startScale + progress * (this.endScale - this.startScale)) / ImageGalleryView.this.photoView.getScale(), this.focalX, this.focalY);
            // Until progress reaches 1 the runnable reposts itself for the next frame; the final
            // run targets endScale.
            if (progress < 1.0F) {
                uk.co.senab.photoview.Compat.postOnAnimation(ImageGalleryView.this.photoView, this);
            }
        }
    }
}
