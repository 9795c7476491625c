/*
 * Forwards each String from an Rx stream to PayPresenter.openMemberCard together with the wrapped
 * presenter; create is the factory, and a patch redirect can replace either step.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayStringCall implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This is passed to openMemberCard without a cast, so any PayPresenter implementation is
     * accepted.
     */
    private final PayPresenter presenter;

    public PayStringCall(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    public static rx.functions.Action1 create(PayPresenter payPresenter) {
        return PatchProxy.isSupport(new Object[]{payPresenter}, null, patchRedirect, true, "ad1a5f0ea45d13246d489caa57336bf7", 4611686018427387904L, new Class[]{PayPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, patchRedirect, true, "ad1a5f0ea45d13246d489caa57336bf7", new Class[]{PayPresenter.class}, rx.functions.Action1.class) : new PayStringCall(payPresenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "ca8bd77061feeeb79fdcbde480f2204a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "ca8bd77061feeeb79fdcbde480f2204a", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A non-String item throws ClassCastException here; null passes the cast and reaches
            // openMemberCard.
            PayPresenter.openMemberCard(this.presenter, (String) obj);
        }
    }
}
