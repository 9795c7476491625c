/*
 * Acts as the RxJava Action1 that passes each emitted MovieEmemberCardStatusInfo, along with the
 * presenter chosen at creation, to CardStatusPresenter.applyStatus. create returns a fresh action
 * holding that presenter, and call performs the cast and the hand-off. Both give way to
 * PatchProxy.accessDispatch when PatchProxy.isSupport reports a patch for them.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult;

import com.meituan.android.movie.tradebase.indep.emember.payresult.model.MovieEmemberCardStatusInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Binds one presenter to a stream callback; each status info emitted goes to
 * CardStatusPresenter.applyStatus for that presenter.
 */
public final class RefreshStatusAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured without a null check, so a null presenter reaches applyStatus as is.
     */
    private final CardStatusPresenter presenter;

    public RefreshStatusAction(CardStatusPresenter payResultPresenter2) {
        this.presenter = payResultPresenter2;
    }

    public static rx.functions.Action1 create(CardStatusPresenter payResultPresenter2) {
        return PatchProxy.isSupport(new Object[]{payResultPresenter2}, null, changeQuickRedirect, true, "e1cd29a016c9d2b5588fe58bc4d7fdd6", 4611686018427387904L, new Class[]{CardStatusPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{payResultPresenter2}, null, changeQuickRedirect, true, "e1cd29a016c9d2b5588fe58bc4d7fdd6", new Class[]{CardStatusPresenter.class}, rx.functions.Action1.class) : new RefreshStatusAction(payResultPresenter2);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "9290773bebed32c7b7bcaa2aa1ebdb57", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "9290773bebed32c7b7bcaa2aa1ebdb57", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Only MovieEmemberCardStatusInfo or null survives this cast; any other value throws
            // ClassCastException before applyStatus runs.
            CardStatusPresenter.applyStatus(this.presenter, (MovieEmemberCardStatusInfo) obj);
        }
    }
}
