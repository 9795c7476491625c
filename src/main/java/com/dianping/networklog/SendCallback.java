/*
 * Supplies string key-value pairs that are sent with each upload.
 */
package com.dianping.networklog;

import java.util.Map;

/**
 * Gives an upload the app's environment (user, city...) to send along.
 */
public interface SendCallback {
    Map<String, String> getEnvironment();
}
