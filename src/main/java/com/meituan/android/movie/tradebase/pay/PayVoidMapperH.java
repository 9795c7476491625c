/*
 * Turns each Void trigger into the value of MoviePayActivity.discountCardChanges for the held
 * presenter; create makes one wrapper per call, and a patch redirect can replace either the
 * factory or the mapping.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Rx mapping from a Void trigger to discountCardChanges for the held presenter.
 */
public final class PayVoidMapperH implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This is cast to MoviePayActivity inside call, so create accepts any presenter but the
     * mapping fails unless it is that type.
     */
    private final PayPresenter presenter;

    public PayVoidMapperH(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    public static rx.functions.Func1 create(PayPresenter payPresenter) {
        return PatchProxy.isSupport(new Object[]{payPresenter}, null, patchRedirect, true, "40ac3c0c22a83bdc00f2a106afdca986", 4611686018427387904L, new Class[]{PayPresenter.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, patchRedirect, true, "40ac3c0c22a83bdc00f2a106afdca986", new Class[]{PayPresenter.class}, rx.functions.Func1.class) : new PayVoidMapperH(payPresenter);
    }

    @Override
    public Object call(Object obj) {
        // As with any Void cast, only null passes; the result goes downstream unchanged.
        return PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "82b027eaf4989396da0acff3a44789d7", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "82b027eaf4989396da0acff3a44789d7", new Class[]{Object.class}, Object.class) : MoviePayActivity.discountCardChanges((MoviePayActivity) this.presenter, (Void) obj);
    }
}
