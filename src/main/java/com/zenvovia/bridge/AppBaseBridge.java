/*
 * Implements the base bridge by reading each value from calrevex base classes: the UUID from
 * UuidManager, the push token and version name from static AppEnvironment fields, and the device
 * id from DeviceIdHelper.
 */
package com.zenvovia.bridge;

import android.content.Context;

import com.calrevex.base.init.AppContext;
import com.calrevex.base.init.DeviceIdHelper;
import com.calrevex.base.util.AppEnvironment;
import com.calrevex.base.UuidManager;
import com.calbefen.bridge.IBaseBridge;

public class AppBaseBridge implements IBaseBridge {
    @Override
    public void init(Context configurations) {

    }

    @Override
    public String getUUID() {
        return UuidManager.getUuid();
    }

    @Override
    public String getPushToken() {
        return AppEnvironment.customData;
    }

    @Override
    public String getVersionName() {
        return AppEnvironment.versionName;
    }

    @Override
    public String getDeviceId()
    {
        // This uses the global AppContext, because init ignores the context it is given.
        return DeviceIdHelper.getDeviceId(AppContext.getContext());
    }
}
