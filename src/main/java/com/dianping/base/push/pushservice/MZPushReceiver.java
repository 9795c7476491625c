/*
 * Takes Meizu's callbacks. A non-empty push id is bound as channel 5 through PushTokenSender. A
 * message is parsed as JSON, tagged with pushchannel 5 and passed to PushMessageStore unless its
 * pushmsgid was already seen. Any failure is logged, and the message is dropped.
 */
package com.dianping.base.push.pushservice;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;

import org.json.JSONObject;

/**
 * Receives the Meizu push id (bound as channel 5) and Meizu's messages.
 */
public class MZPushReceiver extends MzPushMessageReceiver {

    @Override
    public void onRegister(Context context, String pushId) {
        if (TextUtils.isEmpty(pushId)) {
            return;
        }
        try {
            PushTokenSender.getInstance(context).sendToken(5, pushId);
        } catch (Exception e) {
            PushLog.error("MZPushReceiver", e.toString());
        }
    }

    @Override
    public void onMessage(Context context, String message) {
        try {
            JSONObject json = new JSONObject(message);
            json.put("pushchannel", 5);
            PushMessageStore store = PushMessageStore.getInstance(context);
            // isReceived is false for an empty id, so a message without pushmsgid is always shown.
            if (!store.isReceived(json.optString("pushmsgid"))) {
                store.save(json);
            }
        } catch (Exception e) {
            PushLog.error("MZPushReceiver", e.toString());
        }
    }
}
