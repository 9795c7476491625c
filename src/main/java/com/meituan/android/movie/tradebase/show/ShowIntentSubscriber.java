/*
 * Rx Action1 that hands each emitted value, cast to MutablePair, and its stored presenter to the
 * static MovieShowPresenter.onDealBuyClick. It has the same shape as ShowIntentHandler but routes
 * to onDealBuyClick. create returns the PatchProxy-dispatched Action1 when supported, otherwise a
 * new subscriber.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.show.intent.MutablePair;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ShowIntentSubscriber implements Action1<Object> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once at construction; every value this subscriber handles goes to the same presenter.
     */
    private final MovieShowPresenter presenter;

    public ShowIntentSubscriber(MovieShowPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(MovieShowPresenter presenter) {
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "844ff5d2ccfb7d18e4d460972b0f0e2a", 4611686018427387904L, new Class[]{MovieShowPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "844ff5d2ccfb7d18e4d460972b0f0e2a", new Class[]{MovieShowPresenter.class}, Action1.class) : new ShowIntentSubscriber(presenter);
    }

    @Override
    public void call(Object value) {
        // When the hook supports this call, the dispatched code runs and onDealBuyClick is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "d7074a7d4303fd47413f0f07e352b4bb", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "d7074a7d4303fd47413f0f07e352b4bb", new Class[]{Object.class}, void.class);
        } else {
            // Each emitted value must be a MutablePair; any other type throws ClassCastException here.
            MovieShowPresenter.onDealBuyClick(presenter, (MutablePair) value);
        }
    }
}
