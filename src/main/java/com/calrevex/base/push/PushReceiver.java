/*
 * Handles broadcasts from the push service. Pass-through messages are parsed into JSON on an I/O
 * thread and handed to a PushMessageStore on the main thread. Token broadcasts lead to the current
 * push token being reported, and any other action is ignored. The parse pipeline is built from
 * IntentToJsonFunc, NotificationCallback and PushErrorHandler, which call back into the static
 * helpers here.
 */
package com.calrevex.base.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dianping.base.push.pushservice.PushBootstrap;
import com.dianping.base.push.pushservice.PushMessageStore;
import com.dianping.base.push.pushservice.PushTokenReporter;
import com.dianping.codelog.Codelog;
import com.calrevex.base.util.AppEnvironment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created lazily on the first broadcast, from the application context rather than the
     * short-lived receiver context, and reused by later broadcasts to this receiver instance.
     */
    public PushMessageStore notificationHelper;

    public PushReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ed619adced795a5c3d8795ebe62a8124", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ed619adced795a5c3d8795ebe62a8124", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "c83ca7071026058d4b54276d6a75c76a", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "c83ca7071026058d4b54276d6a75c76a", new Class[]{Context.class, Intent.class}, Void.TYPE);
        } else {
            if (notificationHelper == null) {
                notificationHelper = PushMessageStore.getInstance(context.getApplicationContext());
            }
            // A null action matches neither branch, because equals is called on the constant
            // strings rather than on the action.
            String action = intent.getAction();
            if ("com.dianping.dpmtpush.RECEIVE_PASS_THROUGH_MESSAGE".equals(action)) {
                // parse the message off the main thread, then hand it to the helper on the main thread
                rx.Observable
                        .just(intent.getStringExtra("message"))
                        .map(IntentToJsonFunc.fromIntent(intent))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(NotificationCallback.forHelper(notificationHelper), PushErrorHandler.getInstance());
            } else if ("com.dianping.dpmtpush.RECEIVE_TOKEN".equals(action)) {
                // The token is fetched from PushBootstrap, not read from the intent's extras.
                String token = PushBootstrap.getPushToken(context);
                reportPushToken(context, token);
            }
        }
    }

    /**
     * Reads the intent's message extra again, which is the same string the pipeline passes in as
     * rawMessage. Any failure, including a null or malformed string, is caught and rethrown
     * unchecked, so the map step turns it into an error that PushErrorHandler logs.
     */
    static JSONObject parseIntentMessage(Intent intent, String rawMessage) throws RuntimeException {
        JSONObject json;
        if (PatchProxy.isSupport(new Object[]{intent, rawMessage}, null, changeQuickRedirect, true, "4306bfe4b9efdf244f6a993200404e89", 4611686018427387904L, new Class[]{Intent.class, String.class}, JSONObject.class)) {
            json = (JSONObject) PatchProxy.accessDispatch(new Object[]{intent, rawMessage}, null, changeQuickRedirect, true, "4306bfe4b9efdf244f6a993200404e89", new Class[]{Intent.class, String.class}, JSONObject.class);
        } else {
            try {
                json = new JSONObject(intent.getStringExtra("message"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return json;
    }

    static void logParseError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, true, "01f32756c2a5b9670265f4df0fae25b6", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, true, "01f32756c2a5b9670265f4df0fae25b6", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            // Records only the message with no stack trace. A null message is concatenated as the
            // text null.
            Codelog.error(PushReceiver.class, "parse push message error:" + error.getMessage());
        }
    }

    /**
     * Null and empty tokens are skipped. Otherwise the token is stored in
     * AppEnvironment.customData before PushTokenReporter sends it.
     */
    private void reportPushToken(Context context, String token) {
        if (PatchProxy.isSupport(new Object[]{context, token}, this, changeQuickRedirect, false, "4d511caf1f1b34b3293fb08c5625561d", 4611686018427387904L, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, token}, this, changeQuickRedirect, false, "4d511caf1f1b34b3293fb08c5625561d", new Class[]{Context.class, String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(token)) {
            AppEnvironment.customData = token;
            new PushTokenReporter(context).reportToken(token);
        }
    }
}
