/*
 * Connects a Void trigger stream to isDiscountCardBlockShown: create wraps a PayPresenter, and
 * each trigger returns what that static helper yields for the presenter cast to MoviePayActivity.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Rx mapping from a Void trigger to the result of isDiscountCardBlockShown for the held presenter.
 */
public final class PayVoidMapperI implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This is held unchanged for the mapper's life, and the cast in call is where a wrong
     * presenter type first shows up.
     */
    private final PayPresenter presenter;

    public PayVoidMapperI(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    public static rx.functions.Func1 create(PayPresenter payPresenter) {
        return PatchProxy.isSupport(new Object[]{payPresenter}, null, patchRedirect, true, "bc9e0f1854cd772c7148c129b43f5503", 4611686018427387904L, new Class[]{PayPresenter.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, patchRedirect, true, "bc9e0f1854cd772c7148c129b43f5503", new Class[]{PayPresenter.class}, rx.functions.Func1.class) : new PayVoidMapperI(payPresenter);
    }

    @Override
    public Object call(Object obj) {
        // Void has no instances, so null is the only item accepted; a redirect's dispatch result,
        // if present, replaces the helper's result.
        return PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "29a436ec2828d6c6f1d59db50a445a60", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "29a436ec2828d6c6f1d59db50a445a60", new Class[]{Object.class}, Object.class) : MoviePayActivity.isDiscountCardBlockShown((MoviePayActivity) this.presenter, (Void) obj);
    }
}
