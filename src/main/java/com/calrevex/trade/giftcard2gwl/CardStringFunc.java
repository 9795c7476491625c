/*
 * Turns a GiftCardPresenter into an RxJava Func1 that maps each card code to whatever
 * createCheckObservableFor returns for that code. The input is cast to String, and the result is
 * returned untyped because the function is used raw. Both create and call check PatchProxy with
 * changeQuickRedirect first, and their own body runs only when no replacement is registered.
 */
package com.calrevex.trade.giftcard2gwl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CardStringFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The presenter passed as the first argument to createCheckObservableFor on every call.
     */
    private final GiftCardPresenter presenter;

    public CardStringFunc(final GiftCardPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Func1 create(final GiftCardPresenter presenter) {
        // Returns a fresh function bound to the presenter unless PatchProxy dispatches a
        // replacement.
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "f1879604523a0c0eb57bada95675acc7", 4611686018427387904L, new Class[]{GiftCardPresenter.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "f1879604523a0c0eb57bada95675acc7", new Class[]{GiftCardPresenter.class}, rx.functions.Func1.class) : new CardStringFunc(presenter);
    }

    @Override
    public Object call(final Object cardCode) {
        // A non-String input throws ClassCastException here, and the mapped value is whatever the
        // presenter's static helper returns.
        return PatchProxy.isSupport(new Object[]{cardCode}, this, changeQuickRedirect, false, "4879663cf8cff7ac614414e4e25df9bc", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{cardCode}, this, changeQuickRedirect, false, "4879663cf8cff7ac614414e4e25df9bc", new Class[]{Object.class}, Object.class) : GiftCardPresenter.createCheckObservableFor(this.presenter, (String) cardCode);
    }
}
