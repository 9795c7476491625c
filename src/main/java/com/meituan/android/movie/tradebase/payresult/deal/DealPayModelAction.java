/*
 * Adapts DealPayResultPresenter.queryPayModel to an RxJava Action1, so that loadDealDetail can
 * pass it as the onNext callback for each DealPayInfo the view emits. Each instance is bound to
 * one presenter.
 */
package com.meituan.android.movie.tradebase.payresult.deal;

import com.meituan.android.movie.tradebase.payresult.deal.model.DealPayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class DealPayModelAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;

    private final DealPayResultPresenter presenter;

    public DealPayModelAction(DealPayResultPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DealPayResultPresenter presenter) {
        // When PatchProxy.isSupport reports that the redirect in patchRedirect handles this call,
        // its result is returned. Otherwise a new action is built for the given presenter.
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "8521fa0a44c77bf09da472be65203943", 4611686018427387904L, new Class[]{DealPayResultPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "8521fa0a44c77bf09da472be65203943", new Class[]{DealPayResultPresenter.class}, Action1.class);
        } else {
            return new DealPayModelAction(presenter);
        }
    }

    @Override
    public void call(Object payInfo) {
        if (PatchProxy.isSupport(new Object[]{payInfo}, this, patchRedirect, false, "56876daae52e3a35504d9292e777388b", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payInfo}, this, patchRedirect, false, "56876daae52e3a35504d9292e777388b", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The raw element is cast to DealPayInfo, so any other type throws ClassCastException. A
        // null element passes the cast and is dropped later by the isValidModel filter.
        DealPayResultPresenter.queryPayModel(presenter, (DealPayInfo) payInfo);
    }
}
