/*
 * Fetches the city list on an RxJava io thread with the response cache bypassed, then prepares,
 * stores and announces it. store() runs on that io thread, because the chain has no observeOn. A
 * failure is only logged, so the list already cached stays in use. getInstance() hands out one
 * lazily created loader.
 */
package com.calrevex.base.city;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calrevex.base.init.AppContext;
import com.calrevex.net.my.CacheDurations;
import com.calrevex.net.my.DramaApiProvider;
import com.calrevex.util.CacheManager;
import com.meituan.android.movie.cache.CachePolicy;
import com.calrevex.net.KeyUtils;

import rx.functions.Action1;

/**
 * Loads the city list from the server anew, past the response cache, and keeps it for a week
 * under the key that the city pages read; a "notice_updated_all_citys" broadcast tells them.
 */
public class CityListLoader {

    private static final String TAG = "CityListLoader";
    private static CityListLoader instance;

    /**
     * synchronized, so two threads calling this first at the same time still share one instance.
     */
    public static synchronized CityListLoader getInstance() {
        if (instance == null) {
            instance = new CityListLoader();
        }
        return instance;
    }

    /**
     * Fire and forget: the Subscription is not kept, so a refresh cannot be cancelled and
     * overlapping calls each store their own result.
     */
    public void refreshCityList() {
        DramaApiProvider.getInstance()
                .getCachedDramaApi5(CachePolicy.IGNORE_CACHE, CacheDurations.ONE_WEEK)
                .rxGetCityList()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new Action1<MYCityResponse>() {
                    @Override
                    public void call(MYCityResponse response) {
                        store(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Logged at info level only; the cache and receivers are left untouched.
                        Log.i(TAG, throwable.toString(), throwable);
                    }
                });
    }

    private void store(MYCityResponse response) {
        Context context = AppContext.getContext();
        // A null response, or a call before AppContext is set, stores nothing and sends no
        // broadcast.
        if (response == null || context == null) {
            return;
        }
        // Runs before put, so the cached copy is already sorted and its cities already prepared.
        response.updateData();
        // The lifetime 604800 is one week in seconds (7 × 24 × 3600).
        CacheManager.getInstance(context).put(KeyUtils.joinKeys("YP_CITY_LIST", ""), response, 604800);
        // Sent only after put, so a receiver that reads the cache at once sees the new list.
        context.sendBroadcast(new Intent("notice_updated_all_citys"));
    }
}
