/*
 * Adapts an rx Action1 callback to CinemaShowPresenter: each item it receives is cast to
 * MovieCinemaShowList and handed, with the held presenter, to the static
 * CinemaShowPresenter.setShowList.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.model.MovieCinemaShowList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CinemaShowListConsumer implements Action1 {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fixed at construction, so every call forwards to this same presenter.
     */
    private final CinemaShowPresenter presenter;

    public CinemaShowListConsumer(CinemaShowPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Factory that returns the callback typed as Action1. When PatchProxy reports a redirect for
     * this method, accessDispatch supplies the instance instead.
     */
    public static Action1 create(CinemaShowPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "1ce3a5f0cca3b29ddd784cb193e97fe4", 4611686018427387904L, new Class[]{CinemaShowPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "1ce3a5f0cca3b29ddd784cb193e97fe4", new Class[]{CinemaShowPresenter.class}, Action1.class);
        }
        return new CinemaShowListConsumer(presenter);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "52732985b686d0bd612236e734459624", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "52732985b686d0bd612236e734459624", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast throws ClassCastException if the stream emits anything but a
            // MovieCinemaShowList. A null item passes the cast unchanged.
            CinemaShowPresenter.setShowList(this.presenter, (MovieCinemaShowList) obj);
        }
    }
}
