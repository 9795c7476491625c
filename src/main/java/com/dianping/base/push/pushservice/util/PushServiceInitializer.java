/*
 * Lets each push service, when created, ask ServiceForegroundHelper to put it in the foreground.
 */
package com.dianping.base.push.pushservice.util;

import android.app.Service;

import com.sankuai.common.utils.ServiceForegroundHelper;

/**
 * Set-up that each push service runs when it is created: it goes to the foreground where the
 * system asks for it.
 */
public class PushServiceInitializer {

    public static void initialize(Service service) {
        ServiceForegroundHelper.startForeground(service);
    }
}
