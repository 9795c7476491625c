/*
 * Implements the account service by forwarding each call to a Retrofit-generated user-center API
 * and returning that endpoint's Observable unchanged. Most methods pass the caller's parameter map
 * straight through. uploadAvatar builds a multipart body from the shared request parameters plus
 * the image. loginByThirdParty picks the endpoint path and token field from the channel number.
 * Both API proxies are created once in the constructor and kept for the client's lifetime.
 */
package com.drarevel.account.net.retrofit;

import com.drarevel.account.AccountManager;
import com.drarevel.account.model.MYImageInfo;
import com.drarevel.account.model.MYResponceCodeBean;
import com.drarevel.account.model.MYThirdLoginVo;
import com.drarevel.account.model.MYUserInfo;
import com.drarevel.account.net.AccountService;
import com.drarevel.account.net.MYResponse;
import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.squareup.okhttp.internal.Util;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import rx.Observable;

/**
 * Maps AccountService methods onto the user-center endpoints. Several interface names differ from the
 * endpoint they call, e.g. loginByPassword sends to sendMobileValidCode, so follow the call and
 * not the method name.
 */
public class AccountApiClient implements AccountService {

    /**
     * Proxy for the user-center endpoints, built with the interceptor chain from
     * RetrofitFactory.createService.
     */
    private UserServiceApi userService;
    /**
     * Proxy for the configuration host, built without any interceptors.
     */
    private UrlServiceApi urlService;

    public AccountApiClient() {
        // One factory serves both proxies, but each create call builds its own Retrofit and
        // OkHttpClient, so the two proxies share no connection pool.
        RetrofitFactory retrofitFactory = new RetrofitFactory();
        this.userService = retrofitFactory.createService(UserServiceApi.class);
        this.urlService = retrofitFactory.createUrlService(UrlServiceApi.class);
    }

    @Override
    public Observable<MYResponse<MYUserInfo>> loginByPassword(Map<String, String> map) {
        return userService.sendMobileValidCode(map);
    }

    @Override
    public Observable<MYResponse<MYUserInfo>> loginByCode(Map<String, String> map) {
        return userService.validRegisterMobileCode(map);
    }

    @Override
    public Observable<MYResponse<MYUserInfo>> registerAccount(Map<String, String> map) {
        return userService.mobileRegister(map);
    }

    @Override
    public Observable<MYResponse<MYUserInfo>> bindPhone(Map<String, String> map) {
        return userService.userNamePasswdLogin(map);
    }

    @Override
    public Observable<MYResponse<MYUserInfo>> unbindPhone(Map<String, String> map) {
        return userService.mobileQuickLogin(map);
    }

    @Override
    public Observable<MYResponse<MYUserInfo>> updateUserInfo(Map<String, String> map) {
        return userService.bindMobile(map);
    }

    @Override
    public Observable<MYResponse<MYUserInfo>> getUserInfo(Map<String, String> map) {
        return userService.findPassword(map);
    }

    /**
     * Takes Object values to match the field map of validPasswordMobileCode; Retrofit turns each
     * value into text when it encodes the form.
     */
    @Override
    public Observable<MYResponse<MYUserInfo>> refreshSession(Map<String, Object> map) {
        return userService.validPasswordMobileCode(map);
    }

    @Override
    public Observable<MYResponse<MYUserInfo>> resetPassword(Map<String, String> map) {
        return userService.changeBindMobile(map);
    }

    @Override
    public Observable<MYResponse<MYUserInfo>> checkAccount(Map<String, String> map) {
        return userService.validateOldBindMobile(map);
    }

    @Override
    public Observable<MYResponse<MYUserInfo>> sendSmsCode(Map<String, String> map) {
        return userService.getUserInfoByToken(map);
    }

    @Override
    public Observable<MYResponse<MYUserInfo>> uploadAvatar(File imageFile) {
        //获取MultipartBody 的builder
        MultipartBody.Builder repuestBodyBuilder = new MultipartBody.Builder();
        //设置类型
        repuestBodyBuilder.setType(MultipartBody.FORM);
        //循环添加公共参数
        Map<String, String> urlPrams = AccountManager.getInstance().getRequestParams();
        // A null parameter map skips the loop, so only the image is sent; in a non-null map every
        // value must be non-null, because getBytes is called on it.
        if (urlPrams != null) {
            for (Map.Entry<String, String> entry : urlPrams.entrySet()) {
                byte bb[] = entry.getValue().getBytes(Util.UTF_8);
                // Each common parameter becomes its own form-data part, sent as UTF-8 bytes
                // labelled application/json, with no filename so the server reads it as a plain
                // field rather than a file.
                RequestBody body = RequestBodyBuilder.build(bb, "application/json; charset=utf-8");
                repuestBodyBuilder.addPart(MultipartBody.Part.createFormData(entry.getKey(), null, body));
            }
        }
        //添加图片
        RequestBody body = RequestBodyBuilder.build(imageFile, "image/*");
        repuestBodyBuilder.addPart(MultipartBody.Part.createFormData("picFile", "picture.jpg", body));
        //创建Request
        MultipartBody requestBody = repuestBodyBuilder.build();
        return userService.uploadPhoto(requestBody);
    }

    @Override
    public Observable<MYResponse<String>> getCaptchaToken(Map<String, String> map) {
        return userService.refreshToken(map);
    }

    @Override
    public Observable<MYResponse<MYUserInfo>> getProfile(Map<String, String> map) {
        return userService.updateUserBasicInfoByToken(map);
    }

    @Override
    public Observable<MYResponse<MYImageInfo>> getCaptchaImage(Map<String, String> map) {
        return userService.captchaInfo(map);
    }

    @Override
    public Observable<MYResponse<MYResponceCodeBean>> verifyCode(Map<String, String> map) {
        return userService.unlockAccountMobile(map);
    }

    @Override
    public Observable<MYResponse<MYResponceCodeBean>> submitFeedback(Map<String, String> map) {
        return userService.captchaVerify(map);
    }

    @Override
    public Observable<MYResponse<MYUserInfo>> getAccountDetail(Map<String, String> map) {
        return userService.thirdBindMobile(map);
    }

    @Override
    public Observable<MYResponse<MYThirdLoginVo>> loginByThirdParty(int authTpye, int loginChannel, String tempToken) {
        // Each supported case builds a two-entry map holding the token and loginChannel, and its
        // suffix fills the {auth} path segment; e.g. authTpye 2 with loginChannel 1 posts
        // accessToken and loginChannel=1 to /api/account/v1/qqAuthLogin.
        HashMap<String, Object> params;
        String suffixUrl;
        switch (authTpye) {
            // Channels 1 and 4 send the token under the key code, while 2 and 3 send it under
            // accessToken.
            case 1://微信授权login  suffixUrl = "wxAuthLogin"
                params = new HashMap<>(2);
                params.put("code", tempToken);
                params.put("loginChannel", loginChannel);
                suffixUrl = "wxAuthLogin";
                return userService.authLogin(suffixUrl, params);
            case 2://QQ授权login  suffixUrl = "qqAuthLogin"
                params = new HashMap<>(2);
                params.put("accessToken", tempToken);
                params.put("loginChannel", loginChannel);
                suffixUrl = "qqAuthLogin";
                return userService.authLogin(suffixUrl, params);
            case 3://微博授权login  suffixUrl = "weiBoAuthLogin"
                params = new HashMap<>(2);
                params.put("accessToken", tempToken);
                params.put("loginChannel", loginChannel);
                suffixUrl = "weiBoAuthLogin";
                return userService.authLogin(suffixUrl, params);
            case 4://支付宝授权login  suffixUrl = "alipayAuthLogin"
                params = new HashMap<>(2);
                params.put("code", tempToken);
                params.put("loginChannel", loginChannel);
                suffixUrl = "alipayAuthLogin";
                return userService.authLogin(suffixUrl, params);
            // These throws happen synchronously during the call, before any Observable exists, so
            // callers must catch NoSuchElementException around the call instead of expecting it in
            // onError.
            case 5://暂时不支持
                throw new NoSuchElementException("authTpye = " + authTpye + "：暂时不支持该渠道");
            case 6://暂时不支持
                throw new NoSuchElementException("authTpye = " + authTpye + "：暂时不支持该渠道");
            default:
                throw new NoSuchElementException("authTpye = " + authTpye + "：没有与之匹配的渠道");
        }
    }

    @Override
    public Observable<MYResponse<String>> getLogout() {
        // Collections.emptyMap() is an immutable map with no entries, so this GET adds no query
        // parameters of its own.
        return userService.getAlipayAuth(Collections.emptyMap());
    }
}
