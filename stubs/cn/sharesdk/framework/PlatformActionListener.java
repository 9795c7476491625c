/* Stand-in for the ShareSDK framework (cn.sharesdk; not served by any registry): the listener type that ShareUtils.authorize takes. */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable error);

    void onCancel(Platform platform, int action);
}
