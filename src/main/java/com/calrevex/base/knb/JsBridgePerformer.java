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
import com.calrevex.base.util.StorageUtils2;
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

public class JsBridgePerformer extends AbstractJSBPerformer {

    public static ChangeQuickRedirect changeRedirect;
    private static final String simpleName = JsBridgePerformer.class.getSimpleName();

    private Gson gson;

    @Override
    public void pay(com.dianping.titansmodel.apimodel.f params, IJSHandlerDelegate<com.dianping.titansmodel.h> delegate) {

        if (PatchProxy.isSupport(new Object[]{params, delegate}, this, changeRedirect, false, "782d1f553bddcb428ea825bc3f21d6f2", 4611686018427387904L, new Class[]{com.dianping.titansmodel.apimodel.f.class, IJSHandlerDelegate.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{params, delegate}, this, changeRedirect, false, "782d1f553bddcb428ea825bc3f21d6f2", new Class[]{com.dianping.titansmodel.apimodel.f.class, IJSHandlerDelegate.class}, void.class);
        } else {

            String tradeNo = params.a;
            String payToken = params.b;
            com.dianping.titansmodel.h result = new com.dianping.titansmodel.h();
            try {
                payLauncher.launchPay((Activity) delegate.getContext(), tradeNo, payToken, 2);
                delegate.setOnActivityResultListener(new PayResultListener(result, delegate));
            } catch (Exception e) {
                Log.i(simpleName, e.toString(), e);
                result.errorMsg = e.getMessage();
                delegate.failCallback(result);
            }
        }
    }

    @Override
    public void share(com.dianping.titansmodel.apimodel.i request, IJSHandlerDelegate<com.dianping.titansmodel.k> delegate) {

        if (PatchProxy.isSupport(new Object[]{request, delegate}, this, changeRedirect, false, "b787e03195e127014245193dadab3ff5", 4611686018427387904L, new Class[]{com.dianping.titansmodel.apimodel.i.class, IJSHandlerDelegate.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{request, delegate}, this, changeRedirect, false, "b787e03195e127014245193dadab3ff5", new Class[]{com.dianping.titansmodel.apimodel.i.class, IJSHandlerDelegate.class}, void.class);
        } else if (delegate.getContext() != null) {
            IShareBridge shareBridge = (IShareBridge) com.drarevel.android.serviceloader.a.a(delegate.getContext(), IShareBridge.class);
            SparseArray<com.drarevel.android.service.share.a> dataArray = new SparseArray<com.drarevel.android.service.share.a>();
            com.drarevel.android.service.share.a knbShareData = new com.drarevel.android.service.share.a();
            knbShareData.d = request.g;
            knbShareData.c = request.b;
            knbShareData.e = request.c;
            knbShareData.b = request.f;
            dataArray.put(1, knbShareData);
            dataArray.put(4, knbShareData);
            dataArray.put(5, knbShareData);
            dataArray.put(3, knbShareData);
            shareBridge.share((Activity) delegate.getContext(), dataArray);
            com.dianping.titansmodel.k result = new com.dianping.titansmodel.k();
            result.errorMsg = "星影暂不支持分享结果回传！";
            delegate.successCallback(result);
        }
    }

    @Override
    public void bind(com.dianping.titansmodel.apimodel.a params, IJSHandlerDelegate<com.dianping.titansmodel.b> delegate) {
        if (PatchProxy.isSupport(new Object[]{params, delegate}, this, changeRedirect, false, "fcc6d0e0f5fdd1a9bb4b010618807e52", 4611686018427387904L, new Class[]{com.dianping.titansmodel.apimodel.a.class, IJSHandlerDelegate.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{params, delegate}, this, changeRedirect, false, "fcc6d0e0f5fdd1a9bb4b010618807e52", new Class[]{com.dianping.titansmodel.apimodel.a.class, IJSHandlerDelegate.class}, void.class);
        } else {
            com.dianping.titansmodel.b result = new com.dianping.titansmodel.b();
            result.errorMsg = "星影暂不支持用户绑定";
            delegate.failCallback(result);
        }
    }

    @Override
    public void playVoice(com.dianping.titansmodel.apimodel.g params, IJSHandlerDelegate<com.dianping.titansmodel.j> delegate) {
        if (PatchProxy.isSupport(new Object[]{params, delegate}, this, changeRedirect, false, "7655130faf67876648e0585d6cc57fc3", 4611686018427387904L, new Class[]{com.dianping.titansmodel.apimodel.g.class, IJSHandlerDelegate.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{params, delegate}, this, changeRedirect, false, "7655130faf67876648e0585d6cc57fc3", new Class[]{com.dianping.titansmodel.apimodel.g.class, IJSHandlerDelegate.class}, void.class);
        } else {
            com.dianping.titansmodel.b result = new com.dianping.titansmodel.b();
            result.errorMsg = "星影暂不支持播放声音";
            delegate.failCallback(result);
        }
    }

    @Override
    public void getFingerprint(com.dianping.titansmodel.apimodel.d params, IJSHandlerDelegate<com.dianping.titansmodel.f> delegate) {
        if (PatchProxy.isSupport(new Object[]{params, delegate}, this, changeRedirect, false, "34b67f0457fc4a3d5fb8db5b606b7ed1", 4611686018427387904L, new Class[]{com.dianping.titansmodel.apimodel.d.class, IJSHandlerDelegate.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{params, delegate}, this, changeRedirect, false, "34b67f0457fc4a3d5fb8db5b606b7ed1", new Class[]{com.dianping.titansmodel.apimodel.d.class, IJSHandlerDelegate.class}, void.class);
        } else {
            com.dianping.titansmodel.f result = new com.dianping.titansmodel.f();
            com.meituan.android.common.fingerprint.a fingerprintInfo = FingerprintHolder.getFingerprint();
            if (fingerprintInfo != null) {
                result.a = fingerprintInfo.a();
                delegate.successCallback(result);
            } else {
                result.errorMsg = "fingerprint is null";
                delegate.failCallback(result);
            }
        }
    }

    public static void notifyLoginSuccess(com.dianping.titansmodel.m result, IJSHandlerDelegate delegate, MYUserInfo info) {
        reportLoginSuccess(result, delegate, info);
    }

    public static void notifyLoginError(IJSHandlerDelegate delegate, String pstrMessage) {
        reportLoginError(delegate, pstrMessage);
    }

    private static void reportLoginSuccess(com.dianping.titansmodel.m result, IJSHandlerDelegate delegate, MYUserInfo info) {
        if (PatchProxy.isSupport(new Object[]{result, delegate, info}, null, changeRedirect, true, "1f9fa0e510045731e608997fa217ba7e", 4611686018427387904L, new Class[]{com.dianping.titansmodel.m.class, IJSHandlerDelegate.class, MYUserInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{result, delegate, info}, null, changeRedirect, true, "1f9fa0e510045731e608997fa217ba7e", new Class[]{com.dianping.titansmodel.m.class, IJSHandlerDelegate.class, MYUserInfo.class}, void.class);
        } else {
            result.a = String.valueOf(info.userId);
            result.c = info.token;
            delegate.successCallback(result);
        }
    }

    private static void reportLoginError(IJSHandlerDelegate delegate, String pstrMessage) {
        if (PatchProxy.isSupport(new Object[]{delegate, pstrMessage}, null, changeRedirect, true, "b7b6649698df3643156d6681c2c4dc36", 4611686018427387904L, new Class[]{IJSHandlerDelegate.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{delegate, pstrMessage}, null, changeRedirect, true, "b7b6649698df3643156d6681c2c4dc36", new Class[]{IJSHandlerDelegate.class, String.class}, void.class);
        } else {
            com.dianping.titansmodel.j result = new com.dianping.titansmodel.j();
            result.errorMsg = "登录错误";
            delegate.failCallback(result);
        }
    }

    private UserAccount userManager;

    public interface PayLauncher {
        void launchPay(Activity context, String tradeNo, String payToken, int payChannel);
    }

    public PayLauncher payLauncher;

    public JsBridgePerformer(PayLauncher paySupport) {
        if (PatchProxy.isSupport(new Object[]{paySupport}, this, changeRedirect, false, "107146c0040a14fb71d638959dd63c6b", 6917529027641081856L, new Class[]{PayLauncher.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{paySupport}, this, changeRedirect, false, "107146c0040a14fb71d638959dd63c6b", new Class[]{PayLauncher.class}, void.class);
        } else {
            userManager = UserAccount.getInstance();
            this.payLauncher = paySupport;
            gson = new Gson();
        }
    }

    @Override
    public void login(final IJSHandlerDelegate<com.dianping.titansmodel.j> delegate) {
        if (PatchProxy.isSupport(new Object[]{delegate}, this, changeRedirect, false, "3c5b1555d2e6b3897163f7063a3d3f87", 4611686018427387904L, new Class[]{IJSHandlerDelegate.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{delegate}, this, changeRedirect, false, "3c5b1555d2e6b3897163f7063a3d3f87", new Class[]{IJSHandlerDelegate.class}, void.class);
        } else if (userManager == null) {
            com.dianping.titansmodel.j baseResult = new com.dianping.titansmodel.j();
            baseResult.errorMsg = "登录错误";
            delegate.failCallback(baseResult);
        } else if (userManager.isLoggedIn()) {
            com.dianping.titansmodel.m boughtResult = new com.dianping.titansmodel.m();
            boughtResult.a = String.valueOf(userManager.getUserInfo().userId);
            boughtResult.c = userManager.getToken();
            delegate.successCallback(boughtResult);

        } else {
            com.dianping.titansmodel.m boughtResult = new com.dianping.titansmodel.m();
            userManager.login((Activity) delegate.getContext(), LoginCallback.create(boughtResult, delegate), UrlLoadCallback.create(delegate));
        }
    }

    @Override
    public void logout(IJSHandlerDelegate<com.dianping.titansmodel.j> delegate) {
        if (PatchProxy.isSupport(new Object[]{delegate}, this, changeRedirect, false, "9be0753cd0c1d3ab2874d2f1bd223d1c", 4611686018427387904L, new Class[]{IJSHandlerDelegate.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{delegate}, this, changeRedirect, false, "9be0753cd0c1d3ab2874d2f1bd223d1c", new Class[]{IJSHandlerDelegate.class}, void.class);
        } else {
            if (userManager != null) {
                userManager.clearUserInfo();
                delegate.successCallback(null);
            } else {
                delegate.failCallback(null);
            }
        }
    }

    @Override
    public void getUserInfo(IJSHandlerDelegate<com.dianping.titansmodel.m> delegate) {
        if (PatchProxy.isSupport(new Object[]{delegate}, this, changeRedirect, false, "4a5064c242a5c3c0f9aa61711e184696", 4611686018427387904L, new Class[]{IJSHandlerDelegate.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{delegate}, this, changeRedirect, false, "4a5064c242a5c3c0f9aa61711e184696", new Class[]{IJSHandlerDelegate.class}, void.class);
        } else {
            com.dianping.titansmodel.m result = new com.dianping.titansmodel.m();
            if (userManager != null && userManager.isLoggedIn()) {
                result.a = String.valueOf(userManager.getUserInfo().userId);
                result.c = userManager.getToken();
            } else {
                result.a = "-1";
                result.errorMsg = "user not login.";
            }
            result.b = com.meituan.uuid.d.a().a(delegate.getContext());
            delegate.successCallback(result);
        }
    }


    @Override
    public void previewImage(com.dianping.titansmodel.apimodel.h data, IJSHandlerDelegate<com.dianping.titansmodel.j> delegate) {
        if (PatchProxy.isSupport(new Object[]{data, delegate}, this, changeRedirect, false, "2c313d9771c561860a0c4affce272db7", 4611686018427387904L, new Class[]{com.dianping.titansmodel.apimodel.h.class, IJSHandlerDelegate.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{data, delegate}, this, changeRedirect, false, "2c313d9771c561860a0c4affce272db7", new Class[]{com.dianping.titansmodel.apimodel.h.class, IJSHandlerDelegate.class}, void.class);
        } else {
            com.dianping.titansmodel.j baseResult = new com.dianping.titansmodel.j();
            if (data != null && !TextUtils.isEmpty(data.a)) {
                List<String> list = null;
                try {
                    list = gson.fromJson(data.a, new TypeToken<List<String>>() {
                    }.getType());
                } catch (Exception e) {
                    Log.i(simpleName, e.toString(), e);
                    baseResult.errorMsg = "gson 解析数据有误！";
                    delegate.failCallback(baseResult);
                }
                if (list != null) {
                    int index = 0;
                    ShareImageInfo shareImageInfo = new ShareImageInfo();
                    if (!TextUtils.isEmpty(data.b))
                        index = list.indexOf(data.b);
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

    @Override
    public void downloadImage(final com.dianping.titansmodel.apimodel.c data, final IJSHandlerDelegate<com.dianping.titansmodel.e> delegate) {
        if (PatchProxy.isSupport(new Object[]{data, delegate}, this, changeRedirect, false, "c1ff41d13f4171d4f19c50443d42d820", 4611686018427387904L, new Class[]{com.dianping.titansmodel.apimodel.c.class, IJSHandlerDelegate.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{data, delegate}, this, changeRedirect, false, "c1ff41d13f4171d4f19c50443d42d820", new Class[]{com.dianping.titansmodel.apimodel.c.class, IJSHandlerDelegate.class}, void.class);
        } else {
            final com.dianping.titansmodel.e result = new com.dianping.titansmodel.e();
            if (data == null || TextUtils.isEmpty(data.f)) {
                result.errorMsg = "param is null or param.imageUrl is empty";
                delegate.failCallback(result);
                return;
            }

            // Integer.MIN_VALUE keeps the original image size
            final int width = (data.b > 0 ? data.b : Integer.MIN_VALUE);
            final int height = (data.a > 0 ? data.a : Integer.MIN_VALUE);
            final String format = (TextUtils.isEmpty(data.d) ? "jpg" : data.d);
            final int quality = (data.c > 0 && data.c <= 100) ? data.c : 100;

            rx.d.a(new Callable<Bitmap>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Bitmap call() throws Exception {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a64b7df604ee5d2f0bad4f5f9945aaa", 4611686018427387904L, new Class[0], Bitmap.class)) {
                        return (Bitmap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a64b7df604ee5d2f0bad4f5f9945aaa", new Class[0], Bitmap.class);
                    } else {
                        Context context = delegate.getContext();

                        Bitmap bitmap = com.bumptech.glide.Glide.with(context).a(data.f).j().d(width, height).get();

                        return bitmap;
                    }
                }
            }).e(new rx.functions.Func1<Bitmap, String>() {
                public ChangeQuickRedirect changeRedirect;

                @Override
                public String a(Bitmap bitmap) {
                    if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeRedirect, false, "76a282cb29dc7a2dd3c302de2f09f6ba", 4611686018427387904L, new Class[]{Bitmap.class}, String.class)) {
                        return (String) PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeRedirect, false, "76a282cb29dc7a2dd3c302de2f09f6ba", new Class[]{Bitmap.class}, String.class);
                    } else {
                        if (data.e == 1) {

                            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                Toast.makeText(AppContext.getContext(), "应用没有读写sdcard的权限，请前往设置", Toast.LENGTH_SHORT).show();
                                return null;
                            } else {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                                return StorageUtils2.saveBitmap(bitmap, sdf.format(new Date()) + "." + format);
                            }
                        } else {
                            Bitmap.CompressFormat compressFormat = "png".equals(data.d) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                            return encodeBitmap(bitmap, compressFormat, quality);
                        }
                    }
                }
            }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).e(new rx.functions.Func1<String, String>() {
                public ChangeQuickRedirect changeRedirect;

                @Override
                public String a(String str) {
                    if (PatchProxy.isSupport(new Object[]{str}, this, changeRedirect, false, "4b7ab0cc64a252c1c154a5dcccdf24da", 4611686018427387904L, new Class[]{String.class}, String.class)) {
                        return (String) PatchProxy.accessDispatch(new Object[]{str}, this, changeRedirect, false, "4b7ab0cc64a252c1c154a5dcccdf24da", new Class[]{String.class}, String.class);
                    } else {
                        if (!TextUtils.isEmpty(str) && data.e == 1) {
                            StorageUtils2.scanMediaFile(delegate.getContext(), Uri.fromFile(new File(str)));
                            Toast.makeText(AppContext.getContext(), "图片保存成功" + str, Toast.LENGTH_SHORT).show();
                        }
                        return str;
                    }
                }
            }).subscribeOn(rx.schedulers.Schedulers.io()).a(rx.schedulers.a.a()).a(new rx.functions.Action1() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void call(Object obj) {
                    if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "dd78d692a0467c97a5af4ea24fe48d17", 4611686018427387904L, new Class[]{String.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "dd78d692a0467c97a5af4ea24fe48d17", new Class[]{String.class}, void.class);
                    } else {
                        String imagePath = (String)obj;
                        if (!TextUtils.isEmpty(imagePath)) {
                            result.a = imagePath;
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
                        result.errorMsg = "图片加载错误";
                        delegate.failCallback(result);
                    }
                }
            });
        }
    }

    private String encodeBitmap(Bitmap bitmap, Bitmap.CompressFormat compressFormat, int quality) {

        if (PatchProxy.isSupport(new Object[]{bitmap, compressFormat, new Integer(quality)}, this, changeRedirect, false, "d39d24a0f19302d7febc27beb0d0ba61", 4611686018427387904L, new Class[]{Bitmap.class, Bitmap.CompressFormat.class, int.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{bitmap, compressFormat, new Integer(quality)}, this, changeRedirect, false, "d39d24a0f19302d7febc27beb0d0ba61", new Class[]{Bitmap.class, Bitmap.CompressFormat.class, int.class}, String.class);
        } else {
            if (bitmap == null || bitmap.isRecycled())
                return null;

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(compressFormat, quality, outputStream);
            // Encode the compressed bytes as a Base64 string
            String encodedImageString = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
            return encodedImageString;
        }
    }


    @Override
    public void uploadPhoto(com.dianping.titansmodel.apimodel.j data, final IJSHandlerDelegate<com.dianping.titansmodel.l> delegate) {
        if (PatchProxy.isSupport(new Object[]{data, delegate}, this, changeRedirect, false, "44cd25a6497fa983a19783ec24111fad", 4611686018427387904L, new Class[]{com.dianping.titansmodel.apimodel.j.class, IJSHandlerDelegate.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{data, delegate}, this, changeRedirect, false, "44cd25a6497fa983a19783ec24111fad", new Class[]{com.dianping.titansmodel.apimodel.j.class, IJSHandlerDelegate.class}, void.class);
        } else {
            com.dianping.titansmodel.l result = new com.dianping.titansmodel.l();
            result.errorMsg = "功能暂未实现";
            delegate.failCallback(result);
        }
    }

    @Override
    public void chooseImage(com.dianping.titansmodel.apimodel.b data, final IJSHandlerDelegate<com.dianping.titansmodel.c> delegate) {
        if (PatchProxy.isSupport(new Object[]{data, delegate}, this, changeRedirect, false, "44a657a315326d9f04d1c5c362cf9a5c", 4611686018427387904L, new Class[]{com.dianping.titansmodel.apimodel.b.class, IJSHandlerDelegate.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{data, delegate}, this, changeRedirect, false, "44a657a315326d9f04d1c5c362cf9a5c", new Class[]{com.dianping.titansmodel.apimodel.b.class, IJSHandlerDelegate.class}, void.class);
        } else {
            final com.dianping.titansmodel.c result = new com.dianping.titansmodel.c();
            result.a = new com.dianping.titansmodel.g[0];
            if (data != null) {
                if (!TextUtils.isEmpty(data.c) && "camera".equalsIgnoreCase(data.c)) {
                    if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(delegate.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            || PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(delegate.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                            || PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(delegate.getContext(), Manifest.permission.CAMERA)) {
                        result.errorMsg = "permission denied for camera or external sdcard.";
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
            if (delegate == null)
                return;
            Context context = delegate.getContext();
            if (context == null) {
                JsBridgeResult r = new JsBridgeResult();
                r.errorCode = -500;
                r.errorMsg = "no context";
                delegate.failCallback(r);
                return;
            }
            try {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    JsBridgeResult r = new JsBridgeResult();
                    r.errorCode = -101;
                    r.errorMsg = "no auth";
                    delegate.failCallback(r);
                    return;
                }
                if (params == null)
                    params = new JSONObject();
                if (params.optBoolean("cache", false)) {
                    JsBridgeResult r = new JsBridgeResult();
                    double married = AppEnvironment.getInstance().getLatitude();
                    double lon =
                            AppEnvironment.getInstance().getLongitude();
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
                            CalrevexLocation location = (CalrevexLocation) o;
                            if (PatchProxy.isSupport(new Object[]{location}, this, changeRedirect, false, "24c55c686124003d85b4b9990270df7a", 4611686018427387904L, new Class[]{CalrevexLocation.class}, void.class)) {
                                PatchProxy.accessDispatch(new Object[]{location}, this, changeRedirect, false, "24c55c686124003d85b4b9990270df7a", new Class[]{CalrevexLocation.class}, void.class);
                            } else {
                                JsBridgeResult result = new JsBridgeResult();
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
                Log.i(simpleName, e.toString(), e);
                JsBridgeResult r = new JsBridgeResult();
                r.errorCode = -501;
                r.errorMsg = e.getMessage();
                delegate.failCallback(r);
            }
        }
    }

    private double sanitizeDouble(double d) {
        if (PatchProxy.isSupport(new Object[]{new Double(d)}, this, changeRedirect, false, "d18e468f35f52f0fac1481ebf72b5a44", 4611686018427387904L, new Class[]{double.class}, double.class)) {
            return (Double) PatchProxy.accessDispatch(new Object[]{new Double(d)}, this, changeRedirect, false, "d18e468f35f52f0fac1481ebf72b5a44", new Class[]{double.class}, double.class);
        } else {
            return (Double.isInfinite(d) || Double.isNaN(d)) ? -10000.0 : d;
        }
    }

    private float sanitizeFloat(float f) {
        if (PatchProxy.isSupport(new Object[]{new Float(f)}, this, changeRedirect, false, "a3dea6e038a278bb3875022bfcf4483f", 4611686018427387904L, new Class[]{float.class}, float.class)) {
            return (Float) PatchProxy.accessDispatch(new Object[]{new Float(f)}, this, changeRedirect, false, "a3dea6e038a278bb3875022bfcf4483f", new Class[]{float.class}, float.class);
        } else {
            return (Float.isInfinite(f) || Float.isNaN(f)) ? -10000 : f;
        }
    }

    @Override
    public void getCityInfo(IJSHandlerDelegate<com.dianping.titansmodel.d> delegate) {
        if (PatchProxy.isSupport(new Object[]{delegate}, this, changeRedirect, false, "0c502f42d3a3c7c3bd7b7ad140169326", 4611686018427387904L, new Class[]{IJSHandlerDelegate.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{delegate}, this, changeRedirect, false, "0c502f42d3a3c7c3bd7b7ad140169326", new Class[]{IJSHandlerDelegate.class}, void.class);
        } else {
            com.dianping.titansmodel.d result = new com.dianping.titansmodel.d();
            result.d = String.valueOf(AppEnvironment.getInstance().getTimestamp());
            result.c = AppEnvironment.getInstance().getSessionId();
            result.b = String.valueOf(AppEnvironment.getInstance().getLastUpdateTime());
            result.a = AppEnvironment.getInstance().getAddress();
            result.e = "drarevel";
            if (TextUtils.isEmpty(result.c)) {
                result.errorMsg = "city info is null";
                delegate.failCallback(result);
            } else {
                delegate.successCallback(result);
            }
        }
    }
}
