package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * @this {@link PayPresenter}
 */
public final class IntentDismissCallback implements Action1 {

    public static ChangeQuickRedirect quickRedirect;
    private final PayPresenter handler;

    public IntentDismissCallback(PayPresenter handler) {
        this.handler = handler;
    }

    public static Action1 create(PayPresenter handler) {

        // When the patch is supported, its returned object is used as is and no
        // IntentDismissCallback is created here.
        if(PatchProxy.isSupport(new Object[]{handler}, null, quickRedirect, true, "5be9fb31c73fad50f4a4da12959e974e", 4611686018427387904L, new Class[]{PayPresenter.class}, Action1.class)){
            return (Action1)PatchProxy.accessDispatch(new Object[]{handler}, null, quickRedirect, true, "5be9fb31c73fad50f4a4da12959e974e", new Class[]{PayPresenter.class}, Action1.class);
        }else {
            return new IntentDismissCallback(handler);
        }
    }

    @Override
    public void call(Object o) {
        // A supported patch takes over the call completely, so showPromotionDialog is not reached.
        if(PatchProxy.isSupport(new Object[]{o}, this, quickRedirect, false, "3f6cdc5ec551d03a9ba4a7d1140cdf85", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{o}, this, quickRedirect, false, "3f6cdc5ec551d03a9ba4a7d1140cdf85", new Class[]{Object.class}, Void.TYPE);
        }else {
            // Any item that is not a PayInfo fails here with ClassCastException before the
            // presenter sees it.
            PayPresenter.showPromotionDialog(handler, (PayInfo) o);
        }
    }
}
