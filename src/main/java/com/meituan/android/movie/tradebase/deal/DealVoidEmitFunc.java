package com.meituan.android.movie.tradebase.deal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

/**
 * Maps each emitted Void to whatever loadItemClicks returns for the held presenter. It keeps
 * no state besides that presenter.
 */
public final class DealVoidEmitFunc implements Func1 {
    public static ChangeQuickRedirect quickRedirect;
    private final CinemaDealPresenter target;

    public DealVoidEmitFunc(CinemaDealPresenter target) {
        this.target = target;
    }

    /**
     * Returns the patch's function when one is installed for this factory, otherwise a new wrapper
     * around the given presenter.
     */
    public static Func1 create(CinemaDealPresenter target) {
        return PatchProxy.isSupport(new Object[]{target}, null, quickRedirect, true, "87b198073bbf6f870b098721238a4635", 4611686018427387904L, new Class[]{CinemaDealPresenter.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{target}, null, quickRedirect, true, "87b198073bbf6f870b098721238a4635", new Class[]{CinemaDealPresenter.class}, Func1.class) : new DealVoidEmitFunc(target);
    }

    @Override
    public Object call(Object obj) {
        // If a patch is installed, its result is returned and loadItemClicks is not called. A
        // non-Void input fails the cast.
        return PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "f3fe6371eda3cf1a8f1381f49c1eab73", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "f3fe6371eda3cf1a8f1381f49c1eab73", new Class[]{Object.class}, Object.class) : CinemaDealPresenter.loadItemClicks(this.target, (Void) obj);
    }
}
