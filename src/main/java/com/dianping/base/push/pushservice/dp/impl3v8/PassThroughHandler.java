package com.dianping.base.push.pushservice.dp.impl3v8;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

/**
 * A pass-through message is not shown by the push service: it goes to the app as the broadcast
 * com.dianping.dpmtpush.RECEIVE_PASS_THROUGH_MESSAGE with the message in the extra "message".
 */
public class PassThroughHandler {
    public static final String ACTION = "com.dianping.dpmtpush.RECEIVE_PASS_THROUGH_MESSAGE";

    /**
     * Hands a pass-through message to the app as JSON text in a broadcast limited to the app's own
     * package, never as a notification.
     */
    public static void handle(Context context, JSONObject message) {
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("message", message.toString());
        context.sendBroadcast(intent);
    }
}
