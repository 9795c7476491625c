/* Stand-in for the QQ open SDK (com.tencent.tauth; not served by any registry): behaves as when QQ is not installed. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
