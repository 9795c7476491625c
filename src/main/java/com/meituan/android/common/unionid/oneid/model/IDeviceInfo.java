/*
 * Lets callers provide device data as a JSON object.
 */
package com.meituan.android.common.unionid.oneid.model;

import org.json.JSONObject;

/**
 * The device's description that the one id request carries.
 */
public interface IDeviceInfo {

    JSONObject getDeviceInfo();
}
