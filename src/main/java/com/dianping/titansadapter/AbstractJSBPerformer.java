/*
 * Gives every IJSBPerformer method a default that fails the call. Each one builds an empty result
 * of the type its delegate expects and passes it to notSupported, which marks it with code -2 and
 * the message "not supported" and sends it to the delegate's failCallback. A subclass overrides
 * only the methods the app actually does. stopLocating does nothing, and isCommonSupported reports
 * false for every id.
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
 * A performer that answers every method "not supported" until the app's subclass does it.
 */
public abstract class AbstractJSBPerformer implements IJSBPerformer {

    /**
     * Generic over the result type, so each method hands back the exact subclass its delegate is
     * typed for, e.g. a LoginResult for getUserInfo. With a null delegate the result is neither
     * filled in nor sent, and the call returns quietly.
     */
    protected static <T extends BaseResult> void notSupported(IJSHandlerDelegate<T> delegate, T result) {
        if (delegate != null) {
            // The same code and message are used whichever method was called.
            result.errorCode = -2;
            result.errorMsg = "not supported";
            delegate.failCallback(result);
        }
    }

    @Override
    public void login(IJSHandlerDelegate<BaseResult> delegate) {
        notSupported(delegate, new BaseResult());
    }

    @Override
    public void logout(IJSHandlerDelegate<BaseResult> delegate) {
        notSupported(delegate, new BaseResult());
    }

    @Override
    public void getUserInfo(IJSHandlerDelegate<LoginResult> delegate) {
        notSupported(delegate, new LoginResult());
    }

    @Override
    public void bind(AuthParams params, IJSHandlerDelegate<SimpleResult> delegate) {
        notSupported(delegate, new SimpleResult());
    }

    @Override
    public void pay(PaymentParams params, IJSHandlerDelegate<OrderResult> delegate) {
        notSupported(delegate, new OrderResult());
    }

    @Override
    public void share(ShareParams params, IJSHandlerDelegate<ChannelResult> delegate) {
        notSupported(delegate, new ChannelResult());
    }

    @Override
    public void playVoice(LocalIdParams params, IJSHandlerDelegate<BaseResult> delegate) {
        notSupported(delegate, new BaseResult());
    }

    @Override
    public void getFingerprint(BusinessParams params, IJSHandlerDelegate<FingerprintResult> delegate) {
        notSupported(delegate, new FingerprintResult());
    }

    @Override
    public void previewImage(PreviewParams params, IJSHandlerDelegate<BaseResult> delegate) {
        notSupported(delegate, new BaseResult());
    }

    @Override
    public void downloadImage(ImageCompressParams params, IJSHandlerDelegate<ImageDataResult> delegate) {
        notSupported(delegate, new ImageDataResult());
    }

    @Override
    public void uploadPhoto(LocalIdsParams params, IJSHandlerDelegate<ImageListResult> delegate) {
        notSupported(delegate, new ImageListResult());
    }

    @Override
    public void chooseImage(PhotoPickParams params, IJSHandlerDelegate<PhotoListResult> delegate) {
        notSupported(delegate, new PhotoListResult());
    }

    @Override
    public void getLocation(JSONObject params, IJSHandlerDelegate<JsBridgeResult> delegate) {
        notSupported(delegate, new JsBridgeResult());
    }

    /**
     * Does nothing; there is no locating here to stop.
     */
    @Override
    public void stopLocating() {
    }

    @Override
    public void getCityInfo(IJSHandlerDelegate<CityInfoResult> delegate) {
        notSupported(delegate, new CityInfoResult());
    }

    /**
     * False for every id; commonPerform still fails any id it is given.
     */
    @Override
    public boolean isCommonSupported(int id) {
        return false;
    }

    @Override
    public void commonPerform(int id, JSONObject params, IJSHandlerDelegate<JsBridgeResult> delegate) {
        notSupported(delegate, new JsBridgeResult());
    }
}
