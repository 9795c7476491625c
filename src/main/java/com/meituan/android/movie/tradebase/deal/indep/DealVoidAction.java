/*
 * Argument-free RxJava 1 callback that runs the bound presenter's emitQuantity each time it fires.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealVoidAction implements rx.functions.Action0 {
    public static ChangeQuickRedirect redirect;
    /**
     * The target method is an instance method, so the presenter is called directly rather than
     * passed to a static helper.
     */
    private final DealOrderActivityPresenter owner;

    public DealVoidAction(DealOrderActivityPresenter dealOrderActivityPresenter) {
        this.owner = dealOrderActivityPresenter;
    }

    public static rx.functions.Action0 create(DealOrderActivityPresenter dealOrderActivityPresenter) {
        // Returns a new action tied to the given presenter unless a patch provides one.
        return PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter}, null, redirect, true, "6ca44e5ead212d4a17885be7d438149c", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class}, rx.functions.Action0.class) ? (rx.functions.Action0) PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter}, null, redirect, true, "6ca44e5ead212d4a17885be7d438149c", new Class[]{DealOrderActivityPresenter.class}, rx.functions.Action0.class) : new DealVoidAction(dealOrderActivityPresenter);
    }

    @Override
    public final void call() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "e9f252c4a483da56baf4163a5b90c4c9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "e9f252c4a483da56baf4163a5b90c4c9", new Class[0], Void.TYPE);
        } else {
            this.owner.emitQuantity();
        }
    }
}
