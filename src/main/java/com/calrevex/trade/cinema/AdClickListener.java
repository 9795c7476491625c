/*
 * Routes banner ad clicks into the cinema list's link handling. The static initializer creates one
 * shared listener and getInstance hands it out. Each click is forwarded with its position, config
 * bean and view to CinemaListFragment.onAdBannerClick, which opens the banner's link. Every method
 * first asks the Robust PatchProxy whether a patch takes that call; if one does, the call is
 * dispatched to the patch and the body below is skipped.
 */
package com.calrevex.trade.cinema;

import android.view.View;

import com.drarevel.android.adx.BannerAdController;
import com.drarevel.android.adx.bean.AdvertBannerResopnse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AdClickListener implements BannerAdController.ClickListener {
    public static ChangeQuickRedirect redirect;
    /**
     * CinemaListFragment.createAdView gives this same instance to every banner it builds; the
     * listener keeps no per-banner state, so one instance can serve them all.
     */
    private static AdClickListener instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "be0d4ede2ccc1e20ef2e49e83ebb7da0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirect, true, "be0d4ede2ccc1e20ef2e49e83ebb7da0", new Class[0], Void.TYPE);
        } else {
            instance = new AdClickListener();
        }
    }

    public static BannerAdController.ClickListener getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "632050377d647fd810a54bd94d7fd1cc", 4611686018427387904L, new Class[0], BannerAdController.ClickListener.class)) {
            return (BannerAdController.ClickListener) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "632050377d647fd810a54bd94d7fd1cc", new Class[0], BannerAdController.ClickListener.class);
        }
        return instance;
    }

    @Override
    public void onAdClicked(int i, AdvertBannerResopnse.ConfigBean configBean, View view) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), configBean, view}, this, redirect, false, "78b981429467e9314ff3bc227d07cf6b", 4611686018427387904L, new Class[]{Integer.TYPE, AdvertBannerResopnse.ConfigBean.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), configBean, view}, this, redirect, false, "78b981429467e9314ff3bc227d07cf6b", new Class[]{Integer.TYPE, AdvertBannerResopnse.ConfigBean.class, View.class}, Void.TYPE);
            return;
        }
        // Holds no logic of its own, so changes to click handling belong in
        // CinemaListFragment.openAdLink.
        CinemaListFragment.onAdBannerClick(i, configBean, view);
    }
}
