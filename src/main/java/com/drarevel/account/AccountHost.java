/*
 * Contract through which the account module pulls app, device, location and session details from
 * the hosting app, sends tracking reports tagged with an activity class, and learns which
 * third-party login platforms to offer.
 */
package com.drarevel.account;

import android.content.Context;

import com.drarevel.account.auth.AuthPlatform;

public interface AccountHost {

    /**
     * 所有内部所有的Context必须使用此Context
     *
     * @return context
     */
    Context getContext();


    String getAppName();


    int getAppVersionCode();


    double getLatitude();


    double getLongitude();


    long getUserId();


    String getDeviceId();


    String getToken();


    boolean isLoggedIn();


    String getChannel();


    String getUserAgent();

    /**
     * 埋点
     */
    void report(Class accountActivityClass, String actionTag, String errorMessage);

    /**
     * 三方账号登陆支持
     */
    AuthPlatform[] getAuthMethods();
}
