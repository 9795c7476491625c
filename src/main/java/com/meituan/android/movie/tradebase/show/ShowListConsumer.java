/*
 * Success callback that casts each emitted item to a raw List and passes it, with the held
 * CinemaShowPresenter, to the static CinemaShowPresenter.setDeals.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.functions.Action1;

public final class ShowListConsumer implements Action1 {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Presenter that receives every list, fixed at construction.
     */
    private final CinemaShowPresenter presenter;

    public ShowListConsumer(CinemaShowPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(CinemaShowPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "f5d73449c2b747f91d2a2070f0da059c", 4611686018427387904L, new Class[]{CinemaShowPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "f5d73449c2b747f91d2a2070f0da059c", new Class[]{CinemaShowPresenter.class}, Action1.class);
        }
        return new ShowListConsumer(presenter);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "dc3f5f1114221c5f64983dcbeb30f01f", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "dc3f5f1114221c5f64983dcbeb30f01f", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast checks only that the item is a List. Because the List is raw, element types
            // are not checked, and a wrong element type shows up only where the presenter reads
            // it.
            CinemaShowPresenter.setDeals(this.presenter, (List) obj);
        }
    }
}
