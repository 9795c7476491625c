/*
 * Screen that shares a ShareContent to Weibo and returns the outcome as an activity result.
 * onCreate reads the content from the intent extra "share_module". The first onResume loads an
 * image through Glide into imageTarget, trying the local file, then the remote url, then the
 * configured default resource, and the resulting Bitmap goes to shareToWeibo. shareToWeibo builds
 * a text-plus-image message for WbShareHandler. The SDK answers through onNewIntent and the
 * WbShareCallback methods, which, like the back button, end in finishWithStatus with 1 for
 * success, 2 for failure or 3 for cancel. destroyFlag, kept across recreation, lets the share
 * start at most once.
 */
package com.share.library.action;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.share.library.ShareConfigProvider;
import com.share.library.ShareContent;
import com.share.library.ToastUtils;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.io.File;

public class WeiboShareActivity extends FragmentActivity implements WbShareCallback {

    /**
     * Same Robust patch hook as in the other handlers: when a patch is registered, each method
     * delegates to it and skips its own body.
     */
    public static ChangeQuickRedirect quickRedirect;

    private static final String tag = WeiboShareActivity.class.getSimpleName();

    private ShareContent shareData;
    /**
     * Created in onCreate whenever a share is pending or restored; shareToWeibo sends through it
     * and onNewIntent passes results to it.
     */
    private WbShareHandler shareHandler;
    // 是否已开始分享或由回收重建恢复
    private boolean destroyFlag = false;
    /**
     * Read from the share config when the activity is constructed; it is used when no image path
     * is given or an image load fails.
     */
    public int defaultImageRes;
    /**
     * Glide target for the share image. Both of its callbacks check isFinishing, so a load that
     * finishes after the user has left does not start a share.
     */
    private SimpleTarget<Bitmap> imageTarget;

    /** 裁剪缩略图最大限制 */
    public int thumbMaxBytes;
    /** 裁剪大图的最大限制 */
    public int imageMaxBytes;

    public WeiboShareActivity() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "9b0c37c1a9aeb3b81352c508ad360d6e", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "9b0c37c1a9aeb3b81352c508ad360d6e", new Class[0], Void.TYPE);
            return;
        }

        defaultImageRes = ShareConfigProvider.getConfig().getDefaultImageRes();

        imageTarget = new SimpleTarget<Bitmap>() {
            public ChangeQuickRedirect quickRedirect;

            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                if (PatchProxy.isSupport(new Object[]{bitmap, glideAnimation}, this, quickRedirect, false, "19eb2669738e4c3705056838e5a1cd13", 4611686018427387904L, new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{bitmap, glideAnimation}, this, quickRedirect, false, "19eb2669738e4c3705056838e5a1cd13", new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE);
                    return;
                }

                if (isFinishing()) {
                    return; // activity 已经finish
                }

                // A null bitmap falls back to the default resource instead of going straight to a
                // text-only share.
                if (null != bitmap) {
                    shareToWeibo(bitmap);
                } else {
                    loadDefaultImage();
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (PatchProxy.isSupport(new Object[]{e, errorDrawable}, this, quickRedirect, false, "c476141791efc3582bca015807d2b5ed", 4611686018427387904L, new Class[]{Exception.class, Drawable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{e, errorDrawable}, this, quickRedirect, false, "c476141791efc3582bca015807d2b5ed", new Class[]{Exception.class, Drawable.class}, Void.TYPE);
                    return;
                }

                if (isFinishing()) {
                    return; // activity 已经finish
                }

                loadDefaultImage();
            }

            // Decode errors are caught and logged, and shareToWeibo still runs with a null bitmap,
            // which sends a text-only message.
            public void loadDefaultImage() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "65787fecaedf3d947c3ac72716c18df7", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "65787fecaedf3d947c3ac72716c18df7", new Class[0], Void.TYPE);
                    return;
                }

                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeResource(getResources(), defaultImageRes);
                }
                catch (Exception e) {
                    Log.i(getTag(), e.toString(), e);
                }

                shareToWeibo(bitmap);
            }
        };

        // The limits apply to in-memory pixel bytes as returned by getByteCount: 32768 for the
        // thumbnail and 2097152 for the full image.
        thumbMaxBytes = 32 * 1024;
        imageMaxBytes = 2 * 1024 * 1024;
    }

    /**
     * Static so the anonymous Glide target can log under this class's simple name.
     */
    public static String getTag() {
        return tag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "3eb8e1669184d9f669abc12ff1930f25", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "3eb8e1669184d9f669abc12ff1930f25", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        super.onCreate(savedInstanceState);

        // 当前分享数据
        shareData = (ShareContent) getIntent().getSerializableExtra("share_module");
        // 如果是回收重建的，取出Activity destroy前保存的destroyFlag
        if (null != savedInstanceState) {
            // The saved flag is always true (see onSaveInstanceState), so a recreated screen waits
            // for the result instead of sharing again.
            destroyFlag = savedInstanceState.getBoolean("destroy_flag");
        }

        // A recreated screen continues even without share data, because it only waits for the SDK
        // result; a fresh start without data finishes at once and shows a toast.
        if (destroyFlag || null != shareData) {
            shareHandler = new WbShareHandler(this);

        } else {
            // 没有分享内容
            finish();
            ToastUtils.showToast(getApplicationContext(), "分享数据不能为空！");
        }

    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ed7c0ffcbec5c5eeb7adaac41888da75", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ed7c0ffcbec5c5eeb7adaac41888da75", new Class[0], Void.TYPE);
            return;
        }

        super.onResume();

        // Activity可能已经destroy
        if (!destroyFlag && !isFinishing()) {
            // Set before loading, so a later onResume, such as on return from the Weibo client,
            // does not share again. The isFinishing check covers the case where onCreate already
            // called finish().
            destroyFlag = true;
            loadShareImage();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, quickRedirect, false, "6eb00bd903fa0dec9d98e9ce0012a532", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, quickRedirect, false, "6eb00bd903fa0dec9d98e9ce0012a532", new Class[]{MenuItem.class}, Boolean.TYPE);
        }

        // The toolbar home button is treated like back, which reports status 3.
        if (item.getItemId() == android.R.id.home) {
            // 返回键
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public void loadShareImage() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "865e9d52935b50c5e452987da3698795", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "865e9d52935b50c5e452987da3698795", new Class[0], Void.TYPE);
            return;
        }

        // A local path in content takes priority over the remote url, and both load
        // asynchronously; when neither is set, the default resource is decoded synchronously on
        // this thread.
        if (!TextUtils.isEmpty(shareData.content)) {
            // 如果本地地址不为空，加载本地地址
            Uri imageUri = Uri.fromFile(new File(shareData.content));
            Glide.with(this).load(imageUri).asBitmap().into(imageTarget);

        } else if (!TextUtils.isEmpty(shareData.url)) {
            // 本地地址为空，加载远程地址
            Glide.with(this).load(shareData.url).asBitmap().into(imageTarget);

        } else {
            // 两个地址均为空, 加载缺省图标
            shareToWeibo(BitmapFactory.decodeResource(getResources(), defaultImageRes));
        }
    }

    public void shareToWeibo(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, quickRedirect, false, "c81039bbe4abb1294d1b1269299848d6", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, quickRedirect, false, "c81039bbe4abb1294d1b1269299848d6", new Class[]{Bitmap.class}, Void.TYPE);
            return;
        }
        // 微博注册应用, 应用相关参数
        String appKey = ShareConfigProvider.getConfig().getWeiboAppId();
        // App key, redirect url and scope all come from the share config and are installed into
        // the SDK on every share, before registerApp.
        String redirectUrl = ShareConfigProvider.getConfig().getRedirectUrl();// 获取回调地址
        String scope = ShareConfigProvider.getConfig().getWeiboScope();
        // 微博注册应用
        WbSdk.install(getApplicationContext(), new AuthInfo(getApplicationContext(), appKey, redirectUrl, scope));

        shareHandler.registerApp();

        // 创建微博分享消息
        WeiboMultiMessage allInOneMessage = new WeiboMultiMessage();
        allInOneMessage.textObject = buildTextObject();
        // Without a bitmap the message carries only the text object.
        if (null != bitmap) {
            allInOneMessage.imageObject = buildImageObject(bitmap);
        }

        // The config's SSO setting is passed straight through as the second argument of
        // shareMessage.
        boolean clientOnly = ShareConfigProvider.getConfig().isSsoEnabled();
        shareHandler.shareMessage(allInOneMessage, clientOnly);
    }

    private TextObject buildTextObject() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "12aa9367fadd8a43e1b5e428fed520f2", 4611686018427387904L, new Class[0], TextObject.class)) {
            return (TextObject) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "12aa9367fadd8a43e1b5e428fed520f2", new Class[0], TextObject.class);
        }

        // The text is imagePath followed directly by siteUrl, so "Read this " and "site/x" give
        // "Read this site/x"; Java concatenation writes a null field as the word null.
        TextObject textObject = new TextObject();
        // 内容
        textObject.text = shareData.imagePath + shareData.siteUrl;
        // 标题
        textObject.title = shareData.title;
        // 跳转地址
        textObject.actionUrl = shareData.siteUrl;

        return textObject;
    }

    private ImageObject buildImageObject(Bitmap source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, quickRedirect, false, "c642dad9cf142938abfee9ed49a8846a", 4611686018427387904L, new Class[]{Bitmap.class}, ImageObject.class)) {
            return (ImageObject) PatchProxy.accessDispatch(new Object[]{source}, this, quickRedirect, false, "c642dad9cf142938abfee9ed49a8846a", new Class[]{Bitmap.class}, ImageObject.class);
        }

        // The same source is scaled twice, once under thumbMaxBytes and once under imageMaxBytes;
        // a source already within a limit is passed through unchanged.
        ImageObject imageObject = new ImageObject();
        // 设置缩略图
        imageObject.setThumbImage(compressBitmap(source, thumbMaxBytes));
        // 设置图片
        imageObject.setImageObject(compressBitmap(source, imageMaxBytes));

        return imageObject;
    }


    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, quickRedirect, false, "961abbe5b1dfd72f6aa0be4fb337365a", 4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, quickRedirect, false, "961abbe5b1dfd72f6aa0be4fb337365a", new Class[]{Intent.class}, Void.TYPE);
            return;
        }

        super.onNewIntent(intent);
        // Passes the intent returned from Weibo to the SDK, which then calls onWbShareSuccess,
        // onWbShareCancel or onWbShareFail on this activity.
        shareHandler.doResultIntent(intent, this);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "1366551dcb16644992b4db93dd749a3d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "1366551dcb16644992b4db93dd749a3d", new Class[0], Void.TYPE);
            return;
        }

        // A back press is reported as a cancel, with status 3.
        finishWithStatus(3);
    }

    public void finishWithStatus(int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status)}, this, quickRedirect, false, "ee0715db82839881a2f24735c6b8563d", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status)}, this, quickRedirect, false, "ee0715db82839881a2f24735c6b8563d", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }

        Intent data = new Intent();
        data.putExtra("sina_weibo_share_status", status);
        // The result code is always RESULT_OK, so callers must read the outcome from the
        // "sina_weibo_share_status" extra: 1 for success, 2 for failure, 3 for cancel.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onWbShareSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "05d0e5758c01638347a75f2f0521088e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "05d0e5758c01638347a75f2f0521088e", new Class[0], Void.TYPE);
            return;
        }

        // Only the success path shows a toast; cancel and failure finish silently with their
        // status.
        Toast.makeText(this, "微博分享成功", Toast.LENGTH_LONG).show();
        finishWithStatus(1);
    }

    @Override
    public void onWbShareCancel() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "6e905e41d972d6685bb2d668504d5405", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "6e905e41d972d6685bb2d668504d5405", new Class[0], Void.TYPE);
            return;
        }

        finishWithStatus(3);
    }

    @Override
    public void onWbShareFail() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "305d97fce8683f3f255ab1c49f97eb4c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "305d97fce8683f3f255ab1c49f97eb4c", new Class[0], Void.TYPE);
            return;
        }

        finishWithStatus(2);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, quickRedirect, false, "f7d3c11d957d88ce82eb6a88a3c94be0", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, quickRedirect, false, "f7d3c11d957d88ce82eb6a88a3c94be0", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        // Always true, so any recreated instance skips loadShareImage in onResume and only waits
        // for the SDK result.
        outState.putBoolean("destroy_flag", true);
        super.onSaveInstanceState(outState);
    }

    public Bitmap compressBitmap(Bitmap source, int maxLength) {
        if (PatchProxy.isSupport(new Object[]{source, new Integer(maxLength)}, this, quickRedirect, false, "a83b353f13e8ab5e860a7d842155f5c7", 4611686018427387904L, new Class[]{Bitmap.class, Integer.TYPE}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{source, new Integer(maxLength)}, this, quickRedirect, false, "a83b353f13e8ab5e860a7d842155f5c7", new Class[]{Bitmap.class, Integer.TYPE}, Bitmap.class);
        }

        // getByteCount measures decoded pixels, not file size; at or below maxLength the same
        // bitmap object is returned.
        if (source.getByteCount() > maxLength) {
            // 按比例缩小图片
            double scale = Math.sqrt((1.0 * source.getByteCount()) / maxLength); // 当前大小 / 最大值
            int width = (int) (source.getWidth() / scale);
            int height = (int) (source.getHeight() / scale);
            // 按照scale缩小
            source = Bitmap.createScaledBitmap(source, width, height, true);
        }

        return source;
    }
}
