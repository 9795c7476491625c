/*
 * Gives activities built on it shared lifecycle bookkeeping, analytics calls, window and action
 * bar helpers, and a big image preview that it offers through the Provider interface. Most methods
 * first call PatchProxy.isSupport with the shared static changeQuickRedirect. When that returns
 * true, they hand the call to PatchProxy.accessDispatch and skip their own body. The lifecycle
 * overrides keep activityFinish and activityActive in step with resume, pause, finish and destroy,
 * and isFinished reads them together with the platform state. onContentChanged must run before
 * setupBigImagePreview or provide, because it creates the preview wrapper that those methods,
 * onKeyDown and onDestroy rely on.
 */
package com.calbefen.base;

import android.app.ActionBar;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calbefen.R;
import com.calbefen.util.NoOpActionBar;
import com.calbefen.util.ScreenUtil;
import com.calbefen.util.StatisticsHelper;
import com.calbefen.util.StringUtils;
import com.calbefen.util.ToastUtil;
import com.calbefen.view.preview.BigImagePreview;
import com.calbefen.view.preview.BigImagePreviewWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * Implements Provider<BigImagePreview> so that code holding this activity can get the preview
 * through provide() without knowing the concrete subclass.
 */
public class AbstractBaseActivity extends FragmentActivity implements Provider<BigImagePreview> {

    public static final boolean OPEN_SELFSIZE_HEADER_HEIGHT = true;
    /**
     * Static, so one value is shared by every instance. Each dispatch check passes it along with a
     * per-method string, the call's arguments boxed in an Object array (booleans as a Byte of 1 or
     * 0) and the parameter and return types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by both finish and onDestroy and cleared again in onResume. isFinished counts it as
     * finished even before the platform reports finishing.
     */
    public boolean activityFinish;//onDestroy / finish => true
    /**
     * True only between this class's onResume and onPause.
     */
    public boolean activityActive = false;//非手动判断activity状态，默认false
    /**
     * Filled by the constructor with the runtime class's simple name, so each subclass logs under
     * its own name. setCustomTitle uses it as the log tag.
     */
    protected String TAG;


    /**
     * Null until the first onContentChanged and replaced by a new wrapper on each later content
     * change. onDestroy and onKeyDown check it for null; setupBigImagePreview does not.
     */
    private BigImagePreviewWrapper mBigImagePreview;

    public AbstractBaseActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c1e8a91ba32ea52b2d48ed428cd42a2a", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c1e8a91ba32ea52b2d48ed428cd42a2a", new Class[0], Void.TYPE);
            return;
        }
        // getClass() returns the concrete subclass here, not AbstractBaseActivity.
        this.TAG = getClass().getSimpleName();
    }

    /**
     * Computes a pixel size once and caches it in ScreenUtil's drawer width, so later calls return
     * the stored value without measuring the display again.
     */
    public int getMovieHeaderHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2ef64421c4399d0cb8951d89e4e9c869", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2ef64421c4399d0cb8951d89e4e9c869", new Class[0], Integer.TYPE)).intValue();
        }
        // A positive cached value short-circuits everything below. A value of zero or less,
        // including one left by the subtraction further down, causes the display to be measured
        // again.
        if (ScreenUtil.getDrawerWidth() > 0) {
            return ScreenUtil.getDrawerWidth();
        }
        WindowManager wm = (WindowManager) getSystemService("window");
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        if (outMetrics.widthPixels > 0) {
            // Starts at two thirds of the screen width in integer pixels. For example, a width of
            // 1080 gives 1080 * 2 / 3 = 720.
            ScreenUtil.setDrawerWidth ((outMetrics.widthPixels * 2) / 3);
            if (Build.VERSION.SDK_INT < 19) {
                // Below API 19 the value returned by ScreenUtil.getStatusBarHeight is subtracted
                // from the cached width before the height cap is checked.
                ScreenUtil.setDrawerWidth(ScreenUtil.getDrawerWidth() - ScreenUtil.getStatusBarHeight(this));
            }
            // Caps the result at half the screen height. In portrait 1080x1920, 720 stays because
            // 960 is larger. In landscape 1920x1080, 1280 exceeds 540 and becomes 540.
            if (outMetrics.heightPixels > 0 && ScreenUtil.getDrawerWidth() > outMetrics.heightPixels / 2) {
                ScreenUtil.setDrawerWidth (outMetrics.heightPixels / 2);
            }
        } else {
            // Used when the display reports no width: a dimension resource converted to whole
            // pixels becomes the cached value.
            ScreenUtil.setDrawerWidth (getResources().getDimensionPixelOffset(R.dimen.movie_home_ad_big));
        }
        return ScreenUtil.getDrawerWidth();
    }

    /**
     * Only acts on API 19 and later; below that the call returns without touching the window.
     */
    public void setTranslucentStatus(boolean on) {
        if (PatchProxy.isSupport(new Object[]{new Byte(on ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "27278f9af82e9b4b9e74cc052c331c62", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(on ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "27278f9af82e9b4b9e74cc052c331c62", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = 67108864;
            if (on) {
                // The attributes are read, changed and written back with setAttributes, so other
                // flags already on the window are kept.
                winParams.flags |= bits;
            } else {
                // The mask is the bitwise complement of bits, so only that one flag is cleared.
                winParams.flags &= -67108865;
            }
            win.setAttributes(winParams);
        }
    }

    public void setTranslucentNavigation(boolean on) {
        if (PatchProxy.isSupport(new Object[]{new Byte(on ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "5fda2c2e30fa3a8bb2ddf3753ce43abc", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(on ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "5fda2c2e30fa3a8bb2ddf3753ce43abc", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = 134217728;
            if (on) {
                winParams.flags |= bits;
            } else {
                // As above, this mask is the complement of 134217728 and clears only that bit.
                winParams.flags &= -134217729;
            }
            win.setAttributes(winParams);
        }
    }

    /**
     * Unlike the methods around it, this applies on every API level, through addFlags and
     * clearFlags instead of editing the attributes directly.
     */
    public void setFullScreenMode(boolean isFullScreen) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isFullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "10c35c6cdea01c79b70aaea4361c4acd", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isFullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "10c35c6cdea01c79b70aaea4361c4acd", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (isFullScreen) {
            getWindow().addFlags(1024);
        } else {
            getWindow().clearFlags(1024);
        }
    }

    /**
     * On API 19 and later, hiding sets flag 1024 through the attributes and adds flag 512. Showing
     * clears both. Below API 19 nothing changes.
     */
    public void showStatusBar(boolean needBar) {
        if (PatchProxy.isSupport(new Object[]{new Byte(needBar ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a49722c7b770168ca859f72563c50692", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(needBar ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a49722c7b770168ca859f72563c50692", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            if (!needBar) {
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                // -1025 further down is the complement of 1024, so the show branch undoes exactly
                // this bit.
                int flags = attrs.flags | 1024;
                attrs.flags = flags;
                getWindow().setAttributes(attrs);
                getWindow().addFlags(512);
                return;
            }
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            int flags = attrs.flags & -1025;
            attrs.flags = flags;
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(512);
        }
    }


    /**
     * Subclasses can override this to return false, which skips the page start and end events in
     * onResume and onPause while the plain resume and pause reports still go out.
     */
    public boolean openActivityDurationTrack() {
        return true;
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0e29eb7bfbaf078f49cadbd0065d3dd8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0e29eb7bfbaf078f49cadbd0065d3dd8", new Class[0], Void.TYPE);
            return;
        }
        // super.onResume runs before the flags and statistics are updated, so subclass code
        // reached through super already sees the old flag values.
        super.onResume();
        this.activityFinish = false;
        this.activityActive = true;
        if (openActivityDurationTrack()) {
            // The page is named by the runtime class's simple name, the same string onPause passes
            // to onPageEnd, so start and end pair up.
            StatisticsHelper.onPageStart(getClass().getSimpleName());
        }
        StatisticsHelper.onResume(this);
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2c9209ebc0a567eff7bcef3c5eb7cc58", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2c9209ebc0a567eff7bcef3c5eb7cc58", new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        // The page end is reported before StatisticsHelper.onPause, mirroring onResume, which
        // reports the page start before onResume.
        this.activityActive = false;
        if (openActivityDurationTrack()) {
            StatisticsHelper.onPageEnd(getClass().getSimpleName());
        }
        StatisticsHelper.onPause(this);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "16e7cefe8dd2b46809c55d9988335263", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "16e7cefe8dd2b46809c55d9988335263", new Class[0], Void.TYPE);
        } else {
            super.onStart();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "553b83addccb0c5f858bbe94c9dcc3fa", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "553b83addccb0c5f858bbe94c9dcc3fa", new Class[0], Void.TYPE);
        } else {
            super.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f8f1e6f6ba56997b2588e9bf06d90c0d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f8f1e6f6ba56997b2588e9bf06d90c0d", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Set after super.onDestroy, so isFinished also returns true on API levels without
        // isDestroyed.
        this.activityFinish = true;
        if (mBigImagePreview != null) {
            // Releases the preview wrapper created in onContentChanged. The null check covers
            // activities destroyed before any content was set.
            mBigImagePreview.onDestory();
        }
    }


    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cf7b876317d87aeb6419b6ae796528d0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cf7b876317d87aeb6419b6ae796528d0", new Class[0], Void.TYPE);
            return;
        }
        super.finish();
        // Also reached from backToMainActivity, so that path marks the activity finished too.
        this.activityFinish = true;
    }


    public void showToast(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "fdde58bfadbc800311dff253431937ab", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "fdde58bfadbc800311dff253431937ab", new Class[]{String.class}, Void.TYPE);
        } else {
            // Both overloads pass this activity as the context to ToastUtil; this one takes a
            // literal message and the next takes a string resource id.
            ToastUtil.showToast(this, msg);
        }
    }

    public void showToast(int resId) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(resId)}, this, changeQuickRedirect, false, "758d07ded4df0929b21de23723aab9a8", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(resId)}, this, changeQuickRedirect, false, "758d07ded4df0929b21de23723aab9a8", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            ToastUtil.showToast(this, resId);
        }
    }

    public void doUmengCustomEvent(String eventID, String key) {
        if (PatchProxy.isSupport(new Object[]{eventID, key}, this, changeQuickRedirect, false, "0de2d0fadb8ae5b00e623ab981788180", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{eventID, key}, this, changeQuickRedirect, false, "0de2d0fadb8ae5b00e623ab981788180", new Class[]{String.class, String.class}, Void.TYPE);
        } else if (StringUtils.isEmptyText(key)) {
            StatisticsHelper.onEvent(this, eventID, eventID);
        } else {
            StatisticsHelper.onEvent(this, eventID, key);
        }
    }

    public void doUmengCustomEvent(String eventID, Map<String, String> paramMap) {
        if (PatchProxy.isSupport(new Object[]{eventID, paramMap}, this, changeQuickRedirect, false, "6f6bd7157a11d3360e945927692c2598", 4611686018427387904L, new Class[]{String.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{eventID, paramMap}, this, changeQuickRedirect, false, "6f6bd7157a11d3360e945927692c2598", new Class[]{String.class, Map.class}, Void.TYPE);
        } else {
            // Unlike the overload above, no fallback is applied here; the map goes to
            // StatisticsHelper as given.
            StatisticsHelper.onEventWithMap(this, eventID, paramMap);
        }
    }

    public void showLoading(String text) {
    }

    public void showLoading() {
    }

    public void dismissloading() {
    }


    public void backToMainActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "970847140586381dd71bf2cd0b7b51a6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "970847140586381dd71bf2cd0b7b51a6", new Class[0], Void.TYPE);
            return;
        }
        // Builds a VIEW intent for a fixed app URI. Intent flag 67108864 is added, and the
        // is_close_movie extra is set to true for the receiving screen.
        Intent main = new Intent("android.intent.action.VIEW", Uri.parse("calrevex://com.calrevex.movie/hometab").buildUpon().build());
        main.addFlags(67108864);
        main.putExtra("is_close_movie", true);
        startActivity(main);
        // Runs after startActivity, so the new screen is requested before this one closes. It goes
        // through the overridden finish, which sets activityFinish.
        finish();
    }

    /**
     * Returns 0 below API 19. On 19 and later it looks up the platform's status_bar_height
     * dimension by name and returns 0 if that lookup finds no resource.
     */
    public int getStatusBarHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c75c312aa94a33b799d8f70847718dd8", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c75c312aa94a33b799d8f70847718dd8", new Class[0], Integer.TYPE)).intValue();
        }
        int result = 0;
        Resources resources = getResources();
        if (Build.VERSION.SDK_INT >= 19) {
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
            return 0;
        }
        return result;
    }

    /**
     * Resolves the theme's actionBarSize attribute and converts its complex dimension to pixels
     * with the current display metrics. Below API 14 the result stays 0.
     */
    public int getActionBarHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ad08d51d48f83201488c825954fc84b", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ad08d51d48f83201488c825954fc84b", new Class[0], Integer.TYPE)).intValue();
        }
        int result = 0;
        if (Build.VERSION.SDK_INT >= 14) {
            TypedValue tv = new TypedValue();
            getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
            result = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        return result;
    }

    public void setSystemUI(boolean stableLayout) {
        if (PatchProxy.isSupport(new Object[]{new Byte(stableLayout ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f6d034874d871729596c0279248f4abb", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(stableLayout ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f6d034874d871729596c0279248f4abb", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        View decorView = getWindow().getDecorView();
        int uiOptions = decorView.getSystemUiVisibility();
        // Toggles only bit 1 of the decor view's system UI visibility and keeps the other bits,
        // since -2 is the complement of 1. For example, options 6 become 7 when stableLayout is
        // true and stay 6 when it is false.
        decorView.setSystemUiVisibility(stableLayout ? uiOptions | 1 : uiOptions & -2);
    }

    public void hideActionBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3c3e6badda5f8188dac8eacfa1f19b5e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3c3e6badda5f8188dac8eacfa1f19b5e", new Class[0], Void.TYPE);
        } else {
            getBaseActionBar().hide();
        }
    }

    /**
     * hideActionBar, enableHomeAsUp and setActionBarColor chain calls on this result without
     * checking for null.
     */
    public ActionBar getBaseActionBar() {
        ActionBar actionBar;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "779d6f79eb61a4612dc0644d2a71120a", 4611686018427387904L, new Class[0], ActionBar.class)) {
            return (ActionBar) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "779d6f79eb61a4612dc0644d2a71120a", new Class[0], ActionBar.class);
        }
        actionBar = getActionBar();
        // fall back to a no-op bar so callers never get null
        if (actionBar == null) {
            actionBar = new NoOpActionBar();
        }
        return actionBar;
    }

    public void enableHomeAsUp(boolean finish) {
        if (PatchProxy.isSupport(new Object[]{new Byte(finish ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "2f105c6c8dc27702f706395f36d50ab5", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(finish ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "2f105c6c8dc27702f706395f36d50ab5", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Each setter fetches the bar again through getBaseActionBar, so every call gets the same
        // fallback handling when the activity has no action bar.
        getBaseActionBar().setDisplayHomeAsUpEnabled(true);
        getBaseActionBar().setHomeButtonEnabled(true);
        getBaseActionBar().setDisplayShowTitleEnabled(true);
        getBaseActionBar().setDisplayUseLogoEnabled(false);
        getBaseActionBar().setDisplayShowHomeEnabled(false);
    }

    public void setActionBarColor(int color) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect, false, "d91132fb70b17183116812eef7850a47", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect, false, "d91132fb70b17183116812eef7850a47", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // color is a color resource id resolved through the resources, not an ARGB value.
            // Passing a raw color makes the resource lookup fail.
            getBaseActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(color)));
        }
    }


    public void setCustomTitle(String title, String subTitle) {
        if (PatchProxy.isSupport(new Object[]{title, subTitle}, this, changeQuickRedirect, false, "9470a9cac0e700b968f58d7217ab25dd", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title, subTitle}, this, changeQuickRedirect, false, "9470a9cac0e700b968f58d7217ab25dd", new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        // The try covers both calls, so any exception while setting the title or subtitle is
        // logged at info level and swallowed. That includes getActionBar returning null when a
        // subtitle is given.
        try {
            setTitle(title);
            if (StringUtils.isNotEmpty(subTitle)) {
                getActionBar().setSubtitle(subTitle);
            }
        } catch (Exception e) {
            Log.i(this.TAG, e.toString(), e);
        }
    }

    public void setCustomTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, "9517e29fa011e0b7f61f1fdb75d82f25", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, "9517e29fa011e0b7f61f1fdb75d82f25", new Class[]{String.class}, Void.TYPE);
        } else {
            // Passing null as the subtitle means only the title is set, because the two-argument
            // form skips an empty subtitle.
            setCustomTitle(title, null);
        }
    }

    /**
     * Combines the platform state with activityFinish, so the result is true as soon as finish or
     * onDestroy of this class has run.
     */
    public boolean isFinished() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bd8ddd506cc2e1b686c8ef63e08d00cb", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bd8ddd506cc2e1b686c8ef63e08d00cb", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // isDestroyed is only consulted on API 17 and later; older levels rely on isFinishing and
        // the flag alone.
        if (Build.VERSION.SDK_INT >= 17) {
            if (isDestroyed() || isFinishing() || this.activityFinish) {
                return true;
            }
            return false;
        } else if (isFinishing() || this.activityFinish) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onContentChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "559bf3d21504012b4fb851009f92a0aa", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "559bf3d21504012b4fb851009f92a0aa", new Class[0], Void.TYPE);
            return;
        }
        super.onContentChanged();
        // A fresh wrapper is built on every content change, so a later setContentView replaces the
        // earlier preview instance.
        mBigImagePreview = new BigImagePreviewWrapper(this);
        mBigImagePreview.installPreview();
    }


    public BigImagePreview setupBigImagePreview() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "94a4cd0b5cfa87541147acff910c2163", 4611686018427387904L, new Class[0], BigImagePreview.class)) {
            return (BigImagePreview) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "94a4cd0b5cfa87541147acff910c2163", new Class[0], BigImagePreview.class);
        }
        // Relies on onContentChanged having already run; before that mBigImagePreview is null and
        // this call throws.
        return mBigImagePreview.setup();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(keyCode), event}, this, changeQuickRedirect, false, "c255378bcb87b5cfe39386ce57f0022e", 4611686018427387904L, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(keyCode), event}, this, changeQuickRedirect, false, "c255378bcb87b5cfe39386ce57f0022e", new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
        } else if (keyCode != 4 || mBigImagePreview == null || !mBigImagePreview.onBackPressed()) {
            return super.onKeyDown(keyCode, event);
        } else {
            return true;
        }
    }

    @Override
    public BigImagePreview provide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "556a691f6e89fa27318e62c5cd18f845", 4611686018427387904L, new Class[0], BigImagePreview.class)) {
            return (BigImagePreview) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "556a691f6e89fa27318e62c5cd18f845", new Class[0], BigImagePreview.class);
        }
        // Each provide call runs setupBigImagePreview again, so it inherits that method's
        // requirement that content has already been set.
        return setupBigImagePreview();
    }
}
