/*
 * Turns each Void signal into the result of buildLoadRequest for the held CinemaDealPresenter,
 * holding no state besides that presenter.
 */
package com.meituan.android.movie.tradebase.deal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class DealVoidFunc implements Func1 {
    public static ChangeQuickRedirect quickRedirect;
    private final CinemaDealPresenter target;

    public DealVoidFunc(CinemaDealPresenter target) {
        this.target = target;
    }

    public static Func1 create(CinemaDealPresenter target) {
        // Without a patch, returns a new function bound to the given target on every call.
        return PatchProxy.isSupport(new Object[]{target}, null, quickRedirect, true, "b6defbe67c5d87e939ca6b39ba8a82dc", 4611686018427387904L, new Class[]{CinemaDealPresenter.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{target}, null, quickRedirect, true, "b6defbe67c5d87e939ca6b39ba8a82dc", new Class[]{CinemaDealPresenter.class}, Func1.class) : new DealVoidFunc(target);
    }

    @Override
    public Object call(Object obj) {
        // The Void cast admits only null, so unpatched calls always hand null to buildLoadRequest
        // as its second argument; with a patch installed, the patch's return value is emitted
        // instead.
        return PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "c3d6b4eab0ae1e0689a95e82f551ff43", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "c3d6b4eab0ae1e0689a95e82f551ff43", new Class[]{Object.class}, Object.class) : CinemaDealPresenter.buildLoadRequest(this.target, (Void) obj);
    }
}
