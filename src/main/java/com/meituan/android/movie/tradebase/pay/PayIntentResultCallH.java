/*
 * Feeds an Rx PayInfo stream into member-card switch logging through a static helper that takes
 * the activity and the item; a patch redirect can replace both the factory and the handler.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Rx action forwarding each PayInfo emission to logMemberCardSwitch on the held presenter.
 */
public final class PayIntentResultCallH implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This must be a MoviePayActivity at run time, because the handler casts it on each item.
     */
    private final PayPresenter presenter;

    public PayIntentResultCallH(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    public static rx.functions.Action1 create(PayPresenter payPresenter) {
        // Without a redirect, each create call makes a new wrapper, so subscribers never share an
        // instance.
        return PatchProxy.isSupport(new Object[]{payPresenter}, null, patchRedirect, true, "a552b409dc7bcbedd21f708fcdaaacaf", 4611686018427387904L, new Class[]{PayPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, patchRedirect, true, "a552b409dc7bcbedd21f708fcdaaacaf", new Class[]{PayPresenter.class}, rx.functions.Action1.class) : new PayIntentResultCallH(payPresenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "c04a847f847aaaaf145f4b1002b27520", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "c04a847f847aaaaf145f4b1002b27520", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The PayInfo cast fails fast on a wrong item type, and logMemberCardSwitch is not
            // reached in that case.
            MoviePayActivity.logMemberCardSwitch((MoviePayActivity) this.presenter, (PayInfo) obj);
        }
    }
}
