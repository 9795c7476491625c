/*
 * Error callback for an rx subscription: each Throwable it receives is handed, with the held
 * CinemaShowPresenter, to the static CinemaShowPresenter.onLoadShowListError.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ShowErrorConsumer implements Action1 {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Presenter to notify, fixed when the consumer is built.
     */
    private final CinemaShowPresenter presenter;

    public ShowErrorConsumer(CinemaShowPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(CinemaShowPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "ba328cec10d874f4ea11fd7d63956142", 4611686018427387904L, new Class[]{CinemaShowPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "ba328cec10d874f4ea11fd7d63956142", new Class[]{CinemaShowPresenter.class}, Action1.class);
        }
        return new ShowErrorConsumer(presenter);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "09e2e86b56592b93f0b20e56e3ff4f38", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "09e2e86b56592b93f0b20e56e3ff4f38", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast assumes the stream delivers Throwables; any other type throws
            // ClassCastException here.
            CinemaShowPresenter.onLoadShowListError(this.presenter, (Throwable) obj);
        }
    }
}
