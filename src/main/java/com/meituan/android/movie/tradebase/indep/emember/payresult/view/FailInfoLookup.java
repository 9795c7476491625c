/*
 * Func1 bound to one EmemberFailView, which that view's paySuccessObservable uses to turn each
 * reopen tap into the status the view holds. create builds a new instance per call. call forwards
 * the tap item, cast to Void, together with the view to EmemberFailView.getStatusInfo.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class FailInfoLookup implements Func1 {
    public static ChangeQuickRedirect redirect;
    /**
     * The view whose statusInfo is read on every call, kept for as long as this mapper is held by
     * a stream.
     */
    private final EmemberFailView view;

    public FailInfoLookup(EmemberFailView view) {
        this.view = view;
    }

    public static Func1 create(EmemberFailView view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, redirect, true, "aad962fbcd40ad6be9e8a5a6fccac9e9", 4611686018427387904L, new Class[]{EmemberFailView.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{view}, null, redirect, true, "aad962fbcd40ad6be9e8a5a6fccac9e9", new Class[]{EmemberFailView.class}, Func1.class);
        }
        return new FailInfoLookup(view);
    }

    @Override
    public Object call(Object ignored) {
        if (PatchProxy.isSupport(new Object[]{ignored}, this, redirect, false, "123d57302eb84b17bc5cf8e39ae75b42", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{ignored}, this, redirect, false, "123d57302eb84b17bc5cf8e39ae75b42", new Class[]{Object.class}, Object.class);
        }
        // Void has no instances in normal use, so the cast succeeds only when the item is null;
        // any other item throws ClassCastException before the getter runs.
        return EmemberFailView.getStatusInfo(this.view, (Void) ignored);
    }
}
