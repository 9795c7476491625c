/*
 * Success half of a price request subscription: each emitted value is cast to
 * SeatOrderPayPresenter.OrderPriceInfo and passed to the static showOrderPrice with the presenter
 * and PayInfo fixed by create. As in the other action classes, create and call return or run the
 * PatchProxy redirect when one is reported. Otherwise they build the instance or call the
 * presenter.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Adapts a price result callback to a call on SeatOrderPayPresenter, carrying the presenter and pay info
 * with it.
 */
public final class PaymentResultAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect patchRedirect;
    private final SeatOrderPayPresenter presenter;

    /**
     * Paired with the presenter at construction and never changed, so each emitted price is shown
     * against the PayInfo given to create.
     */
    private final PayInfo intent;

    public PaymentResultAction(SeatOrderPayPresenter presenter, PayInfo intent) {
        this.presenter = presenter;
        this.intent = intent;
    }

    public static rx.functions.Action1 create(SeatOrderPayPresenter presenter, PayInfo intent) {
        if (PatchProxy.isSupport(new Object[]{presenter, intent}, null, patchRedirect, true, "6293abcbac482e13ebfef399277d2da4", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class, PayInfo.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter, intent}, null, patchRedirect, true, "6293abcbac482e13ebfef399277d2da4", new Class[]{SeatOrderPayPresenter.class, PayInfo.class}, rx.functions.Action1.class);
        } else {
            return new PaymentResultAction(presenter, intent);
        }
    }

    @Override
    public void call(Object payResult) {
        if (PatchProxy.isSupport(new Object[]{payResult}, this, patchRedirect, false, "49ec3264b28e76232a119f5165ac3963", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payResult}, this, patchRedirect, false, "49ec3264b28e76232a119f5165ac3963", new Class[]{Object.class}, Void.TYPE);
        } else {
            SeatOrderPayPresenter.showOrderPrice(presenter, intent, (SeatOrderPayPresenter.OrderPriceInfo) payResult);
        }
    }
}
