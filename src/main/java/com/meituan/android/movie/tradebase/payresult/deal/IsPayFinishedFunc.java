/*
 * Wraps DealPayResultPresenter.isPayFinished as the stateless RxJava Func1 predicate for takeUntil
 * in startPolling, so polling stops right after a success or failure status has been emitted. One
 * shared instance is created in the static initializer and returned by getInstance. The predicate
 * keeps no per-chain data, so any number of polling chains can use the same instance.
 */
package com.meituan.android.movie.tradebase.payresult.deal;

import com.meituan.android.movie.tradebase.payresult.deal.model.MovieDealPayStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class IsPayFinishedFunc implements Func1 {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Assigned only on the non-redirected path of the static block, and never reassigned
     * afterwards.
     */
    private static IsPayFinishedFunc INSTANCE ;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "92d9c088b64195c2ffdfd458bef59c95", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "92d9c088b64195c2ffdfd458bef59c95", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new IsPayFinishedFunc();
        }
    }

    public static Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "fbcb5d959a9f87e6c209add5b954ce3d", 4611686018427387904L, new Class[0], Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "fbcb5d959a9f87e6c209add5b954ce3d", new Class[0], Func1.class);
        }
        return INSTANCE;
    }

    @Override
    public Object call(Object status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, patchRedirect, false, "7cdd684d203c27b743114b065b13a0be", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{status}, this, patchRedirect, false, "7cdd684d203c27b743114b065b13a0be", new Class[]{Object.class}, Object.class);
        }
        // The element must be a MovieDealPayStatus or the cast throws. The result is true for
        // success or failure and false for any other state, in which case takeUntil keeps the
        // chain running.
        return DealPayResultPresenter.isPayFinished((MovieDealPayStatus) status);
    }
}
