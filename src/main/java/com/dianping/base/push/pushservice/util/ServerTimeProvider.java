/*
 * Takes the expiry time from TimeUtils.currentTimeMillis.
 */
package com.dianping.base.push.pushservice.util;

import android.content.Context;

import com.dianping.util.TimeUtils;

/**
 * The time that a message's expiry is checked against.
 */
public class ServerTimeProvider {

    public static long getServerTime(Context context) {
        return TimeUtils.currentTimeMillis();
    }
}
