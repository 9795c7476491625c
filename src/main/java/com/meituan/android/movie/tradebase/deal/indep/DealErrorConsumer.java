/*
 * Error callback for an RxJava 1 stream that forwards each Throwable, with the presenter fixed at
 * construction, to DealOrderActivityPresenter.onSubmitInputError.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealErrorConsumer implements rx.functions.Action1 {
    /**
     * Read by both PatchProxy checks below, so a registered patch can replace the factory or the
     * callback body.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Passed as the first argument on every call, because the target is static and needs the
     * presenter given explicitly.
     */
    private final DealOrderActivityPresenter owner;

    public DealErrorConsumer(DealOrderActivityPresenter dealOrderActivityPresenter) {
        this.owner = dealOrderActivityPresenter;
    }

    public static rx.functions.Action1 create(DealOrderActivityPresenter dealOrderActivityPresenter) {
        return PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter}, null, redirect, true, "d47d403ca12efed22bd18746afd3115a", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter}, null, redirect, true, "d47d403ca12efed22bd18746afd3115a", new Class[]{DealOrderActivityPresenter.class}, rx.functions.Action1.class) : new DealErrorConsumer(dealOrderActivityPresenter);
    }

    @Override
    public final void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, redirect, false, "787e90e9f7812648285ab8a615291f8f", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, redirect, false, "787e90e9f7812648285ab8a615291f8f", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        DealOrderActivityPresenter.onSubmitInputError(this.owner, (Throwable) obj);
    }
}
