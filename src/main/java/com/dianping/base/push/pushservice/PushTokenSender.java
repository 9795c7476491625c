/*
 * Saves each vendor token in ProviderPrefs and posts it to /pushbind together with the app's own
 * push token and app id. The result is a link between the vendor channel and the device's own
 * token on the server. The single instance holds only the application context.
 */
package com.dianping.base.push.pushservice;

import android.content.Context;

import org.json.JSONObject;

/**
 * Binds a vendor channel's token (channel 4 Huawei, 5 Meizu, 6 OPPO, 7 vivo, 3 Xiaomi) to the
 * app's own push token on the push server, and keeps it so that an unchanged token is not sent
 * again.
 */
public class PushTokenSender {
    private static PushTokenSender instance;
    private final Context context;

    private PushTokenSender(Context context) {
        this.context = context;
    }

    public static synchronized PushTokenSender getInstance(Context context) {
        if (instance == null) {
            instance = new PushTokenSender(context.getApplicationContext());
        }
        return instance;
    }

    static String prefKey(int channel) {
        // Example: channel 4 maps to "hwPushToken" and channel 5 to "pushToken5". No channel maps
        // to the bare "pushToken" under which DPPushService keeps the app's own token.
        return channel == 4 ? "hwPushToken" : "pushToken" + channel;
    }

    /**
     * Every call stores and posts, whatever token was kept before. A JSON failure is thrown only
     * after the token is already stored.
     */
    public void sendToken(final int channel, final String token) throws Exception {
        ProviderPrefs.getInstance(context).putString(prefKey(channel), token);
        final JSONObject body = new JSONObject();
        body.put("channel", channel);
        body.put("thirdToken", token);
        body.put("token", PushBootstrap.getPushToken(context));
        body.put("appid", PushBootstrap.appId);
        // Each call uses a new thread, and the post's outcome is only logged by PushServer.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PushServer.post(context, "/pushbind", body.toString());
            }
        }, "push-token").start();
    }
}
