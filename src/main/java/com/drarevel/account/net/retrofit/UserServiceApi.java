/*
 * Declares the user-center endpoints as a Retrofit interface whose calls return RxJava Observables
 * of MYResponse-wrapped results. Most endpoints are form-encoded POSTs whose field map becomes the
 * request body. The three GETs put their map into the query string, and uploadPhoto sends a
 * prebuilt multipart body. Paths resolve against the base URL set in
 * RetrofitFactory.createService, and each call passes through the interceptor chain configured
 * there.
 */
package com.drarevel.account.net.retrofit;

import com.drarevel.account.model.MYImageInfo;
import com.drarevel.account.model.MYResponceCodeBean;
import com.drarevel.account.model.MYThirdLoginVo;
import com.drarevel.account.model.MYUserInfo;
import com.drarevel.account.net.MYResponse;
import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

import rx.Observable;

public interface UserServiceApi {

    @POST("/api/account/v1/uploadUserPicByToken")
    Observable<MYResponse<MYUserInfo>> uploadPhoto(@Body MultipartBody multipartBody);

    /**
     * Each map entry becomes one name=value pair in the form body, so an empty map sends an empty
     * form.
     */
    @FormUrlEncoded
    @POST("/api/account/v1/userNamePasswdLogin")
    Observable<MYResponse<MYUserInfo>> userNamePasswdLogin(@FieldMap Map<String, String> loginParams);

    @FormUrlEncoded
    @POST("/api/account/v1/sendMobileValidCode")
    Observable<MYResponse<MYUserInfo>> sendMobileValidCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/account/v1/thirdAccountLoginBindMobile")
    Observable<MYResponse<MYUserInfo>> thirdBindMobile(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/account/v1/validUnlockCountMobileCode")
    Observable<MYResponse<MYResponceCodeBean>> unlockAccountMobile(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/account/v1/captcha/verify")
    Observable<MYResponse<MYResponceCodeBean>> captchaVerify(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/account/v1/mobileQuickLogin")
    Observable<MYResponse<MYUserInfo>> mobileQuickLogin(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/account/v1/validRegisterMobileCode")
    Observable<MYResponse<MYUserInfo>> validRegisterMobileCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/account/v1/mobileRegister")
    Observable<MYResponse<MYUserInfo>> mobileRegister(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/account/v1/bindMobile")
    Observable<MYResponse<MYUserInfo>> bindMobile(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/account/v1/passwordRetrieval")
    Observable<MYResponse<MYUserInfo>> findPassword(@FieldMap Map<String, String> map);

    /**
     * Object values are allowed here, and Retrofit converts each one to a string before
     * form-encoding it.
     */
    @FormUrlEncoded
    @POST("/api/account/v1/validPasswordRetrievalMobileCode")
    Observable<MYResponse<MYUserInfo>> validPasswordMobileCode(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/api/account/v1/changeBindMobile")
    Observable<MYResponse<MYUserInfo>> changeBindMobile(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/account/v1/validOriginMobileBeforeChangeBind")
    Observable<MYResponse<MYUserInfo>> validateOldBindMobile(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/account/v1/updateUserBasicInfoByToken")
    Observable<MYResponse<MYUserInfo>> updateUserBasicInfoByToken(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/account/v1/captcha/info")
    Observable<MYResponse<MYImageInfo>> captchaInfo(@FieldMap Map<String, String> map);

    /**
     * Map entries are appended to the URL as query parameters rather than sent in a body.
     */
    @GET("/api/account/v1/getUserInfoByToken")
    Observable<MYResponse<MYUserInfo>> getUserInfoByToken(@QueryMap Map<String, String> map);

    @GET("/api/account/v1/getAlipayAuth")
    Observable<MYResponse<String>> getAlipayAuth(@QueryMap Map<String, String> map);

    /**
     * The payload inside MYResponse is a bare string, not a user record.
     */
    @GET("/api/account/v1/renewLoginToken")
    Observable<MYResponse<String>> refreshToken(@QueryMap Map<String, String> map);

    /**
     * The {auth} segment is filled from suffixUrl and URL-encoded, so it must be a single path
     * segment such as wxAuthLogin. The params map mixes a string token with an integer
     * loginChannel.
     */
    @FormUrlEncoded
    @POST("/api/account/v1/{auth}")
    Observable<MYResponse<MYThirdLoginVo>> authLogin(@Path("auth") String suffixUrl, @FieldMap Map<String, Object> params);
}
