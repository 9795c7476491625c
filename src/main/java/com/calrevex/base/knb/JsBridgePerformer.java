/*
 * Answers calls from a web page's script bridge by taking each request's parameters plus an
 * IJSHandlerDelegate and reporting back through the delegate's successCallback or failCallback.
 * The constructor sets up the state the handlers share: the user account singleton, the pay
 * launcher and a Gson instance. Every method first asks PatchProxy whether a replacement is
 * registered on changeRedirect and, if so, runs that instead of its own body. Some handlers answer
 * right away. Pay and image picking start an activity and register an activity-result listener.
 * downloadImage runs an RxJava pipeline, and getLocation waits for a location callback. Login
 * hands off to callbacks, and the static notify methods can report the outcome later.
 */
package com.calrevex.base.knb;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import com.dianping.titans.js.IJSHandlerDelegate;
import com.dianping.titans.js.JsBridgeResult;
import com.dianping.titansadapter.AbstractJSBPerformer;
import com.calrevex.base.CalrevexLocation;
import com.calrevex.base.LocationHolder;
import com.calrevex.base.UserAccount;
import com.calrevex.base.init.AppContext;
import com.calrevex.base.network.FingerprintHolder;
import com.calrevex.base.util.AppEnvironment;
import com.calrevex.base.util.CameraHelper;
import com.calrevex.base.util.DisplayUtils;
import com.calrevex.base.util.StorageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarevel.account.model.MYUserInfo;
import com.drarevel.android.service.share.IShareBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Bridge performer whose overridden handlers map script calls onto app services; unsupported
 * features answer immediately with a failure message.
 */
public class JsBridgePerformer extends AbstractJSBPerformer {

    /**
     * Redirect hook that every PatchProxy.isSupport check in this class, including the static
     * ones, passes; while it stays null those checks let the normal bodies run.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Log tag used by every caught exception in this class.
     */
    private static final String simpleName = JsBridgePerformer.class.getSimpleName();

    /**
     * Created only by the constructor and used only by previewImage to parse the JSON list of
     * image URLs.
     */
    private Gson gson;

    /**
     * Starts payment and defers the answer until the launched screen returns a result.
     */
    @Override
    public void pay(com.dianping.titansmodel.apimodel.PaymentParams params, IJSHandlerDelegate<com.dianping.titansmodel.OrderResult> delegate) {

        // When the hook supplies a replacement, it gets the same arguments and this method's own
        // body is skipped; the same pattern opens every method below.
        if (PatchProxy.isSupport(new Object[]{params, delegate}, this, changeRedirect, false, "782d1f553bddcb428ea825bc3f21d6f2", 4611686018427387904L, new Class[]{com.dianping.titansmodel.apimodel.PaymentParams.class, IJSHandlerDelegate.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{params, delegate}, this, changeRedirect, false, "782d1f553bddcb428ea825bc3f21d6f2", new Class[]{com.dianping.titansmodel.apimodel.PaymentParams.class, IJSHandlerDelegate.class}, void.class);
        } else {

            String tradeNo = params.tradeno;
            String payToken = params.paytoken;
            com.dianping.titansmodel.OrderResult result = new com.dianping.titansmodel.OrderResult();
            try {
                // The context is cast to Activity, so a non-Activity context throws
                // ClassCastException, which the catch below turns into a failCallback carrying the
                // exception message.
                payLauncher.launchPay((Activity) delegate.getContext(), tradeNo, payToken, 2);
                // The listener is registered only after launchPay returns without throwing, so a
                // failed launch never leaves a listener waiting for a result.
                delegate.setOnActivityResultListener(new PayResultListener(result, delegate));
            } catch (Exception e) {
                Log.i(simpleName, e.toString(), e);
                result.errorMsg = e.getMessage();
                delegate.failCallback(result);
            }
        }
    }

    /**
     * Opens the share panel and reports success at once, without waiting for the user's choice.
     */
    @Override
    public void share(com.dianping.titansmodel.apimodel.ShareParams request, IJSHandlerDelegate<com.dianping.titansmodel.ChannelResult> delegate) {

        if (PatchProxy.isSupport(new Object[]{request, delegate}, this, changeRedirect, false, "b787e03195e127014245193dadab3ff5", 4611686018427387904L, new Class[]{com.dianping.titansmodel.apimodel.ShareParams.class, IJSHandlerDelegate.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{request, delegate}, this, changeRedirect, false, "b787e03195e127014245193dadab3ff5", new Class[]{com.dianping.titansmodel.apimodel.ShareParams.class, IJSHandlerDelegate.class}, void.class);
        } else if (delegate.getContext() != null) {
            // The share service is looked up from the caller's context on each call, so the bridge
            // holds no reference to it between requests.
            IShareBridge shareBridge = (IShareBridge) com.drarevel.android.serviceloader.ServiceProviderLoader.getProvider(delegate.getContext(), IShareBridge.class);
            SparseArray<com.drarevel.android.service.share.ShareParams> dataArray = new SparseArray<com.drarevel.android.service.share.ShareParams>();
            com.drarevel.android.service.share.ShareParams knbShareData = new com.drarevel.android.service.share.ShareParams();
            knbShareData.link = request.url;
            knbShareData.imageUrl = request.image;
            knbShareData.path = request.path;
            knbShareData.content = request.desc;
            // One ShareParams instance is stored under four keys, so every entry shares the same
            // link, image, path and description; changing one entry changes them all.
            dataArray.put(1, knbShareData);
            dataArray.put(4, knbShareData);
            dataArray.put(5, knbShareData);
            dataArray.put(3, knbShareData);
            shareBridge.share((Activity) delegate.getContext(), dataArray);
            com.dianping.titansmodel.ChannelResult result = new com.dianping.titansmodel.ChannelResult();
            // successCallback is used even though errorMsg is set, because the page is only told
            // that no share outcome will be returned.
            result.errorMsg = "星影暂不支持分享结果回传！";
            delegate.successCallback(result);
        }
    }

    /**
     * Account binding is always refused with a fixed message.
     */
    @Override
    public void bind(com.dianping.titansmodel.apimodel.AuthParams params, IJSHandlerDelegate<com.dianping.titansmodel.SimpleResult> delegate) {
        if (PatchProxy.isSupport(new Object[]{params, delegate}, this, changeRedirect, false, "fcc6d0e0f5fdd1a9bb4b010618807e52", 4611686018427387904L, new Class[]{com.dianping.titansmodel.apimodel.AuthParams.class, IJSHandlerDelegate.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{params, delegate}, this, changeRedirect, false, "fcc6d0e0f5fdd1a9bb4b010618807e52", new Class[]{com.dianping.titansmodel.apimodel.AuthParams.class, IJSHandlerDelegate.class}, void.class);
        } else {
            com.dianping.titansmodel.SimpleResult result = new com.dianping.titansmodel.SimpleResult();
            result.errorMsg = "星影暂不支持用户绑定";
            delegate.failCallback(result);
        }
    }

    /**
     * Voice playback is always refused with a fixed message.
     */
    @Override
    public void playVoice(com.dianping.titansmodel.apimodel.LocalIdParams params, IJSHandlerDelegate<com.dianping.titansmodel.BaseResult> delegate) {
        if (PatchProxy.isSupport(new Object[]{params, delegate}, this, changeRedirect, false, "7655130faf67876648e0585d6cc57fc3", 4611686018427387904L, new Class[]{com.dianping.titansmodel.apimodel.LocalIdParams.class, IJSHandlerDelegate.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{params, delegate}, this, changeRedirect, false, "7655130faf67876648e0585d6cc57fc3", new Class[]{com.dianping.titansmodel.apimodel.LocalIdParams.class, IJSHandlerDelegate.class}, void.class);
        } else {
            com.dianping.titansmodel.SimpleResult result = new com.dianping.titansmodel.SimpleResult();
            result.errorMsg = "星影暂不支持播放声音";
            delegate.failCallback(result);
        }
    }

    /**
     * Returns the device fingerprint string, or fails when the holder has no fingerprint manager
     * yet.
     */
    @Override
    public void getFingerprint(com.dianping.titansmodel.apimodel.BusinessParams params, IJSHandlerDelegate<com.dianping.titansmodel.FingerprintResult> delegate) {
        if (PatchProxy.isSupport(new Object[]{params, delegate}, this, changeRedirect, false, "34b67f0457fc4a3d5fb8db5b606b7ed1", 4611686018427387904L, new Class[]{com.dianping.titansmodel.apimodel.BusinessParams.class, IJSHandlerDelegate.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{params, delegate}, this, changeRedirect, false, "34b67f0457fc4a3d5fb8db5b606b7ed1", new Class[]{com.dianping.titansmodel.apimodel.BusinessParams.class, IJSHandlerDelegate.class}, void.class);
        } else {
            com.dianping.titansmodel.FingerprintResult result = new com.dianping.titansmodel.FingerprintResult();
            // Read from a shared holder on every call, so the result depends on whether that
            // holder was filled before this request arrived.
            com.meituan.android.common.fingerprint.FingerprintManager fingerprintInfo = FingerprintHolder.getFingerprint();
            if (fingerprintInfo != null) {
                result.fingerprint = fingerprintInfo.buildFingerprint();
                delegate.successCallback(result);
            } else {
                result.errorMsg = "fingerprint is null";
                delegate.failCallback(result);
            }
        }
    }

    /**
     * Public entry point that lets login flows outside this class finish a pending login request
     * on its delegate.
     */
    public static void notifyLoginSuccess(com.dianping.titansmodel.LoginResult result, IJSHandlerDelegate delegate, MYUserInfo info) {
        reportLoginSuccess(result, delegate, info);
    }

    /**
     * Public entry point for reporting a failed login; the message argument is passed along but
     * the reply always carries the fixed login-error text.
     */
    public static void notifyLoginError(IJSHandlerDelegate delegate, String pstrMessage) {
        reportLoginError(delegate, pstrMessage);
    }

    /**
     * Static, so the PatchProxy check passes null as the target and true as the static flag.
     */
    private static void reportLoginSuccess(com.dianping.titansmodel.LoginResult result, IJSHandlerDelegate delegate, MYUserInfo info) {
        if (PatchProxy.isSupport(new Object[]{result, delegate, info}, null, changeRedirect, true, "1f9fa0e510045731e608997fa217ba7e", 4611686018427387904L, new Class[]{com.dianping.titansmodel.LoginResult.class, IJSHandlerDelegate.class, MYUserInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{result, delegate, info}, null, changeRedirect, true, "1f9fa0e510045731e608997fa217ba7e", new Class[]{com.dianping.titansmodel.LoginResult.class, IJSHandlerDelegate.class, MYUserInfo.class}, void.class);
        } else {
            // The numeric user id is turned into a string because the result exposes userId as
            // text, matching the format login and getUserInfo use.
            result.userId = String.valueOf(info.userId);
            result.token = info.token;
            delegate.successCallback(result);
        }
    }

    /**
     * Ignores pstrMessage in its own body and always fails with the same fixed login-error text.
     */
    private static void reportLoginError(IJSHandlerDelegate delegate, String pstrMessage) {
        if (PatchProxy.isSupport(new Object[]{delegate, pstrMessage}, null, changeRedirect, true, "b7b6649698df3643156d6681c2c4dc36", 4611686018427387904L, new Class[]{IJSHandlerDelegate.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{delegate, pstrMessage}, null, changeRedirect, true, "b7b6649698df3643156d6681c2c4dc36", new Class[]{IJSHandlerDelegate.class, String.class}, void.class);
        } else {
            com.dianping.titansmodel.BaseResult result = new com.dianping.titansmodel.BaseResult();
            result.errorMsg = "登录错误";
            delegate.failCallback(result);
        }
    }

    /**
     * Account singleton read in the constructor; login, logout and getUserInfo each check it for
     * null before use.
     */
    private UserAccount userManager;

    /**
     * Supplied by the host so this class can start payment without knowing the payment screen; the
     * last argument is the payment channel number.
     */
    public interface PayLauncher {
        void launchPay(Activity context, String tradeNo, String payToken, int payChannel);
    }

    /**
     * Called by pay on every request; it must be non-null before pay is invoked.
     */
    public PayLauncher payLauncher;

    /**
     * The account, the pay launcher and Gson are all set here; handlers assume the constructor ran
     * normally.
     */
    public JsBridgePerformer(PayLauncher paySupport) {
        if (PatchProxy.isSupport(new Object[]{paySupport}, this, changeRedirect, false, "107146c0040a14fb71d638959dd63c6b", 6917529027641081856L, new Class[]{PayLauncher.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{paySupport}, this, changeRedirect, false, "107146c0040a14fb71d638959dd63c6b", new Class[]{PayLauncher.class}, void.class);
        } else {
            // Fetched once, so a later change to the singleton instance is not seen by this
            // performer.
            userManager = UserAccount.getInstance();
            this.payLauncher = paySupport;
            gson = new Gson();
        }
    }

    /**
     * Three outcomes: fail when there is no account object, answer at once when already logged in,
     * otherwise start the login flow and answer later.
     */
    @Override
    public void login(final IJSHandlerDelegate<com.dianping.titansmodel.BaseResult> delegate) {
        if (PatchProxy.isSupport(new Object[]{delegate}, this, changeRedirect, false, "3c5b1555d2e6b3897163f7063a3d3f87", 4611686018427387904L, new Class[]{IJSHandlerDelegate.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{delegate}, this, changeRedirect, false, "3c5b1555d2e6b3897163f7063a3d3f87", new Class[]{IJSHandlerDelegate.class}, void.class);
        } else if (userManager == null) {
            com.dianping.titansmodel.BaseResult baseResult = new com.dianping.titansmodel.BaseResult();
            baseResult.errorMsg = "登录错误";
            delegate.failCallback(baseResult);
        } else if (userManager.isLoggedIn()) {
            com.dianping.titansmodel.LoginResult boughtResult = new com.dianping.titansmodel.LoginResult();
            boughtResult.userId = String.valueOf(userManager.getUserInfo().userId);
            boughtResult.token = userManager.getToken();
            delegate.successCallback(boughtResult);

        } else {
            com.dianping.titansmodel.LoginResult boughtResult = new com.dianping.titansmodel.LoginResult();
            // The empty LoginResult and the delegate are handed to LoginCallback and
            // UrlLoadCallback, which carry the reply for this request once the login flow ends.
            userManager.login((Activity) delegate.getContext(), LoginCallback.create(boughtResult, delegate), UrlLoadCallback.create(delegate));
        }
    }

    /**
     * Clears the stored user and replies with a null payload; it fails only when no account object
     * exists.
     */
    @Override
    public void logout(IJSHandlerDelegate<com.dianping.titansmodel.BaseResult> delegate) {
        if (PatchProxy.isSupport(new Object[]{delegate}, this, changeRedirect, false, "9be0753cd0c1d3ab2874d2f1bd223d1c", 4611686018427387904L, new Class[]{IJSHandlerDelegate.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{delegate}, this, changeRedirect, false, "9be0753cd0c1d3ab2874d2f1bd223d1c", new Class[]{IJSHandlerDelegate.class}, void.class);
        } else {
            if (userManager != null) {
                // The user data is cleared before success is reported, so a page that calls
                // getUserInfo from its success handler already sees the logged-out state.
                userManager.clearUserInfo();
                delegate.successCallback(null);
            } else {
                delegate.failCallback(null);
            }
        }
    }

    /**
     * Always answers through successCallback, so pages must check userId or errorMsg to tell a
     * guest from a logged-in user.
     */
    @Override
    public void getUserInfo(IJSHandlerDelegate<com.dianping.titansmodel.LoginResult> delegate) {
        if (PatchProxy.isSupport(new Object[]{delegate}, this, changeRedirect, false, "4a5064c242a5c3c0f9aa61711e184696", 4611686018427387904L, new Class[]{IJSHandlerDelegate.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{delegate}, this, changeRedirect, false, "4a5064c242a5c3c0f9aa61711e184696", new Class[]{IJSHandlerDelegate.class}, void.class);
        } else {
            com.dianping.titansmodel.LoginResult result = new com.dianping.titansmodel.LoginResult();
            if (userManager != null && userManager.isLoggedIn()) {
                result.userId = String.valueOf(userManager.getUserInfo().userId);
                result.token = userManager.getToken();
            } else {
                // Guests get userId "-1" as a marker value together with an explanatory errorMsg.
                result.userId = "-1";
                result.errorMsg = "user not login.";
            }
            // The device UUID is attached in both branches, so even a guest reply carries an
            // identifier.
            result.unionId = com.meituan.uuid.UuidManager.getInstance().getUuid(delegate.getContext());
            delegate.successCallback(result);
        }
    }


    /**
     * Parses the urls JSON array and finds the position of the current image; success is returned
     * only after the list parses.
     */
    @Override
    public void previewImage(com.dianping.titansmodel.apimodel.PreviewParams data, IJSHandlerDelegate<com.dianping.titansmodel.BaseResult> delegate) {
        if (PatchProxy.isSupport(new Object[]{data, delegate}, this, changeRedirect, false, "2c313d9771c561860a0c4affce272db7", 4611686018427387904L, new Class[]{com.dianping.titansmodel.apimodel.PreviewParams.class, IJSHandlerDelegate.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{data, delegate}, this, changeRedirect, false, "2c313d9771c561860a0c4affce272db7", new Class[]{com.dianping.titansmodel.apimodel.PreviewParams.class, IJSHandlerDelegate.class}, void.class);
        } else {
            com.dianping.titansmodel.BaseResult baseResult = new com.dianping.titansmodel.BaseResult();
            if (data != null && !TextUtils.isEmpty(data.urls)) {
                List<String> list = null;
                try {
                    // A malformed JSON string throws here; the catch reports a parse failure,
                    // leaves list null, and so skips the success branch below.
                    list = gson.fromJson(data.urls, new TypeToken<List<String>>() {
                    }.getType());
                } catch (Exception e) {
                    Log.i(simpleName, e.toString(), e);
                    baseResult.errorMsg = "gson 解析数据有误！";
                    delegate.failCallback(baseResult);
                }
                if (list != null) {
                    int index = 0;
                    ShareImageInfo shareImageInfo = new ShareImageInfo();
                    // With no current URL the index stays 0; a current URL missing from the list
                    // gives indexOf's -1. For example, urls ["a","b"] with current "b" gives
                    // position 1.
                    if (!TextUtils.isEmpty(data.current))
                        index = list.indexOf(data.current);
                    shareImageInfo.position = index;
                    shareImageInfo.images = list;
                    delegate.successCallback(baseResult);
                }
            } else {
                baseResult.errorMsg = "urls is null";
                delegate.failCallback(baseResult);
            }
        }
    }

    /**
     * Loads an image and either saves it to external storage (type 1) or returns it
     * Base64-encoded; the reply comes from a background pipeline after this method returns.
     */
    @Override
    public void downloadImage(final com.dianping.titansmodel.apimodel.ImageCompressParams data, final IJSHandlerDelegate<com.dianping.titansmodel.ImageDataResult> delegate) {
        if (PatchProxy.isSupport(new Object[]{data, delegate}, this, changeRedirect, false, "c1ff41d13f4171d4f19c50443d42d820", 4611686018427387904L, new Class[]{com.dianping.titansmodel.apimodel.ImageCompressParams.class, IJSHandlerDelegate.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{data, delegate}, this, changeRedirect, false, "c1ff41d13f4171d4f19c50443d42d820", new Class[]{com.dianping.titansmodel.apimodel.ImageCompressParams.class, IJSHandlerDelegate.class}, void.class);
        } else {
            final com.dianping.titansmodel.ImageDataResult result = new com.dianping.titansmodel.ImageDataResult();
            // Validation is done up front so the pipeline below always has a URL to load.
            if (data == null || TextUtils.isEmpty(data.imageUrl)) {
                result.errorMsg = "param is null or param.imageUrl is empty";
                delegate.failCallback(result);
                return;
            }

            // Integer.MIN_VALUE keeps the original image size
            final int width = (data.maxWidth > 0 ? data.maxWidth : Integer.MIN_VALUE);
            final int height = (data.maxHeight > 0 ? data.maxHeight : Integer.MIN_VALUE);
            // This format only names the saved file, defaulting to "jpg"; the compression format
            // for Base64 output is chosen from data.imageFormat separately.
            final String format = (TextUtils.isEmpty(data.imageFormat) ? "jpg" : data.imageFormat);
            // Quality outside 1–100 falls back to 100. For example, 0 becomes 100, 85 stays 85 and
            // 150 becomes 100.
            final int quality = (data.quality > 0 && data.quality <= 100) ? data.quality : 100;

            // Because of the subscribeOn(io) further down, the load and the first map run on an io
            // thread; the second map runs on the main thread and the final callbacks on a
            // computation thread.
            rx.Observable.fromCallable(new Callable<Bitmap>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Bitmap call() throws Exception {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a64b7df604ee5d2f0bad4f5f9945aaa", 4611686018427387904L, new Class[0], Bitmap.class)) {
                        return (Bitmap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a64b7df604ee5d2f0bad4f5f9945aaa", new Class[0], Bitmap.class);
                    } else {
                        Context context = delegate.getContext();

                        // Glide's get() blocks until the bitmap is ready, which is why this step
                        // runs on the io scheduler rather than the caller's thread.
                        Bitmap bitmap = com.bumptech.glide.Glide.with(context).load(data.imageUrl).asBitmap().into(width, height).get();

                        return bitmap;
                    }
                }
            }).map(new rx.functions.Func1<Bitmap, String>() {
                public ChangeQuickRedirect changeRedirect;

                @Override
                public String call(Bitmap bitmap) {
                    if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeRedirect, false, "76a282cb29dc7a2dd3c302de2f09f6ba", 4611686018427387904L, new Class[]{Bitmap.class}, String.class)) {
                        return (String) PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeRedirect, false, "76a282cb29dc7a2dd3c302de2f09f6ba", new Class[]{Bitmap.class}, String.class);
                    } else {
                        // Type 1 writes a timestamped file such as 20240101_120000.jpg and passes
                        // its path on; any other type passes Base64 text on.
                        if (data.type == 1) {

                            // Without storage permission, a toast is shown and null is emitted,
                            // which the subscriber later turns into the empty-image failure.
                            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                Toast.makeText(AppContext.getContext(), "应用没有读写sdcard的权限，请前往设置", Toast.LENGTH_SHORT).show();
                                return null;
                            } else {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                                return StorageUtils.saveBitmap(bitmap, sdf.format(new Date()) + "." + format);
                            }
                        } else {
                            // Only the exact lowercase "png" selects PNG; any other value,
                            // including "PNG" or "webp", is compressed as JPEG.
                            Bitmap.CompressFormat compressFormat = "png".equals(data.imageFormat) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                            return encodeBitmap(bitmap, compressFormat, quality);
                        }
                    }
                }
            }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).map(new rx.functions.Func1<String, String>() {
                public ChangeQuickRedirect changeRedirect;

                @Override
                public String call(String imagePath) {
                    if (PatchProxy.isSupport(new Object[]{imagePath}, this, changeRedirect, false, "4b7ab0cc64a252c1c154a5dcccdf24da", 4611686018427387904L, new Class[]{String.class}, String.class)) {
                        return (String) PatchProxy.accessDispatch(new Object[]{imagePath}, this, changeRedirect, false, "4b7ab0cc64a252c1c154a5dcccdf24da", new Class[]{String.class}, String.class);
                    } else {
                        // Runs on the main thread because it shows a toast; only saved files are
                        // registered with the media scanner, so Base64 results pass through
                        // unchanged.
                        if (!TextUtils.isEmpty(imagePath) && data.type == 1) {
                            StorageUtils.scanMediaFile(delegate.getContext(), Uri.fromFile(new File(imagePath)));
                            Toast.makeText(AppContext.getContext(), "图片保存成功" + imagePath, Toast.LENGTH_SHORT).show();
                        }
                        return imagePath;
                    }
                }
            }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.schedulers.Schedulers.computation()).subscribe(new rx.functions.Action1() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void call(Object obj) {
                    if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "dd78d692a0467c97a5af4ea24fe48d17", 4611686018427387904L, new Class[]{String.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "dd78d692a0467c97a5af4ea24fe48d17", new Class[]{String.class}, void.class);
                    } else {
                        String imagePath = (String)obj;
                        // An empty or null string from any earlier step ends as the "图片为空" failure
                        // rather than as success.
                        if (!TextUtils.isEmpty(imagePath)) {
                            result.imageData = imagePath;
                            delegate.successCallback(result);
                        } else {
                            result.errorMsg = "图片为空";
                            delegate.failCallback(result);
                        }
                    }
                }
            }, new rx.functions.Action1() {
                public ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void call(Object o) {
                    if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "355f728f626dda3b3f014f2962f10260", 4611686018427387904L, new Class[]{Throwable.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "355f728f626dda3b3f014f2962f10260", new Class[]{Throwable.class}, void.class);
                    } else {
                        // Any exception in the chain, such as a Glide load failure, lands here,
                        // and the page receives a fixed load-error message.
                        result.errorMsg = "图片加载错误";
                        delegate.failCallback(result);
                    }
                }
            });
        }
    }

    /**
     * Compresses the bitmap in memory and returns it as Base64 text.
     */
    private String encodeBitmap(Bitmap bitmap, Bitmap.CompressFormat compressFormat, int quality) {

        if (PatchProxy.isSupport(new Object[]{bitmap, compressFormat, new Integer(quality)}, this, changeRedirect, false, "d39d24a0f19302d7febc27beb0d0ba61", 4611686018427387904L, new Class[]{Bitmap.class, Bitmap.CompressFormat.class, int.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{bitmap, compressFormat, new Integer(quality)}, this, changeRedirect, false, "d39d24a0f19302d7febc27beb0d0ba61", new Class[]{Bitmap.class, Bitmap.CompressFormat.class, int.class}, String.class);
        } else {
            // A missing or recycled bitmap yields null, which downloadImage reports as an empty
            // image.
            if (bitmap == null || bitmap.isRecycled())
                return null;

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // For JPEG the quality value sets the compression level; PNG compression ignores it.
            bitmap.compress(compressFormat, quality, outputStream);
            // Encode the compressed bytes as a Base64 string
            String encodedImageString = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
            return encodedImageString;
        }
    }


    /**
     * Photo upload is always refused with a fixed message.
     */
    @Override
    public void uploadPhoto(com.dianping.titansmodel.apimodel.LocalIdsParams data, final IJSHandlerDelegate<com.dianping.titansmodel.ImageListResult> delegate) {
        if (PatchProxy.isSupport(new Object[]{data, delegate}, this, changeRedirect, false, "44cd25a6497fa983a19783ec24111fad", 4611686018427387904L, new Class[]{com.dianping.titansmodel.apimodel.LocalIdsParams.class, IJSHandlerDelegate.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{data, delegate}, this, changeRedirect, false, "44cd25a6497fa983a19783ec24111fad", new Class[]{com.dianping.titansmodel.apimodel.LocalIdsParams.class, IJSHandlerDelegate.class}, void.class);
        } else {
            com.dianping.titansmodel.ImageListResult result = new com.dianping.titansmodel.ImageListResult();
            result.errorMsg = "功能暂未实现";
            delegate.failCallback(result);
        }
    }

    /**
     * Takes a photo or opens the gallery depending on data.type, then waits for the activity
     * result; the result always starts with an empty photo list.
     */
    @Override
    public void chooseImage(com.dianping.titansmodel.apimodel.PhotoPickParams data, final IJSHandlerDelegate<com.dianping.titansmodel.PhotoListResult> delegate) {
        if (PatchProxy.isSupport(new Object[]{data, delegate}, this, changeRedirect, false, "44a657a315326d9f04d1c5c362cf9a5c", 4611686018427387904L, new Class[]{com.dianping.titansmodel.apimodel.PhotoPickParams.class, IJSHandlerDelegate.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{data, delegate}, this, changeRedirect, false, "44a657a315326d9f04d1c5c362cf9a5c", new Class[]{com.dianping.titansmodel.apimodel.PhotoPickParams.class, IJSHandlerDelegate.class}, void.class);
        } else {
            final com.dianping.titansmodel.PhotoListResult result = new com.dianping.titansmodel.PhotoListResult();
            result.photoInfos = new com.dianping.titansmodel.PhotoInfo[0];
            if (data != null) {
                // Matching is case-insensitive, so "Camera" also takes the camera path; any other
                // type, including an empty one, opens the gallery.
                if (!TextUtils.isEmpty(data.type) && "camera".equalsIgnoreCase(data.type)) {
                    // All three permissions are required; if any one is missing, this request
                    // fails.
                    if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(delegate.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            || PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(delegate.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                            || PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(delegate.getContext(), Manifest.permission.CAMERA)) {
                        result.errorMsg = "permission denied for camera or external sdcard.";
                        // The request has already failed before permissions are asked for, so the
                        // page must call again once the user grants them.
                        delegate.failCallback(result);
                        // We don't have permission so prompt the user
                        String[] PERMISSIONS = {
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        };
                        try {
                            ActivityCompat.requestPermissions(((Activity) delegate.getContext()), PERMISSIONS, 1);
                        } catch (Exception e) {
                            Log.i(simpleName, e.toString(), e);
                            Toast.makeText(delegate.getContext(), "没有相机或sdcard的权限，请前往权限设置", Toast.LENGTH_SHORT).show();
                        }
                    } else if (delegate.getContext() instanceof Activity) {
                        // The returned Uri is where the camera writes the photo, and the handler
                        // receives it to read the picture back when the result arrives.
                        Uri uri = CameraHelper.takePhoto(new CameraHelper.ActivityLauncher((Activity) delegate.getContext()), 301);
                        delegate.setOnActivityResultListener(new ImagePickerHandler(result, data, uri, delegate));
                    }
                } else {
                    try {
                        Intent intent = new Intent();
                        if (Build.VERSION.SDK_INT < 19) {
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                        } else {
                            // From Android 4.4 on, pick from the media store
                            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        }
                        ((Activity) delegate.getContext()).startActivityForResult(intent, 302);
                        // The gallery handler gets a null Uri because the picked image's location
                        // comes back with the activity result instead.
                        delegate.setOnActivityResultListener(new ImagePickerHandler(result, data, null, delegate));
                    } catch (Exception e) {
                        Log.i(simpleName, e.toString(), e);
                        result.errorMsg = e.getMessage();
                        delegate.failCallback(result);
                    }
                }
            } else {
                result.errorMsg = "choose data is null";
                delegate.failCallback(result);
            }
        }
    }

    // 需要位置权限
    @Override
    public void getLocation(JSONObject params, IJSHandlerDelegate<JsBridgeResult> delegate) {
        if (PatchProxy.isSupport(new Object[]{params, delegate}, this, changeRedirect, false, "6892d0afb5bf1febc140fd68ed47803c", 4611686018427387904L, new Class[]{JSONObject.class, IJSHandlerDelegate.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{params, delegate}, this, changeRedirect, false, "6892d0afb5bf1febc140fd68ed47803c", new Class[]{JSONObject.class, IJSHandlerDelegate.class}, void.class);
        } else {
            // With no delegate there is nothing to answer, so the call ends silently.
            if (delegate == null)
                return;
            Context context = delegate.getContext();
            // Error codes used here: -500 for no context or no provider, -101 for missing
            // permission or a failed fix, and -501 for an exception caught below.
            if (context == null) {
                JsBridgeResult r = new JsBridgeResult();
                r.errorCode = -500;
                r.errorMsg = "no context";
                delegate.failCallback(r);
                return;
            }
            try {
                // Only fine location is checked, so a grant of coarse location alone still fails
                // with "no auth".
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    JsBridgeResult r = new JsBridgeResult();
                    r.errorCode = -101;
                    r.errorMsg = "no auth";
                    delegate.failCallback(r);
                    return;
                }
                // A null params object is replaced with an empty one, which means the
                // live-location path below is taken.
                if (params == null)
                    params = new JSONObject();
                // With cache set, the last known coordinates are returned without asking the
                // provider.
                if (params.optBoolean("cache", false)) {
                    JsBridgeResult r = new JsBridgeResult();
                    double married = AppEnvironment.getInstance().getLatitude();
                    double lon =
                            AppEnvironment.getInstance().getLongitude();
                    // Both coordinates must be non-zero; for example, latitude 0 with any
                    // longitude is reported as a failed location.
                    if (!DisplayUtils.doublesEqual(married,
                            0) && !DisplayUtils.doublesEqual(lon, 0)) {

                        r.putProperty("lat", married);
                        r.putProperty("lng",
                                lon);
                        delegate.successCallback(r);
                    } else {
                        r.errorCode = -101;
                        r.errorMsg = "location failed.";
                        delegate.failCallback(r);
                    }
                } else {
                    // The provider comes from a static holder, so it must be registered before any
                    // page asks for a live location.
                    LocationHolder.LocationSource2 provider = LocationHolder.getProvider();
                    if (provider == null) {
                        JsBridgeResult r = new JsBridgeResult();
                        r.errorCode = -500;
                        r.errorMsg = "no location provider";
                        delegate.failCallback(r);
                        return;
                    }
                    provider.requestLocation(new rx.functions.Action1() {
                        public ChangeQuickRedirect changeRedirect;

                        @Override
                        public void call(Object o) {
                            // The value is cast before the PatchProxy check, so a dispatched
                            // replacement receives the typed location.
                            CalrevexLocation location = (CalrevexLocation) o;
                            if (PatchProxy.isSupport(new Object[]{location}, this, changeRedirect, false, "24c55c686124003d85b4b9990270df7a", 4611686018427387904L, new Class[]{CalrevexLocation.class}, void.class)) {
                                PatchProxy.accessDispatch(new Object[]{location}, this, changeRedirect, false, "24c55c686124003d85b4b9990270df7a", new Class[]{CalrevexLocation.class}, void.class);
                            } else {
                                JsBridgeResult result = new JsBridgeResult();
                                // Zero latitude or zero longitude counts as no fix, the same rule
                                // the cached path uses.
                                if (location.getLat() != 0.0 && location.getLng() != 0.0) {
                                    result.putProperty("lat",
                                            sanitizeDouble(location.getLat()));
                                    result.putProperty("lng",
                                            sanitizeDouble(location.getLng()));
                                    result.putProperty("velocity",
                                            sanitizeDouble(location.getSpeed()));
                                    result.putProperty("altitude",
                                            sanitizeDouble(location.getAltitude()));
                                    result.putProperty("accuracy",
                                            sanitizeFloat(location.getAccuracy()));
                                    delegate.successCallback(result);
                                } else {
                                    result.errorCode = -101;
                                    result.errorMsg = "location failed.";
                                    delegate.failCallback(result);
                                }
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // Exceptions thrown while checking permission, reading params or registering with
                // the provider become error code -501 with the exception message.
                Log.i(simpleName, e.toString(), e);
                JsBridgeResult r = new JsBridgeResult();
                r.errorCode = -501;
                r.errorMsg = e.getMessage();
                delegate.failCallback(r);
            }
        }
    }

    /**
     * Turns NaN or infinity into -10000.0 so the location result carries a number; for example, a
     * NaN speed is reported as -10000.0.
     */
    private double sanitizeDouble(double d) {
        if (PatchProxy.isSupport(new Object[]{new Double(d)}, this, changeRedirect, false, "d18e468f35f52f0fac1481ebf72b5a44", 4611686018427387904L, new Class[]{double.class}, double.class)) {
            return (Double) PatchProxy.accessDispatch(new Object[]{new Double(d)}, this, changeRedirect, false, "d18e468f35f52f0fac1481ebf72b5a44", new Class[]{double.class}, double.class);
        } else {
            return (Double.isInfinite(d) || Double.isNaN(d)) ? -10000.0 : d;
        }
    }

    /**
     * Float version of the same rule, used for accuracy; a NaN or infinite accuracy becomes
     * -10000.
     */
    private float sanitizeFloat(float f) {
        if (PatchProxy.isSupport(new Object[]{new Float(f)}, this, changeRedirect, false, "a3dea6e038a278bb3875022bfcf4483f", 4611686018427387904L, new Class[]{float.class}, float.class)) {
            return (Float) PatchProxy.accessDispatch(new Object[]{new Float(f)}, this, changeRedirect, false, "a3dea6e038a278bb3875022bfcf4483f", new Class[]{float.class}, float.class);
        } else {
            return (Float.isInfinite(f) || Float.isNaN(f)) ? -10000 : f;
        }
    }

    /**
     * Collects location context from AppEnvironment, using the session id alone to decide success
     * or failure.
     */
    @Override
    public void getCityInfo(IJSHandlerDelegate<com.dianping.titansmodel.CityInfoResult> delegate) {
        if (PatchProxy.isSupport(new Object[]{delegate}, this, changeRedirect, false, "0c502f42d3a3c7c3bd7b7ad140169326", 4611686018427387904L, new Class[]{IJSHandlerDelegate.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{delegate}, this, changeRedirect, false, "0c502f42d3a3c7c3bd7b7ad140169326", new Class[]{IJSHandlerDelegate.class}, void.class);
        } else {
            com.dianping.titansmodel.CityInfoResult result = new com.dianping.titansmodel.CityInfoResult();
            result.timestamp = String.valueOf(AppEnvironment.getInstance().getTimestamp());
            result.sessionId = AppEnvironment.getInstance().getSessionId();
            result.updateTime = String.valueOf(AppEnvironment.getInstance().getLastUpdateTime());
            result.address = AppEnvironment.getInstance().getAddress();
            result.source = "drarevel";
            // The other fields are filled even when this check fails, so a failed reply still
            // carries the timestamp, update time and address.
            if (TextUtils.isEmpty(result.sessionId)) {
                result.errorMsg = "city info is null";
                delegate.failCallback(result);
            } else {
                delegate.successCallback(result);
            }
        }
    }
}
