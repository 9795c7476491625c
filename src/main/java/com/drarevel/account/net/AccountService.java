/*
 * Declares the account calls: login by code, password or third party, registering, binding and
 * unbinding a phone, captcha and SMS codes, profile reads and updates, feedback and logout. No
 * request is built here. The interface fixes only the parameter shape of each call and the payload
 * type its caller gets back inside MYResponse.
 */
package com.drarevel.account.net;

import com.drarevel.account.model.MYImageInfo;
import com.drarevel.account.model.MYResponceCodeBean;
import com.drarevel.account.model.MYThirdLoginVo;
import com.drarevel.account.model.MYUserInfo;

import java.io.File;
import java.util.Map;

/**
 * Each call returns an rx.Observable stream wrapped in MYResponse; most requests take their parameters as a
 * string map, refreshSession takes an object map and uploadAvatar takes a file.
 */
public interface AccountService {
    /**
     * The third-party login is the only call with typed arguments: a user type, a business
     * division and a callback URL.
     */
    rx.Observable<MYResponse<MYThirdLoginVo>> loginByThirdParty(int userType, int bizDivision, String callBackUrl);

    /**
     * getLogout takes no parameters. It and getCaptchaToken are the only calls whose payload is a
     * plain String.
     */
    rx.Observable<MYResponse<String>> getLogout();

    rx.Observable<MYResponse<MYUserInfo>> loginByCode(Map<String, String> param);

    rx.Observable<MYResponse<MYUserInfo>> bindPhone(Map<String, String> param);

    rx.Observable<MYResponse<MYUserInfo>> getUserInfo(Map<String, String> param);

    /**
     * Only refreshSession takes Map<String, Object>, so its values need not be strings, unlike
     * every other map-based call.
     */
    rx.Observable<MYResponse<MYUserInfo>> refreshSession(Map<String, Object> param);

    rx.Observable<MYResponse<MYUserInfo>> updateUserInfo(Map<String, String> param);

    rx.Observable<MYResponse<String>> getCaptchaToken(Map<String, String> param);

    rx.Observable<MYResponse<MYImageInfo>> getCaptchaImage(Map<String, String> param);

    rx.Observable<MYResponse<MYResponceCodeBean>> verifyCode(Map<String, String> param);

    rx.Observable<MYResponse<MYResponceCodeBean>> submitFeedback(Map<String, String> param);

    rx.Observable<MYResponse<MYUserInfo>> getAccountDetail(Map<String, String> param);

    /**
     * The avatar goes up as a File, and the updated MYUserInfo comes back like the other profile
     * calls.
     */
    rx.Observable<MYResponse<MYUserInfo>> uploadAvatar(File file);

    rx.Observable<MYResponse<MYUserInfo>> loginByPassword(Map<String, String> param);

    rx.Observable<MYResponse<MYUserInfo>> registerAccount(Map<String, String> param);

    rx.Observable<MYResponse<MYUserInfo>> unbindPhone(Map<String, String> param);

    rx.Observable<MYResponse<MYUserInfo>> resetPassword(Map<String, String> param);

    rx.Observable<MYResponse<MYUserInfo>> checkAccount(Map<String, String> param);

    rx.Observable<MYResponse<MYUserInfo>> sendSmsCode(Map<String, String> param);

    rx.Observable<MYResponse<MYUserInfo>> getProfile(Map<String, String> param);
}
