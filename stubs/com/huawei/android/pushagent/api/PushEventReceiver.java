/* Stand-in for the Huawei push SDK (not served by any registry): no Huawei push service is on this device. */
package com.huawei.android.pushagent.api;

import com.huawei.android.pushagent.PushReceiver;

public abstract class PushEventReceiver extends PushReceiver {
}
