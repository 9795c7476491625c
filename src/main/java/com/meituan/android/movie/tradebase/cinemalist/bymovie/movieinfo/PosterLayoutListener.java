/*
 * Turns a loaded poster into the background of its MovieInfoView. On the first global layout after
 * registration, it crops the bitmap using the view's height-to-width ratio. It then runs a copy
 * through a transform on an io thread and hands the outcome to an action on the main thread.
 * Pending work is kept in the view's imageSubscriptions, so a newer poster cancels an older one.
 * The two static methods hold the blur call and the drawing of the final background.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.ViewTreeObserver;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.BlurHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PosterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect quickRedirect;
    public final Bitmap bitmap;
    public final PosterImageCallback owner;

    public PosterLayoutListener(PosterImageCallback owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "7339f424f30bcc88adbcd58be34153cd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            try {
                // Crop the poster to the view's aspect ratio, then blur it into the view's background
                int viewWidth = this.owner.view.getWidth();
                // Example: a 1000x500 view gives ratio 0.5. For a 400x600 bitmap, desiredWidth is
                // ceil(0.5 * 400) = 200, within both sides, and padding is (400 - 200) / 2 = 100.
                // Since 300 <= 600, the crop takes the full width from row 100 with height 300. A
                // view width of 0 with positive height makes the ratio infinite; the int cast then
                // gives Integer.MAX_VALUE, which the cap below reduces.
                float imageRatio = (this.owner.view.getHeight() * 1.0f) / viewWidth;
                int bitmapWidth = this.bitmap.getWidth();
                int bitmapHeight = this.bitmap.getHeight();
                int desiredWidth = (int) Math.ceil(imageRatio * bitmapWidth);
                // desiredWidth is capped at the shorter bitmap side, e.g. a 440x267 bitmap caps it
                // at 267.
                if (desiredWidth > bitmapWidth || desiredWidth > bitmapHeight) {
                    desiredWidth = Math.min(bitmapWidth, bitmapHeight);
                }
                int padding = (bitmapWidth - desiredWidth) / 2;
                BlurHelper helper = BlurHelper.create(this.owner.view.getContext());
                Bitmap result = null;
                // When the crop would run past the bottom, the whole bitmap is copied instead. For
                // example, 440x267 with ratio 0.37 gives desiredWidth 163 and padding 138; 301 >
                // 267, so no crop is made.
                if (desiredWidth + padding > bitmapHeight) {
                    result = this.bitmap.copy(this.bitmap.getConfig(), true);
                } else {
                    Bitmap crop = Bitmap.createBitmap(this.bitmap, 0, padding, bitmapWidth, desiredWidth + padding);
                    // Copying with true makes result mutable, which applyBlurredBackground needs
                    // in order to draw onto it through a Canvas.
                    result = crop.copy(crop.getConfig(), true);
                }
                if (result != null) {
                    // Clearing first cancels any work still running for an earlier poster; errors
                    // in the new chain are dropped through Actions.empty().
                    this.owner.view.imageSubscriptions.clear();
                    rx.Subscription subscription = rx.Observable.just(result).map(BitmapTransformer.create(helper)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(BitmapAction.create(this, result), rx.functions.Actions.empty());
                    this.owner.view.imageSubscriptions.add(subscription);
                }
            } catch (Exception ex) {
            } finally {
                // Any exception while sizing or cropping is swallowed, leaving the old background.
                // The listener is removed either way, so this runs once per registration.
                this.owner.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "7339f424f30bcc88adbcd58be34153cd", new Class[0], Void.TYPE);
        }
    }

    public static Bitmap blurBitmap(BlurHelper helper, Bitmap from) {
        if (PatchProxy.isSupport(new Object[]{helper, from}, null, quickRedirect, true, "93a89c9a89107e6bf66555be426808ea", 4611686018427387904L, new Class[]{BlurHelper.class, Bitmap.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{helper, from}, null, quickRedirect, true, "93a89c9a89107e6bf66555be426808ea", new Class[]{BlurHelper.class, Bitmap.class}, Bitmap.class);
        }
        // Applies helper.blur with the fixed value 30.0f and returns whatever bitmap it produces.
        return helper.blur(from, 30.0f);
    }

    public static void applyBlurredBackground(PosterLayoutListener listener, Bitmap result, Bitmap resultBitmap) {
        if (!PatchProxy.isSupport(new Object[]{listener, result, resultBitmap}, null, quickRedirect, true, "cf91c3510cc2e8155dd8018bcf14e36d", 4611686018427387904L, new Class[]{PosterLayoutListener.class, Bitmap.class, Bitmap.class}, Void.TYPE)) {
            // resultBitmap is drawn onto result from the top-left. A full-size rectangle is then
            // painted over it in the same color resource the view starts with as its background,
            // and the combined bitmap becomes the view's background.
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(resultBitmap, 0.0f, 0.0f, null);
            Paint paint = new Paint();
            paint.setColor(ContextCompat.getColor(listener.owner.view.getContext(), R.color.movie_color_8c000000));
            canvas.drawRect(0.0f, 0.0f, result.getWidth(), result.getHeight(), paint);
            canvas.save(31);
            canvas.restore();
            BitmapDrawable drawable = new BitmapDrawable(listener.owner.view.getResources(), result);
            // setBackground exists from API 16; older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                listener.owner.view.setBackground(drawable);
            } else {
                listener.owner.view.setBackgroundDrawable(drawable);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{listener, result, resultBitmap}, null, quickRedirect, true, "cf91c3510cc2e8155dd8018bcf14e36d", new Class[]{PosterLayoutListener.class, Bitmap.class, Bitmap.class}, Void.TYPE);
        }
    }
}
