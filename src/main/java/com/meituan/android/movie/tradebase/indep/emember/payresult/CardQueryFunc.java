/*
 * Adapts a CardStatusPresenter to RxJava's Func1: each input is cast to String and passed, with
 * the presenter captured at construction, to CardStatusPresenter.fetchStatusObservable, whose
 * result is returned.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CardQueryFunc implements rx.functions.Func1 {
    /**
     * Null until assigned from outside; each method hands it to PatchProxy.isSupport to pick
     * between the redirected and the built-in path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CardStatusPresenter presenter;

    public CardQueryFunc(CardStatusPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Func1 create(CardStatusPresenter presenter) {
        // When a redirect is in place, PatchProxy.accessDispatch supplies the returned Func1
        // instead of a new instance.
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "ea05cbc99c9a3612772037476259c8be", 4611686018427387904L, new Class[]{CardStatusPresenter.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "ea05cbc99c9a3612772037476259c8be", new Class[]{CardStatusPresenter.class}, rx.functions.Func1.class) : new CardQueryFunc(presenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // A non-String input fails the cast with ClassCastException; null reaches the presenter
        // unchanged.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "e4a0c60853040f7a7bc670ba6ed79290", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "e4a0c60853040f7a7bc670ba6ed79290", new Class[]{Object.class}, Object.class) : CardStatusPresenter.fetchStatusObservable(this.presenter, (String) obj);
    }
}
