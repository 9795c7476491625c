/*
 * Connects the error-click callback of a LoadingLayoutBase to CardBinCheckActivity.resetLoading.
 * When the error state of a loading layout is clicked, onClick passes the bound activity and the
 * layout that was clicked to that static method. Instances come from create and keep the activity
 * given there.
 */
package com.drarevel.android.pay.cashier;

import com.drarevel.android.pay.cashier.view.LoadingLayoutBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CardBinLoadingListener implements LoadingLayoutBase.ErrorClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity handed to resetLoading on every click; fixed at construction.
     */
    private final CardBinCheckActivity activity;

    public CardBinLoadingListener(CardBinCheckActivity cardBinCheckActivity) {
        this.activity = cardBinCheckActivity;
    }

    public static LoadingLayoutBase.ErrorClickListener create(CardBinCheckActivity cardBinCheckActivity) {
        // When a Robust patch is registered for this factory it supplies the listener; otherwise a
        // new one bound to the activity is returned.
        return PatchProxy.isSupport(new Object[]{cardBinCheckActivity}, null, changeQuickRedirect, true, "07cdb688101ddfdc86c4fb770792f5a1", 4611686018427387904L, new Class[]{CardBinCheckActivity.class}, LoadingLayoutBase.ErrorClickListener.class) ? (LoadingLayoutBase.ErrorClickListener) PatchProxy.accessDispatch(new Object[]{cardBinCheckActivity}, null, changeQuickRedirect, true, "07cdb688101ddfdc86c4fb770792f5a1", new Class[]{CardBinCheckActivity.class}, LoadingLayoutBase.ErrorClickListener.class) : new CardBinLoadingListener(cardBinCheckActivity);
    }

    @Override // com.drarevel.android.pay.cashier.view.LoadingLayoutBase.ErrorClickListener
    public void onClick(LoadingLayoutBase loadingLayoutBase) {
        // If a patch handles onClick, it runs instead and resetLoading is not called from here.
        if (PatchProxy.isSupport(new Object[]{loadingLayoutBase}, this, changeQuickRedirect, false, "4fc3633d819e372d127d6a82ce2358fc", 4611686018427387904L, new Class[]{LoadingLayoutBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loadingLayoutBase}, this, changeQuickRedirect, false, "4fc3633d819e372d127d6a82ce2358fc", new Class[]{LoadingLayoutBase.class}, Void.TYPE);
        } else {
            // The layout that raised the click is passed on unchanged, so resetLoading receives
            // the exact view that reported it.
            CardBinCheckActivity.resetLoading(this.activity, loadingLayoutBase);
        }
    }
}
