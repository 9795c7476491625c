/*
 * One shared, stateless Func1 that maps an EmemberFailView to that view's paySuccessObservable,
 * for use with switchMap in EmemberStatusController.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ExtractInfoFunc implements Func1 {

    public static ChangeQuickRedirect redirect;

    /**
     * Built once in the static initializer; getInstance hands back this same object.
     */
    private static ExtractInfoFunc INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "3386646bbd1c5fbda0dc0ad93f9704b2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirect, true, "3386646bbd1c5fbda0dc0ad93f9704b2", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new ExtractInfoFunc();
        }
    }

    public static Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, redirect, true, "213cd55441cd3628edba85cf0065cb3b", 4611686018427387904L, new Class[0], Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "213cd55441cd3628edba85cf0065cb3b", new Class[0], Func1.class) : INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // Casts its input to EmemberFailView, so any other type throws ClassCastException; the
        // controller only feeds it items from its fail-view subject.
        return PatchProxy.isSupport(new Object[]{o}, this, redirect, false, "0e47f9a6345bf821c127144261435c42", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{o}, this, redirect, false, "0e47f9a6345bf821c127144261435c42", new Class[]{Object.class}, Object.class) : ((EmemberFailView) o).paySuccessObservable();
    }
}
