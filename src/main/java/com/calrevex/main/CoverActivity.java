/*
 * Runs the launch cover screen. It does work only when it is the task root, was not merely brought
 * to front, and the privacy agreement flag is set; requestData then records an Alipay wallet
 * launch from the intent extras, fetches app constants and loads copywriter text. When
 * onAnimationEnd runs, jumpTO routes to city setting or the main screen and finishes the cover.
 * The constants fetch runs on an io thread and is delivered on the main thread, where it merges
 * the notification fields with the stored feed and saves the result; its subscription is held in
 * mSubscription and cleared in onDestroy.
 */
package com.calrevex.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.calrevex.activity.common.CitySettingActivity;
import com.calrevex.base.ConstantFeedStore;
import com.calrevex.base.UserAccount;
import com.calrevex.base.util.AlipayConfig;
import com.calrevex.base.util.StringUtils;
import com.calrevex.model.ConstantFeed;
import com.calrevex.model.ConstantWrapper;
import com.calrevex.net.my.DramaApiProvider;
import com.calbefen.util.PreferenceUtil;
import com.meituan.android.movie.tradebase.indep.copywriter.MovieCopyWriterManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CoverActivity extends InitContextBaseActivity {

    /**
     * Passed to every PatchProxy.isSupport check; when a check succeeds, accessDispatch handles
     * the call and the body after it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in the constructor; holds the constants request so onDestroy can cancel it.
     */
    private rx.subscriptions.CompositeSubscription mSubscription;
    /**
     * Action of the broadcast that jumpTO sends when the wallet sharing flag is set; it is public
     * so receivers can match on it.
     */
    public static final String ALIWALLET_LOGIN = "ALIWALLET_LOGIN";

    public CoverActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "87c67398c5f7988f173d06679e303443", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "87c67398c5f7988f173d06679e303443", new Class[0], Void.TYPE);
            return;
        }
        mSubscription = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "82cd96931146891691c54cbbd2523303", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "82cd96931146891691c54cbbd2523303", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // 不是任务栈的根 Activity，或是被带到前台时，直接 finish
        if (!isTaskRoot()) {
            finish();
        } else if (getIntent() != null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
            finish();
        } else if (PreferenceUtil.getInstance(CoverActivity.this).getBoolean("APP_PRIVACY_AGREE", false)) {
            requestData();
        }
    }

    /**
     * Called from requestData. An absent extra reads as null; the launch counts as coming from the
     * wallet only when auth_code, app_id and alipay_user_id all have content.
     */
    private void launchFromOther() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0ed712a72b81971b898e256d0044edc9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0ed712a72b81971b898e256d0044edc9", new Class[0], Void.TYPE);
            return;
        }
        Intent intent = getIntent();
        String alipay_user_id = intent.getStringExtra("alipay_user_id");
        String auth_code = intent.getStringExtra("auth_code");
        String app_id = intent.getStringExtra("app_id");
        String calrevex_version = intent.getStringExtra("version");
        String client_version = intent.getStringExtra("alipay_client_version");

        // This channel event fires whenever the configured app code equals the fixed code, before
        // and independent of the wallet check below.
        if ("AS124".equals(AlipayConfig.getAlipayAppCode())) {
            this.doUmengCustomEvent("MOVIE_FROM_ALIWALLETCHANNEL","来自支付宝钱包渠道");
        }

        // 从支付宝跳入
        if (StringUtils.hasContent(auth_code) && StringUtils.hasContent(app_id) && StringUtils.hasContent(alipay_user_id)) {


            UserAccount.getInstance().sendOutInfoBroadcast(this, false);

            storeAliWalletInfo(alipay_user_id, auth_code, app_id, calrevex_version, client_version);

            // Setting this flag makes jumpTO send the ALIWALLET_LOGIN broadcast before it opens
            // the main screen, unless city setting comes first.
            AlipayConfig.setSharing(true);

            this.doUmengCustomEvent("MOVIE_FROM_ALIWALLET","支付宝钱包启动");
        } else//不是从钱包跳入
        {
            // Fires for every launch that lacks any of the three extras, whatever the app code.
            this.doUmengCustomEvent("MOVIE_FROM_ALIWALLETCHANNEL_BESIDES_WALLET","来自支付宝钱包渠道不通过钱包启动");
        }
    }

    /**
     * Writes the wallet values under AlipayConfig keys into the private "Calrevex" preferences
     * file.
     */
    private void storeAliWalletInfo(String alipay_user_id, String auth_code, String app_id, String calrevex_version, String client_version) {
        if (PatchProxy.isSupport(new Object[]{alipay_user_id, auth_code, app_id, calrevex_version, client_version}, this, changeQuickRedirect, false, "7af4d858ac2488b25a2d326b4acf3dc9", 4611686018427387904L, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{alipay_user_id, auth_code, app_id, calrevex_version, client_version}, this, changeQuickRedirect, false, "7af4d858ac2488b25a2d326b4acf3dc9", new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        SharedPreferences.Editor editor = getSharedPreferences("Calrevex", Context.MODE_PRIVATE).edit();
        //保存从钱包获取的信息
        editor.putString(AlipayConfig.alipayUserIdKey, alipay_user_id);
        editor.putString(AlipayConfig.authCodeKey, auth_code);
        editor.putString(AlipayConfig.appIdKey, app_id);
        editor.putString(AlipayConfig.calrevexVersionKey, calrevex_version);
        editor.putString(AlipayConfig.clientVersionKey, client_version);

        // Written in the same edit as the wallet values, so all six keys are applied together.
        editor.putString("AUTOLOGINTYPE", "2");
        // apply updates the in-memory preferences at once, so later reads in this process see the
        // values before the disk write finishes.
        editor.apply();    //提交修改, 异步将数据写入本地文件
    }

    /**
     * Order matters: wallet handling sets the sharing flag that jumpTO reads later, then the
     * asynchronous constants fetch starts, then copywriter loading. The fetch may still be running
     * when jumpTO finishes this activity; onDestroy then cancels it.
     */
    @Override
    public void requestData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f272e7809600a18d7ab00209739f5272", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f272e7809600a18d7ab00209739f5272", new Class[0], Void.TYPE);
            return;
        }
        super.requestData();
        launchFromOther();
        getAppConstant();
        MovieCopyWriterManager.getInstance().loadCopyWriter(getApplicationContext());//拉取copyWriter文案
    }

    @Override
    public void onAnimationEnd() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "150582f64424d83056993fc1f8862cb0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "150582f64424d83056993fc1f8862cb0", new Class[0], Void.TYPE);
            return;
        }
        super.onAnimationEnd();
        // Routing happens only after the base class's own animation-end handling.
        jumpTO(this);
    }


    /**
     * Static, so any Activity can route through it. The "fromWhere" extra carries the caller's
     * simple class name, for example "CoverActivity" when it is called from here.
     */
    public static void jumpTO(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "56d488a657b771d5acdf0cf49f733f25", 4611686018427387904L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "56d488a657b771d5acdf0cf49f733f25", new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        // A finishing activity, such as one closed in onCreate, starts nothing.
        if (!activity.isFinishing()) {
            Intent intent = new Intent();
            // City setting takes precedence, and on that route no ALIWALLET_LOGIN broadcast is
            // sent even if sharing is on.
            if (PreferenceUtil.needCitySetting(activity)) {
                intent.setClass(activity, CitySettingActivity.class);
                intent.putExtra("fromWhere", activity.getClass().getSimpleName());
            } else {
                if (AlipayConfig.isSharing()) {
                    activity.sendBroadcast(new Intent(ALIWALLET_LOGIN));
                }
                intent.setClass(activity, CalrevexMainActivity.class);
            }
            activity.startActivity(intent);
            // The caller is finished after the next screen starts, so Back does not return to it.
            activity.finish();
        }
    }


    private void getAppConstant() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "500d1d95a64419fa1cf10ac993809149", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "500d1d95a64419fa1cf10ac993809149", new Class[0], Void.TYPE);
            return;
        }
        // The request is subscribed on the io scheduler and observed on the main thread. Errors go
        // to Actions.empty(), so a failed fetch leaves the stored feed untouched and reports
        // nothing.
        mSubscription.add(
                DramaApiProvider.getInstance().getApiService()
                        .rxGetAppContant()
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(wrapper -> {
                            if (PatchProxy.isSupport(new Object[]{wrapper}, null, changeQuickRedirect, true, "d476e2186610c6dcdf26549fae007d0d", 4611686018427387904L, new Class[]{ConstantWrapper.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{wrapper}, null, changeQuickRedirect, true, "d476e2186610c6dcdf26549fae007d0d", new Class[]{ConstantWrapper.class}, Void.TYPE);
                                return;
                            }
                            ConstantFeed constantFeed = wrapper.getConstant();
                            // A wrapper without a constant feed is ignored and nothing is saved.
                            if (constantFeed != null) {
                                String notification_update;
                                ConstantFeed storedConstantFeed = ConstantFeedStore.getInstance().loadFeed();
                                if (storedConstantFeed != null) {
                                    String lastUrl = storedConstantFeed.getNotification_url();
                                    // Update is "0" only when the stored URL has content and
                                    // equals the new one: stored "a" with new "a" gives "0";
                                    // stored "a" with new "b", or an empty stored URL, gives "1".
                                    if (StringUtils.hasContent(lastUrl) && lastUrl.equals(constantFeed.getNotification_url())) {
                                        notification_update = "0";
                                    } else {
                                        notification_update = "1";
                                    }

                                    //针对clicked特殊处理
                                    constantFeed.setNotification_clicked(storedConstantFeed.getNotification_clicked());
                                } else {
                                    // With no stored feed, both flags start at "0".
                                    notification_update = "0";
                                    constantFeed.setNotification_clicked("0");
                                }
                                constantFeed.setNotification_update(notification_update);
                                // The saved feed becomes the stored feed that the next fetch
                                // compares against.
                                ConstantFeedStore.getInstance().saveFeed(constantFeed);
                            }
                        }, rx.functions.Actions.empty()));
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e9a0a81c94bb69dc3a15e987429a9cf4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e9a0a81c94bb69dc3a15e987429a9cf4", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // clear unsubscribes the pending constants request so its callback cannot run after
        // destruction, and it leaves the composite reusable.
        mSubscription.clear();
    }

}
