/*
 * Builds the request parameters for each account operation and hands them to one shared
 * AccountService. Each static method copies fields from its argument into a string map and returns
 * the Observable from a single service call. Those calls all reach the service through
 * getInstance().getService(), so they share one lazily created AccountApiClient. Some methods put
 * values directly, which can add null entries. Others go through putIfNotEmpty, which leaves the
 * key out entirely.
 */
package com.drarevel.account.net;

import android.text.TextUtils;

import com.drarevel.account.AccountManager;
import com.drarevel.account.model.CaptchaParams;
import com.drarevel.account.model.LoginRequest;
import com.drarevel.account.model.MYImageInfo;
import com.drarevel.account.model.MYResponceCodeBean;
import com.drarevel.account.model.MYThirdLoginVo;
import com.drarevel.account.model.MYUserInfo;
import com.drarevel.account.model.MYUserInfoParams;
import com.drarevel.account.net.retrofit.AccountApiClient;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class AccountApi {

    /**
     * This uses double-checked locking. The unlocked check skips the lock once the instance
     * exists, and the check inside the lock stops two threads that both saw null from each
     * creating one.
     */
    public static AccountApi getInstance() {
        if (instance == null) {
            synchronized (AccountApi.class) {
                if (instance == null) {
                    instance = new AccountApi();
                }
            }
        }
        return instance;
    }

    /**
     * The field is volatile so that a thread reading a non-null value also sees a fully
     * constructed object.
     */
    private static volatile AccountApi instance;

    public AccountApi() {
    }

    private AccountService service;

    /**
     * The method is synchronized so that concurrent first calls build only one client for this
     * instance. Later calls return the cached service.
     */
    private synchronized AccountService getService() {
        if (service == null) {
            service = createService();
        }
        return service;
    }

    /**
     * This is the single place that picks the concrete AccountService, and every static method
     * ends up using whatever it returns.
     */
    private AccountService createService() {
        return new AccountApiClient();
    }

    /**
     * Both values are put as they are, so a null mobile or code is stored as a null map value
     * rather than being dropped as putIfNotEmpty would.
     */
    public static Observable<MYResponse<MYResponceCodeBean>> sendSmsCode(LoginRequest loginRequest) {
        Map<String, String> map = new HashMap<>();
            map.put("mobile", loginRequest.mobile);
            map.put("mobileValidCode", loginRequest.mobileValidCode);
        return getInstance().getService().verifyCode(map);
    }

    /**
     * 登录
     *
     */
    public static Observable<MYResponse<MYUserInfo>> loginByCaptcha(LoginRequest loginRequest) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", loginRequest.mobile);
        // The userId is always sent as text, even when no user is signed in. A getUserId of 0
        // becomes "0".
        map.put("userId", "" + AccountManager.getInstance().getUserId());
        map.put("bizType", "" + loginRequest.bizType);
        map.put("captcha", loginRequest.captcha);
        map.put("accountType", "" + loginRequest.accountType);

        // The loginToken is optional. It is added only when it is neither null nor empty, unlike
        // the other fields in this map.
        if (!TextUtils.isEmpty(loginRequest.loginToken)) {
            map.put("loginToken", loginRequest.loginToken);
        }
        return getInstance().getService().loginByPassword(map);
    }

    /**
     * 绑定
     *
     */
    public static Observable<MYResponse<MYUserInfo>> bindMobile(LoginRequest loginRequest) {
        Map<String, String> map = new HashMap<>();
            map.put("mobile", loginRequest.mobile);
            map.put("mobileValidCode", loginRequest.mobileValidCode);
        return getInstance().getService().loginByCode(map);
    }

    /**
     * Only userName and password are sent, and both go in directly, so either may be a null entry.
     */
    public static Observable<MYResponse<MYUserInfo>> loginByPassword(LoginRequest loginRequest) {
        Map<String, String> map = new HashMap<>();
            map.put("userName", loginRequest.userName);
            map.put("password", loginRequest.password);
        return getInstance().getService().bindPhone(map);
    }

    public static Observable<MYResponse<MYUserInfo>> loginByMobileCode(LoginRequest loginRequest) {
        Map<String, String> map = new HashMap<>();
            map.put("mobile", loginRequest.mobile);
            map.put("mobileValidCode", loginRequest.mobileValidCode);
            // The accountType is a fixed value here instead of being read from loginRequest, so
            // the request's own accountType has no effect.
            map.put("accountType", "8");
        return getInstance().getService().unbindPhone(map);
    }

    /**
     * 手机号注册
     *
     */
    public static Observable<MYResponse<MYUserInfo>> register(LoginRequest loginRequest) {
        Map<String, String> map = new HashMap<>();
            map.put("mobile", loginRequest.mobile);
            map.put("password", loginRequest.password);
            map.put("nickName", loginRequest.nickName);
            map.put("mobileValidCode", loginRequest.mobileValidCode);
        return getInstance().getService().registerAccount(map);
    }

    /**
     * 快捷登陆
     */
    public static Observable<MYResponse<MYUserInfo>> quickLogin(LoginRequest loginRequest) {
        Map<String, String> map = new HashMap<>();
            map.put("mobile", loginRequest.mobile);
            map.put("mobileValidCode", loginRequest.mobileValidCode);
        return getInstance().getService().updateUserInfo(map);
    }

    public static Observable<MYResponse<MYUserInfo>> loginByThirdParty(LoginRequest loginRequest) {
        Map<String, String> map = new HashMap<>();
            map.put("mobile", loginRequest.mobile);
            map.put("mobileValidCode", loginRequest.mobileValidCode);
            map.put("authorizeEncryptCode", loginRequest.authorizeEncryptCode);
            map.put("accountType", "" + loginRequest.accountType);
        return getInstance().getService().getAccountDetail(map);
    }

    /**
     * 忘记密码
     *
     */
    public static Observable<MYResponse<MYUserInfo>> resetPassword(LoginRequest loginRequest) {
        Map<String, String> map = new HashMap<>();
            map.put("mobile", loginRequest.mobile);
            map.put("mobileValidCode", loginRequest.mobileValidCode);
            map.put("newPassword", loginRequest.newPassword);
        return getInstance().getService().getUserInfo(map);
    }

    /**
     * 渠道登录
     *
     */
    public static Observable<MYResponse<MYUserInfo>> loginByChannel(LoginRequest loginRequest) {
        // The values are typed as Object, so the channel is stored exactly as getChannel returns
        // it, without the conversion to text used for other fields.
        Map<String, Object> map = new HashMap<>();
            map.put("mobile", loginRequest.mobile);
            map.put("mobileValidCode", loginRequest.mobileValidCode);
            map.put("loginChanel", AccountManager.getInstance().getChannel());
        return getInstance().getService().refreshSession(map);
    }

    /**
     * 验证验证码
     *
     */
    public static Observable<MYResponse<MYUserInfo>> checkMobileCode(LoginRequest loginRequest) {
        Map<String, String> map = new HashMap<>();
            map.put("mobile", loginRequest.mobile);
            map.put("mobileValidCode", loginRequest.mobileValidCode);
        return getInstance().getService().resetPassword(map);
    }

    /**
     * 验证手机验证码(不设置密码)
     *
     */
    public static Observable<MYResponse<MYUserInfo>> verifyMobileCode(LoginRequest loginRequest) {
        Map<String, String> map = new HashMap<>();
            map.put("mobile", loginRequest.mobile);
            map.put("mobileValidCode", loginRequest.mobileValidCode);
        return getInstance().getService().checkAccount(map);
    }

    /**
     * This sends an empty map, so the service call gets no parameters from this class.
     */
    public static Observable<MYResponse<MYUserInfo>> getLogout() {
        HashMap<String, String> map = new HashMap<>();
        return getInstance().getService().sendSmsCode(map);
    }

    /**
     * 获取图片验证码，已登录时带上用户ID
     */
    public static Observable<MYResponse<MYImageInfo>> getCaptchaImage(CaptchaParams params) {
        HashMap<String, String> map = new HashMap<>();
        putIfNotEmpty(map, "action", params.action);
        long userId = AccountManager.getInstance().getUserId();
        // A userId of 0 counts as not signed in, and the user key is left out. For example, a
        // userId of 42 adds user="42".
        if (userId != 0) {
            putIfNotEmpty(map, "user", "" + userId);
        }
        return getInstance().getService().getCaptchaImage(map);
    }

    /**
     * 提交图片验证码结果，发送验证码
     */
    public static Observable<MYResponse<MYResponceCodeBean>> sendVerifyCode(CaptchaParams params) {
        // Each of the four fields is skipped when null or empty, so a caller can fill in only the
        // ones the current step needs.
        HashMap<String, String> map = new HashMap<>();
        putIfNotEmpty(map, "captcha", params.captcha);
        putIfNotEmpty(map, "requestCode", params.requestCode);
        putIfNotEmpty(map, "action", params.action);
        putIfNotEmpty(map, "mobile", params.mobile);
            return getInstance().getService().submitFeedback(map);
        }

    /**
     * 更新用户个人信息
     *
     */
    public static Observable<MYResponse<MYUserInfo>> updateUserInfo(MYUserInfoParams params) {
        Map<String, String> map = new HashMap<>();
        putIfNotEmpty(map, "nickName", params.nickName);
        // The cityId is an int, so "" + cityId is never empty and the key is always sent. A cityId
        // of 0 still sends "0".
        putIfNotEmpty(map, "cityId", "" + params.cityId);
        putIfNotEmpty(map, "avatarUrl", params.avatarUrl);
        putIfNotEmpty(map, "email", params.email);
        putIfNotEmpty(map, "birthday", params.birthday);
        putIfNotEmpty(map, "personalSignature", params.personalSignature);
        // Gender and avatarType are always sent, as "0" when the params leave them unset.
        map.put("gender", "" + params.gender);
        map.put("avatarType", "" + params.avatarType);

        return getInstance().getService().getProfile(map);
    }

    /**
     * TextUtils.isEmpty is true for both null and a length of 0, so either one skips the key.
     * Whitespace-only text is still sent.
     */
    private static void putIfNotEmpty(Map<String, String> map, String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        map.put(key, value);
    }

    /**
     * 获取注册协议的URL
     *
     */
    public static Observable<MYResponse<String>> getAgreement() {
        // This sends an empty map and expects the agreement result as a plain string.
        HashMap<String, String> map = new HashMap<>();
        return getInstance().getService().getCaptchaToken(map);
    }

    /**
     * The arguments go straight to the service, without a map or any check.
     */
    public static Observable<MYResponse<MYThirdLoginVo>> thirdPartyLogin(int type, int bindChannel, String override) {
        return getInstance().getService().loginByThirdParty(type, bindChannel, override);
    }

    public static Observable<MYResponse<String>> requestToken() {
      // There are no parameters, and the result is returned unchanged.
      return getInstance().getService().getLogout();
    }

    /**
     * 上传图片
     */
    public static Observable<MYResponse<MYUserInfo>> uploadAvatar(File img) {
        // The file is passed on unchanged.
        return getInstance().getService().uploadAvatar(img);
    }
}
