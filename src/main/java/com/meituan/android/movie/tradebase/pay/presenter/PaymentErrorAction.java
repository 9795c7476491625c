/*
 * Error half of an RxJava subscription on a price request. It keeps the SeatOrderPayPresenter and
 * the PayInfo passed to create, and on failure calls the static onPriceError with both plus the
 * Throwable. PaymentResultAction carries the same pair for the success value.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Routes a price request failure to SeatOrderPayPresenter, keeping the pay info that started the request.
 */
public final class PaymentErrorAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect patchRedirect;
    private final SeatOrderPayPresenter presenter;

    /**
     * Captured once per instance, so a new request needs a new instance from create to carry its
     * own PayInfo.
     */
    private final PayInfo intent;

    public PaymentErrorAction(SeatOrderPayPresenter presenter, PayInfo intent) {
        this.presenter = presenter;
        this.intent = intent;
    }

    public static rx.functions.Action1 create(SeatOrderPayPresenter presenter, PayInfo intent) {
        if (PatchProxy.isSupport(new Object[]{presenter, intent}, null, patchRedirect, true, "b8d1d46be2c18246c89b29a586ac5011", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class, PayInfo.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter, intent}, null, patchRedirect, true, "b8d1d46be2c18246c89b29a586ac5011", new Class[]{SeatOrderPayPresenter.class, PayInfo.class}, rx.functions.Action1.class);
        } else {
            return new PaymentErrorAction(presenter, intent);
        }
    }

    @Override
    public void call(Object payError) {
        if (PatchProxy.isSupport(new Object[]{payError}, this, patchRedirect, false, "bf43f0dee774878956a0853a82be7b8f", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payError}, this, patchRedirect, false, "bf43f0dee774878956a0853a82be7b8f", new Class[]{Object.class}, Void.TYPE);
        } else {
            SeatOrderPayPresenter.onPriceError(presenter, intent, (Throwable) payError);
        }
    }
}
