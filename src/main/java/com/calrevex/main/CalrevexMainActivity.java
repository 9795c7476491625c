/*
 * Runs the app's main tabbed screen, which shows one tab fragment at a time in a shared content
 * frame. A tab change goes from onSelect, which marks the menu at once, to a short delayed post
 * that calls changeF and then toFragment. toFragment keeps one fragment per class in mFragments
 * and hides or shows them rather than removing them. The activity also handles launch and
 * deep-link intents, in-app broadcasts and network changes, a delayed GPS city check, the app
 * update check, and back-key handling through the movie and drama transition overlays.
 */
package com.calrevex.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calbefen.base.AbstractBaseActivity;
import com.calbefen.fragment.MainFragment;
import com.zenvovia.fragment.BaseTabFragment;
import com.zenvovia.fragment.ShowFragment;
import com.calrevex.CacheCleaner;
import com.calrevex.R;
import com.calrevex.base.EmptyMarker;
import com.calrevex.base.UserAccount;
import com.calrevex.base.statistic.StatisticsHelper;
import com.calrevex.base.util.AlipayConfig;
import com.calrevex.base.util.AppEnvironment;
import com.calrevex.base.util.StringUtils;
import com.calrevex.main.discovery.DiscoveryFragment;
import com.calrevex.main.discovery.delegate.BannerDelegate;
import com.calrevex.main.discovery.delegate.DiscountDelegate;
import com.calrevex.main.fragment.DramaTransitionHelper;
import com.calrevex.main.fragment.MainMenuLayout;
import com.calrevex.main.fragment.MovieAndCinemaFragment;
import com.calrevex.main.fragment.MovieTransitionHelper;
import com.calrevex.main.fragment.MovieTransitionLayout;
import com.calrevex.main.fragment.MovieTransitionOverlay;
import com.calrevex.main.fragment.OnMenuSelector;
import com.calrevex.main.fragment.UserCenterFragment;
import com.calrevex.update.UpdateDialogController;
import com.calrevex.util.LocationHelper;
import com.calrevex.util.CommonUtil;
import com.calrevex.util.ScreenUtils;
import com.calrevex.util.SystemUtils;
import com.calrevex.views.RealAnimView;
import com.calbefen.fragment.DramaDetailFragment;
import com.drarevel.account.model.MYUserInfo;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.wangl.ke.skipUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the drama transition click listener for ShowFragment and as the menu selector for
 * MainMenuLayout, so both the tab bar and the tabs route their clicks back into this activity.
 */
public class CalrevexMainActivity extends AbstractBaseActivity implements com.calbefen.base.OnDramaTransitionItemClickListener, EmptyMarker, OnMenuSelector {
    public static final String TYPE = "pageid";
    /**
     * Intent extra for the tab's sub index; toMenu reads it with a default of -1.
     */
    public static final String SUB_INDEX = "sub_index";
    /**
     * Intent extra naming the tab to open; toMenu falls back to 1, the home tab, when it is
     * absent.
     */
    public static final String SELECTED_MENU = "seleted_menu";
    /**
     * When this extra is true, toMenu closes the movie transition layout before it switches tabs.
     */
    public static final String IS_CLOSE_MOVIE = "is_close_movie";
    public static final String IS_FROM_USERSCHEDULE = "is_from_userschedule";
    /**
     * Broadcast action that makes the receiver exit the whole app.
     */
    public static final String APP_CLOSE = "APP_CLOSE";
    public static final String HAS_USERSCHEDULE = "has_schedule";
    private static final String TAG = CalrevexMainActivity.class.getSimpleName();
    public static final int PERMISSION_REQUEST_PHONE_STATE = 1;
    /**
     * Created on first use by the UpdateCheck callback, then reused; onDestroy dismisses its
     * dialogs.
     */
    public UpdateDialogController mUpdateHelper;
    private BroadcastReceiver actionReceiver;
    /**
     * Built on the first city alert and reused afterwards; see showChangePlaceAlert.
     */
    private AlertDialog changePlaceDialog;
    /**
     * City name and code from the latest alert; the dialog's confirm button reads these fields
     * rather than captured locals.
     */
    private String mChangeCityName;
    private String mChangeCityNewCode;
    /**
     * Set only on API 24 and above, where it replaces the connectivity broadcast; onDestroy
     * unregisters it when non-null.
     */
    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * 0 means no tab has been shown yet, so the first valid toFragment call never counts as a
     * repeat click. It is saved as "index" and restored in onCreate.
     */
    private int mCurrentIndex = 0;
    /**
     * Keyed by fragment class name, so tabs 2 and 3 share the single MovieAndCinemaFragment entry.
     */
    private HashMap<String, BaseTabFragment> mFragments = new HashMap<>();
    private BaseTabFragment mCurrentFragment;
    /**
     * Set when login request 1001 returns OK; onPostResume consumes it by opening the user tab.
     */
    private boolean mLoginWithResult = false;
    /**
     * Show tag name used by toFragment when the sub index is -2; set by the String overload of
     * onSelect.
     */
    private String mShowName = "";
    /**
     * Built on the thread that constructs the activity, so posted tab switches, the city check and
     * the exit reset all run there; a message with what 1 rebuilds the options menu.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    supportInvalidateOptionsMenu();
                    break;
            }
        }
    };
    /**
     * Starts true. onStop replaces it with whether the app is still in front, and onStart sets it
     * back to true.
     */
    private boolean isAppOnForeground = true;
    private MainMenuLayout mMainMenu;
    private MovieTransitionLayout mTransitionLayout;
    private RealAnimView mRevealMask;
    private MovieTransitionHelper mTransitionHelper;
    private DramaTransitionHelper mDramaTransitionHelper;
    /**
     * Compares the GPS city code with the saved one and, when they differ, broadcasts the alert
     * action that the receiver turns into the change-city dialog. It returns early if either city
     * name is blank. It also stays silent when the current code is blank, when the process is not
     * in the foreground, or once the authorized flag is set; the dialog's cancel button sets that
     * flag.
     */
    private Runnable checkCity = () -> {
        String currentCityName = LocationHelper.getShortCityName();
        String currentCityNewCode = LocationHelper.getGpsCityCode();
        String savedCityName = LocationHelper.getCityNameWithDefault(this);
        String savedCityNewCode = LocationHelper.getCityNewCodeWithDefault(this);
        if (StringUtils.isBlankText(savedCityName) || StringUtils.isBlankText(currentCityName)) {
            return;
        }
        if (!currentCityNewCode.equals(savedCityNewCode)
                && StringUtils.isNotBlank(currentCityNewCode)
                && SystemUtils.isProcessForeground(this, getPackageName())) {
            if (!AlipayConfig.isAuthorized()) {
                sendBroadcast(new Intent("notice_change_place_alert"));
            }
        }
    };

    /**
     * 安全返回
     */
    private boolean canExit = false;
    /**
     * Runs 1000 ms after the first back press and closes the window for a second press; see
     * doubleTouchToExit.
     */
    private Runnable mExitRunnable = () -> canExit = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A login started with request code 1001 that returns OK sets mLoginWithResult, and
        // onPostResume then opens the user tab.
        if (requestCode == 1002) {
            if (resultCode == RESULT_OK && Build.VERSION.SDK_INT < 11) {
            }
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            mLoginWithResult = true;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent because toMenu reads the deep-link URI through getIntent();
        // without it the URI of the intent that first launched the activity would be used.
        setIntent(intent);
        toMenu(intent);
    }

    /**
     * Applies an incoming intent: it can close the movie transition, switches to the requested
     * tab, then lets a deep-link path choose a tab.
     */
    private void toMenu(Intent intent) {
        if (intent == null) {
            return;
        }
        boolean isCloseMovie = intent.getBooleanExtra(IS_CLOSE_MOVIE, false);
        if (isCloseMovie) {
            if (mTransitionLayout != null) {
                mTransitionLayout.onDestroy(true);
            }
        }
        // The tab that the intent names (home by default) is requested first. A deep-link path may
        // then request another tab; both switches are posted with the same delay and run in that
        // order, so the later one wins.
        onSelect(intent.getIntExtra(SELECTED_MENU, 1), intent.getIntExtra(SUB_INDEX, -1));
        // Reads the URI from getIntent(), which holds the same intent here because both callers
        // run after the intent is stored.
        Uri data = getIntent().getData();
        if (data == null) {
            return;
        }
        String type = data.getPath();
        // An empty path or "/hometab" keeps the tab already requested above.
        if (!StringUtils.hasContent(type) || type.equals("/hometab")) {
            return;
        }
        if (type.equals("/dramatab")) {
            // A drama link picks its tag by name. A blank dramaType becomes "-1", which the String
            // overload of onSelect stores in mShowName and sends on with sub index -2.
            String dramaType = data.getQueryParameter("dramaType");
            if (StringUtils.isBlankText(dramaType)) {
                dramaType = "-1";
            }
            onSelect(4, dramaType);
        } else if (type.equals("/usertab")) {
            onSelect(6, -1);
        }else if (type.equalsIgnoreCase("/movietab")) {
            onSelect(3, -1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isAppOnForeground) {
            isAppOnForeground = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Records whether the app as a whole is still in front after this activity stops.
        isAppOnForeground = SystemUtils.isAppForeground(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        skipUtil.skipke(this,"1206601");
        // Window features must be requested before super.onCreate and setContentView attach the
        // window content, so these calls come first.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        // Loading time is measured only while the refreshing flag is false. onResume records the
        // end and sets the flag, so later creations within the flag's lifetime are not timed.
        if(!AlipayConfig.isRefreshing()){
            com.meituan.android.common.performance.PerformanceMonitor.recordLoadingStart();
        }
        super.onCreate(savedInstanceState);
        hideActionBar();
        // 沉浸式状态栏
        setTranslucentStatus(true);
        setContentView(R.layout.activity_main);
        mMainMenu = (MainMenuLayout) findViewById(R.id.container_menu);
        mMainMenu.setOnMenuSelector(this);
        mMainMenu.init(this);
        mTransitionLayout = (MovieTransitionLayout) findViewById(R.id.container_swipe);
        mRevealMask = (RealAnimView) findViewById(R.id.container_realmask);
        // Both transition helpers share the same swipe layout, image overlay and reveal mask, so
        // only one transition can be on screen at a time.
        mDramaTransitionHelper = new DramaTransitionHelper(this, mTransitionLayout, (MovieTransitionOverlay) findViewById(R.id.container_img), mRevealMask, getClass().getName());
        mTransitionHelper = new MovieTransitionHelper(this, mTransitionLayout, (MovieTransitionOverlay) findViewById(R.id.container_img), mRevealMask);
        // After recreation the fragment manager brings back the old tab fragments, but mFragments
        // starts empty, so toFragment would add fresh copies over them. Removing every restored
        // fragment in content_frame first leaves only the new ones.
        if (savedInstanceState != null) {
            List<Fragment> restoredFragments = getSupportFragmentManager().getFragments();
            if (restoredFragments != null) {
                FragmentTransaction restoredFt = getSupportFragmentManager().beginTransaction();
                for (Fragment restored : restoredFragments) {
                    if (restored != null && restored.getId() == R.id.content_frame) {
                        restoredFt.remove(restored);
                    }
                }
                restoredFt.commit();
            }
            // A bundle without "index" gives 0, which toFragment rejects as out of range, so no
            // tab is opened in that case.
            onSelect(savedInstanceState.getInt("index"), -1);
        } else {
            onSelect(1, -1);
        }
        // Dispatches each registered action by name. Matches ignore case except the last one, and
        // a null intent is ignored.
        actionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                if ("notice_change_place_alert".equalsIgnoreCase(action)) {
                    showChangePlaceAlert();
                } else if ("ACTION_OUT_INFO".equalsIgnoreCase(action)) {
                    clearStateSyncCache();
                } else if ("ALIWALLET_LOGIN".equalsIgnoreCase(action)) {
                } else if ("com.android.packageinstaller.CLEAR_CACHE".equalsIgnoreCase(action)) {
                    com.meituan.android.uptodate.UpdateManager.getInstance(CalrevexMainActivity.this).cancelDownload();
                } else if (APP_CLOSE.equalsIgnoreCase(action)) {
                    SystemUtils.exitApp(CalrevexMainActivity.this, true);
                } else if (ConnectivityManager.CONNECTIVITY_ACTION.equalsIgnoreCase(action)) {
                    if (SystemUtils.hasNetwork(getApplicationContext())) {
                        // Restarts locating only when no location has been cached yet, so a
                        // working fix is not thrown away on every network change.
                        if (LocationHelper.getCachedLocation() == null) {
                            LocationHelper.getInstance(context).stopLocating();
                            LocationHelper.getInstance(getApplicationContext()).startLocating();
                        }
                    }
                } else if ("account_info_refresh".equalsIgnoreCase(action)) {
                    updateUserInfo();
                } else if ("ACTION_REFRESH_INFO".equalsIgnoreCase(action)) {
                } else if ("ACTION_FROMGEWARAMAINACTIVITY_BACK".equals(action)) {
                    destoryTransitionLayout();
                }
            }
        };
        IntentFilter f = new IntentFilter();
        f.addAction("notice_change_place_alert"); // 切换位置
        f.addAction("change_setting_change");// 手动切换城市完成后的广播
        f.addAction("ACTION_OUT_INFO"); // 退出清缓存
        f.addAction("ALIWALLET_LOGIN");// 钱包登录成功的广播
        f.addAction("com.android.packageinstaller.CLEAR_CACHE");// apk安装成功后清除缓存的广播
        f.addAction(APP_CLOSE);// 整个app 关闭
        f.addAction("account_info_refresh");
        f.addAction("ACTION_REFRESH_INFO");
        f.addAction("ACTION_FROMGEWARAMAINACTIVITY_BACK");
        // On API 24 and above a network callback is used instead of the connectivity broadcast; it
        // applies the same rule of restarting location when none is cached.
        if (Build.VERSION.SDK_INT >= 24) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    if (SystemUtils.hasNetwork(getApplicationContext())) {
                        if (LocationHelper.getCachedLocation() == null) {
                            LocationHelper.getInstance(getApplicationContext()).stopLocating();
                            LocationHelper.getInstance(getApplicationContext()).startLocating();
                        }
                    }
                }
            };
            ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).requestNetwork(new NetworkRequest.Builder().build(), networkCallback);
        } else {
            f.addAction(ConnectivityManager.CONNECTIVITY_ACTION);// 更新定位
        }
        // From API 33 a runtime receiver must declare whether it is exported. This one is not
        // exported, so only broadcasts from this app reach it; below API 33 only senders that hold
        // the app's own signature permission (and the system) reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(actionReceiver, f, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(actionReceiver, f, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        // The city check runs once, 2000 ms after creation, on the handler; location updates are
        // started right after it is posted.
        handler.postDelayed(checkCity, 2000);
        LocationHelper.getInstance(getApplicationContext()).startLocating();
        enableHomeAsUp(false);
        // 在支持状态栏的shell中上，设置Layout和statusbar的重复
        try {
            // Sizes the status-bar placeholder view to the real status bar height. Any failure,
            // such as a missing view or other layout params, is logged and creation goes on.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) findViewById(R.id.xiaomi_status_backgroud).getLayoutParams();
            lp.height = ScreenUtils.getStatusBarHeight(this);
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
        }
        checkAppUpdate();
        CacheCleaner.subscribeActions();
        UserAccount.getInstance().listenForUpdates(this);
        //Log打点，通知
        boolean notificationEnabled = NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled();
        // The event map carries the user id only when someone is logged in, plus whether
        // notifications are enabled.
        Map<String,String> map=new HashMap<>();
        if (UserAccount.getInstance().isLoggedIn() && !TextUtils.isEmpty(UserAccount.getInstance().getUserInfo().userId + "")) {
            map.put("userid", UserAccount.getInstance().getUserInfo().userId + "");
        }
        map.put("notificationEnabled",String.valueOf(notificationEnabled));
        StatisticsHelper.sendModelClick(new CalrevexMainActivity(),"b_odpw0o9v","c_rpnwdkyc",map);
    }


    /**
     * Starts an update check that reports back asynchronously through UpdateCheck.
     */
    public void checkAppUpdate() {
        new UpdateCheck(this).check();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The current tab index is stored before super saves the rest of the state; onCreate reads
        // it back under the same key.
        savedInstanceState.putInt("index", mCurrentIndex);
        super.onSaveInstanceState(savedInstanceState);
    }


    private void clearStateSyncCache() {
    }

    public MainMenuLayout getMainMenu() {
        return mMainMenu;
    }

    /**
     * Holds the activity only weakly, so a pending version check does not keep a destroyed
     * activity in memory. The callback casts the activity to CalrevexMainActivity, so it must be
     * built with one.
     */
    public static class UpdateCheck {
        public WeakReference<Activity> activityRef;

        public UpdateCheck(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        public void check() {
            // Debug mode is on whenever AppEnvironment.enabled is false.
            com.meituan.android.uptodate.UpdateManager.getInstance(activityRef.get()).setDebug(!AppEnvironment.enabled);
            // Folds the user id into int range with a remainder; for example 2147483650 %
            // 2147483647 gives 3, while ids below Integer.MAX_VALUE pass through unchanged.
            int userId = (int) (UserAccount.getInstance().getUserId() % Integer.MAX_VALUE);
            com.meituan.android.uptodate.UpdateManager.getInstance(activityRef.get())
                    .checkVersion(AppEnvironment.versionCode, AppEnvironment.channel, "calrevex", userId, AppEnvironment.getInstance().getTimestamp(), true, versionInfo -> {
                        Activity activity = activityRef.get();
                        // The result is dropped if the activity is gone or finishing, or if no
                        // version info came back.
                        if (activity != null && !activity.isFinishing() && versionInfo != null) {
                            CalrevexMainActivity context = (CalrevexMainActivity) activity;
                            // The update controller is created once and then reused for later
                            // checks.
                            if (context.mUpdateHelper == null) {
                                context.mUpdateHelper = new UpdateDialogController(context);
                            }
                            com.meituan.android.uptodate.UpdateManager.getInstance(context).setUpdateListener(context.mUpdateHelper);
                            com.meituan.android.uptodate.UpdateManager.getInstance(context).showUpdate(versionInfo, AppEnvironment.appKey);
                        }
                    });
        }
    }

    /**
     * Announces a finished city change to other parts of the app through a plain broadcast.
     */
    private void changeCity() {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("change_setting_change");
        sendBroadcast(broadcastIntent);
    }

    /**
     * Shows the GPS city alert. Confirm saves the new city name, new code and id and broadcasts
     * the change; cancel sets the authorized flag, which stops checkCity from sending further
     * alerts.
     */
    private void showChangePlaceAlert() {
        final String cityName = LocationHelper.getShortCityName();
        final String cityNewCode = LocationHelper.getGpsCityCode();
        final String message = "GPS定位到您当前的城市是 " + cityName + " ,是否切换到" + cityName + "?";
        mChangeCityName = cityName;
        mChangeCityNewCode = cityNewCode;
        // The dialog is built once and reused. Later alerts replace the message, and the
        // buttons read the city name and code of the latest alert.
        if (changePlaceDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
            builder.setTitle(getString(R.string.change_city_title));
            builder.setMessage(message);
            builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
                // The city id is looked up from the stored name, not from the GPS code.
                String cityCode = LocationHelper.getCityCodeByName(mChangeCityName, CalrevexMainActivity.this);
                LocationHelper.saveCityName(CalrevexMainActivity.this, mChangeCityName);
                LocationHelper.saveCityNewCode(CalrevexMainActivity.this, mChangeCityNewCode);
                LocationHelper.saveCityId(CalrevexMainActivity.this, cityCode);
                changeCity();
            });
            builder.setNegativeButton(R.string.cancle, (dialog, which) -> {
                // Setting this flag is what makes checkCity skip later alerts.
                AlipayConfig.setAuthorized(true);
                dialog.dismiss();
            });
            changePlaceDialog = builder.create();
        } else {
            changePlaceDialog.setMessage(message);
        }
        changePlaceDialog.show();
    }

    @Override
    public void onDestroy() {
        // Tears down in the reverse of what onCreate set up: update dialogs, the receiver
        // registered there, and the network callback, which exists only on API 24 and above.
        super.onDestroy();
        if (mUpdateHelper != null) {
            mUpdateHelper.dismissAll();
        }
        if (actionReceiver != null) {
            unregisterReceiver(actionReceiver);
        }
        if (networkCallback != null) {
            ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
        }
    }

    /**
     * Opens a tab with sub index -1, which means no specific sub page.
     */
    private void toFragment(int menuIndex) {
        toFragment(menuIndex, -1);
    }

    /**
     * @param menuIndex
     * @param subIndex 为 -2 时按 mShowName 选择
     */
    public void toFragment(int menuIndex, int subIndex) {
        // Indexes outside 1 to 6 are ignored.
        if (menuIndex < 1 || menuIndex > 6) {
            return;
        }
        try {
            // Choosing the tab already shown does not rebuild it; the fragment handles the repeat
            // click itself, for example by scrolling or refreshing.
            if (menuIndex == mCurrentIndex) {
                if (mCurrentFragment != null) {
                    mCurrentFragment.onTabDuplicateClick();
                }
            } else {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // The new index is stored before the transaction is built, so the user-center
                // check just below sees the target tab.
                mCurrentIndex = menuIndex;
                // Leaving for any tab other than 6 tells the cached user center it is now behind,
                // and case 6 tells it the opposite when it is shown again.
                if (mCurrentIndex != 6) {
                    BaseTabFragment curF = mFragments.get(UserCenterFragment.class.getName());
                    if (curF != null && curF instanceof UserCenterFragment) {
                        ((UserCenterFragment) curF).layoutBehindStop();
                    }
                }
                if (mCurrentFragment != null) {
                    // Fragments are hidden rather than removed, so each tab keeps its state while
                    // another is shown.
                    ft.hide(mCurrentFragment);
                }
                mMainMenu.setVisibility(View.VISIBLE);
                BaseTabFragment targetF = null;
                switch (menuIndex) {
                    case 1:
                        targetF = mFragments.get(DiscoveryFragment.class.getName());
                        if (targetF == null) {
                            targetF = DiscoveryFragment.newInstance(this,null);
                            mFragments.put(DiscoveryFragment.class.getName(), targetF);
                            ft.add(R.id.content_frame, targetF);
                        }
                        break;
                    case 2:
                        targetF = mFragments.get(MovieAndCinemaFragment.class.getName());
                        // Tabs 2 and 3 reuse one MovieAndCinemaFragment; an existing instance only
                        // has its pager set up again.
                        if (targetF == null) {
                            targetF = MovieAndCinemaFragment.newInstance();
                            mFragments.put(MovieAndCinemaFragment.class.getName(), targetF);
                            ft.add(R.id.content_frame, targetF);
                        } else {
                            ((MovieAndCinemaFragment) targetF).initPager();
                        }
                        break;
                    case 3:
                        targetF = mFragments.get(MovieAndCinemaFragment.class.getName());
                        if (targetF == null) {
                            targetF = MovieAndCinemaFragment.newInstance();
                            mFragments.put(MovieAndCinemaFragment.class.getName(), targetF);
                            ft.add(R.id.content_frame, targetF);
                        } else {
                            ((MovieAndCinemaFragment) targetF).initPager();
                        }
                        break;
                    case 4:
                        targetF = mFragments.get(ShowFragment.class.getName());
                        if (targetF == null) {
                            targetF = new ShowFragment();
                            ((ShowFragment) targetF).setTransitionListener(this);
                            mFragments.put(ShowFragment.class.getName(), targetF);
                            // A sub index of -2 selects the show tag by the name in mShowName; any
                            // other value selects by index, and this applies to both new and
                            // cached fragments.
                            if(subIndex==-2){
                                ((ShowFragment) targetF).selectTag(mShowName);
                            }else {
                                ((ShowFragment) targetF).selectTag(subIndex);
                            }
                            ft.add(R.id.content_frame, targetF);
                        }else{
                            if(subIndex==-2){
                                ((ShowFragment) targetF).selectTag(mShowName);
                            }else {
                                ((ShowFragment) targetF).selectTag(subIndex);
                            }
                        }
                        break;
                    case 6:
                        targetF = mFragments.get(UserCenterFragment.class.getName());
                        if (targetF == null) {
                            targetF = new UserCenterFragment();
                            mFragments.put(UserCenterFragment.class.getName(), targetF);
                            // Added with the tag "mine", so the user center can also be found by
                            // that tag.
                            ft.add(R.id.content_frame, targetF, "mine");
                        } else {
                            // Returning to an existing user center scrolls it to the top and
                            // notifies it that it was selected.
                            targetF.scrollToTop();
                            targetF.onSelectFragment();
                            if (targetF instanceof UserCenterFragment) {
                                ((UserCenterFragment) targetF).layoutBehindStar();
                            }
                        }
                        break;
                }

                // The target becomes mCurrentFragment only after it is shown; any exception in the
                // transaction is caught and logged, leaving the previous fragment on screen.
                ft.show(targetF);
                mCurrentFragment = targetF;
                ft.commit();
            }
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
        }
    }

    /**
     * The menu highlight changes at once, but the fragment switch is posted 180 ms later and
     * skipped if the activity has finished. Calls made in a row run in the order they were made,
     * so the last one decides the tab.
     */
    @Override
    public void onSelect(int menuIndex, int subIndex) {
        mMainMenu.updateFlag(menuIndex);
        handler.postDelayed(() -> {
            if(isFinished()) return;
            changeF(menuIndex, subIndex);
        }, 180);
    }

    @Override
    public void onSelect(int menuIndex, String showName) {
        mShowName=showName;
        onSelect(menuIndex,-2);
    }

    /**
     * Only tabs 2 and 4 receive the sub index; the others open with -1. Each branch also logs a
     * navigation event.
     */
    public void changeF(int menuIndex, int subIndex) {
        switch (menuIndex) {
            case 1:
                toFragment(1);
                //Log打点，统计
                doUmengCustomEvent("NaviMain", "");
                break;
            case 2:
                toFragment(2, subIndex);
                //Log打点，统计
                doUmengCustomEvent("NaviMovie", "");
                break;
            case 3:
                toFragment(3);
                //Log打点，统计
                doUmengCustomEvent("NaviCinema", "");
                break;
            case 4:
                toFragment(4, subIndex);
                //Log打点，统计
                doUmengCustomEvent("NaviShow", "");
                break;
            case 6:
                toFragment(6);
                //Log打点，统计
                doUmengCustomEvent("NaviUser", "主页-个人中心");
                break;
        }
    }

    /**
     * The back key is offered in order to the running transition, the movie detail page, the drama
     * detail page, the transition helper and then the current tab. If none of them handles it, the
     * app goes home or, from home, starts the double-press exit.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mTransitionLayout != null && mTransitionLayout.getVisibility() == View.VISIBLE && mTransitionHelper != null) {
                // Back is swallowed while a transition is still animating.
                if (mTransitionHelper.isAnimating()) {
                    return true;
                } else {
                    if (mTransitionHelper.getDetailFragment() != null && mTransitionHelper.getDetailFragment().onKeyDown(keyCode, event)) {
                        return true;
                    } else if (mDramaTransitionHelper != null && mDramaTransitionHelper.getDetailFragment() != null && mDramaTransitionHelper.getDetailFragment().onKeyDown(keyCode, event)) {
                        return true;
                    } else if (mTransitionHelper.onKeyDown()) {
                        return true;
                    }
                }
            }
            // The back key is always consumed here. Any tab other than discovery goes back to menu
            // page 1, and discovery starts the double-press exit.
            if (mCurrentFragment == null || !mCurrentFragment.onKeyDown(keyCode, event)) {
                if (!(mCurrentFragment instanceof DiscoveryFragment)) {
                    mMainMenu.toPage(1);
                    result = true;
                } else {
                    doubleTouchToExit();
                    result = true;
                }
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Closes the transition layout only while it is visible.
     */
    public void destoryTransitionLayout() {
        if (mTransitionLayout != null && mTransitionLayout.getVisibility() == View.VISIBLE) {
            mTransitionLayout.onDestroy();
        }
    }


    /**
     * 点两下返回键退出客户端
     */
    public void doubleTouchToExit() {
        // The pending reset is removed first so each press starts a fresh window. For example, a
        // press at 0 ms arms canExit and shows the hint, and a second press at 600 ms exits. If
        // the second press comes at 1200 ms, the reset has already cleared canExit, so the cycle
        // starts over.
        handler.removeCallbacks(mExitRunnable);
        if (canExit) {
            CommonUtil.clear();
            SystemUtils.exitApp(this, true);
        } else {
            canExit = true;
            CommonUtil.show(this, "再按一次退出客户端");
            handler.postDelayed(mExitRunnable, 1000);
        }
    }

    @Override
    public void onResume() {
        // Ends the startup timing begun in onCreate the first time through, and sets the
        // refreshing flag so it is not timed again.
        if(!AlipayConfig.isRefreshing()){
            com.meituan.android.common.performance.PerformanceMonitor.recordLoadingEnd();
            com.meituan.android.common.performance.PerformanceMonitor.stopLoadingTime();
            AlipayConfig.setRefreshing(true);
        }
        super.onResume();
        if (mCurrentFragment != null) {
            if (mCurrentFragment instanceof UserCenterFragment) {
            }
            // Clears the static sets of already-shown ids for the tab now on screen; the null
            // checks cover sets that have not been created yet.
            if (mCurrentFragment instanceof DiscoveryFragment) {

                if(BannerDelegate.getShownAdIds()!=null){
                    BannerDelegate.getShownAdIds().clear();
                }
                if( DiscountDelegate.getShownIds()!=null){
                    DiscountDelegate.getShownIds().clear();
                }
            } else if (mCurrentFragment instanceof ShowFragment) {
                if(ShowFragment.getVisibleDramaIds()!=null){
                    ShowFragment.getVisibleDramaIds().clear();
                }
            }
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // A login that returned OK opens the user tab once the activity is fully resumed, and the
        // flag is then cleared so this happens only once.
        if (mLoginWithResult) {
            mMainMenu.toPage(6);
        }
        mLoginWithResult = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public boolean openActivityDurationTrack() {
        return false;
    }


    /**
     * Fetches the account details and then broadcasts ACTION_UPDATE_INFO so that listeners can
     * reload them.
     */
    private void updateUserInfo() {
        UserAccount.getInstance().fetchUserInfo(this, o -> {
            final MYUserInfo mYUserInfo = (MYUserInfo) o;
            Intent i = new Intent();
            i.setAction("ACTION_UPDATE_INFO");
            sendBroadcast(i);
        });
    }

    /**
     * Starts the movie detail transition from the tapped image, if the helper exists.
     */
    public void onClick(ImageView view, Bundle bundle) {
        if (mTransitionHelper != null) {
            mTransitionHelper.doTransition(view, 0, bundle);
        }
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public BaseTabFragment getCurrFragment() {
        return mCurrentFragment;
    }

    @Override
    public void onDramaClick(ImageView view, String type, Bundle bundle) {
        if (mDramaTransitionHelper != null) {
            mDramaTransitionHelper.doTransition(view, type, 0, bundle);
            //Log打点
            String pageKey = AppUtil.generatePageInfoKey(new DramaDetailFragment());
            Statistics.addPageInfo(pageKey, "c_b5okwrne");
            HashMap map=new HashMap();
            map.put("drama_id",""+bundle.getString("dramaid"));
            StatisticsHelper.sendPageView((Object) pageKey,"c_b5okwrne",map);
        }
    }

}
