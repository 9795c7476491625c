/*
 * Reports through BaseMonitorService with the device's push token as the union id, or an empty
 * string until a token exists.
 */
package com.dianping.base.push.pushservice;

import android.content.Context;

import com.dianping.monitor.impl.BaseMonitorService;

/**
 * The push service's monitor: reports under the device's push token.
 */
public class PushMonitorImpl extends BaseMonitorService {
    private final Context context;

    public PushMonitorImpl(Context context, int appType) {
        super(context, appType);
        this.context = context.getApplicationContext();
    }

    @Override
    public String getUnionid() {
        String token = PushBootstrap.getPushToken(context);
        return token == null ? "" : token;
    }
}
