/*
 * Raw Rx Action2 that takes an index and a value, casts them to Integer and Show, and passes both
 * with the stored presenter to the static MovieShowPresenter.emitShowSelected. create returns the
 * PatchProxy-dispatched Action2 when supported, otherwise a new action.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.model.Show;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action2;

public final class ShowSelectionAction implements Action2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once, so every selection handled by this action reaches the same presenter.
     */
    private final MovieShowPresenter presenter;

    public ShowSelectionAction(MovieShowPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action2 create(MovieShowPresenter presenter) {
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "e3fd1bce98ec37afdc22d2db0d4a280d", 4611686018427387904L, new Class[]{MovieShowPresenter.class}, Action2.class) ? (Action2) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "e3fd1bce98ec37afdc22d2db0d4a280d", new Class[]{MovieShowPresenter.class}, Action2.class) : new ShowSelectionAction(presenter);
    }

    @Override
    public void call(Object index, Object value) {
        if (PatchProxy.isSupport(new Object[]{index, value}, this, changeQuickRedirect, false, "41158a719c053c85f4c29c4798b83c7d", 4611686018427387904L, new Class[]{Object.class, Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{index, value}, this, changeQuickRedirect, false, "41158a719c053c85f4c29c4798b83c7d", new Class[]{Object.class, Object.class}, void.class);
        } else {
            // The index comes first and the Show second; a wrong type in either position throws
            // ClassCastException.
            MovieShowPresenter.emitShowSelected(presenter, (Integer) index, (Show) value);
        }
    }
}
