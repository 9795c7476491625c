/* Stand-in for the Weibo SDK (com.sina.weibo.sdk; not served by any registry): behaves as when the Weibo app is not installed. */
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
