/*
 * Reads how many bytes this app's uid has received plus sent, using android.net.TrafficStats. The
 * uid is taken from the running process at construction and fetched again in getTotalBytes if it
 * is 0 or -1.
 */
package com.meituan.android.common.performance.statistics.traffic;

import android.net.TrafficStats;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 从系统中获取流量信息
 *
 */
public class UidTraffic {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Cached process uid, read by getTotalBytes.
     */
    private int uid;

    public UidTraffic() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c3703bb5b039261593b9278766e3c5aa", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c3703bb5b039261593b9278766e3c5aa", new Class[0], Void.TYPE);
        } else {
            this.uid = getUid();
        }
    }

    public int getUid()//主要用于在构造方法中获取应用uid
    {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9f5330f039714071f213dd5373917472", 6917529027641081856L, new Class[0], Integer.TYPE) ?
                ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9f5330f039714071f213dd5373917472", new Class[0], Integer.TYPE)).intValue() : android.os.Process.myUid();
    }

    public long getTotalBytes()//获取当前流量的接口
    {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fe50a81f09a087cdd4a3908de0bfc739", 6917529027641081856L, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fe50a81f09a087cdd4a3908de0bfc739", new Class[0], Long.TYPE)).longValue();
        }
        // A cached uid of 0 or -1 is treated as not yet valid and is replaced with a fresh
        // Process.myUid() before querying.
        if (uid == 0 || uid == -1) {
            uid = getUid();
        }
        long uidRxBytes = TrafficStats.getUidRxBytes(uid);
        long uidTxBytes = TrafficStats.getUidTxBytes(uid);
        // TrafficStats returns -1 when a count is unavailable, and that -1 is passed on so callers
        // can tell no data from zero traffic. Example: rx 5000 and tx 1200 give 6200; rx -1 gives
        // -1 whatever tx is.
        if (uidRxBytes == -1 || uidTxBytes == -1) {
            return -1;
        }
        return uidRxBytes + uidTxBytes;
    }
}
