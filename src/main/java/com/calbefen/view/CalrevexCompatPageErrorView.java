/*
 * Shows a page-level error message that depends on device connectivity. Once the view's XML
 * children are attached, onFinishInflate calls setErrorText. setErrorText finds the child TextView
 * with id tips and picks a message by asking isNetworkEnabled. isNetworkEnabled counts either a
 * known cellular network type or an enabled Wi-Fi radio as connectivity. Each method first offers
 * the call to PatchProxy, and when PatchProxy takes it the local body is skipped.
 */
package com.calbefen.view;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbefen.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CalrevexCompatPageErrorView extends RelativeLayout {
    /**
     * Static patch hook read by every PatchProxy check in this class; because it is static, it
     * applies to all instances at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CalrevexCompatPageErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "7ed569a21df60662a2dc8fc7b18c362a", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "7ed569a21df60662a2dc8fc7b18c362a", new Class[]{Context.class, AttributeSet.class}, void.class);
        }
    }

    /**
     * Runs after the XML children are attached, which is the earliest point findViewById can
     * resolve tips. The text is set once here and is not refreshed by this class when connectivity
     * later changes.
     */
    @Override
    public void onFinishInflate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9f1b9806364edb32817bcb5043113d8c", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9f1b9806364edb32817bcb5043113d8c", new Class[0], void.class);
            return;
        }
        super.onFinishInflate();
        setErrorText();
    }

    /**
     * Requires a TextView with id tips among the children, or findViewById yields null and setText
     * throws. Because it is public, it can be called again to re-evaluate connectivity.
     */
    public void setErrorText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "08cb2c15677535579e9fc059fad80d1b", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "08cb2c15677535579e9fc059fad80d1b", new Class[0], void.class);
            return;
        }
        TextView error = (TextView) findViewById(R.id.tips);
        error.setText(R.string.no_data);

        // With some connection present the failure is shown as a timeout; with none, as a network
        // error.
        if (isNetworkEnabled(getContext())) {
            error.setText(R.string.tip_network_overtime);
        } else {
            error.setText(R.string.tip_network_error);
        }
    }

    /**
     * True when either check passes; the Wi-Fi check runs only when the cellular check returns
     * false.
     */
    private static boolean isNetworkEnabled(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "a9f787bcc315dcaf6642fe4da230d285", 4611686018427387904L, new Class[]{Context.class}, boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "a9f787bcc315dcaf6642fe4da230d285", new Class[]{Context.class}, boolean.class)).booleanValue();
        } else {
            return isNetEnabled(context) || isWIFIEnabled(context);
        }
    }

    private static boolean isNetEnabled(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "d3baecc703aeb76263a94d8a729f19fd", 4611686018427387904L, new Class[]{Context.class}, boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "d3baecc703aeb76263a94d8a729f19fd", new Class[]{Context.class}, boolean.class)).booleanValue();
        } else {
            // A null service, as on devices without telephony, counts as no cellular network. Any
            // type other than NETWORK_TYPE_UNKNOWN counts as available, without checking that data
            // is actually connected.
            TelephonyManager nw = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return nw != null && nw.getNetworkType() != TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
    }

    private static boolean isWIFIEnabled(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "aa4f57d5b6a7fd213d289ff4bd1d971c", 4611686018427387904L, new Class[]{Context.class}, boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "aa4f57d5b6a7fd213d289ff4bd1d971c", new Class[]{Context.class}, boolean.class)).booleanValue();
        } else {
            // Reports whether the Wi-Fi radio is switched on, not whether it is associated with a
            // network. The service is taken from the application context.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifi != null && wifi.isWifiEnabled();
        }
    }


}
