/*
 * Func1 bound to one ShowSuccessView that turns each tap on its see-detail control into the card
 * status info the view holds at tap time.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ShowSeeDetailFunc implements Func1 {

    public static ChangeQuickRedirect redirect;

    private final ShowSuccessView view;

    public ShowSeeDetailFunc(ShowSuccessView view) {
        this.view = view;
    }

    public static Func1 of(ShowSuccessView view) {
        // Returns a new instance per call, each tied to the given view.
        return PatchProxy.isSupport(new Object[]{view}, null, redirect, true, "f1775be5c55d23926aabeb967417d22b", 4611686018427387904L, new Class[]{ShowSuccessView.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{view}, null, redirect, true, "f1775be5c55d23926aabeb967417d22b", new Class[]{ShowSuccessView.class}, Func1.class) : new ShowSeeDetailFunc(view);
    }

    @Override
    public Object call(Object o) {
        // Delegates to extractDetailData, so the value reflects the latest setData on that view.
        return PatchProxy.isSupport(new Object[]{o}, this, redirect, false, "7fd364a1043e717a8343a9d9b795afb2", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{o}, this, redirect, false, "7fd364a1043e717a8343a9d9b795afb2", new Class[]{Object.class}, Object.class) : ShowSuccessView.extractDetailData(view, (Void) o);
    }
}
