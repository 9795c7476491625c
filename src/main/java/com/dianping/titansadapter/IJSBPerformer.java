/*
 * Lists the bridge calls the container passes on to the app. Each takes the page's parsed
 * parameters, where there are any, and a delegate typed to the result it must complete. The
 * JsHandlers in the js package call these methods and pass themselves as the delegate, and
 * AbstractJSBPerformer supplies failing defaults for all of them.
 */
package com.dianping.titansadapter;

import com.dianping.titans.js.IJSHandlerDelegate;
import com.dianping.titans.js.JsBridgeResult;
import com.dianping.titansmodel.BaseResult;
import com.dianping.titansmodel.ChannelResult;
import com.dianping.titansmodel.CityInfoResult;
import com.dianping.titansmodel.FingerprintResult;
import com.dianping.titansmodel.ImageDataResult;
import com.dianping.titansmodel.ImageListResult;
import com.dianping.titansmodel.LoginResult;
import com.dianping.titansmodel.OrderResult;
import com.dianping.titansmodel.PhotoListResult;
import com.dianping.titansmodel.SimpleResult;
import com.dianping.titansmodel.apimodel.AuthParams;
import com.dianping.titansmodel.apimodel.BusinessParams;
import com.dianping.titansmodel.apimodel.ImageCompressParams;
import com.dianping.titansmodel.apimodel.LocalIdParams;
import com.dianping.titansmodel.apimodel.LocalIdsParams;
import com.dianping.titansmodel.apimodel.PaymentParams;
import com.dianping.titansmodel.apimodel.PhotoPickParams;
import com.dianping.titansmodel.apimodel.PreviewParams;
import com.dianping.titansmodel.apimodel.ShareParams;

import org.json.JSONObject;

/**
 * The bridge methods that the app does itself: account, pay, share, images, location.
 */
public interface IJSBPerformer {
    /**
     * Calls without a params argument receive only the delegate; their handlers pass no page
     * arguments on.
     */
    void login(IJSHandlerDelegate<BaseResult> delegate);

    void logout(IJSHandlerDelegate<BaseResult> delegate);

    void getUserInfo(IJSHandlerDelegate<LoginResult> delegate);

    void bind(AuthParams params, IJSHandlerDelegate<SimpleResult> delegate);

    void pay(PaymentParams params, IJSHandlerDelegate<OrderResult> delegate);

    void share(ShareParams params, IJSHandlerDelegate<ChannelResult> delegate);

    void playVoice(LocalIdParams params, IJSHandlerDelegate<BaseResult> delegate);

    void getFingerprint(BusinessParams params, IJSHandlerDelegate<FingerprintResult> delegate);

    void previewImage(PreviewParams params, IJSHandlerDelegate<BaseResult> delegate);

    void downloadImage(ImageCompressParams params, IJSHandlerDelegate<ImageDataResult> delegate);

    void uploadPhoto(LocalIdsParams params, IJSHandlerDelegate<ImageListResult> delegate);

    void chooseImage(PhotoPickParams params, IJSHandlerDelegate<PhotoListResult> delegate);

    /**
     * Receives the page's raw JSON. stopLocating has no delegate, so ending a location request
     * reports nothing back.
     */
    void getLocation(JSONObject params, IJSHandlerDelegate<JsBridgeResult> delegate);

    void stopLocating();

    void getCityInfo(IJSHandlerDelegate<CityInfoResult> delegate);

    /**
     * Whether the numbered common method is done by this performer.
     */
    boolean isCommonSupported(int id);

    /**
     * Handles the numbered common calls; params stay raw JSON, and the result goes back as a
     * JsBridgeResult.
     */
    void commonPerform(int id, JSONObject params, IJSHandlerDelegate<JsBridgeResult> delegate);
}
