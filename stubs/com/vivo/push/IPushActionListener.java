/* Stand-in for the vivo push SDK (not served by any registry): no vivo push service is on this device. */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
