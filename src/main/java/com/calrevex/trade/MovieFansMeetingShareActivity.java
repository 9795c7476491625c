/*
 * Drives sharing of a fans-meeting image. onCreate reads a seqNo from the launch Uri or extras and
 * adds the sharing fragment at most once. bindViews wires the close button and a throttled click
 * chain: ShareTriggerFunc, then IdentityBooleanFunc, then BitmapFetchFunc (which calls
 * fetchShareBitmap), then BitmapNonNullFunc, then ShareBitmapCallback. The helper classes reach
 * the private methods through the public static bridges at the end of the class. saveBitmapToFile
 * writes a JPEG under external storage and returns its path, and shareContent packs a path into
 * ShareParams for the IShareBridge provider.
 */
package com.calrevex.trade;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareParams;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.android.movie.tradebase.fansmeeting.SharingFansMeetingFragment;
import com.meituan.android.movie.tradebase.util.PermissionRequester;
import com.meituan.android.movie.tradebase.util.UriParamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Hosts a SharingFansMeetingFragment in R.id.share_content and shares the bitmap it renders, saved as a
 * JPEG file, through the IShareBridge provider.
 */
public class MovieFansMeetingShareActivity extends MovieBaseActivity implements SharingFansMeetingFragment.SharingDataListener {

    /**
     * Log tag for file-write failures, set to the class's simple name in the static initializer
     * unless a patch takes over that setup.
     */
    private static String TAG2;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned by the fragment's onSharingDataLoaded callback, and null until the fragment
     * delivers its data.
     */
    public SharingFansMeetingFragment.FansMeetingData shareView;
    /**
     * Created in onCreate for the write-external-storage permission with request code 1.
     * Permission results reach it only through onRequestPermissionsResult below.
     */
    private PermissionRequester permissionHelper;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "c8da39bb463c3cfa93579ae5a0ed833a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "c8da39bb463c3cfa93579ae5a0ed833a", new Class[0], Void.TYPE);
        } else {
            TAG2 = MovieFansMeetingShareActivity.class.getSimpleName();
        }
    }

    public MovieFansMeetingShareActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "61040f1171f9046e45ea289ea1d45731", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "61040f1171f9046e45ea289ea1d45731", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "6680909a1bd8f9f687464f614d246011", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "6680909a1bd8f9f687464f614d246011", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // The layout must be set before bindViews, which looks up the close and share views by id.
        setContentView(R.layout.movie_activity_fans_meeting_share);
        bindViews();
        this.permissionHelper = new PermissionRequester(this, 1, "android.permission.WRITE_EXTERNAL_STORAGE");
        Intent intent = getIntent();
        String seqNo = null;
        // A seqNo query parameter in the Uri wins, and the extra is read only when there is no Uri
        // or the value is null or empty. For example, a Uri carrying seqNo=abc ignores the extra,
        // while a Uri without seqNo falls back to it. If both are missing, seqNo stays null.
        Uri data = intent.getData();
        if (data != null) {
            seqNo = UriParamUtils.getStringParam(data, "seqNo");
        }
        if (TextUtils.isEmpty(seqNo)) {
            seqNo = intent.getStringExtra("seqNo");
        }
        // After recreation, the support fragment manager restores the fragment in share_content
        // during super.onCreate, so this check keeps a second copy from being added.
        if (!hasShareFragment()) {
            showShareFragment(seqNo);
        }
    }

    /**
     * Called once from onCreate. In the click chain, retry() resubscribes to the clicks after an
     * error in any step, so one failing click leaves later clicks working. The error action given
     * to subscribe is empty.
     */
    public void bindViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8dbbf2277464f7e6e836eee65ea7060b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8dbbf2277464f7e6e836eee65ea7060b", new Class[0], Void.TYPE);
            return;
        }
        // The close button's listener ends in onCloseClicked.
        findViewById(R.id.action_bar_close_btn).setOnClickListener(ShareClickListener.createListener(this));
        // Throttled share clicks: ask for storage permission, take the fragment's bitmap if ready, then share it
        com.jakewharton.rxbinding.view.RxView.clicks(findViewById(R.id.share_action)).throttleFirst(300L, TimeUnit.MILLISECONDS).flatMap(ShareTriggerFunc.createFunc(this)).filter(IdentityBooleanFunc.getInstance()).map(BitmapFetchFunc.createFunc(this)).filter(BitmapNonNullFunc.getInstance()).retry().subscribe(ShareBitmapCallback.create(this), rx.functions.Actions.empty());
    }

    /**
     * Reached from ShareClickListener through callOnCloseClicked. The view argument is not used.
     */
    private void onCloseClicked(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "05f9e5dd2d768ed27e7a127ab801a0a8", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "05f9e5dd2d768ed27e7a127ab801a0a8", new Class[]{View.class}, Void.TYPE);
        } else {
            onBackPressed();
        }
    }

    /**
     * The Void click item is ignored. Each click gets a fresh Observable whose subscribe logic
     * comes from ShareSubscriptionCallback, and flatMap merges what it emits into the chain.
     */
    private rx.Observable createShareObservable(Void p) {
        if (PatchProxy.isSupport(new Object[]{p}, this, changeQuickRedirect, false, "acb38bd882ea9c4afb603724f6e30437", 4611686018427387904L, new Class[]{Void.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{p}, this, changeQuickRedirect, false, "acb38bd882ea9c4afb603724f6e30437", new Class[]{Void.class}, rx.Observable.class);
        }
        rx.Observable observable = rx.Observable.create(ShareSubscriptionCallback.create(this));
        return observable;
    }

    /**
     * Runs the storage-permission flow and hands the outcome to the given subscriber as a single
     * onNext Boolean, which IdentityBooleanFunc then filters.
     */
    private void requestWritePermission(final rx.Subscriber subscriber) {
        if (PatchProxy.isSupport(new Object[]{subscriber}, this, changeQuickRedirect, false, "9c018228deeeacaab6cae2144c14004c", 4611686018427387904L, new Class[]{rx.Subscriber.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{subscriber}, this, changeQuickRedirect, false, "9c018228deeeacaab6cae2144c14004c", new Class[]{rx.Subscriber.class}, Void.TYPE);
        } else {
            this.permissionHelper.requestPermissions(new PermissionRequester.PermissionDialog(this) {
                // Belongs to the anonymous dialog object and is separate from the activity's
                // static field; only onResult checks it.
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public String getRationaleMessage(String[] permissions) {
                    // The same rationale text is returned for every permission array, and the
                    // argument is ignored.
                    return "\u9700\u8981\u8bfb\u5199\u6743\u9650\u624d\u80fd\u8fdb\u884c\u4e0b\u4e00\u6b65\u64cd\u4f5c";
                }

                @Override
                public void onResult(boolean granted) {
                    // The boolean is boxed as a Byte of 1 or 0 to fill the patch dispatch
                    // arguments.
                    if (PatchProxy.isSupport(new Object[]{new Byte(granted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "25c30b09bab078e4c2eec4ad4aefa269", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Byte(granted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "25c30b09bab078e4c2eec4ad4aefa269", new Class[]{Boolean.TYPE}, Void.TYPE);
                    } else {
                        // A denial still arrives as false rather than as an error, so the stream
                        // keeps running and the filter drops the value.
                        subscriber.onNext(granted);
                    }
                }
            });
        }
    }

    /**
     * Returns its argument unchanged and serves as the filter predicate, so true means continue.
     */
    private static Boolean isGranted(Boolean granted) {
        if (PatchProxy.isSupport(new Object[]{granted}, null, changeQuickRedirect, true, "e93cf76f1ff39042ccf88b82dd6fe47e", 4611686018427387904L, new Class[]{Boolean.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{granted}, null, changeQuickRedirect, true, "e93cf76f1ff39042ccf88b82dd6fe47e", new Class[]{Boolean.class}, Boolean.class);
        }
        return granted;
    }

    /**
     * Returns null when the container holds no SharingFansMeetingFragment or it is not ready yet; the
     * chain then drops the click instead of sharing an empty image.
     */
    private Bitmap fetchShareBitmap(Boolean granted) {
        if (PatchProxy.isSupport(new Object[]{granted}, this, changeQuickRedirect, false, "f625caace006540062157f99e89e24ec", 4611686018427387904L, new Class[]{Boolean.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{granted}, this, changeQuickRedirect, false, "f625caace006540062157f99e89e24ec", new Class[]{Boolean.class}, Bitmap.class);
        }
        // The granted value is not consulted here. The preceding filter has already removed false.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.share_content);
        return fragment instanceof SharingFansMeetingFragment ? ((SharingFansMeetingFragment) fragment).isImageLoaded() ? ((SharingFansMeetingFragment) fragment).captureView() : null : null;
    }

    /**
     * Maps null to false and any Bitmap to true for the filter stage.
     */
    private static Boolean isBitmapCaptured(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, null, changeQuickRedirect, true, "8dba43c959ddac43d178502a94d188ee", 4611686018427387904L, new Class[]{Bitmap.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{bitmap}, null, changeQuickRedirect, true, "8dba43c959ddac43d178502a94d188ee", new Class[]{Bitmap.class}, Boolean.class);
        }
        return Boolean.valueOf(bitmap != null);
    }

    private void showShareFragment(String seqNo) {
        if (PatchProxy.isSupport(new Object[]{seqNo}, this, changeQuickRedirect, false, "b0352da1ccdc43de6cd0b3fafc6340e2", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seqNo}, this, changeQuickRedirect, false, "b0352da1ccdc43de6cd0b3fafc6340e2", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // commitNow attaches the fragment synchronously, so findFragmentById sees it as soon as
        // this returns. seqNo may be null here.
        SharingFansMeetingFragment newInstance = SharingFansMeetingFragment.newInstance(seqNo);
        getSupportFragmentManager().beginTransaction().add(R.id.share_content, newInstance).commitNow();
    }

    private boolean hasShareFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "93252894ac74975c9505f27f5356c96f", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "93252894ac74975c9505f27f5356c96f", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Any fragment in share_content counts, not only a SharingFansMeetingFragment.
        return getSupportFragmentManager().findFragmentById(R.id.share_content) != null;
    }

    /**
     * The file write runs on the scheduler picked by rx.schedulers.Schedulers.io(), and shareContent runs
     * back on the Android main thread.
     */
    public void shareBitmap(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "b8fe25e18b769bded8bdd6120c126cc6", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "b8fe25e18b769bded8bdd6120c126cc6", new Class[]{Bitmap.class}, Void.TYPE);
            return;
        }
        // Save the bitmap off the main thread, then share the file path on the main thread
        rx.Observable.just(bitmap).observeOn(rx.schedulers.Schedulers.io()).map(ShareBitmapMapper.create(this)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(ShareUrlCallback.create(this));
    }

    /**
     * Receives a file path and shares it through an IShareBridge fetched from
     * ServiceProviderLoader on every call.
     */
    private void shareContent(String filePath) {
        if (PatchProxy.isSupport(new Object[]{filePath}, this, changeQuickRedirect, false, "0d73dddc373de9be19fe1ec5413ae891", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{filePath}, this, changeQuickRedirect, false, "0d73dddc373de9be19fe1ec5413ae891", new Class[]{String.class}, Void.TYPE);
            return;
        }
        ShareParams shareParams = new ShareParams();
        shareParams.type = 1;
        shareParams.content = filePath;
        shareParams.title = "";
        shareParams.imageUrl = "";
        shareParams.link = "";
        SparseArray<ShareParams> sparseArray = new SparseArray<>();
        // Keys 5, 4, 3 and 1 all hold the same ShareParams object, so a change made through one
        // key shows under the others.
        sparseArray.put(5, shareParams);
        sparseArray.put(4, shareParams);
        sparseArray.put(3, shareParams);
        sparseArray.put(1, shareParams);
        ((IShareBridge) ServiceProviderLoader.getProvider(this, IShareBridge.class)).share(this, sparseArray);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, "292324dcace0c7627a627d9d27ac98e2", 4611686018427387904L, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, "292324dcace0c7627a627d9d27ac98e2", new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
            return;
        }
        // The base class sees the result first. The helper then receives every result, including
        // those for other request codes, and is left to match its own request code 1.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public String saveBitmapToFile(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "aa0b366c4c2c6f1f6f7afa866b7e44a0", 4611686018427387904L, new Class[]{Bitmap.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "aa0b366c4c2c6f1f6f7afa866b7e44a0", new Class[]{Bitmap.class}, String.class);
        }
        // The name carries the current time in milliseconds, so a time of 123456 gives
        // tempshare123456.jpg under the movie folder. Two saves in the same millisecond get the
        // same path.
        String filePath = Environment.getExternalStorageDirectory().getPath() + "/movie/tempshare" + System.currentTimeMillis() + ".jpg";
        File file = new File(filePath);
        // Creates the movie directory and any missing parents. If that fails, opening the stream
        // throws and the method returns null.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream fileOutputStream = null;
        try {
            // createNewFile returns false for an existing file, and that result is ignored. The
            // stream then truncates the file, so a same-millisecond save replaces the earlier one.
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            // Encodes as JPEG at quality 90 on a 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            // The path is returned only after finally has closed the stream.
            return filePath;
        } catch (Exception e) {
            Log.i(TAG2, e.toString(), e);
            // Null tells the caller the save failed. The exception is only logged, at info level.
            return null;
        } finally {
            // The stream is still null when createNewFile or the FileOutputStream constructor
            // threw, so there is nothing to close.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    Log.i(TAG2, e.toString(), e);
                }
            }
        }
    }

    @Override
    public void onSharingDataLoaded(SharingFansMeetingFragment.FansMeetingData fansMeetingData) {
        // Each call replaces any data stored earlier.
        this.shareView = fansMeetingData;
    }

    /**
     * The static bridges from here down let the helper classes in this package reach the private
     * methods above. Each one only forwards its arguments.
     */
    public static Bitmap callFetchShareBitmap(MovieFansMeetingShareActivity movieFansMeetingShareActivity, Boolean granted) {
        return movieFansMeetingShareActivity.fetchShareBitmap(granted);
    }

    public static Boolean identityBoolean(Boolean granted) {
        return isGranted(granted);
    }

    public static rx.Observable callCreateShareObservable(MovieFansMeetingShareActivity movieFansMeetingShareActivity, Void voidR) {
        return movieFansMeetingShareActivity.createShareObservable(voidR);
    }

    public static void callShareBitmap(MovieFansMeetingShareActivity movieFansMeetingShareActivity, Bitmap bitmap) {
        movieFansMeetingShareActivity.shareBitmap(bitmap);
    }

    public static void callOnCloseClicked(MovieFansMeetingShareActivity movieFansMeetingShareActivity, View view) {
        movieFansMeetingShareActivity.onCloseClicked(view);
    }

    public static void callShareContent(MovieFansMeetingShareActivity movieFansMeetingShareActivity, String filePath) {
        movieFansMeetingShareActivity.shareContent(filePath);
    }

    public static void callRequestWritePermission(MovieFansMeetingShareActivity movieFansMeetingShareActivity, rx.Subscriber subscriber) {
        movieFansMeetingShareActivity.requestWritePermission(subscriber);
    }

    public static String callSaveBitmapToFile(MovieFansMeetingShareActivity movieFansMeetingShareActivity, Bitmap bitmap) {
        return movieFansMeetingShareActivity.saveBitmapToFile(bitmap);
    }

    /**
     * Used by BitmapNonNullFunc as the non-null test.
     */
    public static Boolean isBitmapPresent(Bitmap bitmap) {
        return isBitmapCaptured(bitmap);
    }
}
