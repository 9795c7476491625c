/* Stand-in for the ShareSDK framework (cn.sharesdk; not served by any registry): the listener type that ShareUtils.authorize takes. */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Object platform, int action, HashMap<String, Object> result);

    void onError(Object platform, int action, Throwable error);

    void onCancel(Object platform, int action);
}
