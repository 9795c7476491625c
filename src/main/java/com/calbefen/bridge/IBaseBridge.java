/*
 * Provider for device ID, push token, UUID and version name strings.
 */
package com.calbefen.bridge;

import com.drarevel.android.serviceloader.IProvider;

public interface IBaseBridge extends IProvider {
    String getDeviceId();

    String getPushToken();

    String getUUID();

    String getVersionName();
}
