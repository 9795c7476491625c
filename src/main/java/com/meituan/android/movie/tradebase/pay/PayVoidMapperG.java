/*
 * Maps each Void trigger in an Rx chain to the isTextInputBlockShown check on the activity behind
 * the held presenter; create wraps the presenter, and call delegates once per trigger unless a
 * patch redirect answers.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Rx mapping from a Void trigger to the result of isTextInputBlockShown for the held presenter.
 */
public final class PayVoidMapperG implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This must be a MoviePayActivity at run time, because call casts it before delegating.
     */
    private final PayPresenter presenter;

    public PayVoidMapperG(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    public static rx.functions.Func1 create(PayPresenter payPresenter) {
        return PatchProxy.isSupport(new Object[]{payPresenter}, null, patchRedirect, true, "3c7f35ad3b02ab272114486918224180", 4611686018427387904L, new Class[]{PayPresenter.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, patchRedirect, true, "3c7f35ad3b02ab272114486918224180", new Class[]{PayPresenter.class}, rx.functions.Func1.class) : new PayVoidMapperG(payPresenter);
    }

    @Override
    public Object call(Object obj) {
        // Since Void cannot be instantiated, null is the only value that passes the Void cast; the
        // helper's return value is emitted downstream unchanged.
        return PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "afdac88422be4e0af64103e9568a2ac3", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "afdac88422be4e0af64103e9568a2ac3", new Class[]{Object.class}, Object.class) : MoviePayActivity.isTextInputBlockShown((MoviePayActivity) this.presenter, (Void) obj);
    }
}
