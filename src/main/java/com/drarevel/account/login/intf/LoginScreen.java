/*
 * Contract for a login screen: it supplies streams of captcha parameters and of profile and page
 * login requests, and receives user info, errors, saved users, messages and a loading-hide call.
 */
package com.drarevel.account.login.intf;

import com.drarevel.account.model.CaptchaParams;
import com.drarevel.account.model.LoginRequest;
import com.drarevel.account.model.MYUserInfo;

public interface LoginScreen extends ModelSource<CaptchaParams>, ProfileSource<LoginRequest>, PageSource<LoginRequest> {

    void onUserInfo(MYUserInfo userInfo);

    void onError(Throwable error);

    void onUserSaved(MYUserInfo userInfo);

    void onMessage(String message);

    void onWarning(String message);

    void onTip(String message);

    void hideLoading();

}
