/*
 * Captures a presenter and a Show as a Runnable whose run() calls
 * MovieShowPresenter.scrollDaysToSelected with them, so the scroll can be handed to anything that
 * runs a Runnable later. create and run() both consult PatchProxy.isSupport and switch to
 * accessDispatch when a patch matches. The captured pair is final and is read when run() executes,
 * not at creation.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.model.Show;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowRunnableA implements Runnable {
    private final MovieShowPresenter presenter;
    public static ChangeQuickRedirect patchRedirect;
    private final Show show;

    public ShowRunnableA(MovieShowPresenter presenter, Show show) {
        this.presenter = presenter;
        this.show = show;
    }

    /**
     * Returns the Runnable interface because a patched factory may supply a different Runnable;
     * the unpatched branch builds a new ShowRunnableA on each call, so two calls never share an
     * instance.
     */
    public static Runnable create(MovieShowPresenter presenter, Show show) {
        if (PatchProxy.isSupport(new Object[]{presenter, show}, null, patchRedirect, true, "4428d6f1ae2aa4e2f1abf85756dfb7de", 4611686018427387904L, new Class[]{MovieShowPresenter.class, Show.class}, Runnable.class)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{presenter, show}, null, patchRedirect, true, "4428d6f1ae2aa4e2f1abf85756dfb7de", new Class[]{MovieShowPresenter.class, Show.class}, Runnable.class);
        } else {
            return new ShowRunnableA(presenter, show);
        }
    }

    @Override
    public void run() {
        // A matching patch replaces the handler call, so scrollDaysToSelected is then not
        // reached.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c0f6c4b3ed35ba5ebb345039d47ac6e6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c0f6c4b3ed35ba5ebb345039d47ac6e6", new Class[0], Void.TYPE);
        } else {
            MovieShowPresenter.scrollDaysToSelected(presenter, show);
        }
    }
}
