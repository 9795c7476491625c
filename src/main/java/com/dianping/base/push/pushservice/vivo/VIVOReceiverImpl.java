/*
 * Binds vivo's register id as channel 7. A missing or empty id is ignored, and a failure is
 * logged.
 */
package com.dianping.base.push.pushservice.vivo;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.base.push.pushservice.PushLog;
import com.dianping.base.push.pushservice.PushTokenSender;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

/**
 * Receives the vivo register id and binds it as channel 7.
 */
public class VIVOReceiverImpl extends OpenClientPushMessageReceiver {

    @Override
    public void onReceiveRegId(Context context, String regId) {
        onReceiveVIVOId(context, regId);
    }

    /**
     * Static, so the same binding can be done from outside the receiver callback.
     */
    public static void onReceiveVIVOId(Context context, String regId) {
        if (TextUtils.isEmpty(regId)) {
            return;
        }
        try {
            PushTokenSender.getInstance(context).sendToken(7, regId);
        } catch (Exception e) {
            PushLog.error("VIVOReceiverImpl", e.toString());
        }
    }
}
