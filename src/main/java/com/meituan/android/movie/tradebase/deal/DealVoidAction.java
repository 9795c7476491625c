/*
 * Calls resetLoadingState on the held CinemaDealPresenter for each signal of a Void stream, where
 * the emitted value carries no data.
 */
package com.meituan.android.movie.tradebase.deal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class DealVoidAction implements Action1 {
    public static ChangeQuickRedirect quickRedirect;
    private final CinemaDealPresenter target;

    public DealVoidAction(CinemaDealPresenter target) {
        this.target = target;
    }

    public static Action1 create(CinemaDealPresenter target) {
        // Returns a new action per call unless a patch handles the call.
        return PatchProxy.isSupport(new Object[]{target}, null, quickRedirect, true, "db3a7948f59f924d8befd189507f073f", 4611686018427387904L, new Class[]{CinemaDealPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{target}, null, quickRedirect, true, "db3a7948f59f924d8befd189507f073f", new Class[]{CinemaDealPresenter.class}, Action1.class) : new DealVoidAction(target);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "401aba9b9cab85b0a946ea51097db1cf", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "401aba9b9cab85b0a946ea51097db1cf", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Since Void cannot be instantiated, the only value that passes this cast is null; the
        // arrival of the signal is what matters, not its value.
        CinemaDealPresenter.resetLoadingState(this.target, (Void) obj);
    }
}
