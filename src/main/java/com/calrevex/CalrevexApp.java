package com.calrevex;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;

import com.calbefen.bridge.ContextHolder;
import com.calbefen.util.PreferenceUtil;
import com.calrevex.base.init.AppContext;
import com.calrevex.base.push.PushConfig;
import com.calrevex.base.util.AppEnvironment;
import com.calrevex.init.StatisticsInitializer;
import com.calrevex.trade.bridge.MovieAppContextImpl;
import com.calrevex.util.AppContextHolder;
import com.dianping.base.push.pushservice.PushBootstrap;
import com.drarevel.android.calrevex.medium.services.EnvironmentProvider;
import com.meituan.android.movie.tradebase.bridge.holder.ApplicationContextHolder;
import com.meituan.android.movie.tradebase.bridge.holder.EnvironmentHolder;
import com.meituan.android.movie.tradebase.bridge.holder.MovieAppContextHolder;
import com.meituan.android.movie.tradebase.bridge.holder.MovieContextHolder;
import com.calrevex.base.city.MYCityResponse;
import com.calrevex.model.City;
import com.calrevex.net.KeyUtils;
import com.calrevex.util.AppCache;

/**
 * The application class that the manifest names. onCreate keeps the context for the classes that
 * read it statically (AppContext, AppContextHolder, the bridges' ContextHolder), reads the app's
 * environment and hands the trade module its holders; the SDKs (statistics, push) start in
 * initSdks, at once when the user agreed to the privacy terms before, otherwise when the cover's
 * consent dialog is agreed to.
 */
public class CalrevexApp extends Application {

    private static Context context;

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
        MYCityResponse response = (MYCityResponse) AppCache.getInstance(context).get(KeyUtils.joinKeys("YP_CITY_LIST", ""));
        City city = response == null ? null : response.getCityByName(cityName);
        return city == null ? null : city.getCitycode();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        AppContext.setContext(this);
        AppContextHolder.appContext = this;
        AppContextHolder.layoutInflater = LayoutInflater.from(this);
        ContextHolder.setContext(this);
        AppEnvironment.init(this);
        initTradeHolders();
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
        sdksStarted = true;
        StatisticsInitializer.initStatistics(this);
        PushBootstrap.init(this, new PushConfig(), "calrevex");
    }

    /** What the trade module reads of the app: its context, environment and location. */
    private void initTradeHolders() {
        ApplicationContextHolder.setContext(this);
        MovieContextHolder.setContext(this);
        MovieAppContextHolder.setAppContext(new MovieAppContextImpl());
        EnvironmentProvider environment = new EnvironmentProvider();
        environment.init(this);
        EnvironmentHolder.setEnvironment(environment);
        com.meituan.android.movie.tradebase.bridge.holder.LocationHolder.setProvider(environment);
    }
}
