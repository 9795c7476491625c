/*
 * Connects the loading layout's error-click hook to CashierActivity. When the error state is
 * clicked, onClick passes the clicked LoadingLayoutBase and the bound activity to resetLoading.
 * Both the factory and onClick first ask PatchProxy whether a patch should handle the call.
 */
package com.drarevel.android.pay.cashier;

import com.drarevel.android.pay.cashier.view.LoadingLayoutBase;
import com.drarevel.android.pay.cashier.view.LoadingLayoutBase.ErrorClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoadingCallback implements ErrorClickListener {
    public static ChangeQuickRedirect changeRedirect;
    private final CashierActivity activity;

    public LoadingCallback(CashierActivity activity) {
        this.activity = activity;
    }

    /**
     * Typed as ErrorClickListener, so the layout can hold it without knowing about
     * CashierActivity.
     */
    public static ErrorClickListener create(CashierActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeRedirect, true, "0f127f96cc312fb1e4beeae23ba779be", 4611686018427387904L, new Class[]{CashierActivity.class}, ErrorClickListener.class)) {
            return (ErrorClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeRedirect, true, "0f127f96cc312fb1e4beeae23ba779be", new Class[]{CashierActivity.class}, ErrorClickListener.class);
        }
        return new LoadingCallback(activity);
    }

    @Override
    public void onClick(LoadingLayoutBase loadingLayoutBase) {
        if (PatchProxy.isSupport(new Object[]{loadingLayoutBase}, this, changeRedirect, false, "4f6a359ba4ad1d082f90f0a13e31b239", 4611686018427387904L, new Class[]{LoadingLayoutBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loadingLayoutBase}, this, changeRedirect, false, "4f6a359ba4ad1d082f90f0a13e31b239", new Class[]{LoadingLayoutBase.class}, Void.TYPE);
            return;
        }
        // The clicked layout is forwarded unchanged, together with the activity captured at
        // construction.
        CashierActivity.resetLoading(this.activity, loadingLayoutBase);
    }
}
