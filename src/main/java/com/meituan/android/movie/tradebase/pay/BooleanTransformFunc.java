/*
 * Adapts a PayPresenter into an RxJava Func1, so that a stream of Boolean values can be mapped
 * through the static MoviePayActivity.createDiscountCardIntent. Before each local body runs, the
 * code checks the Robust hot-patch hook.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Maps each Boolean to the presenter's createDiscountCardIntent result.
 */
public final class BooleanTransformFunc implements rx.functions.Func1 {

    /**
     * Static, so one patch slot serves every instance and the static factory. When isSupport finds
     * a patch for the hashed signature, the patched code runs instead of the local body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * At call time this must be a MoviePayActivity, because call casts it to one. Any other
     * PayPresenter throws ClassCastException.
     */
    private final PayPresenter presenter;

    public BooleanTransformFunc(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    public static rx.functions.Func1 create(PayPresenter payPresenter) {
        return PatchProxy.isSupport(new Object[]{payPresenter}, null, patchRedirect, true, "b23f6162f3bf65bed1009c4a3ee708f1", 4611686018427387904L, new Class[]{PayPresenter.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, patchRedirect, true, "b23f6162f3bf65bed1009c4a3ee708f1", new Class[]{PayPresenter.class}, rx.functions.Func1.class) : new BooleanTransformFunc(payPresenter);
    }

    @Override
    public final Object call(Object value) {
        // A null Boolean passes the cast unchanged. Any item that is not a Boolean throws
        // ClassCastException before the presenter is reached.
        return PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "6234df8cbbd15c332b785bb4909836f5", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "6234df8cbbd15c332b785bb4909836f5", new Class[]{Object.class}, Object.class) : MoviePayActivity.createDiscountCardIntent((MoviePayActivity) this.presenter, (Boolean) value);
    }
}
