/*
 * Serves as the base for the app's activities on top of a swipe-back activity. onCreate merges
 * parameters carried in the launching intent and reads the swipe flag. It then inflates a shared
 * frame layout and inflates the subclass layout from getContentView() into its root_layout. A
 * lazily built loading dialog is shown through showLoading and hidden through dismissloading,
 * optionally raising clickEventBlocked, and a handler hides it again after 60 seconds; onResume,
 * the back key and onDestroy also dismiss it. The accumulated parameter bundle is attached to each
 * intent passed to startActivityForResult, so it travels down the chain of activities.
 */
package com.calbefen.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calbefen.R;
import com.calbefen.base.swipebacklibs.SwipeBackLayout;
import com.calbefen.base.swipebacklibs.app.SwipeBackActivity;
import com.calbefen.base.swipebacklibs.app.SwipeBackActivityHelper;
import com.calbefen.util.ToastUtil;
import com.calbefen.util.CallbackHandler;
import com.calbefen.util.StringUtils;
import com.calbefen.view.dialog.LoadingDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Activity的基类
 */
public abstract class BaseActivity extends SwipeBackActivity {
    /**
     * Read by each PatchProxy.isSupport check in this class; when a check succeeds,
     * PatchProxy.accessDispatch runs instead of the method body and the method returns right after
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Intent extra key under which mWrapParameter is sent in startActivityForResult and read back
     * in onCreate.
     */
    private static final String KEY_WRAP_PARAMETER = "key_for_wrap_parameter";
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Boolean intent extra read in onCreate; true turns the swipe-back gesture off, and a missing
     * extra leaves it on.
     */
    public static final String  DISABLESWIPEACTION="DISABLESWIPEACTION";
    /**
     * Parameters shared along the activity chain: filled from the launching intent and by
     * putWapParameter, and attached to each outgoing intent.
     */
    private Bundle mWrapParameter;
    protected String TAG;
    /**
     * True only between showLoading and dismissloading, and only when
     * enableClickBlockWhileLoading() returns true; subclasses can check it to ignore clicks while
     * loading.
     */
    protected boolean clickEventBlocked;
    private boolean disableSwipeGesture;
    private SwipeBackLayout mSwipeBackLayout;
    protected FrameLayout rootLayout;
    /**
     * Posts the delayed auto-dismiss of the loading dialog; all its pending callbacks are removed
     * in onDestroy.
     */
    private CallbackHandler dialogHandler;
    public BaseActivity mthis;

    public BaseActivity() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1af3d6c09dbb20ddebc3a2cd1b579c0e", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1af3d6c09dbb20ddebc3a2cd1b579c0e", new Class[0], Void.TYPE);
            return;
        }
        mWrapParameter = new Bundle();
        TAG = BaseActivity.class.getSimpleName();
        clickEventBlocked = false;
        // Until onCreate reads the intent this stays true, so enableSwipe() returns false before
        // then.
        disableSwipeGesture = true;
        dialogHandler = new CallbackHandler();
    }

    @Override
    public void showLoading(String hint) {
        if(PatchProxy.isSupport(new Object[]{hint}, this, changeQuickRedirect, false, "928852474489cdae13d6b54b86287363", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{hint}, this, changeQuickRedirect, false, "928852474489cdae13d6b54b86287363", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Skips the dialog entirely when isFinished() returns true.
        if (!isFinished()) {
            // Created on first use and reused until onDestroy sets it back to null.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            // A dialog already on screen only gets its text replaced; the block flag and the
            // auto-dismiss timer are left as they are, so repeated calls start no extra timers.
            if (loadingDialog.isShowing()) {
                loadingDialog.setText(hint);
            } else {
                if (enableClickBlockWhileLoading())
                    this.clickEventBlocked = true;
                loadingDialog.show();
                // A null or empty hint leaves the dialog's own text in place; showLoading() relies
                // on this by passing null.
                if (StringUtils.isNotEmpty(hint)) {
                    loadingDialog.setText(hint);
                }
                // Each newly shown dialog schedules its own dismissal.
                autoHide();
            }
        }
    }

    @Override
    public void showLoading() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ec683e0fb76dfaf97dcc35cf66837f12", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ec683e0fb76dfaf97dcc35cf66837f12", new Class[0], Void.TYPE);
            return;
        }
        this.showLoading(null);
    }

    private void autoHide() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4c25484f1560bba5dbdc8db474c0ee10", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4c25484f1560bba5dbdc8db474c0ee10", new Class[0], Void.TYPE);
            return;
        }

        // Runs dismissloading() on the dialog handler after 60000 ms, that is 60 seconds after the
        // dialog was shown.
        dialogHandler.postDelayed(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b93fcc7d62bc60eb408d2ffe47a17706", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b93fcc7d62bc60eb408d2ffe47a17706", new Class[0], Void.TYPE);
                    return;
                }
                dismissloading();
            }
        },60000);
    }

    @Override
    public void dismissloading() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "46b7c87e4603ce5fe80fe538bc00289d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "46b7c87e4603ce5fe80fe538bc00289d", new Class[0], Void.TYPE);
            return;
        }
        // With no dialog created yet this is a no-op, which lets onResume and the back key call it
        // unconditionally.
        if (loadingDialog != null) {
            loadingDialog.restoreText();
            loadingDialog.dismiss();
            // Mirrors the condition in showLoading, so the flag is only cleared when it could have
            // been set.
            if (enableClickBlockWhileLoading())
                this.clickEventBlocked = false;
        }
    }


    private LoadingDialog loadingDialog;

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        if(PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "5828e0a5951c433a903c1c62494e85ee", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "5828e0a5951c433a903c1c62494e85ee", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void doInOnCreate() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4a18d00df711c244e1cd631cdb0e8c69", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4a18d00df711c244e1cd631cdb0e8c69", new Class[0], Void.TYPE);
            return;
        }
        // Window features must be requested before any content is set, and setContentView runs
        // later in onCreate.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
    }

    @Override
    public boolean enableSwipe() {
        // Derived from the DISABLESWIPEACTION extra; initSwipe combines it with the helper's
        // device check.
        return !disableSwipeGesture;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "388321ac2de98b2ccc1f3da6f330c24e", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "388321ac2de98b2ccc1f3da6f330c24e", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        mthis=this;
        super.onCreate(savedInstanceState);
        // Parameters forwarded by the previous activity are merged into the bundle created in the
        // constructor, and putWapParameter calls made later add to them.
        Bundle bundleExtra = getIntent().getBundleExtra(KEY_WRAP_PARAMETER);
        if (bundleExtra != null) {
            ToastUtil.log(ToastUtil.LogLevel.ERROR, "WAP_PARAMETER", bundleExtra.toString());
            mWrapParameter.putAll(bundleExtra);
        }
        // Replaces the constructor default of true; without the extra, swipe-back is enabled.
        disableSwipeGesture = getIntent().getBooleanExtra(DISABLESWIPEACTION, false);
        // Order matters: initBeforeViewCreate runs before any layout exists, the base layout is
        // set next, and only then can ptr_topbar and root_layout be looked up.
        initBeforeViewCreate();
        setContentView(getCalrevexContentView());
        // In the non-overlay layout the top bar is sized to cover status bar plus action bar, e.g.
        // 72 + 168 = 240 px, so content starts below both; that layout must contain ptr_topbar
        // with a LinearLayout parent.
        if (!enableActionBarOverlay()) {
            View topbar = findViewById(R.id.ptr_topbar);
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight() + getActionBarHeight());
            topbar.setLayoutParams(ll);
        }

        // Both base layouts must provide root_layout as a FrameLayout, because the subclass layout
        // is inflated into it next.
        rootLayout = (FrameLayout) findViewById(R.id.root_layout);
        // Calls the private int overload below, not the platform addContentView(View,
        // LayoutParams).
        addContentView(getContentView());
        // Hook for subclasses, called once the subclass layout is in place.
        findViewBefor();

        enableHomeAsUp(true);
        setTranslucentStatus(true);

        // When this hook returns true, the chosen base layout must contain ptr_divider.
        if (disableActionBarDivider())
            findViewById(R.id.ptr_divider).setVisibility(View.GONE);
    }

    public void parseUri() {
    }

    public View getCalrevexContentView() {
        // Picks the base layout by enableActionBarOverlay(): activity_base when true,
        // activity_base_antioverlay when false, which is the default.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b4c170215e188a46d6985ac959a88124", 4611686018427387904L, new Class[0], View.class) ? (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b4c170215e188a46d6985ac959a88124", new Class[0], View.class) : LayoutInflater.from(this).inflate(enableActionBarOverlay() ? R.layout.activity_base : R.layout.activity_base_antioverlay, null);
    }

    public boolean disableActionBarDivider() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "08f400e33e18acfb934280346c05face", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "08f400e33e18acfb934280346c05face", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // The home (up) button finishes the activity, and the item is still passed to super, whose
        // result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f06e8935042ff2274349954f261df51c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f06e8935042ff2274349954f261df51c", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Swipe settings are applied again on every resume, after the superclass's own resume
        // handling, and any loading dialog left from before is dismissed.
        initSwipe();
        dismissloading();
    }

    private void initSwipe() {
            if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "58e0bb1dd77f87976cb3b3ca148a1210", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "58e0bb1dd77f87976cb3b3ca148a1210", new Class[0], Void.TYPE);
                return;
            }
            mSwipeBackLayout = getSwipeBackLayout();
            mSwipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void onScrollStateChange(int state, float scrollPercent) {}

                public void onEdgeTouch(int edgeFlag) {}

                public void onScrollOverThreshold() {}
            });
            // The gesture is enabled only when enableSwipe() and
            // SwipeBackActivityHelper.isSupportSwipe() both return true; otherwise it is
            // explicitly turned off.
            if (enableSwipe() && SwipeBackActivityHelper.isSupportSwipe()) {
                mSwipeBackLayout.setEdgeTrackingEnabled(1);
                mSwipeBackLayout.setEnableGesture(true);
            } else {
                mSwipeBackLayout.setEnableGesture(false);
            }
    }

    @Override
    public void onPause() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b62b91c8bebf7b681a210274882082a6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b62b91c8bebf7b681a210274882082a6", new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "096ced569b347cd5c6678f354e45db12", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "096ced569b347cd5c6678f354e45db12", new Class[0], Void.TYPE);
            return;
        }
        // Removing pending callbacks first stops the 60-second auto-dismiss from running after
        // destruction; the dialog is then dismissed and dropped so it is not kept past this
        // activity.
        if(dialogHandler!=null)dialogHandler.removeCallbacksAndMessages(null);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    public void findViewBefor() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(PatchProxy.isSupport(new Object[]{Integer.valueOf(keyCode), event}, this, changeQuickRedirect, false, "93f5b747f85eb634c2b8ba8b0028042c", 4611686018427387904L, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(keyCode), event}, this, changeQuickRedirect, false, "93f5b747f85eb634c2b8ba8b0028042c", new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Back dismisses loading but is not consumed; super still handles the key, so the activity
        // can also close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissloading();
        }
        return super.onKeyDown(keyCode, event);
    }

    //定义内容view顶部是否避免状态栏的区域
    public boolean enableActionBarOverlay() {
        // False selects activity_base_antioverlay and the top-bar sizing in onCreate; true uses
        // activity_base and skips that sizing.
        return false;
    }

    /**
     * Returning true makes showLoading and dismissloading set and clear clickEventBlocked.
     */
    public boolean enableClickBlockWhileLoading() {
        return false;
    }

    /**
     * Layout resource id of the subclass's own content, inflated into root_layout.
     */
    public abstract int getContentView();

    /**
     * Hook run in onCreate after the intent is read and before any layout is set.
     */
    public void initBeforeViewCreate() {

    }

    private void addContentView(int layoutResId) {
        if(PatchProxy.isSupport(new Object[]{layoutResId}, this, changeQuickRedirect, false, "251aac4188f3922d7095861fb168bee6", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{layoutResId}, this, changeQuickRedirect, false, "251aac4188f3922d7095861fb168bee6", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        LayoutInflater inflater = getLayoutInflater();
        // With a non-null root, inflate attaches the inflated views to rootLayout as its children.
        inflater.inflate(layoutResId, rootLayout);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if(PatchProxy.isSupport(new Object[]{intent, Integer.valueOf(requestCode), options}, this, changeQuickRedirect, false, "b1adb115f87d485f4f9e697f5e1a4fc8", 4611686018427387904L, new Class[]{Intent.class, Integer.TYPE, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent, Integer.valueOf(requestCode), options}, this, changeQuickRedirect, false, "b1adb115f87d485f4f9e697f5e1a4fc8", new Class[]{Intent.class, Integer.TYPE, Bundle.class}, Void.TYPE);
            return;
        }
        // Replaces any extra already under this key; a launched BaseActivity merges the bundle in
        // its onCreate.
        intent.putExtra(KEY_WRAP_PARAMETER, mWrapParameter);
        super.startActivityForResult(intent, requestCode, options);
    }

    /**
     * Holds String values only; a repeated key replaces the earlier value.
     */
    public void putWapParameter(String key, String value) {
        if(PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, "4115cd89080220282a4109a260f4d674", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, false, "4115cd89080220282a4109a260f4d674", new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        mWrapParameter.putString(key, value);
    }

    public String getWapParameter(String key) {
        // Returns null when the key was never put or carried over.
        return PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "01d89f5123e57db0a91df616062d0987", 4611686018427387904L, new Class[]{String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "01d89f5123e57db0a91df616062d0987", new Class[]{String.class}, String.class) : mWrapParameter.getString(key);
    }
}
