/*
 * Loads one ad configuration from the drama API and prefetches its media so the ad can be shown
 * later. getInstance creates a single shared manager and records the screen size. loadAd requests
 * the ad on an io thread and delivers the response on the main thread through AdResponseAction to
 * handleResponse. handleResponse keeps the first config entry, sets the loaded, hasAd, hasContent
 * and exhausted flags, and starts preloadMaterials, which sends videos to AdVideoCache and images
 * to Glide's cache at screen size. Callers check isReady or getAdModel after loadAd, and
 * unsubscribe drops pending requests.
 */
package com.calrevex.base.ad;

import android.content.Context;
import android.text.TextUtils;

import com.calrevex.CalrevexApp;
import com.calrevex.net.my.DramaApiProvider;
import com.calbefen.model.DrareVelAdModel;
import com.calbefen.model.DrareVelAdResponse;
import com.calbefen.model.ad.AdCandidate;
import com.calbefen.model.ad.MaterialContent;
import com.calbefen.util.AppInfoUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AdManager {
    public static ChangeQuickRedirect redirector;
    private static AdManager instance;
    private Context appContext;
    private rx.subscriptions.CompositeSubscription subscriptions;
    private DrareVelAdModel adModel;
    /**
     * Set on the main thread by handleResponse; volatile so that a read from another thread sees
     * the latest value.
     */
    private volatile boolean loaded;
    private boolean hasAd;
    /**
     * True once AdVideoCache reports at least maxShowCount shows for this ad's id.
     */
    private boolean exhausted;
    private boolean hasContent;
    /**
     * Captured once, when the first instance is created, and shared by the request parameters and
     * every image preload.
     */
    private static int screenWidth;
    private static int screenHeight;

    public AdManager(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, redirector, false, "2bfa34eeaa1d9c32e886039086abeab0", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirector, false, "2bfa34eeaa1d9c32e886039086abeab0", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.loaded = false;
        this.hasAd = false;
        this.exhausted = false;
        this.hasContent = false;
        // Only the application context is kept, so the long-lived singleton does not hold on to an
        // Activity.
        this.appContext = context.getApplicationContext();
    }

    public static AdManager getInstance(Context context) {

        if (PatchProxy.isSupport(new Object[]{context}, null, redirector, true, "6aa0829742340b89ef1be2ece74bcd0c", 4611686018427387904L, new Class[]{Context.class}, AdManager.class)) {
            return (AdManager) PatchProxy.accessDispatch(new Object[]{context}, null, redirector, true, "6aa0829742340b89ef1be2ece74bcd0c", new Class[]{Context.class}, AdManager.class);
        }
        if (AdManager.instance == null) {
            // The dimensions come from the application context, not the argument, and are not
            // refreshed after the first call.
            AdManager.screenWidth = CalrevexApp.getContext().getResources().getDisplayMetrics().widthPixels;
            AdManager.screenHeight = CalrevexApp.getContext().getResources().getDisplayMetrics().heightPixels;
            AdManager.instance = new AdManager(context);
        }
        return AdManager.instance;
    }

    public boolean isReady() {
        // Example: loaded and hasAd are true but the config had no content, so the result is
        // false. An ad already shown maxShowCount times also gives false.
        return this.loaded && this.hasAd && this.hasContent && !this.exhausted;
    }

    public DrareVelAdModel getAdModel() {
        // Unlike isReady, this ignores hasContent and exhausted, so it can return a model that
        // isReady would reject.
        return this.loaded && this.hasAd ? this.adModel : null;
    }

    /**
     * Each call adds another subscription and does not cancel earlier ones, so repeated calls can
     * let responses overwrite each other's state. Network errors go to rx.functions.Actions.empty(), and
     * loaded stays false after a failure.
     */
    public void loadAd() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "035dbeb40624b4e289d184698c560040", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirector, false, "035dbeb40624b4e289d184698c560040", new Class[0], Void.TYPE);
            return;
        }
        final Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("clientType", "android");
        hashMap.put("version_name", AppInfoUtil.getAppVersionName());
        // The position id and screen size are converted to strings because the map holds only
        // String values.
        hashMap.put("positionIds", Integer.toString(1070));
        hashMap.put("phoneModel", "android");
        hashMap.put("screenHeight", Integer.toString(AdManager.screenHeight));
        hashMap.put("screenWidth", Integer.toString(AdManager.screenWidth));
        // The response is observed on the main thread, so handleResponse and every preload it
        // starts run there.
        this.subscriptions.add(DramaApiProvider.getInstance().getDramaApi4().rxAD(hashMap).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(AdResponseAction.create(this), rx.functions.Actions.empty()));
    }

    private void handleResponse(final DrareVelAdResponse drareVelAdResponse) {
        if (PatchProxy.isSupport(new Object[]{drareVelAdResponse}, this, redirector, false, "a9cdc37d80845ef42bb3257ff1a9ec9a", 4611686018427387904L, new Class[]{DrareVelAdResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{drareVelAdResponse}, this, redirector, false, "a9cdc37d80845ef42bb3257ff1a9ec9a", new Class[]{DrareVelAdResponse.class}, Void.TYPE);
            return;
        }
        // Only the first config of the first data entry is used. A null or empty value at any
        // level leaves the flags untouched.
        if (drareVelAdResponse != null && drareVelAdResponse.getData() != null && drareVelAdResponse.getData().size() > 0 && drareVelAdResponse.getData().get(0).getConfig() != null && drareVelAdResponse.getData().get(0).getConfig().size() > 0) {
            this.adModel = drareVelAdResponse.getData().get(0).getConfig().get(0);
            this.hasAd = true;
            if (this.adModel != null && this.adModel.content != null) {
                this.hasContent = true;
            }
            // Example: with maxShowCount 3 and three recorded shows, 3 >= 3 holds and the ad is
            // marked exhausted.
            if (AdVideoCache.getShowTimes(this.adModel.adId) >= this.adModel.maxShowCount) {
                this.exhausted = true;
            }
        }
        // loaded becomes true even when the response held no usable ad, so isReady then fails on
        // hasAd rather than on loaded.
        this.loaded = true;
        // Preloading uses the field, so after an empty response it works on the model kept from an
        // earlier response, if there is one.
        if (this.adModel != null) {
            this.preloadMaterials(this.adModel);
        }
    }

    private void preloadMaterials(DrareVelAdModel adModel) {
        if (PatchProxy.isSupport(new Object[]{adModel}, this, redirector, false, "4269e0f07b5ec8281884324ae86f3d88", 4611686018427387904L, new Class[]{DrareVelAdModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adModel}, this, redirector, false, "4269e0f07b5ec8281884324ae86f3d88", new Class[]{DrareVelAdModel.class}, Void.TYPE);
            return;
        }
        if (adModel == null) {
            return;
        }

        // Gathers all items of each non-null, non-empty candidate, in candidate order.
        List<MaterialContent> list = new ArrayList<>();
        if (adModel.getCandidates() != null && adModel.getCandidates().size() != 0) {
            for (AdCandidate adCandidate : adModel.getCandidates()) {
                if (adCandidate != null && adCandidate.getContent() != null && adCandidate.getContent().size() != 0) {
                    Iterator<MaterialContent> contentIterator = adCandidate.getContent().iterator();
                    while (contentIterator.hasNext()) {
                        list.add(contentIterator.next());
                    }
                }
            }

        }

        // Example: a main content plus two candidates holding two items and one item gives four
        // urls, with the main url first.
        ArrayList<String> urls = new ArrayList<>();
        if (adModel.content != null) {
            urls.add(adModel.content.url);
        }
        if (!list.isEmpty()) {
            for (MaterialContent content : list) {
                urls.add(content.url);
            }
        }
        // The complete url list is handed to AdVideoCache before any download starts.
        AdVideoCache.cleanUnlisted(urls);

        // preloadMaterial skips a null main content, so only non-null items reach cacheContent.
        preloadMaterial(adModel.content);
        if (!list.isEmpty()) {
            for (MaterialContent content : list) {
                preloadMaterial(content);
            }
        }

    }

    private void preloadMaterial(MaterialContent content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, redirector, false, "1283771cdbf0339b6b8f459bcd78b4c6", 4611686018427387904L, new Class[]{MaterialContent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, redirector, false, "1283771cdbf0339b6b8f459bcd78b4c6", new Class[]{MaterialContent.class}, Void.TYPE);
            return;
        }
        if (content != null) {
            this.cacheContent(content);
        }
    }

    private void cacheContent(MaterialContent content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, redirector, false, "70419840f7ae19f3f1819ff0a9719cce", 4611686018427387904L, new Class[]{MaterialContent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, redirector, false, "70419840f7ae19f3f1819ff0a9719cce", new Class[]{MaterialContent.class}, Void.TYPE);
            return;
        }
        // Type 1 is handled as a video and type 0 as an image; other types and empty urls are
        // ignored.
        if (content.type == 1 && !TextUtils.isEmpty(content.url)) {
            // A download starts when no path is recorded for the url or when the cached-file check
            // fails.
            if (AdVideoCache.getCachedFilePath(content.url) == null || !AdVideoCache.isCached(this.appContext, content.url)) {
                new AdVideoCache(this.appContext).download(content.url);
            }
        } else if (content.type == 0 && !TextUtils.isEmpty(content.url)) {
            // The image is fetched into Glide's cache at the full screen size recorded in
            // getInstance.
            com.bumptech.glide.Glide.with(CalrevexApp.getContext()).load(content.url).preload(AdManager.screenWidth, AdManager.screenHeight);
        }
    }

    public void unsubscribe() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "9e7430fdb6e96d4d6e30a6a42dc4a7f5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirector, false, "9e7430fdb6e96d4d6e30a6a42dc4a7f5", new Class[0], Void.TYPE);
            return ;
        }
        if (this.subscriptions != null) {
            // clear, rather than unsubscribe, keeps the CompositeSubscription usable, so a later
            // loadAd can still add to it.
            this.subscriptions.clear();
        }
    }

    /**
     * Static bridge that lets AdResponseAction reach the private handleResponse.
     */
    public static void dispatchResponse(final AdManager adManager, final DrareVelAdResponse drareVelAdResponse) {
        adManager.handleResponse(drareVelAdResponse);
    }

}
