/*
 * Adapts a DealOrderPresenter to rx Action1 so that each Long a stream emits is passed, with the
 * presenter, to the static subscribeRefresh.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OnRetryTick implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Final and set once; every subscribeRefresh call receives this same presenter.
     */
    private final DealOrderPresenter presenter;

    public OnRetryTick(final DealOrderPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns a new OnRetryTick per call unless a PatchProxy redirect supplies the Action1
     * instead.
     */
    public static rx.functions.Action1 create(final DealOrderPresenter presenter) {
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "485f71404668cf6d707d4843b9368033", 4611686018427387904L, new Class[]{DealOrderPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "485f71404668cf6d707d4843b9368033", new Class[]{DealOrderPresenter.class}, rx.functions.Action1.class) : new OnRetryTick(presenter);
    }

    @Override
    public void call(final Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "a1eb11524e0ce91c97db9eef9a5336e1", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "a1eb11524e0ce91c97db9eef9a5336e1", new Class[]{Object.class}, void.class);
        } else {
            // The value stays boxed, so a null Long passes the cast and reaches subscribeRefresh,
            // unlike OnLongValue, which unboxes and would throw; a non-Long value throws
            // ClassCastException.
            DealOrderPresenter.subscribeRefresh(presenter, (Long) value);
        }
    }
}
