/*
 * Turns each status the result panel emits into a MovieEmemberCardPayResultParams for
 * observeResult, by way of PayResultPresenter.toParams. The presenter is fixed at construction and
 * read on every call.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult;

import com.meituan.android.movie.tradebase.indep.emember.payresult.model.MovieEmemberCardStatusInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StatusParamsMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect redirect;
  private final PayResultPresenter presenter;

    public StatusParamsMapper(PayResultPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Factory used by observeResult; when PatchProxy has a replacement, its result is returned
     * instead.
     */
    public static rx.functions.Func1 create(PayResultPresenter payResultPresenter){
        if (PatchProxy.isSupport(new Object[]{payResultPresenter}, null, redirect, true, "dbe2bd5924bf12af82536fb3a3402448", 4611686018427387904L, new Class[]{PayResultPresenter.class}, rx.functions.Func1.class)) {
            return (rx.functions.Func1)PatchProxy.accessDispatch(new Object[]{payResultPresenter}, null, redirect, true, "dbe2bd5924bf12af82536fb3a3402448", new Class[]{PayResultPresenter.class}, rx.functions.Func1.class);
        } else {
            return new StatusParamsMapper(payResultPresenter);
        }
    }

    /**
     * The raw Func1 takes Object and casts it to the status type. toParams then ignores it and
     * builds params from the presenter's ids and stored statusInfo.
     */
    @Override public Object call(Object param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, redirect, false, "1b311d9caa70af3c89d3adff37e4bc14", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{param}, this, redirect, false, "1b311d9caa70af3c89d3adff37e4bc14", new Class[]{Object.class}, Object.class);
        } else {
            return PayResultPresenter.toParams(presenter,(MovieEmemberCardStatusInfo)param);
        }
    }
}
