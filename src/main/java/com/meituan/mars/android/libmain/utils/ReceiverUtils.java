/*
 * Registers a receiver for a single action through Context.registerReceiver. Null arguments and
 * thrown exceptions become false, and unregistering is left to whoever holds the receiver.
 */
package com.meituan.mars.android.libmain.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Registers the library's broadcast receivers.
 */
public class ReceiverUtils {

    /** Registers the receiver for one action; false when the system refuses it. */
    public static boolean registerReceiver(Context context, String action, BroadcastReceiver receiver) {
        if (context == null || action == null || receiver == null) {
            return false;
        }
        try {
            // No handler is given, so onReceive runs on the app's main thread.
            context.registerReceiver(receiver, new IntentFilter(action));
            return true;
        } catch (Exception e) {
            LogUtils.d("ReceiverUtils register exception: " + e.getMessage());
            return false;
        }
    }
}
