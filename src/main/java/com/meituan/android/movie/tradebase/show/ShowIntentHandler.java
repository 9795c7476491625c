/*
 * Rx Action1 that forwards each emitted value, cast to MutablePair, together with its stored
 * presenter to the static MovieShowPresenter.onDealItemClick. The create factory returns a
 * PatchProxy-dispatched Action1 when the hook supports it, and otherwise builds a handler around
 * the given presenter.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.show.intent.MutablePair;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ShowIntentHandler implements Action1<Object> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction and reused for every emitted value, so all item clicks from one stream
     * reach the same presenter.
     */
    private final MovieShowPresenter presenter;

    public ShowIntentHandler(MovieShowPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(MovieShowPresenter presenter) {
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "bd62e4497c06d5343e4b56a2c5fed5f8", 4611686018427387904L, new Class[]{MovieShowPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "bd62e4497c06d5343e4b56a2c5fed5f8", new Class[]{MovieShowPresenter.class}, Action1.class) : new ShowIntentHandler(presenter);
    }

    @Override
    public void call(Object value) {
        // A supported call is dispatched instead, so onDealItemClick is not reached from this
        // handler for that value.
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "55025dbcfaeb8566a48c56b555960224", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "55025dbcfaeb8566a48c56b555960224", new Class[]{Object.class}, void.class);
        } else {
            // The value is cast to MutablePair, so the stream must emit only MutablePair values.
            MovieShowPresenter.onDealItemClick(presenter, (MutablePair) value);
        }
    }
}
