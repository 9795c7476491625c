/*
 * Sends the push token with the app id, package and model to /pushtoken. When a PushSwitch is set,
 * it also sends the host's channel and whether push is on.
 */
package com.dianping.base.push.pushservice;

import android.content.Context;
import android.os.Build;

import org.json.JSONObject;

/**
 * Tells the push server which app and device a push token belongs to.
 */
public class PushTokenReporter {
    private final Context context;

    public PushTokenReporter(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The body is built on the caller's thread, and each call starts a new thread for the post.
     * The server's answer is ignored, and nothing is retried.
     */
    public void reportToken(final String token) {
        final JSONObject body = new JSONObject();
        try {
            // A null token leaves the body without a token key, as org.json drops null values.
            body.put("token", token);
            body.put("appid", PushBootstrap.appId);
            body.put("package", context.getPackageName());
            body.put("model", Build.MODEL);
            if (PushBootstrap.pushSwitch != null) {
                body.put("channel", PushBootstrap.pushSwitch.getChannel());
                body.put("enabled", PushBootstrap.pushSwitch.isPushEnabled(context));
            }
        } catch (Exception e) {
            PushLog.error(e.toString());
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                PushServer.post(context, "/pushtoken", body.toString());
            }
        }, "push-token-report").start();
    }
}
