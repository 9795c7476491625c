/*
 * Turns each Void signal into the result of loadAdapterItems for the held CinemaDealPresenter,
 * holding no state besides that presenter.
 */
package com.meituan.android.movie.tradebase.deal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class DealVoidMapFunc implements Func1 {
    public static ChangeQuickRedirect quickRedirect;
    private final CinemaDealPresenter target;

    public DealVoidMapFunc(CinemaDealPresenter target) {
        this.target = target;
    }

    public static Func1 create(CinemaDealPresenter target) {
        // Without a patch, returns a new function bound to the given target on every call.
        return PatchProxy.isSupport(new Object[]{target}, null, quickRedirect, true, "7cbffc83d80b7a4e387eb5db44e3871d", 4611686018427387904L, new Class[]{CinemaDealPresenter.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{target}, null, quickRedirect, true, "7cbffc83d80b7a4e387eb5db44e3871d", new Class[]{CinemaDealPresenter.class}, Func1.class) : new DealVoidMapFunc(target);
    }

    @Override
    public Object call(Object obj) {
        // Only null survives the Void cast, so loadAdapterItems receives null as its second
        // argument; a patched call emits the patch's result and skips loadAdapterItems.
        return PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "052000a1abad19265e493264bdae5fb9", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "052000a1abad19265e493264bdae5fb9", new Class[]{Object.class}, Object.class) : CinemaDealPresenter.loadAdapterItems(this.target, (Void) obj);
    }
}
