/*
 * Maps each List through PayPresenter.createLoadingResult and emits its result. As in the sibling
 * adapters, create and call first check the Robust patch hook.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class ListTransformFunc implements rx.functions.Func1 {

    /**
     * Static and shared by every instance. When a patch matches, the patched code runs instead of
     * the local code.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This is passed straight to the static createLoadingResult, so no MoviePayActivity cast is
     * needed.
     */
    private final PayPresenter presenter;

    public ListTransformFunc(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    public static rx.functions.Func1 create(PayPresenter payPresenter) {
        // When a patch claims this static factory, its result stands in for a new
        // ListTransformFunc.
        return PatchProxy.isSupport(new Object[]{payPresenter}, null, patchRedirect, true, "a372bb23dad4129b6049bd4f0cbc7670", 4611686018427387904L, new Class[]{PayPresenter.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, patchRedirect, true, "a372bb23dad4129b6049bd4f0cbc7670", new Class[]{PayPresenter.class}, rx.functions.Func1.class) : new ListTransformFunc(payPresenter);
    }

    @Override
    public final Object call(Object value) {
        // The cast is to the raw List type, so element types are not checked here, and an empty or
        // null list passes through unchanged.
        return PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "b8ff8dfbff2fd4f8c609e8235236a945", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "b8ff8dfbff2fd4f8c609e8235236a945", new Class[]{Object.class}, Object.class) : PayPresenter.createLoadingResult(this.presenter, (List) value);
    }
}
