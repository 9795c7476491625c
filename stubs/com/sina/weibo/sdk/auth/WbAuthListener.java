/* Stand-in for the Weibo SDK (sign-in), which no registry serves: Weibo is never installed here. */
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage error);
}
