/*
 * Shows a fan-meeting share screen and shares a captured image of it. onCreate takes a seqNo from
 * the launch URI or the extras and hosts a SharingFansMeetingFragment, which reports its loaded
 * data back through onSharingDataLoaded. The close and share buttons become click streams; the
 * four share buttons map to Integer codes and merge into one throttled stream.
 * requestStoragePermissionThenShare asks for external-storage write permission, and only a grant
 * leads to shareToPlatform. That method captures the fragment's view, saves it as a temp image and
 * hands it, with a title and an optional link, to the IShareBridge provider.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareParams;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.util.ImageStoreUtils;
import com.meituan.android.movie.tradebase.util.PermissionRequester;
import com.meituan.android.movie.tradebase.util.UriParamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

/**
 * Implements SharingDataListener so that the hosted fragment can hand its loaded data to
 * onSharingDataLoaded.
 */
public class MovieFansMeetingShareActivity extends AppCompatActivity implements SharingFansMeetingFragment.SharingDataListener {
    /**
     * While a redirect is installed here, each method that checks PatchProxy.isSupport hands its
     * arguments to PatchProxy.accessDispatch instead of running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The hosted fragment, assigned in onCreate either fresh or as found in the container;
     * shareToPlatform does nothing while it is null.
     */
    public SharingFansMeetingFragment presenter;
    /**
     * Null until the fragment reports its data; shareToPlatform reads the link from it only when
     * the whole chain down to the nested entity is non-null.
     */
    public SharingFansMeetingFragment.FansMeetingData shareCallback;
    /**
     * Built in onCreate with request code 1 for the external-storage write permission;
     * onRequestPermissionsResult forwards results to it.
     */
    private PermissionRequester permissionHelper;

    public MovieFansMeetingShareActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a356c6ffb43b5297dde91b7c0ab7b8bf", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a356c6ffb43b5297dde91b7c0ab7b8bf", new Class[0], Void.TYPE);
        }
    }

    // Lets the permission callback reach the private share method.
    public static void accessShareToPlatform(MovieFansMeetingShareActivity activity, int shareType) {
        activity.shareToPlatform(shareType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "8d6e2f78599b60ee5558c0640be7ba5f", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "8d6e2f78599b60ee5558c0640be7ba5f", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before bindShareButtons, because findViewById returns null for
        // views that are not yet inflated.
        setContentView(R.layout.movie_activity_fans_meeting_share);
        bindShareButtons();
        this.permissionHelper = new PermissionRequester(this, 1, "android.permission.WRITE_EXTERNAL_STORAGE");
        Intent intent = getIntent();
        // The seqNo query parameter of the launch URI wins, and the string extra named seqNo is
        // the fallback when the URI is absent or the parameter is empty; seqNo may still be null
        // after both checks.
        Uri data = intent.getData();
        String seqNo = null;
        if (data != null) {
            seqNo = UriParamUtils.getStringParam(data, "seqNo");
        }
        if (TextUtils.isEmpty(seqNo)) {
            seqNo = intent.getStringExtra("seqNo");
        }
        // A fragment already in the container, as after the activity is recreated, is reused
        // instead of adding a second copy; commitAllowingStateLoss lets the add go through even
        // after state has been saved.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment == null) {
            this.presenter = SharingFansMeetingFragment.newInstance(seqNo);
            getSupportFragmentManager().beginTransaction().add(R.id.container, this.presenter).commitAllowingStateLoss();
        } else {
            this.presenter = (SharingFansMeetingFragment) fragment;
        }
    }

    private void bindShareButtons() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0d2b9e1e21c465645d042c521c7f66de", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0d2b9e1e21c465645d042c521c7f66de", new Class[0], Void.TYPE);
            return;
        }
        // throttleFirst passes the first click in each 400 ms window and drops the rest, so a
        // double tap closes once; retry resubscribes after an error so the button keeps
        // responding.
        RxView.clicks(findViewById(R.id.action_bar_close_btn)).throttleFirst(400L, TimeUnit.MILLISECONDS).retry().subscribe(FansMeetingShareAction.create(this));
        // Each share button's clicks are mapped to an Integer by its own Func, and the four
        // streams are merged before one shared throttleFirst, so taps on two different buttons
        // within 400 ms yield a single value: share_weixin at 0 ms and share_qq at 200 ms emit
        // only the share_weixin code.
        RxView.clicks(findViewById(R.id.share_weixin)).map(WeixinShareTypeFunc.getInstance()).mergeWith(RxView.clicks(findViewById(R.id.share_weixin_circle)).map(WeixinCircleShareTypeFunc.getInstance())).mergeWith(RxView.clicks(findViewById(R.id.share_weibo)).map(WeiboShareTypeFunc.getInstance())).mergeWith(RxView.clicks(findViewById(R.id.share_qq)).map(QqShareTypeFunc.getInstance())).throttleFirst(400L, TimeUnit.MILLISECONDS).retry().subscribe(ShareActivityIntegerAction.create(this));
    }

    /**
     * Finishes the activity; the Void click value is ignored.
     */
    public static void closeActivity(MovieFansMeetingShareActivity activity, Void v) {
        if (PatchProxy.isSupport(new Object[]{activity, v}, null, patchRedirect, true, "69b7d2b6cff22ef45ecfd449451603d6", 4611686018427387904L, new Class[]{MovieFansMeetingShareActivity.class, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, v}, null, patchRedirect, true, "69b7d2b6cff22ef45ecfd449451603d6", new Class[]{MovieFansMeetingShareActivity.class, Void.class}, Void.TYPE);
        } else {
            activity.finish();
        }
    }

    /**
     * Ignores its click argument and returns the fixed code 5; the three getters below differ only
     * in the value, giving 4, 3 and 1.
     */
    public static Integer getQqShareType(Void click) {
        if (PatchProxy.isSupport(new Object[]{click}, null, patchRedirect, true, "fc6b1b373a7a2eb9d8b75c8b07fd475d", 4611686018427387904L, new Class[]{Void.class}, Integer.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{click}, null, patchRedirect, true, "fc6b1b373a7a2eb9d8b75c8b07fd475d", new Class[]{Void.class}, Integer.class);
        }
        return Integer.valueOf(5);
    }

    public static Integer getWeixinCircleShareType(Void click) {
        if (PatchProxy.isSupport(new Object[]{click}, null, patchRedirect, true, "c63d51b68dbe01ea37e9f6fe016c0a8a", 4611686018427387904L, new Class[]{Void.class}, Integer.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{click}, null, patchRedirect, true, "c63d51b68dbe01ea37e9f6fe016c0a8a", new Class[]{Void.class}, Integer.class);
        }
        return Integer.valueOf(4);
    }

    public static Integer getWeiboShareType(Void click) {
        if (PatchProxy.isSupport(new Object[]{click}, null, patchRedirect, true, "f9f26a5e0f89680940a400f217d5ac23", 4611686018427387904L, new Class[]{Void.class}, Integer.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{click}, null, patchRedirect, true, "f9f26a5e0f89680940a400f217d5ac23", new Class[]{Void.class}, Integer.class);
        }
        return Integer.valueOf(3);
    }

    public static Integer getWeixinShareType(Void click) {
        if (PatchProxy.isSupport(new Object[]{click}, null, patchRedirect, true, "bbac921c149bdb15eec7b2d9129e2a82", 4611686018427387904L, new Class[]{Void.class}, Integer.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{click}, null, patchRedirect, true, "bbac921c149bdb15eec7b2d9129e2a82", new Class[]{Void.class}, Integer.class);
        }
        return Integer.valueOf(1);
    }

    /**
     * Asks permissionHelper for the write permission and shares only from the granted callback, so
     * a denial leads to no capture and no temp file; shareType is unboxed there, so a null value
     * would throw.
     */
    public static void requestStoragePermissionThenShare(final MovieFansMeetingShareActivity activity, final Integer shareType) {
        if (PatchProxy.isSupport(new Object[]{activity, shareType}, null, patchRedirect, true, "144ebdf165b6ac598e218556c56ba5b0", 4611686018427387904L, new Class[]{MovieFansMeetingShareActivity.class, Integer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, shareType}, null, patchRedirect, true, "144ebdf165b6ac598e218556c56ba5b0", new Class[]{MovieFansMeetingShareActivity.class, Integer.class}, Void.TYPE);
            return;
        }
        activity.permissionHelper.requestPermissions(new PermissionRequester.PermissionDialog(activity) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(boolean granted) {
                // The granted flag is boxed as a Byte of 1 or 0 for the redirect's argument array.
                if (PatchProxy.isSupport(new Object[]{Byte.valueOf(granted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c2cf2d08e48055cacc52e285f7f6ae38", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{Byte.valueOf(granted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c2cf2d08e48055cacc52e285f7f6ae38", new Class[]{Boolean.TYPE}, Void.TYPE);
                } else if (granted) {
                    MovieFansMeetingShareActivity.accessShareToPlatform(activity, shareType.intValue());
                }
            }

            @Override
            public String getRationaleMessage(String[] permissions) {
                // Fixed rationale text, the same for any requested permissions, saying that read
                // and write permission is needed to go on.
                return "需要读写权限才能进行下一步操作";
            }
        });
    }

    /**
     * Returns silently unless the fragment exists, reports its image as loaded, and yields a
     * non-null bitmap from captureView.
     */
    private void shareToPlatform(int usedPlatform) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(usedPlatform)}, this, patchRedirect, false, "a3e4f599fbf0497bb08347ee91ecf1f3", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(usedPlatform)}, this, patchRedirect, false, "a3e4f599fbf0497bb08347ee91ecf1f3", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.presenter != null && this.presenter.isImageLoaded()) {
            Bitmap bitmap = this.presenter.captureView();
            if (bitmap != null) {
                // The bitmap is written to a temporary image file, and that file's path, not the
                // bitmap, becomes the share content with type 1.
                String localPath = ImageStoreUtils.saveTempImage((Context) this, bitmap);
                ShareParams shareParams = new ShareParams();
                shareParams.content = localPath;
                shareParams.type = 1;
                shareParams.title = getString(R.string.movie_fans_meeting_title);
                // The link is set only when data has arrived and both nested levels are non-null;
                // otherwise the share goes out with title and image but no link, and the call
                // below resolves IShareBridge from the application context each time.
                if (!(this.shareCallback == null || this.shareCallback.sharingFansMeeting == null || this.shareCallback.sharingFansMeeting.sharingFansMeeting == null)) {
                    shareParams.link = this.shareCallback.sharingFansMeeting.sharingFansMeeting.aggregationPageUrl;
                }
                ((IShareBridge) ServiceProviderLoader.getProvider(getApplicationContext(), IShareBridge.class)).share(this, usedPlatform, shareParams);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), permissions, grantResults}, this, patchRedirect, false, "1fd4668ca4955d150477ec12a15b813a", 4611686018427387904L, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), permissions, grantResults}, this, patchRedirect, false, "1fd4668ca4955d150477ec12a15b813a", new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
            return;
        }
        // Default handling runs first; then every result, whatever its request code, is passed on
        // to permissionHelper.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSharingDataLoaded(SharingFansMeetingFragment.FansMeetingData data) {
        // Each call replaces any earlier data; only later shares read the new link.
        this.shareCallback = data;
    }
}
