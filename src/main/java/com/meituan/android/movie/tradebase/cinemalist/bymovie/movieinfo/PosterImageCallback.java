/*
 * Receives the loaded poster bitmap for a MovieInfoView and puts it into the poster image. It then
 * schedules a one-shot layout listener that turns the same bitmap into a blurred backdrop once the
 * view has a size.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import android.graphics.Bitmap;

import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PosterImageCallback extends MovieImageLoader.ImageLoadCallback {
    public static ChangeQuickRedirect quickRedirect;
    public final MovieInfoView view;

    public PosterImageCallback(MovieInfoView view) {
        this.view = view;
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieImageLoader.ImageLoadCallback
    public void onBitmapLoaded(Bitmap poster) {
        if (!PatchProxy.isSupport(new Object[]{poster}, this, quickRedirect, false, "19230595c49f3ddab19daee53975b13a", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
            // The backdrop step waits for a global layout pass because it needs the view's width
            // and height. A new listener is added for each loaded bitmap and removes itself after
            // it runs.
            MovieInfoView.getPosterView(this.view).setImageBitmap(poster);
            this.view.getViewTreeObserver().addOnGlobalLayoutListener(new PosterLayoutListener(this, poster));
            return;
        }
        PatchProxy.accessDispatch(new Object[]{poster}, this, quickRedirect, false, "19230595c49f3ddab19daee53975b13a", new Class[]{Bitmap.class}, Void.TYPE);
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieImageLoader.ImageLoadCallback
    public void onError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, quickRedirect, false, "e2fa5cc550d7bc5f0dae9ddaea83a837", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, quickRedirect, false, "e2fa5cc550d7bc5f0dae9ddaea83a837", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        // Errors go to the base callback only; the poster and backdrop stay unchanged.
        super.onError(e);
    }
}
