/* Stand-in for the Huawei push SDK (not served by any registry): no Huawei push service is on this device. */
package com.huawei.android.pushagent;

public class PushEventReceiver extends PushReceiver {
}
