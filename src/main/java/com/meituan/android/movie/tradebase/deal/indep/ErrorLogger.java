/*
 * Swallows errors from a stream using one shared instance, which the static initializer creates
 * and getInstance returns. Each value the instance receives is cast to Throwable and passed to
 * DealOrderActivityPresenter.ignoreError.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorLogger implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private static ErrorLogger instance;

    static {
        // If PatchProxy redirects this initializer, the body below does not run and instance stays
        // null, so getInstance's normal path would return null.
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "5627fbfaac4839762cda5a240085dff9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "5627fbfaac4839762cda5a240085dff9", new Class[0], Void.TYPE);
        } else {
            instance = new ErrorLogger();
        }
    }

    public static rx.functions.Action1 getInstance() {
        // Returns the same instance on every call unless PatchProxy supplies another Action1
        // through accessDispatch.
        return (rx.functions.Action1) (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "099b9508ebee0986068a9b2efa6d3169", 4611686018427387904L, new Class[0], rx.functions.Action1.class) ? PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "099b9508ebee0986068a9b2efa6d3169", new Class[0], rx.functions.Action1.class) : instance);
    }

    @Override
    public void call(Object o) {
        // A value that is not a Throwable fails the cast with ClassCastException, while null
        // passes the cast and is handed on as is.
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "6b8423922d761ca44e4cc4fe339e39e1", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "6b8423922d761ca44e4cc4fe339e39e1", new Class[]{Object.class}, Void.TYPE);
        } else {
            DealOrderActivityPresenter.ignoreError((Throwable) o);
        }
    }
}
