/*
 * Service whose only work is running PushServiceInitializer when the system creates it. Each start
 * command just logs and asks not to be recreated after the process is killed. Binding is refused,
 * and any foreground notification is removed on destroy.
 */
package com.dianping.base.push.pushservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.dianping.base.push.pushservice.util.PushServiceInitializer;

public class MZPushService extends Service {

    public MZPushService() {}

    @Override
    public void onCreate() {
        super.onCreate();
        PushServiceInitializer.initialize(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("MZPushService", "-- onStartCommand -- " );
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // 停止前台服务--参数：表示是否移除之前的通知
        stopForeground(true);

        super.onDestroy();
    }
}
