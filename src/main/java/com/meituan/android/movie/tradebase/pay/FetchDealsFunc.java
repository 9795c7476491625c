/*
 * Adapts a PayPresenter to a Func1 that calls MoviePayActivity.toConfirmClicks on each trigger and
 * emits its result. Both the factory and call first ask the Robust hook whether a patch replaces
 * them.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Maps a Void trigger to the presenter's toConfirmClicks, so the incoming value carries no data.
 */
public final class FetchDealsFunc implements rx.functions.Func1 {

    /**
     * One static patch slot covers every instance. When no patch matches the hashed signature, the
     * local code runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * At call time this must be a MoviePayActivity, or the cast in call throws ClassCastException.
     */
    private final PayPresenter presenter;

    public FetchDealsFunc(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    public static rx.functions.Func1 create(PayPresenter payPresenter) {
        // When a patch claims this static factory, its result is returned in place of a new
        // FetchDealsFunc.
        return PatchProxy.isSupport(new Object[]{payPresenter}, null, patchRedirect, true, "6b8bfeed62bf6ae9321f65384d6a0981", 4611686018427387904L, new Class[]{PayPresenter.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, patchRedirect, true, "6b8bfeed62bf6ae9321f65384d6a0981", new Class[]{PayPresenter.class}, rx.functions.Func1.class) : new FetchDealsFunc(payPresenter);
    }

    @Override
    public final Object call(Object value) {
        // Only null passes the Void cast, and any non-null upstream item throws
        // ClassCastException.
        return PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "d28ecb55a7f186111ca1dbd01abf32fe", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "d28ecb55a7f186111ca1dbd01abf32fe", new Class[]{Object.class}, Object.class) : MoviePayActivity.toConfirmClicks((MoviePayActivity) this.presenter, (Void) value);
    }
}
