/*
 * Supplies the values that the monitor's Environment asks for. The unique id and uuid both come
 * from UuidManager, the app key and channel from AppEnvironment's statics, and the token from the
 * constructor. The call factory comes from CallFactoryProvider.
 */
package com.calrevex.base.init;

import android.content.Context;

import com.calrevex.base.UuidManager;
import com.calrevex.base.network.CallFactoryProvider;
import com.calrevex.base.util.AppEnvironment;
import com.meituan.android.common.performance.serialize.Environment;
import com.sankuai.meituan.retrofit2.raw.RawCall;

/**
 * The app's environment for the performance monitor (PerformanceMonitor.init): the app's token on
 * the monitor services, its uuid as the unique id, and the app's own call factory, so that the
 * reports go the way of the app's other requests (and its mock routes).
 */
public class PerformanceEnvironment extends Environment {

    /**
     * Fixed at construction; all other values are read again on every call.
     */
    private final String token;

    public PerformanceEnvironment(Context context, String token) {
        super(context);
        this.token = token;
    }

    @Override
    public String getUniqueId() {
        // getUniqueId and getUuid return the same value.
        return UuidManager.getUuid();
    }

    @Override
    public String getUuid() {
        return UuidManager.getUuid();
    }

    @Override
    public String getAppKey() {
        return AppEnvironment.appKey;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getChannel() {
        return AppEnvironment.channel;
    }

    @Override
    public RawCall.Factory getCallFactory() {
        // Fetched from CallFactoryProvider on each call and not kept here.
        return CallFactoryProvider.getCallFactory();
    }
}
