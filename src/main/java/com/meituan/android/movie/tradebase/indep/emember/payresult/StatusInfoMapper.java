/*
 * Provides one shared RxJava Func1 that turns a MovieEmemberCardStatusInfo into whatever
 * CardStatusPresenter.isApplyActive returns. The static initializer builds the single instance,
 * getInstance hands it out, and call does the cast and delegation. Sharing needs no per-instance
 * state because the class declares no instance fields.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult;

import com.meituan.android.movie.tradebase.indep.emember.payresult.model.MovieEmemberCardStatusInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Stateless mapper shared through a single instance; each status info passed in is handed to
 * CardStatusPresenter.isApplyActive and its result is returned unchanged.
 */
public final class StatusInfoMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written only by the static initializer. getInstance reads this field as it stands, so
     * callers get null in the patched case the initializer note describes.
     */
    private static StatusInfoMapper INSTANCE;

    static {
        // A patch may take over initialization, leaving the instance unset
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "bc4e21447bb837b8a052a46e90c4c533", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "bc4e21447bb837b8a052a46e90c4c533", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new StatusInfoMapper();
        }
    }

    public static rx.functions.Func1 getInstance() {
        // There is no lazy creation here: the unpatched branch just reads INSTANCE, so repeated
        // calls return the same object.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e10d1fa22d66cdc418df7f93fd4f5853", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "e10d1fa22d66cdc418df7f93fd4f5853", new Class[0], rx.functions.Func1.class) : INSTANCE;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "6fe4184bc3bf350c53ee1ee2a92698d4", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "6fe4184bc3bf350c53ee1ee2a92698d4", new Class[]{Object.class}, Object.class);
        }
        // The cast fails for any input that is not a MovieEmemberCardStatusInfo; null passes
        // through to isApplyActive.
        MovieEmemberCardStatusInfo movieEmemberCardStatusInfo = (MovieEmemberCardStatusInfo) obj;
        return CardStatusPresenter.isApplyActive(movieEmemberCardStatusInfo);
    }
}
