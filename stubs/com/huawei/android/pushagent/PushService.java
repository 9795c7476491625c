/* Stand-in for the Huawei push SDK (not served by any registry): no Huawei push service is on this device. */
package com.huawei.android.pushagent;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
