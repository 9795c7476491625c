/*
 * Allows reporting only while the device is on Wi-Fi: both needReport overloads ask
 * AppUtil.isWifiConnected with the stored context. Each method first lets PatchProxy run a
 * registered replacement; otherwise the original body runs.
 */
package com.meituan.android.common.statistics.strategy;

import android.content.Context;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WifiStrategy implements IReportStrategy {
    /**
     * When a patch for a method is registered here, PatchProxy.isSupport returns true and
     * accessDispatch runs that patch instead of the body that follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only in the constructor; if it is null, both needReport methods return false.
     */
    private Context mContext;

    public WifiStrategy(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "83ac8d5cf19749151956de8c1bf3759e", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "83ac8d5cf19749151956de8c1bf3759e", new Class[]{Context.class}, Void.TYPE);
        } else {
            this.mContext = context;
        }
    }

    @Override // com.meituan.android.common.statistics.strategy.IReportStrategy
    public boolean needReport() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "98347ff49bbe1c3d24da8f5c86ec7b9f", 6917529027641081856L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "98347ff49bbe1c3d24da8f5c86ec7b9f", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Without a context, connectivity cannot be checked, so reporting is withheld.
        if (this.mContext != null) {
            return AppUtil.isWifiConnected(this.mContext);
        }
        return false;
    }

    @Override // com.meituan.android.common.statistics.strategy.IReportStrategy
    public boolean needReport(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, "013a0c7ecbe1b5f790bbadb16789be2a", 6917529027641081856L, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, "013a0c7ecbe1b5f790bbadb16789be2a", new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // The count plays no part: needReport(500) off Wi-Fi still returns false, just as
        // needReport() does.
        if (this.mContext != null) {
            return AppUtil.isWifiConnected(this.mContext);
        }
        return false;
    }
}
