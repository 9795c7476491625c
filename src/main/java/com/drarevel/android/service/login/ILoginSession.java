/*
 * Interface for a provider of the current user's session data and a login flow, whose outcome
 * comes back through LoginCallback.
 */
package com.drarevel.android.service.login;

import android.content.Context;

import com.drarevel.android.serviceloader.IProvider;

public interface ILoginSession extends IProvider {
    String getUserName();
    String getNickName();
    String getMobile();
    String getAvatarUrl();
    String getToken();
    long getUserId();
    boolean isLogin();

    void login(Context context, LoginCallback callback);

    /**
     * login reports its result through one of these two methods.
     */
    interface LoginCallback {
        void onLoginSuccess();

        void onLoginFailure();
    }

}
