/*
 * Turns loaded bitmaps and comment data into Rx streams for a short-comment view, and captures a
 * view into a cached JPEG file. Bitmaps given to the callback from getImageCallback are pushed
 * into one shared PublishSubject. observeScaledBitmap and observeTintedDrawable each build a chain
 * on that subject that transforms the bitmap on the io scheduler and delivers it on the main
 * scheduler. Comment text and count come from use cases and are passed on through their own
 * subjects. A PublishSubject does not replay, so a subscriber only gets bitmaps, texts or counts
 * pushed after it subscribed.
 */
package com.drarevel.android.presentation.mediumstudio.shortcomment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.interactors.mediumstudio.shortcomment.GetCommentCount;
import com.drarevel.android.domain.interactors.mediumstudio.shortcomment.ShortCommentIdToTextUseCase;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository;
import com.drarevel.android.image.service.ImageLoadCallback;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.drarevel.utils.BitmapProcessor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public class ShortCommentImageHelper {
    /**
     * Shared by every method below: when PatchProxy.isSupport reports a redirect for a method, the
     * call goes through PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Single source for every bitmap chain: successful loads push the bitmap and failed loads push
     * null, so each downstream step must accept null.
     */
    private PublishSubject<Bitmap> bitmapSubject;
    private PublishSubject<String> stringSubject;
    private PublishSubject<Integer> countSubject;
    /**
     * Holds the callback most recently made by getImageCallback; earlier callbacks still push into
     * the same subject.
     */
    private ImageLoadCallback imageCallback;

    public ShortCommentImageHelper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "41b6fc24e757b087d70c081c24d916b9", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "41b6fc24e757b087d70c081c24d916b9", new Class[0], Void.TYPE);
            return;
        }
        bitmapSubject = PublishSubject.create();
        stringSubject = PublishSubject.create();
        countSubject = PublishSubject.create();
    }

    /**
     * Used only by observeTintedDrawable, and only for non-null bitmaps; the resizing itself is
     * done by BitmapProcessor for the given width.
     */
    private Bitmap applyTransform(Bitmap bitmap, int targetWidth) {
        if (PatchProxy.isSupport(new Object[]{bitmap, new Integer(targetWidth)}, this, changeQuickRedirect, false, "e2fe7243f8b29cde651c2692bdeba168", 4611686018427387904L, new Class[]{Bitmap.class, Integer.TYPE}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{bitmap, new Integer(targetWidth)}, this, changeQuickRedirect, false, "e2fe7243f8b29cde651c2692bdeba168", new Class[]{Bitmap.class, Integer.TYPE}, Bitmap.class);
        }
        return new BitmapProcessor(bitmap).process(targetWidth);
    }

    /**
     * Paints one solid rectangle of tintColor over a copy of the image, using the Paint defaults
     * (fill style, source-over blending). A translucent color lets the image show through:
     * 0x80000000 darkens it by about half, while an opaque color hides it entirely.
     */
    public Drawable createTintedDrawable(Bitmap bitmap, int tintColor) {
        if (PatchProxy.isSupport(new Object[]{bitmap, new Integer(tintColor)}, this, changeQuickRedirect, false, "492bb9f9b1d856844853744804385b45", 4611686018427387904L, new Class[]{Bitmap.class, Integer.TYPE}, Drawable.class)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{bitmap, new Integer(tintColor)}, this, changeQuickRedirect, false, "492bb9f9b1d856844853744804385b45", new Class[]{Bitmap.class, Integer.TYPE}, Drawable.class);
        }
        // The copy is ARGB_8888 and mutable because a Canvas can only draw into a mutable bitmap;
        // the caller's bitmap is left unpainted.
        Bitmap bmp = Bitmap.createBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        paint.setColor(tintColor);
        // The rectangle uses the source size, which matches the copy, so the whole image is
        // covered.
        canvas.drawRect(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight(), paint);
        canvas.save(31);
        canvas.restore();
        return new BitmapDrawable(bmp);
    }

    public ImageLoadCallback getImageCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "958035dd91307fdad8085e00dce0a35a", 4611686018427387904L, new Class[0], ImageLoadCallback.class)) {
            return (ImageLoadCallback) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "958035dd91307fdad8085e00dce0a35a", new Class[0], ImageLoadCallback.class);
        }
        // A new callback is made on every call, but all of them feed the same bitmapSubject, so
        // every chain built by the observe methods reacts to any of them.
        this.imageCallback = new ImageLoadCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "3edeee55a43e3ce8b2b1aa00e2ae628a", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "3edeee55a43e3ce8b2b1aa00e2ae628a", new Class[]{Bitmap.class}, Void.TYPE);
                    return;
                }
                bitmapSubject.onNext(bitmap);
            }

            @Override
            public void onLoadFailed(Exception e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "81dee68aff268e4b9f8f1552f5f49d1b", 4611686018427387904L, new Class[]{Exception.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "81dee68aff268e4b9f8f1552f5f49d1b", new Class[]{Exception.class}, Void.TYPE);
                    return;
                }
                // Failure is sent as a null item, not as an error, so the chains stay subscribed
                // and can turn it into a fallback.
                bitmapSubject.onNext(null);
            }
        };
        return this.imageCallback;
    }

    /**
     * The returned Observable emits nothing until a bitmap is pushed through the image callback;
     * subscribe before the load finishes, because the subject does not replay.
     */
    public Observable<Bitmap> observeScaledBitmap(final int targetWidth) {
        if (PatchProxy.isSupport(new Object[]{new Integer(targetWidth)}, this, changeQuickRedirect, false, "fd4585fae7cab320435bd733b8dc01d7", 4611686018427387904L, new Class[]{Integer.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Integer(targetWidth)}, this, changeQuickRedirect, false, "fd4585fae7cab320435bd733b8dc01d7", new Class[]{Integer.TYPE}, Observable.class);
        }
        // The first observeOn moves the scaling off the main thread; the last one brings the
        // result back to the main thread for view code.
        return this.bitmapSubject.asObservable().observeOn(DefaultSchedulerProvider.INSTANCE.getIoScheduler()).map(new Func1<Bitmap, Bitmap>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Bitmap call(Bitmap bitmap) {
                if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "45c34e12f20b9ac877e0cbecc2dfaa6c", 4611686018427387904L, new Class[]{Bitmap.class}, Bitmap.class)) {
                    return (Bitmap) PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "45c34e12f20b9ac877e0cbecc2dfaa6c", new Class[]{Bitmap.class}, Bitmap.class);
                } else if (bitmap == null || targetWidth <= 0) {
                    return bitmap;
                } else {
                    Matrix matrix = new Matrix();
                    float width = (float) bitmap.getWidth();
                    float height = (float) bitmap.getHeight();
                    // One factor for both axes keeps the aspect ratio: a 1080x720 bitmap with
                    // targetWidth 540 gives scale 0.5 and a 540x360 result.
                    float scale = (((float) targetWidth) * 1.0f) / width;
                    matrix.postScale(scale, scale);
                    // The whole source is used as the region, and filter true smooths the result
                    // when it is scaled down.
                    return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
                }
            }
        }).observeOn(DefaultSchedulerProvider.INSTANCE.getMainScheduler());
    }

    /**
     * tintColor is painted over a loaded image, and placeholderColor becomes a plain color
     * drawable when the load failed; both maps run on the io scheduler.
     */
    public Observable<Drawable> observeTintedDrawable(final int targetWidth, final int tintColor, final int placeholderColor) {
        if (PatchProxy.isSupport(new Object[]{new Integer(targetWidth), new Integer(tintColor), new Integer(placeholderColor)}, this, changeQuickRedirect, false, "1778578fd74df2ec6d7cbe557429e6bc", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Integer(targetWidth), new Integer(tintColor), new Integer(placeholderColor)}, this, changeQuickRedirect, false, "1778578fd74df2ec6d7cbe557429e6bc", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Observable.class);
        }
        return this.bitmapSubject.asObservable().observeOn(DefaultSchedulerProvider.INSTANCE.getIoScheduler()).map(new Func1<Bitmap, Bitmap>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Bitmap call(Bitmap bitmap) {
                if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "18b91bdf0fb6b9ac05c9dca7cdb5afb1", 4611686018427387904L, new Class[]{Bitmap.class}, Bitmap.class)) {
                    return (Bitmap) PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "18b91bdf0fb6b9ac05c9dca7cdb5afb1", new Class[]{Bitmap.class}, Bitmap.class);
                } else if (bitmap == null) {
                    return bitmap;
                } else {
                    return applyTransform(bitmap, targetWidth);
                }
            }
        }).map(new Func1<Bitmap, Drawable>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Drawable call(Bitmap bitmap) {
                if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "d769983c17c578b2ef2dd6c5293f5bf1", 4611686018427387904L, new Class[]{Bitmap.class}, Drawable.class)) {
                    return (Drawable) PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "d769983c17c578b2ef2dd6c5293f5bf1", new Class[]{Bitmap.class}, Drawable.class);
                } else if (bitmap != null) {
                    // For a real bitmap the result is the resized image with tintColor painted
                    // over it.
                    return createTintedDrawable(bitmap, tintColor);
                } else {
                    // A failed load still yields a Drawable, so subscribers never get null from
                    // this chain.
                    return new ColorDrawable(placeholderColor);
                }
            }
        }).observeOn(DefaultSchedulerProvider.INSTANCE.getMainScheduler());
    }

    /**
     * Every call runs the use case again, and each text it emits is pushed into the one shared
     * stringSubject. Subscribers to the returned Observable therefore also get texts from later
     * calls, whatever their commentId.
     */
    public Observable<String> loadComment(ShortCommentRepository replyCommentRepository, long commentId) {
        if (PatchProxy.isSupport(new Object[]{replyCommentRepository, new Long(commentId)}, this, changeQuickRedirect, false, "909ca31c09ae5cca8bf9376341f183a4", 4611686018427387904L, new Class[]{ShortCommentRepository.class, Long.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{replyCommentRepository, new Long(commentId)}, this, changeQuickRedirect, false, "909ca31c09ae5cca8bf9376341f183a4", new Class[]{ShortCommentRepository.class, Long.TYPE}, Observable.class);
        }
        new ShortCommentIdToTextUseCase(DefaultSchedulerProvider.INSTANCE, replyCommentRepository).execute(new UseCaseRequest<>(Long.valueOf(commentId))).subscribe(ActionSubscribers.subscribeNext(new rx.functions.Action1<String>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(String comment) {
                if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, false, "1f532a4d9f7b702a3c4801c16dc0d0de", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, false, "1f532a4d9f7b702a3c4801c16dc0d0de", new Class[]{String.class}, Void.TYPE);
                    return;
                }
                stringSubject.onNext(comment);
            }
        }));
        // The same subject backs each returned Observable, so it is not tied to this request.
        return this.stringSubject.asObservable();
    }

    /**
     * Works like loadComment: the use case runs on every call and each count is pushed into the
     * shared countSubject.
     */
    public Observable<Integer> loadCommentCount(ShortCommentRepository replyCommentRepository, long commentId) {
        if (PatchProxy.isSupport(new Object[]{replyCommentRepository, new Long(commentId)}, this, changeQuickRedirect, false, "e666162f9d594a3583b742270b655f8d", 4611686018427387904L, new Class[]{ShortCommentRepository.class, Long.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{replyCommentRepository, new Long(commentId)}, this, changeQuickRedirect, false, "e666162f9d594a3583b742270b655f8d", new Class[]{ShortCommentRepository.class, Long.TYPE}, Observable.class);
        }
        new GetCommentCount(DefaultSchedulerProvider.INSTANCE, replyCommentRepository).execute(new UseCaseRequest<>(Long.valueOf(commentId))).subscribe(ActionSubscribers.subscribeNext(new rx.functions.Action1<Integer>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Integer num) {
                if (PatchProxy.isSupport(new Object[]{num}, this, changeQuickRedirect, false, "aa4fdd3f4f18dc3fa75f9ec87ba2c48b", 4611686018427387904L, new Class[]{Integer.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{num}, this, changeQuickRedirect, false, "aa4fdd3f4f18dc3fa75f9ec87ba2c48b", new Class[]{Integer.class}, Void.TYPE);
                    return;
                }
                countSubject.onNext(num);
            }
        }));
        return this.countSubject.asObservable();
    }

    public Bitmap captureView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "127fb46cd8b9b7465d6bddbf7e389dfb", 4611686018427387904L, new Class[]{View.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "127fb46cd8b9b7465d6bddbf7e389dfb", new Class[]{View.class}, Bitmap.class);
        }
        // The bitmap has the view's current size, so the view should already be laid out;
        // Bitmap.createBitmap rejects a width or height of zero.
        Bitmap result = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Drawable backgroundDrawable = view.getBackground();
        // The background is drawn first so view.draw paints the content on top of it.
        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas);
        } else {
            // -1 is the ARGB value for opaque white, so a view without a background gets a white
            // base.
            canvas.drawColor(-1);
        }
        // Draws the view and its children onto the canvas in their current state.
        view.draw(canvas);
        return result;
    }

    /**
     * Returns the absolute path of the written JPEG, or null when there is no cache directory, the
     * bitmap is null or the file cannot be opened.
     */
    public String saveBitmapToCache(Context context, Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{context, bitmap}, this, changeQuickRedirect, false, "5108c4608b92e8de8e99d4acedc160a1", 4611686018427387904L, new Class[]{Context.class, Bitmap.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, bitmap}, this, changeQuickRedirect, false, "5108c4608b92e8de8e99d4acedc160a1", new Class[]{Context.class, Bitmap.class}, String.class);
        }
        // External cache is tried first, then the app's internal cache.
        File path = context.getExternalCacheDir();
        if (path == null) {
            path = context.getCacheDir();
        }
        if (path == null || bitmap == null) {
            return null;
        }
        File cacheFolder = new File(path, "temp");
        // File.delete does not remove a non-empty directory; mkdirs below makes the folder when it
        // is missing.
        if (cacheFolder.exists() && cacheFolder.isDirectory()) {
            cacheFolder.delete();
        }
        cacheFolder.mkdirs();
        // The name is the current time in milliseconds, so two saves in the same millisecond use
        // the same file name.
        File imageFile = new File(cacheFolder, System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        String result = null;
        try {
            fos = new FileOutputStream(imageFile);
            // JPEG at quality 100, and JPEG has no alpha, so transparent areas do not keep their
            // transparency.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            result = imageFile.getAbsolutePath();
        } catch (FileNotFoundException e) {
            // The Observable made here is never subscribed to, so result stays null and the method
            // returns null.
            Observable.error(e);
        } catch (Throwable th) {
            // For any other failure the stream is flushed and closed before the original Throwable
            // is rethrown to the caller.
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            throw th;
        }
        // On the normal path the stream is closed here; a failure while closing is only printed
        // and the path is still returned.
        try {
            // the stream is null when the file could not be opened
            if (fos != null) {
                fos.flush();
                fos.close();
            }
        } catch (IOException e22) {
            e22.printStackTrace();
        }
        return result;
    }
}
