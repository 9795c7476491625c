/*
 * Adapts a DealOrderPresenter to rx Action1 so that each Long a stream emits becomes a
 * scheduleRefresh call on that presenter.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OnLongValue implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed at construction; unlike OnLoadError, call invokes an instance method on it directly
     * rather than a static helper.
     */
    private final DealOrderPresenter presenter;

    public OnLongValue(final DealOrderPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns a redirected result when PatchProxy supports it, otherwise a new instance per call.
     */
    public static rx.functions.Action1 create(final DealOrderPresenter presenter) {
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "434a132c5a9db1222ad8992eb6e956df", 4611686018427387904L, new Class[]{DealOrderPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "434a132c5a9db1222ad8992eb6e956df", new Class[]{DealOrderPresenter.class}, rx.functions.Action1.class) : new OnLongValue(presenter);
    }

    @Override
    public void call(final Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "5d2bfd1bde3860d9c3323b286d269b70", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "5d2bfd1bde3860d9c3323b286d269b70", new Class[]{Object.class}, void.class);
        } else {
            // Unboxing means a null value throws NullPointerException and a non-Long throws
            // ClassCastException; for example, 3000L arrives as the primitive 3000.
            presenter.scheduleRefresh(((Long) value).longValue());
        }
    }
}
