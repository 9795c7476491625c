/*
 * Func1 bound to one EmemberFailView, which that view's payFailObservable uses to turn each home
 * tap into the status the view holds. create makes a new instance per call. call forwards the tap
 * item, cast to Void, with the view to EmemberFailView.getStatusInfoOf.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class FailInfoSupplier implements Func1 {
    public static ChangeQuickRedirect redirect;
    /**
     * The view whose stored status is returned on each call, held as long as this mapper is
     * referenced.
     */
    private final EmemberFailView view;

    public FailInfoSupplier(EmemberFailView view) {
        this.view = view;
    }

    public static Func1 create(EmemberFailView view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, redirect, true, "96e86d87ba5aea8b5f434aaaecf3b43f", 4611686018427387904L, new Class[]{EmemberFailView.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{view}, null, redirect, true, "96e86d87ba5aea8b5f434aaaecf3b43f", new Class[]{EmemberFailView.class}, Func1.class);
        }
        return new FailInfoSupplier(view);
    }

    @Override
    public Object call(Object ignored) {
        if (PatchProxy.isSupport(new Object[]{ignored}, this, redirect, false, "e011e2be917679695592b05ead4512d9", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{ignored}, this, redirect, false, "e011e2be917679695592b05ead4512d9", new Class[]{Object.class}, Object.class);
        }
        // The cast to Void succeeds only for a null item; any other item throws
        // ClassCastException. The getter ignores the value.
        return EmemberFailView.getStatusInfoOf(this.view, (Void) ignored);
    }
}
