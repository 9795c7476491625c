/*
 * Maps each emitted value to whatever CinemaDealPresenter.buildNextRequest returns for the held
 * presenter, as an RxJava Func1 with no other state.
 */
package com.meituan.android.movie.tradebase.deal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class DealObjectFunc implements Func1 {
    public static ChangeQuickRedirect quickRedirect;
    private final CinemaDealPresenter target;

    public DealObjectFunc(CinemaDealPresenter target) {
        this.target = target;
    }

    public static Func1 create(CinemaDealPresenter target) {
        // A new function object is created per call unless a patch supplies the result instead.
        return PatchProxy.isSupport(new Object[]{target}, null, quickRedirect, true, "5d79a134f07145f4c13399fccec6ce27", 4611686018427387904L, new Class[]{CinemaDealPresenter.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{target}, null, quickRedirect, true, "5d79a134f07145f4c13399fccec6ce27", new Class[]{CinemaDealPresenter.class}, Func1.class) : new DealObjectFunc(target);
    }

    @Override
    public Object call(Object obj) {
        // Unlike the Void forwarders here, the input is passed on uncast, so a value of any type,
        // including null, reaches buildNextRequest; a patched call returns the patch's result
        // instead.
        return PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "aedda6dee0cde233682e105e846ee83a", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "aedda6dee0cde233682e105e846ee83a", new Class[]{Object.class}, Object.class) : CinemaDealPresenter.buildNextRequest(this.target, obj);
    }
}
