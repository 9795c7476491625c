/*
 * Tracks whether a VPN connection is up by listening for one broadcast action and keeping a
 * process-wide flag. onReceive reads the "connection_state" extra as text and sets the static
 * isVpnConnected to true only on "CONNECTED", and to false on CONNECTING, IDLE or DISCONNECTING.
 * Any other value leaves the flag unchanged. Each entry point first asks PatchProxy whether a
 * replacement is registered and, if so, dispatches the call there instead of running its own body.
 */
package com.meituan.mars.android.collector.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * VPN状态广播接收
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    private static final String TAG = "ConnectivityReceiver ";

    private static final String KEY_ACTION = "com.meituan.android.common.locate.provider.ConnectivityReceiver";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Last state reported by a broadcast, readable by any class in the process; it starts false.
     */
    public static boolean isVpnConnected;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2032ef9fb589866da52aad8af16dad18",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "2032ef9fb589866da52aad8af16dad18", new Class[0], void.class);
        } else {
            // Stays false until a CONNECTED broadcast arrives.
            isVpnConnected = false;
        }
    }

    public ConnectivityReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7b432db96d6fef112b0a70710ea8e133",
                6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "7b432db96d6fef112b0a70710ea8e133", new Class[0], void.class);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false,
                "8794809f90fa6fe68b322cad0e5fa2c1", 4611686018427387904L, new Class[]{Context.class, Intent.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false,
                    "8794809f90fa6fe68b322cad0e5fa2c1", new Class[]{Context.class, Intent.class}, void.class);
            // Returning here lets the dispatched code fully replace the local handling below.
            return;
        }
        String action = intent.getAction();
        // The constant is the receiver of equals, so a null action simply fails the match instead
        // of throwing.
        if (KEY_ACTION.equals(action)) {
            Serializable serializable = intent.getSerializableExtra("connection_state");
            // A missing extra becomes an empty string, which matches no branch, so the flag keeps
            // its previous value.
            String state = (serializable == null) ? "" : serializable.toString();
            LogUtils.d(TAG + state.toString());
            if (state.equals("CONNECTING")) {
                LogUtils.d(TAG + "CONNECTING");
                isVpnConnected = false;
            } else if (state.equals("CONNECTED")) {
                LogUtils.d(TAG + "CONNECTED");
                isVpnConnected = true;
            } else if (state.equals("IDLE")) {
                // The error code defaults to 0 when absent and is only logged; it does not affect
                // the flag.
                int errorCode = intent.getIntExtra("err", 0);
                LogUtils.d(TAG + "IDLE errorCode: " + errorCode);
                isVpnConnected = false;
            } else if (state.equals("DISCONNECTING")){
                LogUtils.d(TAG + "DISCONNECTING");
                isVpnConnected = false;
            }
        }
    }
}
