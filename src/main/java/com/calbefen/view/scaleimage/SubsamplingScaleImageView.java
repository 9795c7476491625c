/*
 * setImage decodes the whole file on a new thread and hands the bitmap to the view through post.
 * decode first reads only the size, then picks a sample size by doubling until the larger side
 * fits. getCurrentImageRect reports where the shown bitmap lies in the view under the fitted image
 * matrix.
 */
package com.calbefen.view.scaleimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows a large local image fitted to the view: the file is decoded off the UI thread at a
 * sample size that keeps it within the screen, and a failed decode is reported to the listener.
 */
public class SubsamplingScaleImageView extends ImageView {

    private IDecodeErrorListener mDecodeErrorListener;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FIT_CENTER keeps the whole image visible and centred, which getCurrentImageRect depends
        // on through the image matrix.
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setIDecodeErrorListener(IDecodeErrorListener listener) {
        mDecodeErrorListener = listener;
    }

    public void setImage(final ImageSource source) {
        // The larger screen side is read here on the calling thread and then used as the limit for
        // both sides of the image.
        final int maxSide = Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(source.getPath(), maxSide);
                if (bitmap == null) {
                    if (mDecodeErrorListener != null) {
                        // This runs on the decoding thread, not the UI thread.
                        mDecodeErrorListener.onError();
                    }
                    return;
                }
                // The bitmap is set back on the UI thread, through the view's message queue.
                post(new Runnable() {
                    @Override
                    public void run() {
                        setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }

    private static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // A bounds-only pass fills outWidth and outHeight without loading any pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // A missing or unreadable file leaves no size, so it ends in the error path.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // For example, a 4000 by 3000 image with maxSide 1920 goes 4000 > 1920 to sample 2, then
        // 2000 > 1920 to sample 4, and stops at 1000.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // This decode can still return null, which setImage treats as an error.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The part of the view that the image covers now, in view coordinates; empty with no image.
     */
    public Rect getCurrentImageRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return new Rect();
        }
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The image matrix maps the drawable's own bounds to where the fit draws them, relative to
        // the content area.
        getImageMatrix().mapRect(bounds);
        // The matrix does not include padding, so the padding is added here.
        bounds.offset(getPaddingLeft(), getPaddingTop());
        Rect rect = new Rect();
        bounds.round(rect);
        return rect;
    }
}
