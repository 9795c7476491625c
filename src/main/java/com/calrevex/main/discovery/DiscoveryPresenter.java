/*
 * Drives the discovery screen's feed: it starts about a dozen independent network loads, one per
 * section, and collects whatever comes back into a pending batch on a DiscoveryList. Each load
 * sets one bit in loadFlags before subscribing. Its handler clears that bit, records success or
 * failure in the matching bit of resultFlags, adds an item to the view and notifies the optional
 * DiscoveryView listener. Every handler then calls dispatchResultIfIdle, which waits until no load
 * bit is left and then applies the pending batch and reports the overall outcome. Failures go
 * through the same handler with a null payload, so every request clears its bit exactly once.
 */
package com.calrevex.main.discovery;

import android.text.TextUtils;
import android.util.Log;

import com.zenvovia.ClickUrlReporter;
import com.zenvovia.model.DramaListFeed;
import com.calrevex.base.statistic.StatisticsHelper;
import com.calrevex.main.discovery.delegate.BannerDelegate;
import com.calrevex.main.discovery.delegate.DiscountDelegate;
import com.calrevex.main.discovery.entity.BannerEntity;
import com.calrevex.main.discovery.entity.DrareVelAdEntity;
import com.calrevex.main.discovery.entity.ShowCategoryEntity;
import com.calrevex.main.discovery.entity.VenueListEntity;
import com.calrevex.model.YPShowVenuesResponse;
import com.calrevex.model.YPVenue;
import com.calrevex.model.drama.YPTypeShow;
import com.calrevex.model.json.MYMovie;
import com.calrevex.model.json.MYMovieFeed;
import com.calrevex.model.json.MYMovieWrapper;
import com.calrevex.net.my.DramaApiProvider;
import com.calrevex.net.my.UrlConfig;
import com.calrevex.util.CommonUtil;
import com.calrevex.util.SystemUtils;
import com.calbefen.model.DrareVelAdModel;
import com.calbefen.model.DrareVelAdResponse;
import com.calbefen.model.show.Drama;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the discovery feed. It is not thread-confined by itself: each request is observed
 * on the Android main thread, so the flag updates and view calls in the handlers run there.
 */
public class DiscoveryPresenter {
    /**
     * Robust hot-patch hook. Nearly every method first asks PatchProxy whether a patch covers it;
     * if so, the call is forwarded through accessDispatch and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Log tag, set once in the static initialiser to the simple class name unless a patch takes
     * over that block.
     */
    private static final String TAG;
    /**
     * Bit set of sections whose request is still outstanding. A section's bit is set by its load
     * method and cleared by its handler. The presenter counts as idle when no bit inside the
     * 4161703 mask remains.
     */
    private int loadFlags;
    /**
     * Holds every in-flight request so that reset can cancel them all in one call.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Collects section items into a pending batch (addItem, setMovies, setRecommendedMovies). The
     * batch is only applied once the presenter goes idle.
     */
    private DiscoveryList view;
    /**
     * Optional receiver of per-section callbacks and of the final onLoadFinished. It may stay
     * null; every use below is guarded.
     */
    private DiscoveryView listener;
    /**
     * Bit set of sections whose last response counted as a success. It uses the same bit values as
     * loadFlags, so the two can be compared section by section.
     */
    private int resultFlags;

    static {
        // Starts as null, so TAG is only filled when the local branch runs.
        String tag = null;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "aff1d1fe08be7849845a04f5ea1e0d77", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "aff1d1fe08be7849845a04f5ea1e0d77", new Class[0], Void.TYPE);
        } else {
            tag = DiscoveryPresenter.class.getSimpleName();
        }
        TAG = tag;
    }

    /**
     * Takes the list that will receive items. Listener registration is separate and optional.
     */
    public DiscoveryPresenter(DiscoveryList view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "9c364ab224027270f51a2e6ceb23d794", 6917529027641081856L, new Class[]{DiscoveryList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "9c364ab224027270f51a2e6ceb23d794", new Class[]{DiscoveryList.class}, Void.TYPE);
            return;
        }
        // A fresh CompositeSubscription per presenter; reset clears it, and loads keep adding to
        // the same instance.
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.view = view;
    }

    /**
     * May be called with null to stop callbacks. Pending items are then still collected, but
     * dispatchResultIfIdle will neither apply them nor report completion.
     */
    public void setListener(DiscoveryView listener) {
        this.listener = listener;
    }

    /**
     * Fires every section request at once. The responses can arrive in any order, and only the
     * last one to finish triggers the final dispatch.
     */
    public void loadAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "261779920d7b5839333f8a0a65746423", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "261779920d7b5839333f8a0a65746423", new Class[0], Void.TYPE);
            return;
        }
        // Drops any batch left from an earlier round first, so items from the previous load do not
        // mix with this one.
        this.view.clearPending();
        // Each call below sets its own load bit before subscribing. The presenter therefore is not
        // idle until the last of the twelve handlers has cleared its bit.
        loadAd();
        loadHotMovies();
        loadComingMovies();
        loadConcertShows();
        loadDramaMusicalShows();
        loadExhibitions();
        loadKidsShows();
        loadMusicShows();
        loadDanceShows();
        loadOperaShows();
        loadHotVenues();
        loadSecondAd();
    }

    /**
     * Requests the banner ad for position 1042. The result goes to handleAdResponse, and a failure
     * goes to onAdError, which ends in the same handler.
     */
    private void loadAd() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dec1aee4831446d68c2f6d1fa1afc51a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dec1aee4831446d68c2f6d1fa1afc51a", new Class[0], Void.TYPE);
            return;
        }
        // Bit 1 marks the banner section as in flight. It is set before the request is made, so a
        // quick completion cannot find the presenter idle too early.
        updateLoadFlags(true, 1);
        Map<String, String> parameters = new HashMap<>();
        parameters.put("clientType", "android");
        parameters.put("version_name", SystemUtils.getVersionName());
        // Position id 1042 is also sent as positionId in the view statistic below. The second ad
        // section uses 1043.
        parameters.put("positionIds", Integer.toString(1042));
        parameters.put("phoneModel", "android");
        // The request runs on the IO scheduler and its result is observed on the main thread. It
        // is added to subscriptions so that reset can cancel it.
        this.subscriptions.add(DramaApiProvider.getInstance().getDramaApi4().rxAD(parameters).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(DiscoveryAdResponseAction.create(this), DiscoveryFailureAction.create(this)));
    }

    /**
     * Turns any failure into a null response, so the banner bit is still cleared and the idle
     * check still runs.
     */
    private void onAdError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "ab7c6485571297e0d67a773f21a312f2", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "ab7c6485571297e0d67a773f21a312f2", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            handleAdResponse(null);
        }
    }

    /**
     * Handles the banner response. Success requires a non-null response whose first data entry has
     * a non-empty config list. For example, data = [entry with config = []] counts as a failure:
     * the flags are updated, but nothing is added to the view.
     */
    private void handleAdResponse(DrareVelAdResponse response) {
        boolean noError = true;
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "7f8ee1432f5bc4960881cf9db26ddf14", 4611686018427387904L, new Class[]{DrareVelAdResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "7f8ee1432f5bc4960881cf9db26ddf14", new Class[]{DrareVelAdResponse.class}, Void.TYPE);
            return;
        }
        // Any missing or empty level, from the response down to the first entry's config, marks
        // the section as failed.
        if (response == null || response.getData() == null || response.getData().size() <= 0 || response.getData().get(0).getConfig() == null || response.getData().get(0).getConfig().size() <= 0) {
            noError = false;
        }
        // The load bit is cleared before the result bit is written and before dispatchResultIfIdle
        // runs. The order matters because the idle check reads loadFlags.
        updateLoadFlags(false, 1);
        updateResultFlags(noError, 1);
        // The size check guards the get(0) calls that follow.
        if (noError && response != null && response.getData() != null && response.getData().size() > 0) {
            // The shared set of banner ids already reported is emptied for each new response. As a
            // result, the first ad below is reported once per response, not once per process.
            if (BannerDelegate.getShownAdIds() != null) {
                BannerDelegate.getShownAdIds().clear();
            }
            if (response.getData().get(0).getConfig() != null && response.getData().get(0).getConfig().size() > 0) {
                DrareVelAdModel adModel = response.getData().get(0).getConfig().get(0);
                // add returns true only when the id was not already present. Just after the clear
                // above, that is the normal case, so the view statistic and the monitor URL report
                // fire for the first config entry only.
                if (adModel != null && BannerDelegate.getShownAdIds().add(adModel.adId)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("positionId", Integer.toString(1042));
                    params.put("ad_id", adModel.adId + "");
                    params.put("materialId", adModel.materialId + "");
                    params.put("index", adModel.frame + "");
                    // The statistic carries the position, the ad id, the material id and the frame
                    // index, each converted to a string.
                    StatisticsHelper.sendView("c_hw1gt8n5", "b_cy70t5em", params);
                    // The third-party view URL is only reported when the ad has a monitor with a
                    // non-empty viewUrl.
                    if (adModel.monitor != null && !TextUtils.isEmpty(adModel.monitor.viewUrl)) {
                        ClickUrlReporter.report(adModel.monitor.viewUrl);
                    }
                }
            }
            // The banner entity is built from the whole config list, not just the first ad that
            // was reported.
            BannerEntity bannerEntity = BannerEntity.fromAdModels(response.getData().get(0).getConfig());
            this.view.addItem(bannerEntity);
            if (this.listener != null) {
                this.listener.showBanner(bannerEntity);
            }
        }
        // Runs on both the success and the failure path.
        dispatchResultIfIdle();
    }

    /**
     * Requests the hot movie list with the argument 15. The response goes through a subscriber
     * built from this presenter, and errors go through a separate one.
     */
    private void loadHotMovies() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "70d9ba139636d1298bb282ffb8919c8e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "70d9ba139636d1298bb282ffb8919c8e", new Class[0], Void.TYPE);
            return;
        }
        // Bit 2 is the hot movie section.
        updateLoadFlags(true, 2);
        this.subscriptions.add(DramaApiProvider.getInstance().getDramaApi3().rxHotMovie(15).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(DiscoveryMovieListAction.create(this), DiscoveryStatusErrorAction.create(this)));
    }

    /**
     * Passes a null feed, so the section is recorded as failed and its load bit is still cleared.
     */
    private void onHotError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "43028f5e08a9e9e9b60bee0a0962425c", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "43028f5e08a9e9e9b60bee0a0962425c", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            handleHotFeed(null);
        }
    }

    /**
     * Success here means only that a feed object arrived. A non-null feed with an empty or null
     * hot list still sets result bit 2, but nothing is added to the view.
     */
    private void handleHotFeed(MYMovieFeed feed) {
        boolean ok = true;
        if (PatchProxy.isSupport(new Object[]{feed}, this, changeQuickRedirect, false, "a71c0e8efa53988c8ebfad72118d1975", 4611686018427387904L, new Class[]{MYMovieFeed.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{feed}, this, changeQuickRedirect, false, "a71c0e8efa53988c8ebfad72118d1975", new Class[]{MYMovieFeed.class}, Void.TYPE);
            return;
        }
        // A null feed can come from onHotError. It can also come from onHotWrapper when the
        // wrapper's movie model is null.
        if (feed == null) {
            ok = false;
        }
        updateLoadFlags(false, 2);
        updateResultFlags(ok, 2);
        // Movies go to the view's movie slot through setMovies, not through addItem like the other
        // sections.
        if (ok && feed != null && feed.getHot() != null && feed.getHot().size() > 0) {
            this.view.setMovies(feed.getHot());
            if (this.listener != null) {
                this.listener.showHotMovies(feed.getHot());
            }
        }
        dispatchResultIfIdle();
    }

    /**
     * Requests the upcoming movie list, also with the argument 15, under bit 4.
     */
    private void loadComingMovies() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "179379d40d3180703880f37baf110a04", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "179379d40d3180703880f37baf110a04", new Class[0], Void.TYPE);
            return;
        }
        updateLoadFlags(true, 4);
        this.subscriptions.add(DramaApiProvider.getInstance().getDramaApi3().rxExpectMovie(15).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(DiscoveryMovieWrapperAction.create(this), DiscoveryNetworkErrorAction.create(this)));
    }

    /**
     * Passes a null feed so that bit 4 ends up cleared in loadFlags and unset in resultFlags.
     */
    private void onComingError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "1bed04ee3b650f711fcee78a6ba2065e", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "1bed04ee3b650f711fcee78a6ba2065e", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            handleComingFeed(null);
        }
    }

    /**
     * Same rules as handleHotFeed, but it reads getComing and fills the view's recommended slot.
     */
    private void handleComingFeed(MYMovieFeed feed) {
        boolean ok = true;
        if (PatchProxy.isSupport(new Object[]{feed}, this, changeQuickRedirect, false, "16b56d355ac2508a3b877724ec855c47", 4611686018427387904L, new Class[]{MYMovieFeed.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{feed}, this, changeQuickRedirect, false, "16b56d355ac2508a3b877724ec855c47", new Class[]{MYMovieFeed.class}, Void.TYPE);
            return;
        }
        if (feed == null) {
            ok = false;
        }
        updateLoadFlags(false, 4);
        updateResultFlags(ok, 4);
        // An empty coming list counts as a success for the flags but leaves the view untouched.
        if (ok && feed != null && feed.getComing() != null && feed.getComing().size() > 0) {
            this.view.setRecommendedMovies(feed.getComing());
            if (this.listener != null) {
                this.listener.showComingMovies(feed.getComing());
            }
        }
        dispatchResultIfIdle();
    }

    /**
     * Requests the second ad slot, position 1043, under bit 32. The request parameters match the
     * banner request except for the position id.
     */
    private void loadSecondAd() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c562af388f55c564e6125725c56344bd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c562af388f55c564e6125725c56344bd", new Class[0], Void.TYPE);
            return;
        }
        // Bit 32 is the discount/advert section. The toString report reads the same bit.
        updateLoadFlags(true, 32);
        Map<String, String> parameters = new HashMap<>();
        parameters.put("clientType", "android");
        parameters.put("version_name", SystemUtils.getVersionName());
        parameters.put("positionIds", Integer.toString(1043));
        parameters.put("phoneModel", "android");
        this.subscriptions.add(DramaApiProvider.getInstance().getDramaApi4().rxAD(parameters).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(DiscoveryAdResponseBindAction.create(this), DiscoveryFallbackErrorAction.create(this)));
    }

    /**
     * Passes a null response so that bit 32 is cleared and the idle check runs.
     */
    private void onSecondAdError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "28e8bfb3297f613b19354c73976e2536", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "28e8bfb3297f613b19354c73976e2536", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            handleSecondAdResponse(null);
        }
    }

    /**
     * Applies the same success test as handleAdResponse to the 1043 response.
     */
    private void handleSecondAdResponse(DrareVelAdResponse response) {
        boolean noError = true;
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "25af2858ddd3f7528c29d1ee18e12611", 4611686018427387904L, new Class[]{DrareVelAdResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "25af2858ddd3f7528c29d1ee18e12611", new Class[]{DrareVelAdResponse.class}, Void.TYPE);
            return;
        }
        if (response == null || response.getData() == null || response.getData().size() <= 0 || response.getData().get(0).getConfig() == null || response.getData().get(0).getConfig().size() <= 0) {
            noError = false;
        }
        updateLoadFlags(false, 32);
        updateResultFlags(noError, 32);
        // Unlike the banner handler, this branch has no per-ad view reporting. It only resets
        // DiscountDelegate's shown ids and hands the whole config list to DrareVelAdEntity.
        if (noError && response != null && response.getData() != null && response.getData().size() > 0 && response.getData().get(0).getConfig() != null && response.getData().get(0).getConfig().size() > 0) {
            if (DiscountDelegate.getShownIds() != null) {
                DiscountDelegate.getShownIds().clear();
            }
            DrareVelAdEntity adEntity = DrareVelAdEntity.wrap(response.getData().get(0).getConfig());
            this.view.addItem(adEntity);
            if (this.listener != null) {
                this.listener.showAdvert(adEntity);
            }
        }
        dispatchResultIfIdle();
    }

    /**
     * Each show category pairs its own load bit with a type id that is passed to loadDramaList.
     * For this one, bit 1048576 goes with type 5. applyLoadResult maps the type id back to the
     * same bit when the response arrives.
     */
    private void loadDanceShows() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "52a7025a552d5be45900d3ba83ce9f1d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "52a7025a552d5be45900d3ba83ce9f1d", new Class[0], Void.TYPE);
            return;
        }
        // The bit is set here rather than in loadDramaList because the bit value depends on which
        // section is being loaded.
        updateLoadFlags(true, 1048576);
        loadDramaList(5);
    }

    /**
     * Bit 2097152 pairs with type 3.
     */
    private void loadOperaShows() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "704709073d2f59cf7d91a1c5d201ffe8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "704709073d2f59cf7d91a1c5d201ffe8", new Class[0], Void.TYPE);
            return;
        }
        updateLoadFlags(true, 2097152);
        loadDramaList(3);
    }

    /**
     * Bit 32768 pairs with type 1.
     */
    private void loadConcertShows() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5391e7bfd89a4be1c61034e4bb162e20", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5391e7bfd89a4be1c61034e4bb162e20", new Class[0], Void.TYPE);
            return;
        }
        updateLoadFlags(true, 32768);
        loadDramaList(1);
    }

    /**
     * Bit 65536 pairs with type 4.
     */
    private void loadDramaMusicalShows() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "96705a5610a15e2cff74cef3539617c9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "96705a5610a15e2cff74cef3539617c9", new Class[0], Void.TYPE);
            return;
        }
        updateLoadFlags(true, 65536);
        loadDramaList(4);
    }

    /**
     * Bit 131072 pairs with type 9.
     */
    private void loadExhibitions() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c04f2251fc09ef2259a2ec0bcc6be4af", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c04f2251fc09ef2259a2ec0bcc6be4af", new Class[0], Void.TYPE);
            return;
        }
        updateLoadFlags(true, 131072);
        loadDramaList(9);
    }

    /**
     * Bit 262144 pairs with type 7.
     */
    private void loadKidsShows() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e329e3a00fc1c783bc2bdfeff916553f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e329e3a00fc1c783bc2bdfeff916553f", new Class[0], Void.TYPE);
            return;
        }
        updateLoadFlags(true, 262144);
        loadDramaList(7);
    }

    /**
     * Bit 524288 pairs with type 6.
     */
    private void loadMusicShows() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5485cfc182bf48c61cc9ee32d43833cb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5485cfc182bf48c61cc9ee32d43833cb", new Class[0], Void.TYPE);
            return;
        }
        updateLoadFlags(true, 524288);
        loadDramaList(6);
    }

    /**
     * Shared request for every show category. The type id is captured in both subscribers, so the
     * response and the error can be routed back to the right section.
     */
    private void loadDramaList(int typeid) {
        if (PatchProxy.isSupport(new Object[]{new Integer(typeid)}, this, changeQuickRedirect, false, "714065bb3a83ba8214108fb3c9bcfa14", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(typeid)}, this, changeQuickRedirect, false, "714065bb3a83ba8214108fb3c9bcfa14", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // The type id, 1 and "10" are sent as strings. Success goes to a feed subscriber and
            // failure to an indexed error subscriber, both built with the type id.
            this.subscriptions.add(DramaApiProvider.getInstance().getDramaApi0().rxDramaList(Integer.toString(typeid), Integer.toString(1), "10").subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(DiscoveryDramaFeedAction.create(this, typeid), DiscoveryIndexedErrorAction.create(this, typeid)));
        }
    }

    /**
     * Forwards to handleDramaList with its arguments swapped into that method's order.
     */
    private void onDramaListLoaded(int typeid, DramaListFeed response) {
        if (PatchProxy.isSupport(new Object[]{new Integer(typeid), response}, this, changeQuickRedirect, false, "20f8a64667e1541132f0699e3b6ad4b5", 4611686018427387904L, new Class[]{Integer.TYPE, DramaListFeed.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(typeid), response}, this, changeQuickRedirect, false, "20f8a64667e1541132f0699e3b6ad4b5", new Class[]{Integer.TYPE, DramaListFeed.class}, Void.TYPE);
        } else {
            handleDramaList(response, typeid);
        }
    }

    /**
     * Forwards a null feed, so the section for this type id is marked failed.
     */
    private void onDramaListError(int typeid, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{new Integer(typeid), error}, this, changeQuickRedirect, false, "d846455010c797f8405675cc47c2499d", 4611686018427387904L, new Class[]{Integer.TYPE, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(typeid), error}, this, changeQuickRedirect, false, "d846455010c797f8405675cc47c2499d", new Class[]{Integer.TYPE, Throwable.class}, Void.TYPE);
        } else {
            handleDramaList(null, typeid);
        }
    }

    /**
     * Maps a type id back to the section bit its load method set, then clears that load bit and
     * records the result. For example, typeid 7 clears load bit 262144 and sets or clears result
     * bit 262144.
     */
    private void applyLoadResult(boolean result, int typeid) {
        int loadIn;
        int resultIn = 16;
        if (PatchProxy.isSupport(new Object[]{new Byte(result ? (byte) 1 : (byte) 0), new Integer(typeid)}, this, changeQuickRedirect, false, "11eb6d668abd9734cd9f370aecdf63e8", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(result ? (byte) 1 : (byte) 0), new Integer(typeid)}, this, changeQuickRedirect, false, "11eb6d668abd9734cd9f370aecdf63e8", new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // These pairs must match the ones used in loadConcertShows through loadOperaShows. If a
        // type id got a different bit here, its load bit would never clear and the presenter would
        // never become idle.
        if (typeid == 1) {
            loadIn = 32768;
            resultIn = 32768;
        } else if (typeid == 4) {
            loadIn = 65536;
            resultIn = 65536;
        } else if (typeid == 9) {
            loadIn = 131072;
            resultIn = 131072;
        } else if (typeid == 7) {
            loadIn = 262144;
            resultIn = 262144;
        } else if (typeid == 6) {
            loadIn = 524288;
            resultIn = 524288;
        } else if (typeid == 5) {
            loadIn = 1048576;
            resultIn = 1048576;
        } else if (typeid == 3) {
            loadIn = 2097152;
            resultIn = 2097152;
        } else {
            // A type id outside the seven listed uses bit 16 for both flags, because resultIn
            // starts out as 16.
            loadIn = 16;
        }
        updateLoadFlags(false, loadIn);
        updateResultFlags(result, resultIn);
    }

    /**
     * Handles one show category response. The flags are updated whenever a feed object arrives,
     * but the section is only shown when it has at least three dramas.
     */
    private void handleDramaList(DramaListFeed feed, int typeid) {
        boolean ok = false;
        if (PatchProxy.isSupport(new Object[]{feed, new Integer(typeid)}, this, changeQuickRedirect, false, "cfbea84c2f6b26f12f6ea0e8983f1a70", 4611686018427387904L, new Class[]{DramaListFeed.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{feed, new Integer(typeid)}, this, changeQuickRedirect, false, "cfbea84c2f6b26f12f6ea0e8983f1a70", new Class[]{DramaListFeed.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // A non-null feed counts as success even when its list is short or empty.
        if (feed != null) {
            ok = true;
        }
        // The flags are updated before the view is touched and before the idle check, just as in
        // the other handlers.
        applyLoadResult(ok, typeid);
        if (ok) {
            List<Drama> dramas = feed.getDramaList();
            // Lists with fewer than three entries are skipped. With two dramas, for example, the
            // result bit is still set but no category item is added.
            if (!CommonUtil.isEmpty(dramas) && dramas.size() >= 3) {
                // Builds the titled category for this type id and fills it with the feed's list.
                YPTypeShow category = createTypeShow(typeid);
                category.addDramaList(feed.getDramaList());
                // The listener receives a list holding this single category. That list is empty if
                // fromShow returned null, and the listener is still called.
                List<ShowCategoryEntity> categories = new ArrayList<>();
                ShowCategoryEntity categoryEntity = ShowCategoryEntity.fromShow(category);
                // A null entity from fromShow is neither added to the view nor passed to the
                // listener.
                if (categoryEntity != null) {
                    categories.add(categoryEntity);
                    this.view.addItem(categoryEntity);
                }
                if (this.listener != null) {
                    this.listener.showDramaShows(categories);
                }
            }
        }
        dispatchResultIfIdle();
    }

    /**
     * Maps a type id to the display title for its category. Each of the seven ids used by the load
     * methods has its own title.
     */
    private YPTypeShow createTypeShow(int typeid) {
        String title;
        if (PatchProxy.isSupport(new Object[]{new Integer(typeid)}, this, changeQuickRedirect, false, "7e78ebfbdf63efb7ee56f9a42f1d5110", 4611686018427387904L, new Class[]{Integer.TYPE}, YPTypeShow.class)) {
            return (YPTypeShow) PatchProxy.accessDispatch(new Object[]{new Integer(typeid)}, this, changeQuickRedirect, false, "7e78ebfbdf63efb7ee56f9a42f1d5110", new Class[]{Integer.TYPE}, YPTypeShow.class);
        }
        if (typeid == 1) {
            title = "演唱会";
        } else if (typeid == 4) {
            title = "话剧音乐剧";
        } else if (typeid == 9) {
            title = "展览活动";
        } else if (typeid == 7) {
            title = "儿童亲子";
        } else if (typeid == 6) {
            title = "音乐会";
        } else if (typeid == 5) {
            title = "舞蹈芭蕾";
        } else if (typeid == 3) {
            title = "戏曲艺术";
        } else {
            title = "";
        }
        // The type id is also stored on the show, as a string.
        return new YPTypeShow(title, Integer.toString(typeid));
    }

    /**
     * Requests the featured venues under bit 128, with the arguments 2, 2 and 1.
     */
    private void loadHotVenues() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1854c6110f28ca71e6bbde23229f2167", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1854c6110f28ca71e6bbde23229f2167", new Class[0], Void.TYPE);
            return;
        }
        // The bit is set before the request, as in every other section.
        updateLoadFlags(true, 128);
        this.subscriptions.add(DramaApiProvider.getInstance().getDramaApi0().rxCreateHotVenues(2, 2, 1).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(DiscoveryVenuesAction.create(this), DiscoveryErrorAction.create(this)));
    }

    /**
     * Passes a null response so that bit 128 is still cleared.
     */
    private void onVenuesError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "1c238f049b72f5aab6fb9b8493164227", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "1c238f049b72f5aab6fb9b8493164227", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            handleVenues(null);
        }
    }

    /**
     * Success entry point for venues. It goes to the same handler as the error path.
     */
    private void onVenuesResponse(YPShowVenuesResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "470f5b1c649d58907132658b1e972183", 4611686018427387904L, new Class[]{YPShowVenuesResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "470f5b1c649d58907132658b1e972183", new Class[]{YPShowVenuesResponse.class}, Void.TYPE);
        } else {
            handleVenues(response);
        }
    }

    /**
     * Subscribes HornConfigListener to the remote configuration key. It is only reached after a
     * successful venue response.
     */
    private void fetchHornConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "400dd0f6721eeffcb95430bb6a378138", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "400dd0f6721eeffcb95430bb6a378138", new Class[0], Void.TYPE);
        } else {
            com.meituan.android.common.horn.Horn.subscribe("calrevex_params_online", HornConfigListener.getInstance());
        }
    }

    /**
     * Reads venue_list_url from a JSON configuration string and stores it in
     * UrlConfig.movieShowUrl. When success is false, nothing happens.
     */
    private static void parseVenueListUrl(boolean success, String json) {
        if (PatchProxy.isSupport(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), json}, null, changeQuickRedirect, true, "f34f12cd03501aaf3b5da728bcb5565a", 4611686018427387904L, new Class[]{Boolean.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), json}, null, changeQuickRedirect, true, "f34f12cd03501aaf3b5da728bcb5565a", new Class[]{Boolean.TYPE, String.class}, Void.TYPE);
        } else if (success) {
            try {
                // The root must be an object and the field a string. Only JsonSyntaxException is
                // caught and logged here; any other parse problem propagates to the caller.
                String moviewShowUrl = new JsonParser().parse(json).getAsJsonObject().get("venue_list_url").getAsString();
                UrlConfig.movieShowUrl = moviewShowUrl;
            } catch (JsonSyntaxException e) {
                Log.i(TAG, e.toString(), e);
            }
        }
    }

    /**
     * Handles the venue response. At least two venues are required for success: a list with
     * exactly one venue counts as a failure and shows nothing.
     */
    private void handleVenues(YPShowVenuesResponse response) {
        boolean ok = true;
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "2d16969d843d13962a128628cd5cdba5", 4611686018427387904L, new Class[]{YPShowVenuesResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "2d16969d843d13962a128628cd5cdba5", new Class[]{YPShowVenuesResponse.class}, Void.TYPE);
            return;
        }
        // A size of 1 or less fails here. Because of this, the later isEmpty check cannot be false
        // once ok is true.
        if (response == null || response.getVenues() == null || response.getVenues().size() <= 1) {
            ok = false;
        }
        updateLoadFlags(false, 128);
        updateResultFlags(ok, 128);
        // The configuration subscription is renewed on every successful venue load, before the
        // venue item is added.
        if (ok) {
            fetchHornConfig();
            List<YPVenue> venues = response.getVenues();
            if (!CommonUtil.isEmpty(venues)) {
                VenueListEntity entity = VenueListEntity.wrap(venues);
                this.view.addItem(entity);
                if (this.listener != null) {
                    this.listener.showVenues(entity);
                }
            }
        }
        dispatchResultIfIdle();
    }

    /**
     * Cancels all in-flight requests and forgets every flag. Handlers of cancelled requests will
     * not run, so no final dispatch follows unless loadAll is called again.
     */
    public void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fd58b1ebb873085c98d993c1b2953fb2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fd58b1ebb873085c98d993c1b2953fb2", new Class[0], Void.TYPE);
            return;
        }
        this.loadFlags = 0;
        this.resultFlags = 0;
        // clear unsubscribes every request and keeps the composite usable, so later loads can
        // still add to it.
        this.subscriptions.clear();
    }

    // 4161703 is the mask of all section bits
    public boolean isAllLoaded() {
        // 1 + 2 + 4 + 32 + 128 + 32768 + 65536 + 131072 + 262144 + 524288 + 1048576 + 2097152 =
        // 4161703, so the result is true only when every section's last response counted as a
        // success.
        return (this.resultFlags & 4161703) == 4161703;
    }

    /**
     * True once no section bit in the mask is still in flight, including before any load has
     * started.
     */
    public boolean isIdle() {
        return (this.loadFlags & 4161703) == 0;
    }

    /**
     * Called at the end of every section handler. Only the call that clears the last outstanding
     * load bit gets past the idle check.
     */
    private void dispatchResultIfIdle() {
        boolean ok = false;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "31015ecec3bdd62cc5dc3e4cfc9ade03", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "31015ecec3bdd62cc5dc3e4cfc9ade03", new Class[0], Void.TYPE);
        } else if (isIdle()) {
            // Logs the flag report built by toString at debug level.
            CommonUtil.log(CommonUtil.Level.DEBUG, TAG, toString());
            if (this.listener != null) {
                // The pending batch replaces the visible items; the listener is told through
                // applyPending. loadAll clears the pending batch first.
                this.view.applyPending(this.listener);
                DiscoveryView discoveryView = this.listener;
                // The argument is true only when resultFlags is zero, that is, when no section
                // succeeded. A single successful section makes it false.
                if (this.resultFlags == 0) {
                    ok = true;
                }
                discoveryView.onLoadFinished(ok);
            }
        }
    }

    /**
     * Sets or clears one bit in loadFlags without touching the others. For example, with loadFlags
     * = 6 and flag = 2: add false gives 6 & ~2 = 4, and add true gives 6 | 2 = 6.
     */
    private void updateLoadFlags(boolean add, int flag) {
        if (PatchProxy.isSupport(new Object[]{new Byte(add ? (byte) 1 : (byte) 0), new Integer(flag)}, this, changeQuickRedirect, false, "33582221eedd8e2873dd1cab09f6b29c", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(add ? (byte) 1 : (byte) 0), new Integer(flag)}, this, changeQuickRedirect, false, "33582221eedd8e2873dd1cab09f6b29c", new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // flag ^ -1 is ~flag, so the bit is cleared first and then ORed back in only when add is
        // true.
        this.loadFlags = (this.loadFlags & (flag ^ -1)) | (!add ? 0 : flag);
    }

    /**
     * Same bit update as updateLoadFlags, applied to resultFlags. The add parameter here means the
     * section succeeded.
     */
    private void updateResultFlags(boolean add, int flag) {
        if (PatchProxy.isSupport(new Object[]{new Byte(add ? (byte) 1 : (byte) 0), new Integer(flag)}, this, changeQuickRedirect, false, "3bb44af14b5a36134b315e158d3e0079", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(add ? (byte) 1 : (byte) 0), new Integer(flag)}, this, changeQuickRedirect, false, "3bb44af14b5a36134b315e158d3e0079", new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.resultFlags = (this.resultFlags & (flag ^ -1)) | (!add ? 0 : flag);
    }

    /**
     * Debug report of both flag words in binary, followed by one line per section. Each line ends
     * with a success or failure marker, chosen by that section's bit in resultFlags.
     */
    @Override
    public String toString() {
        int loaded;
        int hotMoviesLoaded;
        int discountLoaded = 1;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a5d38f5607fbf2cd047eaba915b55a87", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a5d38f5607fbf2cd047eaba915b55a87", new Class[0], String.class);
        }
        // Takes a local copy of resultFlags for all the section checks below. The two header lines
        // read the fields directly.
        int resultFlags = this.resultFlags;
        StringBuilder builder = new StringBuilder();
        builder.append(">>>>>> 加载状态 <<<<<<").append("****** ").append(Integer.toBinaryString(this.loadFlags)).append(" ******").append('\n');
        StringBuilder append = builder.append(">>>>>> 结果状态 <<<<<<").append("****** ").append(Integer.toBinaryString(this.resultFlags)).append(" ******");
        append.append('\n');
        // The banner check uses bit 1 and the hot movie check uses bit 2. The sections below
        // follow the bits set by their load methods.
        if ((resultFlags & 1) == 1) {
            loaded = 1;
        } else {
            loaded = 0;
        }
        StringBuilder append2 = builder.append(">>>>>> 景深广告 <<<<<<");
        String adStatus = "### 成功 ###";
        if (loaded == 0) {
            adStatus = "*** 失败 ***";
        }
        append2.append(adStatus).append('\n');
        if ((resultFlags & 2) == 2) {
            hotMoviesLoaded = 1;
        } else {
            hotMoviesLoaded = 0;
        }
        StringBuilder append3 = builder.append(">>>>>> 热映电影 <<<<<<");
        String hotMoviesStatus = "### 成功 ###";
        if (hotMoviesLoaded == 0) {
            hotMoviesStatus = "*** 失败 ***";
        }
        append3.append(hotMoviesStatus).append('\n');
        if ((resultFlags & 4) == 4) {
            loaded = 1;
        } else {
            loaded = 0;
        }
        StringBuilder append4 = builder.append(">>>>>> 即将上映 <<<<<<");
        String comingMoviesStatus = "### 成功 ###";
        if (loaded == 0) {
            comingMoviesStatus = "*** 失败 ***";
        }
        append4.append(comingMoviesStatus).append('\n');
        if ((resultFlags & 32768) == 32768) {
            loaded = 1;
        } else {
            loaded = 0;
        }
        StringBuilder append5 = builder.append(">>>>>> 热演唱会 <<<<<<");
        String concertsStatus = "### 成功 ###";
        if (loaded == 0) {
            concertsStatus = "*** 失败 ***";
        }
        append5.append(concertsStatus).append('\n');
        if ((resultFlags & 65536) == 65536) {
            loaded = 1;
        } else {
            loaded = 0;
        }
        StringBuilder append6 = builder.append(">>>>>> 热演话剧 <<<<<<");
        String dramasStatus = "### 成功 ###";
        if (loaded == 0) {
            dramasStatus = "*** 失败 ***";
        }
        append6.append(dramasStatus).append('\n');
        if ((131072 & resultFlags) == 131072) {
            loaded = 1;
        } else {
            loaded = 0;
        }
        StringBuilder append7 = builder.append(">>>>>> 热门展览 <<<<<<");
        String exhibitionsStatus = "### 成功 ###";
        if (loaded == 0) {
            exhibitionsStatus = "*** 失败 ***";
        }
        append7.append(exhibitionsStatus).append('\n');
        if ((262144 & resultFlags) == 262144) {
            loaded = 1;
        } else {
            loaded = 0;
        }
        StringBuilder append8 = builder.append(">>>>>> 儿童亲子 <<<<<<");
        String kidsShowsStatus = "### 成功 ###";
        if (loaded == 0) {
            kidsShowsStatus = "*** 失败 ***";
        }
        append8.append(kidsShowsStatus).append('\n');
        if ((524288 & resultFlags) == 524288) {
            loaded = 1;
        } else {
            loaded = 0;
        }
        StringBuilder append9 = builder.append(">>>>>> 热音乐会 <<<<<<");
        String musicStatus = "### 成功 ###";
        if (loaded == 0) {
            musicStatus = "*** 失败 ***";
        }
        append9.append(musicStatus).append('\n');
        if ((1048576 & resultFlags) == 1048576) {
            loaded = 1;
        } else {
            loaded = 0;
        }
        StringBuilder append10 = builder.append(">>>>>> 芭蕾舞蹈 <<<<<<");
        String balletStatus = "### 成功 ###";
        if (loaded == 0) {
            balletStatus = "*** 失败 ***";
        }
        append10.append(balletStatus).append('\n');
        if ((2097152 & resultFlags) == 2097152) {
            loaded = 1;
        } else {
            loaded = 0;
        }
        StringBuilder append11 = builder.append(">>>>>> 戏曲艺术 <<<<<<");
        String operaStatus = "### 成功 ###";
        if (loaded == 0) {
            operaStatus = "*** 失败 ***";
        }
        append11.append(operaStatus).append('\n');
        if ((resultFlags & 128) == 128) {
            loaded = 1;
        } else {
            loaded = 0;
        }
        StringBuilder append12 = builder.append(">>>>>> 精品场馆 <<<<<<");
        String venuesStatus = "### 成功 ###";
        if (loaded == 0) {
            venuesStatus = "*** 失败 ***";
        }
        append12.append(venuesStatus).append('\n');
        // The discount line reads bit 32, the bit set by loadSecondAd.
        if ((resultFlags & 32) != 32) {
            discountLoaded = 0;
        }
        StringBuilder append13 = builder.append(">>>>>> 优惠不停 <<<<<<");
        String discountStatus = "### 成功 ###";
        if (discountLoaded == 0) {
            discountStatus = "*** 失败 ***";
        }
        // The last section line has no newline of its own; the append on the next line supplies
        // it.
        append13.append(discountStatus);
        builder.append('\n');
        return builder.toString();
    }

    /**
     * Public static bridges to the private handlers and error paths, so that code outside this
     * class can deliver results without the handlers being exposed.
     */
    public static void dispatchDramaList(DiscoveryPresenter presenter, int typeid, DramaListFeed response) {
        presenter.onDramaListLoaded(typeid, response);
    }

    public static void dispatchDramaListError(DiscoveryPresenter presenter, int typeid, Throwable error) {
        presenter.onDramaListError(typeid, error);
    }

    public static void dispatchVenues(DiscoveryPresenter presenter, YPShowVenuesResponse response) {
        presenter.onVenuesResponse(response);
    }

    /**
     * Unwraps the movie model before handleHotFeed reads its hot list.
     */
    public static void dispatchHotWrapper(DiscoveryPresenter presenter, MYMovieWrapper response) {
        presenter.onHotWrapper(response);
    }

    public static void dispatchAdResponse(DiscoveryPresenter presenter, DrareVelAdResponse response) {
        presenter.handleAdResponse(response);
    }

    public static void dispatchAdError(DiscoveryPresenter presenter, Throwable error) {
        presenter.onAdError(error);
    }

    /**
     * Static because parseVenueListUrl touches no instance state; the URL goes into UrlConfig.
     */
    public static void dispatchVenueListUrl(boolean success, String json) {
        parseVenueListUrl(success, json);
    }

    /**
     * Unwraps the movie model before handleComingFeed reads its coming list.
     */
    public static void dispatchComingWrapper(DiscoveryPresenter presenter, MYMovieWrapper response) {
        presenter.handleComingWrapper(response);
    }

    public static void dispatchSecondAd(DiscoveryPresenter presenter, DrareVelAdResponse response) {
        presenter.handleSecondAdWrapper(response);
    }

    public static void dispatchHotError(DiscoveryPresenter presenter, Throwable error) {
        presenter.onHotError(error);
    }

    public static void dispatchComingError(DiscoveryPresenter presenter, Throwable error) {
        presenter.onComingError(error);
    }

    public static void dispatchSecondAdError(DiscoveryPresenter presenter, Throwable error) {
        presenter.onSecondAdError(error);
    }

    public static void dispatchVenuesError(DiscoveryPresenter presenter, Throwable error) {
        presenter.onVenuesError(error);
    }

    /**
     * Forwards to handleSecondAdResponse without any change.
     */
    private void handleSecondAdWrapper(DrareVelAdResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "a2814aa2516f331b8bc265d6715065ca", 4611686018427387904L, new Class[]{DrareVelAdResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "a2814aa2516f331b8bc265d6715065ca", new Class[]{DrareVelAdResponse.class}, Void.TYPE);
        } else {
            handleSecondAdResponse(response);
        }
    }

    /**
     * Calls getMovieModel on the wrapper directly. A null model becomes a null feed, which marks
     * the hot section failed.
     */
    private void onHotWrapper(MYMovieWrapper wrapper) {
        if (PatchProxy.isSupport(new Object[]{wrapper}, this, changeQuickRedirect, false, "5eacdc6fa5dd2104f07ad829990c9ce4", 4611686018427387904L, new Class[]{MYMovieWrapper.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{wrapper}, this, changeQuickRedirect, false, "5eacdc6fa5dd2104f07ad829990c9ce4", new Class[]{MYMovieWrapper.class}, Void.TYPE);
        } else {
            handleHotFeed(wrapper.getMovieModel());
        }
    }

    /**
     * A null model from the wrapper marks the coming section failed in the same way.
     */
    private void handleComingWrapper(MYMovieWrapper wrapper) {
        if (PatchProxy.isSupport(new Object[]{wrapper}, this, changeQuickRedirect, false, "0c558ac4ae50d465f5ea4f8f6e612557", 4611686018427387904L, new Class[]{MYMovieWrapper.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{wrapper}, this, changeQuickRedirect, false, "0c558ac4ae50d465f5ea4f8f6e612557", new Class[]{MYMovieWrapper.class}, Void.TYPE);
        } else {
            handleComingFeed(wrapper.getMovieModel());
        }
    }

    /**
     * Callbacks the presenter makes as sections arrive, plus a single completion call once every
     * request has finished.
     */
    public interface DiscoveryView {
        /**
         * Called once per completed round, after the pending batch has been applied. The argument
         * is true only when every section failed.
         */
        void onLoadFinished(boolean allFailed);

        void showAdvert(DrareVelAdEntity adEntity);

        void showBanner(BannerEntity bannerEntity);

        void showComingMovies(List<MYMovie> comingList);

        void showDramaShows(List<ShowCategoryEntity> dramaEntities);

        void showHotMovies(List<MYMovie> hotList);

        void showVenues(VenueListEntity venueListEntity);
    }
}
