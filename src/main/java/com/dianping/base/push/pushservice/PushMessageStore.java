/*
 * Remembers the last hundred pushmsgid values in the push preferences as one JSON array. Incoming
 * messages go through save, which marks the message as received before showing it, so a muted
 * message still counts as seen. handleMessage turns the JSON into a notification that opens
 * HWPushDetailActivity with the real VIEW intent as an extra. The single instance holds only the
 * application context.
 */
package com.dianping.base.push.pushservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the ids of the push messages already received (so that a message coming through two
 * channels shows once) and shows a message as a notification whose tap goes through
 * HWPushDetailActivity to the message's url.
 */
public class PushMessageStore {
    private static final String PREFS = "dppushmessages";
    private static final String KEY_IDS = "receivedIds";
    private static final int MAX_IDS = 100;
    private static final String CHANNEL_ID = "dppush";
    private static PushMessageStore instance;

    private final Context context;

    private PushMessageStore(Context context) {
        this.context = context;
    }

    public static synchronized PushMessageStore getInstance(Context context) {
        if (instance == null) {
            instance = new PushMessageStore(context.getApplicationContext());
        }
        return instance;
    }

    private JSONArray receivedIds() {
        try {
            // An unreadable stored array is treated as empty, so the seen list starts over.
            return new JSONArray(PushPrefs.getInstance(context, PREFS).getString(KEY_IDS, "[]"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    public synchronized boolean isReceived(String msgId) {
        if (TextUtils.isEmpty(msgId)) {
            return false;
        }
        JSONArray ids = receivedIds();
        for (int i = 0; i < ids.length(); i++) {
            if (msgId.equals(ids.optString(i))) {
                return true;
            }
        }
        return false;
    }

    public synchronized void markReceived(String msgId) {
        // isReceived reenters the same lock, and a duplicate or empty id leaves the stored list
        // untouched.
        if (TextUtils.isEmpty(msgId) || isReceived(msgId)) {
            return;
        }
        JSONArray ids = receivedIds();
        JSONArray kept = new JSONArray();
        // Keeps the newest MAX_IDS - 1 entries to leave room for the new one. Example: 100 stored
        // ids start the copy at index 1, so 99 are kept, the new id is appended, and the oldest id
        // drops out.
        for (int i = Math.max(0, ids.length() - MAX_IDS + 1); i < ids.length(); i++) {
            kept.put(ids.optString(i));
        }
        kept.put(msgId);
        PushPrefs.getInstance(context, PREFS).putString(KEY_IDS, kept.toString());
    }

    /**
     * A message that came in: noted as received and shown.
     */
    public void save(JSONObject message) {
        markReceived(message.optString("pushmsgid"));
        handleMessage(message);
    }

    /**
     * Shows the message as a notification, unless push is switched off.
     */
    public void handleMessage(JSONObject message) {
        if (message == null) {
            return;
        }
        PushSwitch pushSwitch = PushBootstrap.pushSwitch;
        if (pushSwitch != null && !pushSwitch.isPushEnabled(context)) {
            return;
        }
        String title = message.optString("title");
        // The title, url and icon fall back to what the host's PushSwitch gives only when a switch
        // is set.
        if (TextUtils.isEmpty(title) && pushSwitch != null) {
            title = pushSwitch.getAppName();
        }
        // The body text is read from content, and from text when content is missing.
        String content = message.optString("content", message.optString("text"));
        String url = message.optString("url");
        if (TextUtils.isEmpty(url) && pushSwitch != null) {
            url = pushSwitch.getHomeUri();
        }
        // Without any url, the VIEW intent carries no data.
        Intent realIntent = new Intent(Intent.ACTION_VIEW, TextUtils.isEmpty(url) ? null : Uri.parse(url));
        Intent click = new Intent(context, HWPushDetailActivity.class);
        click.setAction("com.dianping.dpmtpush.CLICK_NOTIFICATION");
        click.putExtra("realIntent", realIntent);
        click.putExtra("jsonMsg", message.toString());
        click.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The same pushmsgid always yields the same id, so a repeated message replaces its
        // notification and, through FLAG_UPDATE_CURRENT, the extras of its PendingIntent. A
        // message without the key hashes the current time instead and gets a notification of its
        // own.
        int id = message.optString("pushmsgid", String.valueOf(System.currentTimeMillis())).hashCode();
        // Android 6.0 and later get FLAG_IMMUTABLE, so the tap intent can't be filled in by
        // whoever fires it.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent pending = PendingIntent.getActivity(context, id, click, flags);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only once. Later calls find it and leave any change the user
            // made to it in place.
            if (nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = pushSwitch != null ? pushSwitch.getSmallIcon() : 0;
        // A zero icon from the switch falls back to the app's launcher icon.
        builder.setSmallIcon(icon != 0 ? icon : context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pending);
        nm.notify(id, builder.build());
    }
}
