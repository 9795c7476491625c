/*
 * Action1 that feeds payment info from a stream back into a GiftCardPresenter. Each received
 * object is cast to PayInfo and passed, with the bound presenter, to the static invokePriceFor.
 * Both create and call are guarded by PatchProxy checks on changeQuickRedirect, so a registered
 * replacement runs in place of their bodies.
 */
package com.calrevex.trade.giftcard2gwl;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayResultAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Presenter given to invokePriceFor for every PayInfo this action receives.
     */
    private final GiftCardPresenter presenter;

    public PayResultAction(final GiftCardPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(final GiftCardPresenter presenter) {
        // Returns the redirected Action1 when one is registered, otherwise a fresh
        // PayResultAction.
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "5680b6442cf9c6e5acecc7a5539fab3d", 4611686018427387904L, new Class[]{GiftCardPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "5680b6442cf9c6e5acecc7a5539fab3d", new Class[]{GiftCardPresenter.class}, rx.functions.Action1.class) : new PayResultAction(presenter);
    }

    @Override
    public void call(final Object payInfo) {
        if (PatchProxy.isSupport(new Object[]{payInfo}, this, changeQuickRedirect, false, "e910f0ce98869693bf1343514ec51bd8", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payInfo}, this, changeQuickRedirect, false, "e910f0ce98869693bf1343514ec51bd8", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Any input that is not a PayInfo throws ClassCastException here instead of reaching
            // invokePriceFor.
            GiftCardPresenter.invokePriceFor(this.presenter, (PayInfo) payInfo);
        }
    }
}
