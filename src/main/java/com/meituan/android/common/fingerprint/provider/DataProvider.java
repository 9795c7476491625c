/*
 * An interface the host app implements to hand over its server time, its location and a set of
 * string identifiers and keys, one getter each.
 */
package com.meituan.android.common.fingerprint.provider;

import com.meituan.android.common.fingerprint.info.LocationInfo;

/**
 * What the app hands to the fingerprint: its ids, keys and the current time and location.
 */
public interface DataProvider {

    long getServerTime();

    String getId();

    LocationInfo getLocation();

    String getInfo();

    String getName();

    String getCode();

    String getSecret();

    String getKey();

    String getToken();

    String getEncryptionKey();
}
