/*
 * Runs the app's own push channel as a started service. Each start runs register on a new thread.
 * register returns the kept push token or asks /pushregister for one and stores it under
 * ProviderPrefs key "pushToken". On success it tells the app with a broadcast limited to its own
 * package. The service returns START_NOT_STICKY, so the system won't recreate it after killing it;
 * PushWakeUpJob starts it again.
 */
package com.dianping.base.push.pushservice.dp;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.dianping.base.push.pushservice.ProviderPrefs;
import com.dianping.base.push.pushservice.PushBootstrap;
import com.dianping.base.push.pushservice.PushLog;
import com.dianping.base.push.pushservice.PushServer;

import org.json.JSONObject;

/**
 * The app's own push channel. On start it makes sure the device has a push token: it asks the
 * push server for one when none is kept, keeps it, and tells the app with the broadcast
 * com.dianping.dpmtpush.RECEIVE_TOKEN.
 */
public class DPPushService extends Service {
    public static final String ACTION_RECEIVE_TOKEN = "com.dianping.dpmtpush.RECEIVE_TOKEN";
    static final String EXTRA_ID = "startId";

    public static void start(Context context) {
        startWithId(context, null);
    }

    /**
     * A non-null id travels in the intent extra "startId".
     */
    public static void startWithId(Context context, String id) {
        Intent intent = new Intent(context, DPPushService.class);
        if (id != null) {
            intent.putExtra(EXTRA_ID, id);
        }
        // startService can throw, for example when Android 8.0 or later refuses to start a
        // background service. The failure is logged, and no start happens.
        try {
            context.startService(intent);
        } catch (Exception e) {
            PushLog.error("DPPushService", "start failed: " + e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final Context context = getApplicationContext();
        // Registration may wait on the network, so it runs off the main thread on which
        // onStartCommand is called.
        new Thread(new Runnable() {
            @Override
            public void run() {
                register(context);
            }
        }, "dppush-register").start();
        return START_NOT_STICKY;
    }

    /**
     * Gets a token from the push server unless one is kept; returns the token, or null.
     */
    public static String register(Context context) {
        try {
            String token = PushBootstrap.getPushToken(context);
            if (TextUtils.isEmpty(token)) {
                JSONObject body = new JSONObject();
                body.put("appid", PushBootstrap.appId);
                body.put("package", context.getPackageName());
                // A network failure or an error status gives null here, so no token is stored and
                // no broadcast is sent.
                String answer = PushServer.post(context, "/pushregister", body.toString());
                if (answer == null) {
                    return null;
                }
                // An answer without a token field gives an empty string, which the next check
                // turns into null.
                token = new JSONObject(answer).optString("token");
                if (TextUtils.isEmpty(token)) {
                    return null;
                }
                ProviderPrefs.getInstance(context).putString("pushToken", token);
            }
            // The broadcast goes out for a kept token as well as a new one, so every successful
            // start tells the app.
            Intent intent = new Intent(ACTION_RECEIVE_TOKEN);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
            return token;
        } catch (Exception e) {
            PushLog.error("DPPushService", e.toString());
            return null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
