/* Stand-in for the OPPO (ColorOS) push SDK (not served by any registry): no OPPO push service is on this device. */
package com.coloros.mcssdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
