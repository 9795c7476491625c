/*
 * Routes each MovieEmemberCardStatusInfo a stream emits to CardStatusPresenter.displayStatus,
 * together with the presenter given to create, acting as an RxJava Action1. Its shape matches
 * ApplyStatusAction and RefreshStatusAction. Only the presenter method differs, so swapping these
 * classes changes which presenter step runs.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult;

import com.meituan.android.movie.tradebase.indep.emember.payresult.model.MovieEmemberCardStatusInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Binds one presenter to a stream callback, so each subscription gets its own action; each status
 * info goes to CardStatusPresenter.displayStatus.
 */
public final class OpenStatusAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CardStatusPresenter presenter;

    public OpenStatusAction(CardStatusPresenter payResultPresenter2) {
        this.presenter = payResultPresenter2;
    }

    public static rx.functions.Action1 create(CardStatusPresenter payResultPresenter2) {
        // With no patch present, create constructs the action directly; the patched branch returns
        // whatever the dispatcher produces, cast to Action1.
        return PatchProxy.isSupport(new Object[]{payResultPresenter2}, null, changeQuickRedirect, true, "a8419408afd562b7096a0ce42a8240a3", 4611686018427387904L, new Class[]{CardStatusPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{payResultPresenter2}, null, changeQuickRedirect, true, "a8419408afd562b7096a0ce42a8240a3", new Class[]{CardStatusPresenter.class}, rx.functions.Action1.class) : new OpenStatusAction(payResultPresenter2);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "766324ecc39a6148393852c933ad2608", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "766324ecc39a6148393852c933ad2608", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value that is not a status info fails the cast with ClassCastException; null
            // passes through to displayStatus.
            CardStatusPresenter.displayStatus(this.presenter, (MovieEmemberCardStatusInfo) obj);
        }
    }
}
