/*
 * Wraps android.util.Log so that debug, info and error messages reach logcat only when both the
 * platform's per-tag level check and the global KiteflyConfig.logEnabled switch allow them. Each
 * public method asks the private isLoggable helper first and then the switch. It returns either
 * the Log call's result or -1 when the message was dropped. Every method, the helper included,
 * first lets the shared changeQuickRedirect hook take over the call.
 */
package com.meituan.android.common.kitefly.utils;

import android.util.Log;

import com.meituan.android.common.kitefly.KiteflyConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 日志输出
 */
public class Logger {

    /**
     * Static patch hook shared by every method here; when PatchProxy.isSupport accepts a call, the
     * accessDispatch result is returned and the method body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int debug(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, "c4b1fff9c44cf1b1e228e111814ffa63", 6917529027641081856L, new Class[]{String.class, String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{tag, msg}, null, changeQuickRedirect, true, "c4b1fff9c44cf1b1e228e111814ffa63", new Class[]{String.class, String.class}, Integer.TYPE)).intValue();
        }
        // Because isLoggable is checked first, Log.isLoggable runs even when logEnabled is false.
        // At the platform's default INFO level, debug output stays hidden unless the tag's level
        // has been lowered, so this often returns -1. Callers can tell a dropped message from a
        // written one only by that -1.
        return isLoggable(tag, Log.DEBUG) && KiteflyConfig.logEnabled ? Log.d(tag, msg) : -1;
    }

    public static int debug(String tag, String msg, Throwable tr) {
        if (PatchProxy.isSupport(new Object[]{tag, msg, tr}, null, changeQuickRedirect, true, "c329a1bdbe0c9b35d0e5c93424138585", 6917529027641081856L, new Class[]{String.class, String.class, Throwable.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{tag, msg, tr}, null, changeQuickRedirect, true, "c329a1bdbe0c9b35d0e5c93424138585", new Class[]{String.class, String.class, Throwable.class}, Integer.TYPE)).intValue();
        }
        return isLoggable(tag, Log.DEBUG) && KiteflyConfig.logEnabled ? Log.d(tag, msg, tr) : -1;
    }

    public static int info(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, "7ec4c9190584b38a3ee0a4b5f1cebf58", 6917529027641081856L, new Class[]{String.class, String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{tag, msg}, null, changeQuickRedirect, true, "7ec4c9190584b38a3ee0a4b5f1cebf58", new Class[]{String.class, String.class}, Integer.TYPE)).intValue();
        }
        // Info and error pass the platform check at the default INFO level, so for them logEnabled
        // is normally the deciding switch.
        return isLoggable(tag, Log.INFO) && KiteflyConfig.logEnabled ? Log.i(tag, msg) : -1;
    }

    public static int error(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, "05422d3af9b21eecd9f231b9b10aebb6", 6917529027641081856L, new Class[]{String.class, String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{tag, msg}, null, changeQuickRedirect, true, "05422d3af9b21eecd9f231b9b10aebb6", new Class[]{String.class, String.class}, Integer.TYPE)).intValue();
        }
        return isLoggable(tag, Log.ERROR) && KiteflyConfig.logEnabled ? Log.e(tag, msg) : -1;
    }

    public static int error(String tag, String msg, Throwable tr) {
        if (PatchProxy.isSupport(new Object[]{tag, msg, tr}, null, changeQuickRedirect, true, "28cc7d1d81d3fb7a74f7768d86a55f7c", 6917529027641081856L, new Class[]{String.class, String.class, Throwable.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{tag, msg, tr}, null, changeQuickRedirect, true, "28cc7d1d81d3fb7a74f7768d86a55f7c", new Class[]{String.class, String.class, Throwable.class}, Integer.TYPE)).intValue();
        }
        return isLoggable(tag, Log.ERROR) && KiteflyConfig.logEnabled ? Log.e(tag, msg, tr) : -1;
    }

    private static boolean isLoggable(String tag, int level) {
        if (PatchProxy.isSupport(new Object[]{tag, new Integer(level)}, null, changeQuickRedirect, true, "046953d3a81b62b511dd1a99580acee5", 6917529027641081856L, new Class[]{String.class, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{tag, new Integer(level)}, null, changeQuickRedirect, true, "046953d3a81b62b511dd1a99580acee5", new Class[]{String.class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // Any exception from Log.isLoggable, such as the IllegalArgumentException raised for an
        // over-long tag on older platforms, is treated as not loggable. A bad tag therefore drops
        // the message instead of crashing the caller.
        try {
            return Log.isLoggable(tag, level);
        } catch (Exception e) {
            return false;
        }
    }
}
