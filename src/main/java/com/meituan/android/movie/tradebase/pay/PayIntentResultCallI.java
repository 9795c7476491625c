/*
 * Feeds an Rx PayInfo stream into deal-item click logging: each item, plus the presenter cast to
 * MoviePayActivity, goes to a static helper on that activity unless a patch redirect handles the
 * call.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Rx action forwarding each PayInfo emission to logDealItemClick on the held presenter.
 */
public final class PayIntentResultCallI implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This is cast on every emission, so passing a non-activity presenter to create fails only
     * later, when the first item arrives.
     */
    private final PayPresenter presenter;

    public PayIntentResultCallI(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    public static rx.functions.Action1 create(PayPresenter payPresenter) {
        return PatchProxy.isSupport(new Object[]{payPresenter}, null, patchRedirect, true, "44d5312d4f45939d799a51579e63206c", 4611686018427387904L, new Class[]{PayPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, patchRedirect, true, "44d5312d4f45939d799a51579e63206c", new Class[]{PayPresenter.class}, rx.functions.Action1.class) : new PayIntentResultCallI(payPresenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "ad3d827da631a51649007eea25ed9a1a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "ad3d827da631a51649007eea25ed9a1a", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The item is cast before the helper is invoked; a non-PayInfo item throws
            // ClassCastException, and logDealItemClick is not called.
            MoviePayActivity.logDealItemClick((MoviePayActivity) this.presenter, (PayInfo) obj);
        }
    }
}
