/*
 * An RxJava Func1 that maps each Throwable it receives to the return value of
 * CinemaShowPresenter.logError. It binds the presenter and the cinema id fixed at construction, so
 * every error it sees is reported against that one cinema. create builds a new instance each time.
 * Both methods defer to PatchProxy first when a patch is registered.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowErrorMapFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;
    private final CinemaShowPresenter presenter;
    /**
     * Set once at creation and passed unchanged to logError on every call.
     */
    private final String cinemaId;

    public ShowErrorMapFunc(CinemaShowPresenter presenter, String cinemaId) {
        this.presenter = presenter;
        this.cinemaId = cinemaId;
    }

    public static rx.functions.Func1 create(CinemaShowPresenter presenter, String cinemaId) {
        return PatchProxy.isSupport(new Object[]{presenter, cinemaId}, (Object)null, patchRedirect, true, "04ec7560145da90cd2bf42280a947ac4", 4611686018427387904L, new Class[]{CinemaShowPresenter.class, String.class}, rx.functions.Func1.class)?(rx.functions.Func1)PatchProxy.accessDispatch(new Object[]{presenter, cinemaId}, (Object)null, patchRedirect, true, "04ec7560145da90cd2bf42280a947ac4", new Class[]{CinemaShowPresenter.class, String.class}, rx.functions.Func1.class):new ShowErrorMapFunc(presenter, cinemaId);
    }

    @Override
    public Object call(Object ex) {
        // The value returned by logError becomes this function's output. A non-Throwable argument
        // makes the cast throw ClassCastException.
        return PatchProxy.isSupport(new Object[]{ex}, this, patchRedirect, false, "5cab62581d6a225db8ba0fb1f869cef8", 4611686018427387904L, new Class[]{Object.class}, Object.class)?PatchProxy.accessDispatch(new Object[]{ex}, this, patchRedirect, false, "5cab62581d6a225db8ba0fb1f869cef8", new Class[]{Object.class}, Object.class):CinemaShowPresenter.logError(this.presenter, this.cinemaId, (Throwable)ex);
    }
}
