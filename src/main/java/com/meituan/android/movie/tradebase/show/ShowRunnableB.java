/*
 * Captures a presenter and a Show as a Runnable whose run() passes them to
 * MovieShowPresenter.scrollDaysToBound, so the scroll can be queued and executed later. create and
 * run() each check PatchProxy.isSupport first and go through accessDispatch when a patch matches.
 * Both fields are final and are used only when run() executes.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.model.Show;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowRunnableB implements Runnable {
    private final MovieShowPresenter presenter;
    public static ChangeQuickRedirect patchRedirect;
    private final Show show;

    public ShowRunnableB(MovieShowPresenter presenter, Show show) {
        this.presenter = presenter;
        // The constructor is public, so callers can skip create and with it the factory's patch
        // check; run() still performs its own check.
        this.show = show;
    }

    public static Runnable create(MovieShowPresenter presenter, Show show) {
        if (PatchProxy.isSupport(new Object[]{presenter, show}, null, patchRedirect, true, "55ee27ac4f99cc2486376d0fca833489", 4611686018427387904L, new Class[]{MovieShowPresenter.class, Show.class}, Runnable.class)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{presenter, show}, null, patchRedirect, true, "55ee27ac4f99cc2486376d0fca833489", new Class[]{MovieShowPresenter.class, Show.class}, Runnable.class);
        } else {
            return new ShowRunnableB(presenter, show);
        }
    }

    @Override
    public void run() {
        // A matching patch replaces the handler call, so scrollDaysToBound is then not
        // reached.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bc0b5a27b3dbf8f6af936bd0815e0578", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bc0b5a27b3dbf8f6af936bd0815e0578", new Class[0], Void.TYPE);
        } else {
            MovieShowPresenter.scrollDaysToBound(presenter, show);
        }
    }
}
