/*
 * Abstract fragment base that shows a loaded image over a blurred and dimmed copy of itself, and
 * can snapshot a subclass-chosen view into a cached bitmap. onViewCreated asks the subclass for
 * the placeholder view and clears imageLoaded. BitmapLoadCallback then receives the loader's
 * bitmap, puts it into the ImageView, has setBlurredBackground blur and darken it into the
 * placeholder's background, and sets imageLoaded; on failure the placeholder falls back to a flat
 * colour. Separately, getCachedBitmap lazily draws getCaptureTarget into a bitmap held by a
 * SoftReference, recapturing it after the reference is cleared, and onDestroy recycles it.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.StatisticsFragment;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.util.BlurHelper;
import com.meituan.android.movie.tradebase.util.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

public abstract class BlurredPlaceholderFragment extends StatisticsFragment {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Snapshot of the capture target, held softly so the GC may reclaim it under memory pressure.
     * It is null before the first capture and after recycleCachedBitmap.
     */
    protected SoftReference<Bitmap> cachedBitmap;
    /**
     * Set true only by BitmapLoadCallback after a successful load, and reset to false on view
     * creation and on load error.
     */
    protected boolean imageLoaded;
    /**
     * Subclass-supplied view whose background shows either the blurred image or the flat
     * placeholder colour; null until onViewCreated, and null results skip all background updates.
     */
    private View placeholderView;

    public abstract View createPlaceholderView();

    /**
     * The view drawn by captureView; it must already be laid out, because Bitmap.createBitmap
     * throws IllegalArgumentException for a zero width or height.
     */
    public abstract View getCaptureTarget();

    public BlurredPlaceholderFragment() {
        // Robust dispatch used by most methods here: when isSupport reports a patch,
        // accessDispatch runs it and the original body is skipped.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a782d66f1f240c477d873ac6703fecd4", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a782d66f1f240c477d873ac6703fecd4", new Class[0], Void.TYPE);
            return;
        }
        this.imageLoaded = false;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, patchRedirect, false, "88835e9ed5f246016dd34bed5e0175e1", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, patchRedirect, false, "88835e9ed5f246016dd34bed5e0175e1", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        this.placeholderView = createPlaceholderView();
        // Cleared again because a newly created view starts with no loaded image, even if this
        // fragment instance was reused.
        this.imageLoaded = false;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f823fcd4f8f0083908cbe52c2ae5cf91", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f823fcd4f8f0083908cbe52c2ae5cf91", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Frees the snapshot's pixel memory when the fragment is destroyed.
        recycleCachedBitmap();
    }

    public void recycleCachedBitmap() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ea176f2eaf704087ece79d53e0fde482", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ea176f2eaf704087ece79d53e0fde482", new Class[0], Void.TYPE);
            return;
        }
        // The pixels are recycled before the reference is dropped, so memory is released at once
        // instead of at GC time; any bitmap earlier returned by getCachedBitmap becomes unusable
        // after this.
        if (this.cachedBitmap != null) {
            Bitmap bitmap = (Bitmap) this.cachedBitmap.get();
            if (bitmap != null) {
                bitmap.recycle();
            }
            this.cachedBitmap.clear();
        }
        // Null means no snapshot, which makes the next getCachedBitmap capture again.
        this.cachedBitmap = null;
    }

    public Bitmap getCachedBitmap() {
        Bitmap bitmap = null;
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "813cec59d9c0414193a683d099b3e4d5", 4611686018427387904L, new Class[0], Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "813cec59d9c0414193a683d099b3e4d5", new Class[0], Bitmap.class);
        }
        // Returns the live snapshot while the soft reference still holds it; otherwise
        // refreshCache recaptures and the new referent is read back.
        if (this.cachedBitmap != null) {
            bitmap = (Bitmap) this.cachedBitmap.get();
        }
        if (bitmap == null) {
            refreshCache();
            if (this.cachedBitmap != null) {
                bitmap = (Bitmap) this.cachedBitmap.get();
            }
        }
        return bitmap;
    }

    public void setBlurredBackground(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, patchRedirect, false, "5b20390943effa76d78de0b4c9fa8411", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, patchRedirect, false, "5b20390943effa76d78de0b4c9fa8411", new Class[]{Bitmap.class}, Void.TYPE);
        } else if (bitmap == null) {
            showPlaceholder();
        } else if (this.placeholderView != null && isAdded()) {
            // The blurred intermediate is drawn into a new dimmed copy by buildOverlayDrawable, so
            // it can be recycled as soon as the background is set.
            Bitmap blurBitmap = blurBitmap(bitmap, 120);
            this.placeholderView.setBackground(buildOverlayDrawable(blurBitmap));
            if (blurBitmap != null) {
                blurBitmap.recycle();
            }
        }
    }

    private void showPlaceholder() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e11d6df1a8adfef0a19a30d363ab6385", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e11d6df1a8adfef0a19a30d363ab6385", new Class[0], Void.TYPE);
        } else if (this.placeholderView != null && isAdded()) {
            // Flat colour used when no image is available or loading failed.
            this.placeholderView.setBackgroundResource(R.color.movie_color_3b3a4f);
        }
    }

    public Bitmap captureView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0c5258556c46fc14a8b90041262715d5", 4611686018427387904L, new Class[0], Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0c5258556c46fc14a8b90041262715d5", new Class[0], Bitmap.class);
        }
        View captureTarget = getCaptureTarget();
        // ARGB_8888 uses 4 bytes per pixel, so a 1080x1920 target takes 1080*1920*4 = 8,294,400
        // bytes, about 8.3 MB.
        Bitmap createBitmap = Bitmap.createBitmap(captureTarget.getWidth(), captureTarget.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Drawable background = captureTarget.getBackground();
        // Fills the canvas first with the view's background drawable, or else with opaque white
        // (-1 is 0xFFFFFFFF), so that transparent parts of the view are not transparent in the
        // snapshot.
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(-1);
        }
        captureTarget.draw(canvas);
        return createBitmap;
    }

    public void refreshCache() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c701e9f14aaa4a0fa95035aa1782bf71", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c701e9f14aaa4a0fa95035aa1782bf71", new Class[0], Void.TYPE);
            return;
        }
        // The old snapshot is recycled before capturing, so at most one full-size snapshot stays
        // alive through this cache.
        recycleCachedBitmap();
        Bitmap captureView = captureView();
        this.cachedBitmap = new SoftReference<>(captureView);
    }

    public boolean isImageLoaded() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "475edd4d32adc3934fdfd103c8a9dd33", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "475edd4d32adc3934fdfd103c8a9dd33", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Side effect: when not loaded, a toast tells the user the image is still loading, so
        // callers can use this check directly as a guard before acting on the image.
        if (!this.imageLoaded) {
            ToastUtils.showToastResource(getActivity(), R.string.movie_image_load_ing);
        }
        return this.imageLoaded;
    }

    private Drawable buildOverlayDrawable(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, patchRedirect, false, "2cfb8b81c872f833f9a85d0c5263d61a", 4611686018427387904L, new Class[]{Bitmap.class}, Drawable.class)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{bitmap}, this, patchRedirect, false, "2cfb8b81c872f833f9a85d0c5263d61a", new Class[]{Bitmap.class}, Drawable.class);
        }
        // Draws onto an ARGB_8888 copy, so the input bitmap stays unchanged and the caller may
        // recycle it afterwards.
        Bitmap copy = Bitmap.createBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        Canvas canvas = new Canvas(copy);
        Paint paint = new Paint();
        // Paints the colour resource over the full bitmap area to dim the blurred image beneath
        // it.
        paint.setColor(getResources().getColor(R.color.movie_color_33000000));
        canvas.drawRect(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight(), paint);
        canvas.save(31);
        canvas.restore();
        // The drawable wraps the dimmed copy and uses the system Resources for its density.
        return new BitmapDrawable(Resources.getSystem(), copy);
    }

    public Bitmap blurBitmap(Bitmap bitmap, int i) {
        if (PatchProxy.isSupport(new Object[]{bitmap, new Integer(i)}, this, patchRedirect, false, "65df8548616d28e552e2af882b40c76c", 4611686018427387904L, new Class[]{Bitmap.class, Integer.TYPE}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{bitmap, new Integer(i)}, this, patchRedirect, false, "65df8548616d28e552e2af882b40c76c", new Class[]{Bitmap.class, Integer.TYPE}, Bitmap.class);
        }
        // Delegates to a BlurHelper built from this fragment's context; getContext is null once
        // the fragment is detached.
        return BlurHelper.create(getContext()).blur(bitmap, i);
    }

    public int dpToPx(float dp) {
        if (PatchProxy.isSupport(new Object[]{new Float(dp)}, this, patchRedirect, false, "6ada8c7a0aa34fe23d2b8212e3d5281c", 4611686018427387904L, new Class[]{Float.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Float(dp)}, this, patchRedirect, false, "6ada8c7a0aa34fe23d2b8212e3d5281c", new Class[]{Float.TYPE}, Integer.TYPE)).intValue();
        }
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so px = dp × density, truncated toward zero; for
        // example, 10dp at density 2.75 gives 27.5, which becomes 27.
        return (int) TypedValue.applyDimension(1, dp, getResources().getDisplayMetrics());
    }

    /**
     * Gives BitmapLoadCallback a way to restore the flat background through the private
     * showPlaceholder.
     */
    public static void resetPlaceholderFor(BlurredPlaceholderFragment blurredPlaceholderFragment) {
        blurredPlaceholderFragment.showPlaceholder();
    }

    public void showToast(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "9b1ca4c20c1a2a7b3723d6db0ce8db13", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, "9b1ca4c20c1a2a7b3723d6db0ce8db13", new Class[]{String.class}, Void.TYPE);
            return;
        }
        ToastUtils.showToast(getActivity(), message);
    }

    /**
     * Image-loader callback that holds the fragment and the ImageView only weakly, so a pending
     * load keeps neither alive; if either has been collected, the result is dropped.
     */
    public static class BitmapLoadCallback extends MovieImageLoader.ImageLoadCallback {
        public static ChangeQuickRedirect patchRedirect;
        public WeakReference<BlurredPlaceholderFragment> fragmentRef;
        public WeakReference<ImageView> imageViewRef;

        public BitmapLoadCallback(BlurredPlaceholderFragment blurredPlaceholderFragment, ImageView imageView) {
            if (PatchProxy.isSupport(new Object[]{blurredPlaceholderFragment, imageView}, this, patchRedirect, false, "ce6a0981bac3ba084304401b9c3e9031", 6917529027641081856L, new Class[]{BlurredPlaceholderFragment.class, ImageView.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{blurredPlaceholderFragment, imageView}, this, patchRedirect, false, "ce6a0981bac3ba084304401b9c3e9031", new Class[]{BlurredPlaceholderFragment.class, ImageView.class}, Void.TYPE);
                return;
            }
            this.fragmentRef = new WeakReference<>(blurredPlaceholderFragment);
            this.imageViewRef = new WeakReference<>(imageView);
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            if (PatchProxy.isSupport(new Object[]{bitmap}, this, patchRedirect, false, "d7d4ce37cb01fd2e4537279d14c59f69", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bitmap}, this, patchRedirect, false, "d7d4ce37cb01fd2e4537279d14c59f69", new Class[]{Bitmap.class}, Void.TYPE);
                return;
            }
            ImageView imageView = (ImageView) this.imageViewRef.get();
            BlurredPlaceholderFragment blurredPlaceholderFragment = (BlurredPlaceholderFragment) this.fragmentRef.get();
            if (imageView != null && blurredPlaceholderFragment != null) {
                // Bitmaps wider or taller than 4096 px, for example 3000x5000, are rejected with a
                // toast and never displayed, and imageLoaded stays false, so isImageLoaded keeps
                // blocking.
                if (bitmap.getWidth() > 4096 || bitmap.getHeight() > 4096) {
                    blurredPlaceholderFragment.showToast("图片太大");
                    return;
                }
                // Shows the image first, then builds the blurred background, and only then marks
                // the load complete.
                imageView.setImageBitmap(bitmap);
                blurredPlaceholderFragment.setBlurredBackground(bitmap);
                blurredPlaceholderFragment.imageLoaded = true;
            }
        }

        @Override
        public void onError(Throwable error) {
            if (PatchProxy.isSupport(new Object[]{error}, this, patchRedirect, false, "565389a66f3a1a1bdcdc544947b018f7", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{error}, this, patchRedirect, false, "565389a66f3a1a1bdcdc544947b018f7", new Class[]{Throwable.class}, Void.TYPE);
                return;
            }
            // Only the fragment is needed on error; the ImageView is left as it is.
            BlurredPlaceholderFragment blurredPlaceholderFragment = (BlurredPlaceholderFragment) this.fragmentRef.get();
            if (blurredPlaceholderFragment != null) {
                blurredPlaceholderFragment.imageLoaded = false;
                BlurredPlaceholderFragment.resetPlaceholderFor(blurredPlaceholderFragment);
            }
        }
    }
}
