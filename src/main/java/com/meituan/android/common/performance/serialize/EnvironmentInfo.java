/*
 * Contract for a reporter's identifiers, with a refresh hook.
 */
package com.meituan.android.common.performance.serialize;

public interface EnvironmentInfo {
    String getAppKey();

    String getSessionId();

    String getToken();

    String getUniqueId();

    void refresh();
}
