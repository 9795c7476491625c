/*
 * Lets an Rx chain turn a Boolean stream into union-pay intents by passing each item to a static
 * helper on MoviePayActivity; create is the factory that a patch redirect can replace.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Rx mapping from a Boolean emission to the result of buildUnionPayIntent for the held
 * presenter.
 */
public final class PayBooleanMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This must be a MoviePayActivity at run time, because call casts it before delegating.
     */
    private final PayPresenter presenter;

    public PayBooleanMapper(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    public static rx.functions.Func1 create(PayPresenter payPresenter) {
        return PatchProxy.isSupport(new Object[]{payPresenter}, null, patchRedirect, true, "8c9b28e939f9839d3f383604931efb2d", 4611686018427387904L, new Class[]{PayPresenter.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, patchRedirect, true, "8c9b28e939f9839d3f383604931efb2d", new Class[]{PayPresenter.class}, rx.functions.Func1.class) : new PayBooleanMapper(payPresenter);
    }

    @Override
    public Object call(Object obj) {
        // Whatever the patch dispatch or buildUnionPayIntent returns becomes the downstream item
        // unchanged; a non-Boolean input throws ClassCastException before the helper runs.
        return PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "4d9c96159b01b5dee2dd3a1c57026ed0", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "4d9c96159b01b5dee2dd3a1c57026ed0", new Class[]{Object.class}, Object.class) : MoviePayActivity.buildUnionPayIntent((MoviePayActivity) this.presenter, (Boolean) obj);
    }
}
