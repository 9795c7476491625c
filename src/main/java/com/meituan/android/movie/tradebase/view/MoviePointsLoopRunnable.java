/*
 * A Runnable that, when run, advances the MoviePointsLoopView it was built with by passing that
 * view to the static MoviePointsLoopView.nextFrame. create is the factory for new instances.
 */
package com.meituan.android.movie.tradebase.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MoviePointsLoopRunnable implements Runnable {

    public static ChangeQuickRedirect patchRedirect;
    public MoviePointsLoopRunnable(MoviePointsLoopView moviePointsLoopView) {
        this.loopView = moviePointsLoopView;
    }

    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3c6c56f3c47c7eb8a3727c70dfef5ece", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3c6c56f3c47c7eb8a3727c70dfef5ece", new Class[0], Void.TYPE);
        } else {
            MoviePointsLoopView.nextFrame(loopView);
        }
    }

    /**
     * This field is final, so each instance always drives the view given to its constructor.
     */
    private final MoviePointsLoopView loopView;

    /**
     * This static factory returns the instance typed as Runnable. When the patch proxy redirects,
     * its result is returned instead of a new instance.
     */
    public static Runnable create(MoviePointsLoopView moviePointsLoopView) {
        return PatchProxy.isSupport(new Object[]{moviePointsLoopView}, null, patchRedirect, true, "38955dd83c4879536aa7af225718a590", 4611686018427387904L, new Class[]{MoviePointsLoopView.class}, Runnable.class) ? (Runnable) PatchProxy.accessDispatch(new Object[]{moviePointsLoopView}, null, patchRedirect, true, "38955dd83c4879536aa7af225718a590", new Class[]{MoviePointsLoopView.class}, Runnable.class) : new MoviePointsLoopRunnable(moviePointsLoopView);
    }
}
