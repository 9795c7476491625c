/* Stand-in for the OPPO (ColorOS) push SDK (not served by any registry): no OPPO push service is on this device. */
package com.coloros.mcssdk.callback;

public interface PushCallback {
    void onRegister(int responseCode, String registerId);

    void onUnRegister(int responseCode);
}
