/*
 * Rx Action0 that keeps a presenter and a list and, when called, passes both to the static
 * MovieShowPresenter.openPreInfo. create returns the PatchProxy-dispatched Action0 if the hook
 * supports it, otherwise a new action.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.functions.Action0;

public final class ShowListAction implements Action0 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieShowPresenter presenter;
    /**
     * Raw List held by reference and not copied, so any change made to it before call is what
     * openPreInfo receives.
     */
    private final List items;

    public ShowListAction(MovieShowPresenter presenter, List items) {
        this.presenter = presenter;
        this.items = items;
    }

    public static Action0 create(MovieShowPresenter presenter, List items) {
        return PatchProxy.isSupport(new Object[]{presenter, items}, null, changeQuickRedirect, true, "8e42467e563fdeccc31b36fa35c76f03", 4611686018427387904L, new Class[]{MovieShowPresenter.class, List.class}, Action0.class) ? (Action0) PatchProxy.accessDispatch(new Object[]{presenter, items}, null, changeQuickRedirect, true, "8e42467e563fdeccc31b36fa35c76f03", new Class[]{MovieShowPresenter.class, List.class}, Action0.class) : new ShowListAction(presenter, items);
    }

    @Override
    public void call() {
        // A supported call is dispatched and returns without reaching openPreInfo.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "51f7dd8619076ed0102b8ccac0146761", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "51f7dd8619076ed0102b8ccac0146761", new Class[0], void.class);
        } else {
            MovieShowPresenter.openPreInfo(presenter, this.items);
        }
    }
}
