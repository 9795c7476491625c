/*
 * Runs the launch screen: it shows a LauncherView, hands it an ad model one second after the
 * window attaches, and reacts to the view's animation, skip, ad-click and permission callbacks.
 * When isNeedShowLauncherBackground holds, the end of the animation first shows a privacy dialog
 * until the APP_PRIVACY_AGREE preference is true, then checks fine location and phone state
 * permissions. Once both are granted, toPleaseComeIn records the launch and opens
 * CalrevexMainActivity. Denied requests cycle through request codes 1 to 3 in
 * onRequestPermissionsResult, or fall back to a settings dialog whose return is caught in onResume
 * through isToSetting. Subclasses hook in through onAnimationStart, onAnimationEnd and
 * requestData; initRequest and the resume-time statistics run only after privacy agreement.
 */
package com.calrevex.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvovia.ClickUrlReporter;
import com.calrevex.CalrevexApp;
import com.calrevex.R;
import com.calrevex.base.ad.AdManager;
import com.calrevex.base.util.AlipayConfig;
import com.calrevex.main.usercenter.PrivacyDialog;
import com.calrevex.service.AppCityService;
import com.calrevex.util.LocationHelper;
import com.calrevex.util.RouterLauncher;
import com.calrevex.util.SystemUtils;
import com.calrevex.views.LauncherView;
import com.calbefen.model.DrareVelAdModel;
import com.calbefen.util.PreferenceUtil;
import com.calbefen.util.StatisticsHelper;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class InitContextBaseActivity extends FragmentActivity {
    /**
     * Static redirect handle passed to each PatchProxy guard in the outer class; the anonymous
     * inner classes below declare their own instance field of the same name and pass that instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String TAG;
    public ImageView mFirstPublishIcon;
    public TextView mFirstPublishLabel;
    public LauncherView mLauncerView;
    /**
     * Once true, checkPermission no longer issues runtime permission requests; it is set at the
     * end of each checkPermission call and reset to false in onCreate.
     */
    public boolean isAnimationEnded;
    /**
     * Set when the user leaves for the system app settings from askForPermission; onResume then
     * re-checks permissions on return and either enters the main screen or shows the dialog again.
     */
    public boolean isToSetting;
    /**
     * Set when the ad detail is clicked; it stops the animation-end callback from calling
     * onAnimationEnd, and onResume clears it and calls onAnimationEnd once when the user comes
     * back.
     */
    public boolean mClickAd;
    private Handler mHandler;
    public PrivacyDialog privacyDialog;

    /**
     * Request codes: 1 asks for both permissions, 2 only fine location, 3 only phone state.
     * onRequestPermissionsResult matches the literals 1, 2 and 3 rather than these constants, so
     * changing a value here breaks that switch.
     */
    public static final int PERMISSION_REQUEST_PHONE_LOCATION_STORAGE = 1;
    public static final int PERMISSION_REQUEST_PHONE_LOCATION = 2;
    public static final int PERMISSION_REQUEST_PHONE_STORAGE = 3;

    public InitContextBaseActivity() {
        // Every method in this class opens with this guard: when PatchProxy.isSupport reports a
        // redirect for the call, PatchProxy.accessDispatch runs in its place and the rest of the
        // body is skipped, so here the field defaults below would not be set.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        // Taken from the runtime class, so a subclass gets its own simple name rather than this
        // class's.
        this.TAG = getClass().getSimpleName();
        this.isAnimationEnded = false;
        this.isToSetting = false;
        this.mClickAd = false;
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        // These ids must exist in R.layout.cover, and initViews must run after setContentView;
        // otherwise findViewById returns null and setCallback below throws.
        this.mLauncerView = (LauncherView) findViewById(R.id.launcher_view);
        this.mFirstPublishLabel = (TextView) findViewById(R.id.cover_first_publish_text);
        this.mFirstPublishIcon = (ImageView) findViewById(R.id.cover_first_publish_icon);
        this.mLauncerView.setCallback(new LauncherView.Callback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(LauncherView launcherView) {
                if (PatchProxy.isSupport(new Object[]{launcherView}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{LauncherView.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{launcherView}, this, changeQuickRedirect, false, "", new Class[]{LauncherView.class}, Void.TYPE);
                } else if (InitContextBaseActivity.this.isNeedShowLauncherBackground()) {
                    if (!PreferenceUtil.getInstance(InitContextBaseActivity.this).getBoolean("APP_PRIVACY_AGREE", false)) {
                        showPrivacyDialog();
                    } else {
                        checkPermission();
                    }
                } else if (!InitContextBaseActivity.this.mClickAd) {
                    InitContextBaseActivity.this.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationStart(LauncherView launcherView) {
                if (PatchProxy.isSupport(new Object[]{launcherView}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{LauncherView.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{launcherView}, this, changeQuickRedirect, false, "", new Class[]{LauncherView.class}, Void.TYPE);
                } else {
                    InitContextBaseActivity.this.onAnimationStart();
                }
            }

            @Override
            public void onJumpClick() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
                } else {
                    // Unlike the animation-end path, skipping does not consult
                    // isNeedShowLauncherBackground, so the subclass hook runs even on a first
                    // launch.
                    InitContextBaseActivity.this.clickADSkipStatistic();
                    InitContextBaseActivity.this.onAnimationEnd();
                }
            }

            @Override
            public void onViewDetailClick(DrareVelAdModel drareVelAdModel) {
                if (PatchProxy.isSupport(new Object[]{drareVelAdModel}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{DrareVelAdModel.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{drareVelAdModel}, this, changeQuickRedirect, false, "", new Class[]{DrareVelAdModel.class}, Void.TYPE);
                    return;
                }
                // Click statistics and the monitor click URL are sent only when a model exists,
                // and the URL report is skipped when monitor is null or its clickUrl is empty.
                if (drareVelAdModel != null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("positionId", "1070");
                    params.put("", drareVelAdModel.adId + "");
                    params.put("materialId", drareVelAdModel.materialId + "");
                    com.calrevex.base.statistic.StatisticsHelper.sendClick("", "", params);
                    if (!(drareVelAdModel.monitor == null || TextUtils.isEmpty(drareVelAdModel.monitor.clickUrl))) {
                        ClickUrlReporter.report(drareVelAdModel.monitor.clickUrl);
                    }
                }
                InitContextBaseActivity.this.clickADViewStatistic();
                // Set before navigating, so that on return onResume runs onAnimationEnd exactly
                // once and clears the flag.
                InitContextBaseActivity.this.mClickAd = true;
                Intent MainIntent = new Intent(InitContextBaseActivity.this, CalrevexMainActivity.class);
                // Without a model, content or non-empty link the main screen opens directly and
                // this activity finishes; otherwise the link is routed and this activity stays
                // alive, to be resumed later.
                if (drareVelAdModel == null || drareVelAdModel.content == null || TextUtils.isEmpty(drareVelAdModel.link)) {
                    InitContextBaseActivity.this.startActivity(MainIntent);
                    InitContextBaseActivity.this.finish();
                    return;
                }
                RouterLauncher.openUrl(InitContextBaseActivity.this, drareVelAdModel.link);
            }

            @Override
            public void onCheckPermission() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
                } else if (InitContextBaseActivity.this.isNeedShowLauncherBackground()) {
                    if (!PreferenceUtil.getInstance(InitContextBaseActivity.this).getBoolean("APP_PRIVACY_AGREE", false)) {
                        showPrivacyDialog();
                    } else {
                        checkPermission();
                    }
                }
            }
        });
    }

    private void clickADViewStatistic() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        Map<String, String> apiMap = new HashMap<>();
        // The city code from LocationHelper is the only parameter attached to this click event.
        apiMap.put("city_id", LocationHelper.getDefaultCityNewCode());
        com.calrevex.base.statistic.StatisticsHelper.sendModelClick(this, "", "", apiMap);
    }

    private void clickADSkipStatistic() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        Map<String, String> apiMap = new HashMap<>();
        apiMap.put("city_id", LocationHelper.getDefaultCityNewCode());
        com.calrevex.base.statistic.StatisticsHelper.sendModelClick(this, "", "", apiMap);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Created here on the main thread because onAttachedToWindow, which runs after onCreate,
        // posts to it.
        this.mHandler = new Handler();
        this.isAnimationEnded = false;
        this.isToSetting = false;
        setContentView(R.layout.cover);
        initViews();
        // When the user has not yet agreed, ad loading, city lookup and page info wait until
        // onAgreeClick calls initRequest.
        if (PreferenceUtil.getInstance(this).getBoolean("APP_PRIVACY_AGREE", false)) {
            initRequest();
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        super.onAttachedToWindow();
        // The one-second delay gives the ad load started in initRequest time to become ready; if
        // AdManager is not ready by then, getAdPost hands the view a null model and no later retry
        // is posted here.
        this.mHandler.postDelayed(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
                } else {
                    InitContextBaseActivity.this.getAdPost();
                }
            }
        }, 1000);
    }

    private void initRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        // Starts the ad load that getAdPost later reads, resolves the city id, starts the city
        // service and registers page info for statistics.
        AdManager.getInstance(this).loadAd();
        LocationHelper.getCityId(this);
        checkCityData();
        Statistics.addPageInfo(AppUtil.generatePageInfoKey(this), "");
    }

    // True on the first launch or after the app version changed.
    private boolean isNeedShowLauncherBackground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Defaults to true when the key is absent, so a fresh install counts as a first launch
        // until setFirstLaunch writes false.
        if (PreferenceUtil.getInstance(this).getBoolean("APP_FIRST_LAUNCH", true)) {
            return true;
        }
        return isUpgradeVersion();
    }

    private boolean isUpgradeVersion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // TextUtils.equals treats two nulls as equal. With nothing stored yet, the stored value is
        // compared against a non-null getAccessToken result and the method returns true; after
        // setFirstLaunch stores that same value it returns false.
        if (TextUtils.equals(AlipayConfig.getAccessToken(), PreferenceUtil.getInstance(this).getString("APP_VERSION_NAME"))) {
            return false;
        }
        return true;
    }

    private void setFirstLaunch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        // Writing both keys makes isNeedShowLauncherBackground false on the next launch, as long
        // as AlipayConfig.getAccessToken still returns the value stored here.
        PreferenceUtil.getInstance(this).putBoolean("APP_FIRST_LAUNCH", false);
        PreferenceUtil.getInstance(this).putString("APP_VERSION_NAME", AlipayConfig.getAccessToken());
    }

    // Marks the launch as done and opens the main screen.
    private void toPleaseComeIn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        // Reached only once both permissions are granted, so the launch is recorded as done only
        // on that path; finish removes this screen from the back stack.
        Intent MainIntent = new Intent();
        MainIntent.setClass(this, CalrevexMainActivity.class);
        setFirstLaunch();
        startActivity(MainIntent);
        finish();
    }

    /**
     * Empty hooks for subclasses: requestData is called after privacy agreement, onAnimationEnd
     * from the view callbacks and onResume, onAnimationStart when the animation begins.
     */
    public void requestData() {
    }

    public void onAnimationEnd() {
    }

    public void onAnimationStart() {
    }

    private void getAdPost() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else if (AdManager.getInstance(getApplicationContext()).isReady()) {
            this.mLauncerView.setDrareVelAdModel(AdManager.getInstance(getApplicationContext()).getAdModel());
        } else {
            this.mLauncerView.setDrareVelAdModel(null);
        }
    }

    private boolean isDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Boolean.TYPE)).booleanValue();
        } else if (Build.VERSION.SDK_INT < 17 || !isDestroyed()) {
            return isFinishing();
        } else {
            return true;
        }
    }

    private void checkCityData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            // Starts AppCityService with the application context rather than the activity.
            startService(new Intent(getApplication(), AppCityService.class));
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Clearing the flag first means a repeated resume does not call onAnimationEnd again; the
        // call is skipped while the privacy dialog is showing so it cannot bypass agreement.
        if (this.mClickAd) {
            this.mClickAd = false;
            if (this.privacyDialog == null || !this.privacyDialog.isShowing()) {
                onAnimationEnd();
            }
        }
        // A result of 0 is PackageManager.PERMISSION_GRANTED. Only after a trip to the settings
        // screen: with both permissions granted the main screen opens, otherwise the settings
        // dialog is shown again.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == 0) {
            if (this.isToSetting) {
                toPleaseComeIn();
            }
        } else if (this.isToSetting) {
            askForPermission();
        }
        // Resume statistics wait for privacy agreement, while onPause reports page end
        // unconditionally.
        if (PreferenceUtil.getInstance(this).getBoolean("APP_PRIVACY_AGREE", false)) {
            StatisticsHelper.onPageStart(getClass().getSimpleName());
            StatisticsHelper.onResume(this);
            com.calrevex.base.statistic.StatisticsHelper.sendPageView(this, "");
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        StatisticsHelper.onPageEnd(getClass().getSimpleName());
        StatisticsHelper.onPause(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        // The launcher view is released before the framework teardown, and the AdManager
        // subscription is dropped afterwards.
        this.mLauncerView.onDestory();
        super.onDestroy();
        AdManager.getInstance(this).unsubscribe();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
            return;
        }
        // Cases match the request codes 1, 2 and 3. Below API 23 every denied branch falls through
        // without acting. If shouldShowRequestPermissionRationale returns false for a denied
        // permission, the system will not prompt again, so askForPermission sends the user to
        // settings instead.
        switch (requestCode) {
            case 1:
                // Code 1 example: location granted and phone state denied with no rationale leads
                // to askForPermission; with rationale the phone state permission alone is
                // requested again under code 3.
                if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == 0) {
                    toPleaseComeIn();
                    break;
                } else if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == 0) {
                    if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (!shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {
                                askForPermission();
                                break;
                            } else {
                                ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 2);
                                break;
                            }
                        }
                    } else if (Build.VERSION.SDK_INT >= 23) {
                        if (!shouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE")) {
                            askForPermission();
                            break;
                        } else {
                            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE"}, 3);
                            break;
                        }
                    }
                } else if (Build.VERSION.SDK_INT >= 23) {
                    // With both denied, the settings dialog is chosen if either permission can no
                    // longer be prompted; only when both still allow a prompt are both requested
                    // again under code 1.
                    if (!shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION") || !shouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE")) {
                        askForPermission();
                        break;
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE"}, 1);
                        break;
                    }
                }
                break;
            case 2:
                // Code 2 re-requests location for as long as the rationale check allows it; a
                // grant opens the main screen.
                if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                    toPleaseComeIn();
                    break;
                } else if (Build.VERSION.SDK_INT >= 23) {
                    if (!shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {
                        askForPermission();
                        break;
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 2);
                        break;
                    }
                }
                break;
            case 3:
                // Code 3 mirrors code 2 for the phone state permission.
                if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == 0) {
                    toPleaseComeIn();
                    break;
                } else if (Build.VERSION.SDK_INT >= 23) {
                    if (!shouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE")) {
                        askForPermission();
                        break;
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE"}, 3);
                        break;
                    }
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void uploadGAEvent(String category, String action, String label, long value) {
        if (PatchProxy.isSupport(new Object[]{category, action, label, new Long(value)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{String.class, String.class, String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{category, action, label, new Long(value)}, this, changeQuickRedirect, false, "", new Class[]{String.class, String.class, String.class, Long.TYPE}, Void.TYPE);
            return;
        }
        // Only label is passed on, as both the event id and the event label; category, action and
        // value are not forwarded.
        doUmengCustomEvent(label, label);
    }

    public void doUmengCustomEvent(String EventId, String EventLabel) {
        if (PatchProxy.isSupport(new Object[]{EventId, EventLabel}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{EventId, EventLabel}, this, changeQuickRedirect, false, "", new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            StatisticsHelper.onEvent(this, EventId, EventLabel);
        }
    }

    private void showPrivacyDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        // Built once and reused; showIfNotShowing keeps the animation-end and onCheckPermission
        // callbacks from stacking two dialogs.
        if (this.privacyDialog == null) {
            this.privacyDialog = new PrivacyDialog(this, new PrivacyDialog.AgreementListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAgreeClick() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
                        return;
                    }
                    // The agreement is stored first so that later preference checks, such as in
                    // onResume, see it; then permissions are checked, the SDKs initialised,
                    // requests started and the subclass asked for its data.
                    PreferenceUtil.getInstance(InitContextBaseActivity.this).putBoolean("APP_PRIVACY_AGREE", true);
                    InitContextBaseActivity.this.checkPermission();
                    ((CalrevexApp) CalrevexApp.getContext()).initSdks(true);
                    InitContextBaseActivity.this.initRequest();
                    InitContextBaseActivity.this.requestData();
                }

                @Override
                public void onDisAgreeClick() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
                    } else {
                        // Declining the privacy terms exits the app instead of continuing the
                        // launch.
                        SystemUtils.exitApp(InitContextBaseActivity.this, true);
                    }
                }
            });
        }
        this.privacyDialog.showIfNotShowing();
    }

    private void checkPermission() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == 0) {
            toPleaseComeIn();
        } else if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0 && ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != 0) {
            if (!this.isAnimationEnded && Build.VERSION.SDK_INT >= 23) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE"}, 1);
            }
        } else if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0) {
            if (!this.isAnimationEnded && Build.VERSION.SDK_INT >= 23) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 2);
            }
        } else if (!this.isAnimationEnded && Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE"}, 3);
        }
        // Set even after a request, so a second call, for example from onCheckPermission followed
        // by the animation end, does not raise a duplicate permission prompt.
        this.isAnimationEnded = true;
    }

    private void askForPermission() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        // The dialog text is picked by which permission is missing: only location, only phone
        // state, or both.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == 0) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                builder.setMessage("您未允许乐影获取定位权限，您可在系统设置中开启");
            } else {
                builder.setMessage("您未允许乐影获取电话权限，您可在系统设置中开启");
            }
        } else {
            builder.setMessage("您未允许乐影获取定位权限、电话权限，您可在系统设置中开启");
        }
        // Not cancelable, so the user must choose between going to settings and leaving the launch
        // screen.
        builder.setCancelable(false).setPositiveButton("", new DialogInterface.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Set before leaving so that onResume re-checks permissions when the user returns
                // from settings.
                InitContextBaseActivity.this.isToSetting = true;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package: URI makes the settings action open this app's own details page.
                intent.setData(Uri.parse("package:" + InitContextBaseActivity.this.getPackageName()));
                InitContextBaseActivity.this.startActivity(intent);
                dialog.dismiss();
            }
        }).setNegativeButton("", new DialogInterface.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                dialog.dismiss();
                // Finishes the launch screen without opening the main screen or recording the
                // launch.
                InitContextBaseActivity.this.finish();
            }
        }).show();
    }
}
