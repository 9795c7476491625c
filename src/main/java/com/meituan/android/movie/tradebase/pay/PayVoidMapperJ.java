/*
 * Connects a Void trigger stream to deal changes: each call passes the presenter, cast to
 * MoviePayActivity, and the trigger to a static helper whose return value becomes the mapped item.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Rx mapping function that turns a Void trigger into whatever dealChanges returns for the
 * held presenter.
 */
public final class PayVoidMapperJ implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This must be a MoviePayActivity at run time; otherwise each trigger throws
     * ClassCastException in call.
     */
    private final PayPresenter presenter;

    public PayVoidMapperJ(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    public static rx.functions.Func1 create(PayPresenter payPresenter) {
        // With no patch redirect, this returns a new mapper each time, so callers that need one
        // shared mapper must keep the result themselves.
        return PatchProxy.isSupport(new Object[]{payPresenter}, null, patchRedirect, true, "890aa5b40d937e51081c5c593ad74032", 4611686018427387904L, new Class[]{PayPresenter.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, patchRedirect, true, "890aa5b40d937e51081c5c593ad74032", new Class[]{PayPresenter.class}, rx.functions.Func1.class) : new PayVoidMapperJ(payPresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // Only null passes the Void cast, and whatever dealChanges or the redirect returns is
        // handed downstream.
        return PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "8c607c55ee9692e4868c3ec3b03204ee", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "8c607c55ee9692e4868c3ec3b03204ee", new Class[]{Object.class}, Object.class) : MoviePayActivity.dealChanges((MoviePayActivity) this.presenter, (Void) obj);
    }
}
