/*
 * Background service that fetches the city list each time it handles an intent, stores it and then
 * tells listeners. onHandleIntent starts an Rx request that prefers a cached result up to one week
 * old. The request runs on the io scheduler and its result is delivered on the main thread. A
 * success goes through CityResponseAction to persistCityResponse, which updates the response,
 * caches it and broadcasts "notice_updated_all_citys". An error goes through ErrorAction to
 * reportError. The public static methods let those action classes reach the private methods.
 */
package com.calrevex.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.calrevex.base.city.CityListLoader;
import com.calrevex.base.city.MYCityResponse;
import com.calrevex.net.KeyUtils;
import com.calrevex.net.my.CacheDurations;
import com.calrevex.net.my.DramaApiProvider;
import com.calrevex.util.CacheManager;
import com.meituan.android.movie.cache.CachePolicy;

public class AppCityService extends IntentService {
    private rx.subscriptions.CompositeSubscription subscriptions;

    public AppCityService() {
        super("AppCityService");
        // Created once per instance; each loadCityList call adds its subscription here.
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        this.loadCityList();
    }

    /**
     * Returns as soon as the subscription is made, so the response is handled later on the main
     * thread, not inside onHandleIntent.
     */
    private void loadCityList() {
        subscriptions.add(DramaApiProvider.getInstance()
                .getCachedDramaApi5(CachePolicy.PREFER_CACHE, CacheDurations.ONE_WEEK)
                .rxGetCityList()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(CityResponseAction.create(this), ErrorAction.getInstance()));
    }

    private void persistCityResponse(MYCityResponse cityResponse) {
        if (cityResponse != null) {
            try {
                cityResponse.updateData();
                // 604800 is 7 × 24 × 3600, the number of seconds in a week, matching the ONE_WEEK
                // cache duration of the request.
                CacheManager.getInstance(this.getApplicationContext()).put(KeyUtils.joinKeys("YP_CITY_LIST", ""), cityResponse, 604800);
                Intent broadcastIntent = new Intent("notice_updated_all_citys");
                this.sendBroadcast(broadcastIntent);
            } catch (Exception e) {
                Log.i("AppCityService", e.toString(), e);
            }
        }

    }

    private static void reportError(Throwable throwable) {
        rx.subjects.PublishSubject errorQueue = rx.subjects.PublishSubject.create();
        errorQueue.subscribeOn(rx.schedulers.Schedulers.io()).subscribe(RefreshAction.getInstance());
    }

    /**
     * Ignores its argument and asks the shared CityListLoader to refresh.
     */
    private static void refreshCityCache(Object o) {
        CityListLoader cityListLoader = CityListLoader.getInstance();
        cityListLoader.refreshCityList();
    }

    public static void forwardCityResponse(AppCityService service, MYCityResponse response) {
        service.persistCityResponse(response);
    }

    public static void refreshCities(Object city) {
        refreshCityCache(city);
    }

    public static void handleError(Throwable throwable) {
        reportError(throwable);
    }
}
