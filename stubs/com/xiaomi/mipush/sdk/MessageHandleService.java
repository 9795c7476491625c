/* Stand-in for the Xiaomi push SDK (not served by any registry): no Xiaomi push service is on this device. */
package com.xiaomi.mipush.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MessageHandleService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
