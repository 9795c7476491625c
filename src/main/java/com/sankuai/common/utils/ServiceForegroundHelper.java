/*
 * startForeground and stopForeground are a pair around a service's run, and both do nothing below
 * Android O.
 */
package com.sankuai.common.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;

/**
 * From Android O on a started background service has to go to the foreground soon after it
 * starts; this puts it there with a quiet notification of its own channel.
 */
public class ServiceForegroundHelper {
    private static final String CHANNEL_ID = "service_foreground";
    /**
     * startForeground rejects an id of 0, so a fixed non-zero id is used; calling again replaces
     * the same notification.
     */
    private static final int NOTIFICATION_ID = 0x5f0;

    public static void startForeground(Service service) {
        if (service == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        try {
            NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is made only once. Its id doubles as its visible name, and minimum
            // importance keeps it quiet.
            if (nm != null && nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_MIN));
            }
            Notification notification = new Notification.Builder(service, CHANNEL_ID)
                    .setSmallIcon(service.getApplicationInfo().icon)
                    .build();
            service.startForeground(NOTIFICATION_ID, notification);
        } catch (Exception e) {
            // Errors are printed and swallowed, so the service keeps running but stays out of the
            // foreground.
            e.printStackTrace();
        }
    }

    public static void stopForeground(Service service) {
        if (service != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Passing true also removes the notification.
            service.stopForeground(true);
        }
    }
}
