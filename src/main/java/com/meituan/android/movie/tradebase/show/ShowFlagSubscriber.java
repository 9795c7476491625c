/*
 * Stateless Rx Action1 kept as one shared instance: each emitted value is cast to Boolean and
 * passed to the static MovieShowPresenter.onDealMoreClick, with no presenter involved. getInstance
 * returns that instance unless PatchProxy supplies its own Action1.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ShowFlagSubscriber implements Action1<Object> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the static initializer; because the class holds no fields, one object can serve
     * every subscription.
     */
    private static ShowFlagSubscriber INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "88729952df009d44d0c9a69f19d2a0ff", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "88729952df009d44d0c9a69f19d2a0ff", new Class[0], Void.TYPE);
        } else {
            // Runs only when the hook does not take over the static initializer.
            INSTANCE = new ShowFlagSubscriber();
        }
    }

    public static Action1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "145c10596bc7beb1326259955d9c5497", 4611686018427387904L, new Class[0], Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "145c10596bc7beb1326259955d9c5497", new Class[0], Action1.class) : INSTANCE;
    }

    @Override
    public void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "508f6ee2c31b13c6adbb8d171c16e068", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "508f6ee2c31b13c6adbb8d171c16e068", new Class[]{Object.class}, void.class);
        } else {
            // The value must be a Boolean or null, or this cast throws ClassCastException.
            MovieShowPresenter.onDealMoreClick((Boolean) value);
        }
    }
}
