/*
 * Concrete device info with all behavior inherited from AbsDeviceInfo.
 */
package com.meituan.android.common.unionid.oneid.model;

import android.content.Context;

public class DeviceInfo extends AbsDeviceInfo {
    public DeviceInfo(Context context) {
        super(context);
    }
}
