/*
 * Func1 that maps a card code to the result of the presenter's static createGiftCardObservableFor.
 * Input arrives as Object and is cast to String, and the output goes back as Object because the
 * RxJava type is used raw. Both create and call give PatchProxy the first chance to dispatch
 * through changeQuickRedirect before running their own body.
 */
package com.calrevex.trade.giftcard2gwl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GiftCardCodeFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Presenter handed to createGiftCardObservableFor with each card code.
     */
    private final GiftCardPresenter presenter;

    public GiftCardCodeFunc(final GiftCardPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Func1 create(final GiftCardPresenter presenter) {
        // Creates a function bound to the presenter when PatchProxy reports no replacement.
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "25ea219802ddeccc5fd6ad4ccd98ef5d", 4611686018427387904L, new Class[]{GiftCardPresenter.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "25ea219802ddeccc5fd6ad4ccd98ef5d", new Class[]{GiftCardPresenter.class}, rx.functions.Func1.class) : new GiftCardCodeFunc(presenter);
    }

    @Override
    public Object call(final Object cardCode) {
        // A non-String input throws ClassCastException here, and otherwise the result is returned
        // unchanged.
        return PatchProxy.isSupport(new Object[]{cardCode}, this, changeQuickRedirect, false, "17aa0b4a2d086e06d4c19c5918985e36", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{cardCode}, this, changeQuickRedirect, false, "17aa0b4a2d086e06d4c19c5918985e36", new Class[]{Object.class}, Object.class) : GiftCardPresenter.createGiftCardObservableFor(this.presenter, (String) cardCode);
    }
}
