/*
 * Handles the outcome of OPPO registration. A zero code with a register id is bound as channel 6
 * through PushTokenSender, and anything else is only logged. Unregistering does nothing.
 */
package com.dianping.base.push.pushservice.oppo;

import android.content.Context;

import com.coloros.mcssdk.callback.PushCallback;
import com.dianping.base.push.pushservice.PushLog;
import com.dianping.base.push.pushservice.PushTokenSender;

/**
 * Answer of the OPPO registration: a register id (answer code 0) is bound as channel 6.
 */
public class OppoPushCallback implements PushCallback {
    private final Context context;

    public OppoPushCallback(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onRegister(int responseCode, String registerId) {
        // A zero code with a null id counts as a failure too, and the log then shows code 0.
        if (responseCode != 0 || registerId == null) {
            PushLog.error("OppoPushCallback", "register failed: " + responseCode);
            return;
        }
        try {
            PushTokenSender.getInstance(context).sendToken(6, registerId);
        } catch (Exception e) {
            PushLog.error("OppoPushCallback", e.toString());
        }
    }

    @Override
    public void onUnRegister(int responseCode) {
    }
}
