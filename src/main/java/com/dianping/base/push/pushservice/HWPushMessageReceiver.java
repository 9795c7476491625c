/*
 * Receives the vendor push agent's callbacks. onToken forwards a new token to PushTokenSender on
 * channel 4, unless it equals the stored "hwPushToken". onPushMsg decodes the UTF-8 JSON payload
 * and classifies it as expired (103), duplicate (102) or accepted (101); accepted pass-through
 * messages are handled at once, others are stored. onEvent handles an opened notification by
 * launching its url and reporting 201. All three callbacks share sendStatisticsLog, which reports
 * groupid, pushmsgid and type.
 */
package com.dianping.base.push.pushservice;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dianping.base.push.pushservice.dp.impl3v8.PassThroughHandler;
import com.dianping.base.push.pushservice.util.ServerTimeProvider;
import com.huawei.android.pushagent.PushReceiver;
import com.huawei.android.pushagent.api.PushEventReceiver;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 接收通知消息
 * */
public class HWPushMessageReceiver extends PushEventReceiver {
    private static final String TAG = HWPushMessageReceiver.class.getSimpleName();

    /**
     * Same value as the literal "passthrough" flag tested in onPushMsg.
     */
    public static final int NOTIFY_TYPE_PASS_THROUGH = 0x01;

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        // A null or empty token is ignored.
        if (TextUtils.isEmpty(token)) {
            PushLog.info(TAG, "token is null, return");
            return ;
        }
        PushLog.info(TAG, "token received: " + token);
        String hwToken = getHWPushToken(context);
        // A token equal to the stored one causes nothing to be sent.
        if (hwToken.equals(token)) {
            PushLog.info(TAG, "token == local token");
            return;
        }
        // When the app's own push token is still empty, a pushbind monitor event with code -901 is
        // recorded, but the token is still sent.
        if (TextUtils.isEmpty(PushBootstrap.getPushToken(context))) {
            PushLog.info(TAG, "dppush token is null");
            if (PushBootstrap.monitor != null) {
                PushBootstrap.monitor.pv4(0L, "pushbind", 0, 0, -901, 0, 0, 0, null, null);
            }
        }
        try {
            // Channel 4 matches the pushchannel stamped on this receiver's messages.
            PushTokenSender.getInstance(context).sendToken(4, token);
        } catch (Exception ex) {
            PushLog.error(TAG, ex.getStackTrace().toString());
        }
    }

    @Override
    public boolean onPushMsg(Context context, byte[] b, Bundle extras) {
        PushLog.info(TAG,"push msg received");
        try {
            String ts = new String(b, "UTF-8");
            PushLog.info(TAG,"msg = " + ts);
            JSONObject jmsg = new JSONObject(ts);
            String pushmsgid = jmsg.getString("pushmsgid");
            long expird = jmsg.optLong("expired", 0);
            int status = 0;
            // Stamped so that both the stored message and the statistics report carry type 4.
            jmsg.put("pushchannel", 4);

            // An expired value of 0 means no expiry. With expired=1000 and server time 1200, the
            // status is 103 and the message is neither handled nor marked.
            if (expird != 0 && expird <= ServerTimeProvider.getServerTime(context)) {
                status = 103;
            } else if (PushMessageStore.getInstance(context).isReceived(pushmsgid)) {
                status = 102;
            } else {
                // Pass-through messages are handled immediately and marked received; any other
                // message is handed whole to the store's save.
                if (jmsg.optInt("passthrough", 0) == 0x01) {
                    PassThroughHandler.handle(context, jmsg);
                    PushMessageStore.getInstance(context).markReceived(pushmsgid);
                } else {
                    PushMessageStore.getInstance(context).save(jmsg);
                }
                status = 101;
            }
            sendStatisticsLog(context, status, jmsg);
        } catch (UnsupportedEncodingException e) {
            PushLog.error(TAG, e.toString());
        } catch (Exception e) {
            PushLog.error(TAG, e.toString());
        }
        // Returns false in every case.
        return false;
    }


    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
        PushLog.info(TAG, "onEvent");
        if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event)) {
            PushLog.info(TAG, "NOTIFICATION_OPENED");
            try {
                // The "pushMsg" extra is a JSON array and only its first element is used; missing
                // extras throw and are caught, so nothing opens and nothing is reported.
                JSONArray msgArray = new JSONArray(extras.getString("pushMsg"));
                JSONObject pushMsg = (JSONObject) msgArray.get(0);
                String url = pushMsg.optString("url");
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // NEW_TASK is required because the activity is started from a receiver
                    // context, not from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                // A 201 report is sent even when the message has no url.
                sendStatisticsLog(context, 201, pushMsg);
            } catch (Exception e) {
                PushLog.error(TAG, "onNotificationMessageClicked, enter catch");
                e.printStackTrace();
            }
        }
        // The superclass handler runs for every event, after the handling above.
        super.onEvent(context, event, extras);
    }

    private void sendStatisticsLog(Context context, int status, JSONObject jmsg) {
        JSONObject pushJson = new JSONObject();
        try {
            pushJson.put("groupid", jmsg.optString("groupid", ""));
            pushJson.put("pushmsgid", jmsg.optString("pushmsgid" , ""));
            pushJson.put("type", jmsg.optInt("pushchannel", 4));
        } catch (Exception e) {
            PushLog.error(TAG, e.toString());
        }
        String reportInfo = PushMessageBuilder.build(context, status, pushJson);
        PushReporter.getInstance(context).report(reportInfo);
    }

	/**
	 * Returns "" when no token is stored, and null if reading the preference throws.
	 */
	public String getHWPushToken(Context cx) {
		String hwToken = null;
		try {
			hwToken = ProviderPrefs.getInstance(cx).getString("hwPushToken", "");
		} catch (Exception e) {
            e.printStackTrace();
		}

		return hwToken;
	}
}
