/*
 * Runs once per process start. onCreate first publishes the context and environment to static
 * holders, because the steps after it read them. Then it hands out the account, pay, trade and web
 * setup, and only afterwards decides whether the consent-gated SDKs may start. initSdks is the one
 * entry to those SDKs and is guarded by sdksStarted, so both the startup path and the consent path
 * can call it safely in any order.
 */
package com.calrevex;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;

import com.calbefen.bridge.ContextHolder;
import com.calbefen.util.PreferenceUtil;
import com.calrevex.base.analyzer.AnalyticsLocator;
import com.calrevex.base.init.AppContext;
import com.calrevex.base.init.PerformanceEnvironment;
import com.calrevex.base.push.PushConfig;
import com.calrevex.base.util.AppEnvironment;
import com.calrevex.init.StatisticsInitializer;
import com.calrevex.trade.bridge.MovieAppContextImpl;
import com.calrevex.util.AppContextHolder;
import com.dianping.base.push.pushservice.PushBootstrap;
import com.meituan.android.common.analyse.AnalyseInitializer;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.performance.PerformanceMonitor;
import com.drarevel.android.calrevex.medium.services.EnvironmentProvider;
import com.meituan.android.movie.tradebase.bridge.holder.ApplicationContextHolder;
import com.meituan.android.movie.tradebase.bridge.holder.EnvironmentHolder;
import com.meituan.android.movie.tradebase.bridge.holder.MovieAppContextHolder;
import com.meituan.android.movie.tradebase.bridge.holder.MovieContextHolder;
import com.calrevex.base.city.MYCityResponse;
import com.calrevex.model.City;
import com.calrevex.net.KeyUtils;
import com.calrevex.util.AppCache;
import com.calrevex.base.UuidManager;
import com.calrevex.base.init.AccountConfig;
import com.calrevex.base.knb.JsBridgePerformer;
import com.calrevex.base.knb.WhiteSetManager;
import com.calrevex.crashreport.AppLifecycleMonitor;
import com.calrevex.trade.bridge.MovieGWLTimeProvider;
import com.calrevex.trade.bridge.MovieImageLoaderImpl;
import com.calrevex.trade.bridge.PayBridgeImpl;
import com.calrevex.trade.network.TradeRetrofitServiceFacade;
import com.dianping.codelog.Codelog;
import com.dianping.logreportswitcher.LogReportSwitcher;
import com.dianping.logreportswitcher.SwitcherConfig;
import com.dianping.networklog.LogConfig;
import com.dianping.titansadapter.TitansWebManager;
import com.drarevel.account.AccountManager;
import com.drarevel.android.pay.cashier.CashierLauncher;
import com.drarevel.android.pay.cashier.bridge.PayManager;
import com.meituan.android.movie.tradebase.bridge.holder.ImageLoaderHolder;
import com.meituan.android.movie.tradebase.bridge.holder.MovieImageLoaderHolder;
import com.meituan.android.movie.tradebase.bridge.holder.MovieRetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.bridge.holder.MovieTimeProviderHolder;
import com.meituan.android.movie.tradebase.log.MovieRxErrorHandlerPlugin;
import com.sankuai.meituan.android.knb.KNBWebManager;

import java.util.HashMap;
import java.util.Map;

import rx.plugins.RxJavaPlugins;

/**
 * The application class that the manifest names. onCreate keeps the context for the classes that
 * read it statically (AppContext, AppContextHolder, the bridges' ContextHolder), reads the app's
 * environment, gives the account module its host and the cashier its pay bridge, hands the trade
 * module its holders and sets up the web container (the privacy terms open in it before any
 * consent); the SDKs (statistics, analytics, online config, log switches and upload, code log,
 * performance, crash and lifecycle monitor, uuid, push) start in initSdks, at once when the user
 * agreed to the privacy terms before, otherwise when the cover's consent dialog is agreed to.
 */
public class CalrevexApp extends Application {

    /**
     * Set in onCreate. It is null before that runs, which getCityCode checks.
     */
    private static Context context;

    /** RxJavaPlugins takes one error handler per process, whatever the number of Applications. */
    private static boolean rxErrorHandlerRegistered;

    /** The app's id on the monitor and log services (UnionIdMonitor's 106). */
    private static final int LOG_APP_ID = 106;

    /**
     * Per instance; it is read and set only under the initSdks lock, so two calls never start the
     * SDKs twice.
     */
    private boolean sdksStarted;

    public static Context getContext() {
        return context;
    }

    /**
     * The code of the city with this name ("上海" or "上海市") in the cached city list; null when
     * the list isn't cached or has no such city.
     */
    public static String getCityCode(String cityName) {
        if (context == null || cityName == null) {
            return null;
        }
        // Reads the city list from AppCache under its joined key. The cast requires that whatever
        // is cached there is a MYCityResponse; any other type would throw ClassCastException.
        MYCityResponse response = (MYCityResponse) AppCache.getInstance(context).get(KeyUtils.joinKeys("YP_CITY_LIST", ""));
        City city = response == null ? null : response.getCityByName(cityName);
        return city == null ? null : city.getCitycode();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Static context and holders come first, so any class that reads them during the rest of
        // onCreate finds them set.
        context = this;
        AppContext.setContext(this);
        AppContextHolder.appContext = this;
        AppContextHolder.layoutInflater = LayoutInflater.from(this);
        ContextHolder.setContext(this);
        // AppEnvironment must be filled before initWebBridge, which reads appName and versionName
        // at once. It must also come before initSdks, whose LogConfig call reads versionName.
        AppEnvironment.init(this);
        AccountManager.getInstance().init(new AccountConfig(null));
        PayManager.setBridge(new PayBridgeImpl(this));
        initTradeHolders();
        initWebBridge();
        // A missing flag counts as not agreed, so on a fresh install nothing consent-gated starts
        // here.
        if (PreferenceUtil.getInstance(this).getBoolean("APP_PRIVACY_AGREE", false)) {
            initSdks(false);
        }
    }

    /**
     * Starts the SDKs that need the user's consent, once per process.
     *
     * @param afterConsent true when called right after the user agreed on the cover
     */
    public synchronized void initSdks(boolean afterConsent) {
        if (sdksStarted) {
            return;
        }
        // The flag is set before the SDK calls. If one of them throws, the SDKs after it stay
        // unstarted, and a later call won't retry them.
        sdksStarted = true;
        StatisticsInitializer.initStatistics(this);
        AnalyseInitializer.init(this, AnalyticsLocator.getAnalytics());
        Horn.init(this);
        // The switch config hands out its ids through getters, so the uuid is read whenever the
        // SDK asks rather than at this line.
        LogReportSwitcher.getInstance().init(this, new SwitcherConfig() {
            @Override
            public String getAppId() {
                return String.valueOf(LOG_APP_ID);
            }

            @Override
            public String getUnionId() {
                return AppEnvironment.uuid;
            }
        });
        // The lambda builds a new map each time it runs, so it carries the uuid, version and
        // channel current at that moment.
        LogConfig.init(this, LOG_APP_ID, AppEnvironment.versionName, () -> {
            Map<String, String> environment = new HashMap<>();
            environment.put("unionId", AppEnvironment.uuid);
            environment.put("appVersion", AppEnvironment.versionName);
            environment.put("channel", AppEnvironment.channel);
            return environment;
        });
        Codelog.init(this, new Codelog.LogCallback() {
        });
        // Performance data goes out under the same app id as the log services.
        PerformanceMonitor.init(this, new PerformanceEnvironment(this, String.valueOf(LOG_APP_ID)), null, null);
        registerActivityLifecycleCallbacks(AppLifecycleMonitor.newInstance());
        UuidManager.getUuid();
        // Push is set up before its channels are registered.
        PushBootstrap.init(this, new PushConfig(), "calrevex");
        PushBootstrap.registerPushChannels(this);
    }

    /** The web container: its bridge methods, the device's ids for its pages and its white lists. */
    private void initWebBridge() {
        // The uuid and device id are read through the environment's getters each time the
        // container asks. The app name and version are passed once, as they stand now.
        TitansWebManager.init(this, AppEnvironment.appName, AppEnvironment.versionName,
                new JsBridgePerformer(CashierLauncher::launch), new KNBWebManager.IEnvironment() {
                    @Override
                    public String getUUID() {
                        return AppEnvironment.uuid;
                    }

                    @Override
                    public String getDeviceId() {
                        return AppEnvironment.deviceId;
                    }
                }, new WhiteSetManager());
    }

    /** What the trade module reads of the app: its context, environment and location. */
    private void initTradeHolders() {
        ApplicationContextHolder.setContext(this);
        MovieContextHolder.setContext(this);
        MovieAppContextHolder.setAppContext(new MovieAppContextImpl());
        // One EnvironmentProvider serves as both the trade module's environment and its location
        // provider, so both see the same state once init has run.
        EnvironmentProvider environment = new EnvironmentProvider();
        environment.init(this);
        EnvironmentHolder.setEnvironment(environment);
        com.meituan.android.movie.tradebase.bridge.holder.LocationHolder.setProvider(environment);
        // A single image loader instance is shared by both loader holders.
        MovieImageLoaderImpl imageLoader = new MovieImageLoaderImpl();
        MovieImageLoaderHolder.setLoader(imageLoader);
        ImageLoaderHolder.setImageLoader(imageLoader);
        MovieRetrofitFacadeHolder.setFacade(TradeRetrofitServiceFacade.getInstance());
        MovieTimeProviderHolder.setProvider(new MovieGWLTimeProvider());
        // The class lock and static flag keep the error handler to one registration, even if
        // onCreate runs on more than one instance.
        synchronized (CalrevexApp.class) {
            if (!rxErrorHandlerRegistered) {
                rxErrorHandlerRegistered = true;
                try {
                    // RxJavaPlugins throws IllegalStateException when a handler is already in
                    // place. The catch lets startup go on, and the flag stays true, so
                    // registration is never tried again.
                    RxJavaPlugins.getInstance().registerErrorHandler(new MovieRxErrorHandlerPlugin());
                } catch (IllegalStateException alreadySet) {
                    // an error was handled before this, and RxJava fixed its default handler then
                }
            }
        }
    }
}
