/*
 * Wraps a PayPresenter as an Action1 for side effects. Each call forwards its PayInfo to the
 * static MoviePayActivity.showDiscountCardLoading and returns nothing, unless the Robust patch
 * hook takes over. Because an Action1 yields no value, whatever stream uses it keeps its own
 * items.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Side-effect action that calls showDiscountCardLoading with each PayInfo and leaves the stream
 * unchanged.
 */
public final class DiscountLoadingAction implements rx.functions.Action1 {

    /**
     * Static and shared by every instance and the factory. It holds any Robust patch that replaces
     * create or call.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This must really be a MoviePayActivity, because call casts it to that type before use.
     */
    private final PayPresenter presenter;

    public DiscountLoadingAction(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    public static rx.functions.Action1 create(PayPresenter payPresenter) {
        // When a patch claims this factory, the patch supplies the returned Action1, and no new
        // DiscountLoadingAction is built.
        return PatchProxy.isSupport(new Object[]{payPresenter}, null, patchRedirect, true, "1363328e90f709364b13521a9f24f65c", 4611686018427387904L, new Class[]{PayPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, patchRedirect, true, "1363328e90f709364b13521a9f24f65c", new Class[]{PayPresenter.class}, rx.functions.Action1.class) : new DiscountLoadingAction(payPresenter);
    }

    @Override
    public final void call(Object value) {
        // When a patch claims call, showDiscountCardLoading is not run locally.
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "b5e75eec777c378999bf85c79760ac45", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "b5e75eec777c378999bf85c79760ac45", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Two casts happen here, the presenter to MoviePayActivity and the value to PayInfo. A
            // wrong type in either throws ClassCastException, while a null value passes the
            // PayInfo cast.
            MoviePayActivity.showDiscountCardLoading((MoviePayActivity) this.presenter, (PayInfo) value);
        }
    }
}
