/*
 * Adapts each order id from the view's payComplete stream, which DealOrderPresenter.loadOrder
 * subscribes it to, into a call to DealOrderPresenter.subscribeOrder for the presenter captured at
 * construction.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class LoadOrderIdAction implements Action1 {

    public static ChangeQuickRedirect quickRedirect;
    private final DealOrderPresenter presenter;

    public LoadOrderIdAction(final DealOrderPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Builds a fresh action on each call unless the PatchProxy redirect supplies one.
     */
    public static Action1 create(final DealOrderPresenter presenter) {
        return PatchProxy.isSupport(new Object[]{presenter}, null, quickRedirect, true,
                "4ab1c5ffcea978f8be550c186c7b180c",
                4611686018427387904L, new Class[]{DealOrderPresenter.class},
                Action1.class)
                ? (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, quickRedirect,
                true, "4ab1c5ffcea978f8be550c186c7b180c",
                new Class[]{DealOrderPresenter.class}, Action1.class) : new LoadOrderIdAction(presenter);
    }

    /**
     * Casts the emitted value to Long, so a value of any other type throws ClassCastException
     * before any request starts.
     */
    @Override
    public void call(final Object orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, quickRedirect, false,
                "abcfed02bcf0c560683411c45372a91a",
                4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId}, this, quickRedirect, false,
                    "abcfed02bcf0c560683411c45372a91a",
                    new Class[]{Object.class}, Void.TYPE);
            return;
        }
        DealOrderPresenter.subscribeOrder(this.presenter, (Long) orderId);
    }
}
