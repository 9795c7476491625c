/*
 * Builds one banner advert view for a position id, fetches its adverts over the network and
 * forwards display and click events to the caller's listeners and to an optional statistics
 * logger. Callers use the fluent setters first, then build(), which creates the AdvertBannerView,
 * binds its click and display callbacks and starts loadBanner(). The request parameters live in
 * one HashMap filled in the constructor and extended by setMovieId; the request reads it on an io
 * thread and handles the result on the main thread. dismiss() hides and releases the view and
 * cancels pending requests, and it is also called when the response is empty or fails. Almost
 * every method first asks PatchProxy whether it can dispatch the call; if so, that result is used
 * and the body below is skipped.
 */
package com.drarevel.android.adx;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.adx.bean.AdvertBannerResopnse;
import com.drarevel.android.adx.net.ActionSubscriber;
import com.drarevel.android.adx.net.RetrofitServiceFactory;
import com.drarevel.android.adx.net.ServiceApi;
import com.drarevel.android.adx.util.DeviceInfoUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import rx.Subscription;

/**
 * Loads the banner adverts of one position into an {@link AdvertBannerView}
 * and reports display and click statistics.
 */
public class BannerAdController {

    /**
     * Shared by every instance; each method passes it to PatchProxy.isSupport, and only when that
     * returns true does accessDispatch run instead of the method's own body.
     */
    public static  ChangeQuickRedirect patchRedirect;
    /**
     * Set once in the static initializer and shared by all controllers. It is used as the second
     * identifier when a click event is logged.
     */
    private static String pageCid;

    /**
     * Static accessors like this one let the anonymous listener classes below read the
     * controller's private fields through BannerAdController.this.
     */
    public static LoadListener getLoadListener(BannerAdController controller) {
        return controller.loadListener;
    }

    public static HashMap getParams(BannerAdController controller) {
        return controller.params;
    }

    public static DisplayListener getDisplayListener(BannerAdController controller) {
        return controller.displayListener;
    }

    public static String getClickCid() {
        return clickCid;
    }

    public static long getPositionId(BannerAdController controller) {
        return controller.positionId;
    }

    public static String getDisplayCid() {
        return displayCid;
    }

    public static long getMovieId(BannerAdController controller) {
        return controller.movieId;
    }

    public static String getPageCid() {
        return pageCid;
    }

    public interface ClickListener {
        void onAdClicked(int position, AdvertBannerResopnse.ConfigBean item, View view);
    }

    public interface DisplayListener {
        void onAdDisplayed(int position, AdvertBannerResopnse.ConfigBean item, View view);
    }

    public interface LoadListener {
        void onResult(boolean hasData);
    }

    /**
     * Query parameters for the banner request. They are filled by initParams in the constructor
     * and extended by setMovieId. The same map object is read again each time loadBanner runs, so
     * later changes reach later requests.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Holds in-flight banner requests so dismiss() can cancel them all at once.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Stays null until build() runs; loadBanner() does nothing while it is null.
     */
    public AdvertBannerView adView;
    private Context context;
    private ViewGroup.LayoutParams layoutParams;
    public ServiceApi serviceApi;
    /**
     * Sent as the positionIds request parameter and reported with every display and click event.
     */
    private long positionId;
    private ClickListener clickListener;
    private DisplayListener displayListener;
    private LoadListener loadListener;
    public AdEnvironment environment;
    private long movieId;
    /**
     * Only read when events are logged; in this class it keeps its default of 0.
     */
    private long cinemaId;
    /**
     * Passed as the second identifier in display events.
     */
    private static String clickCid;
    /**
     * Passed as the first identifier in both display and click events.
     */
    private static String displayCid;

    static {
        // When a dispatch is supported, the three identifiers below are not assigned here.
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "4569f51282184c15b52582346848704c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "4569f51282184c15b52582346848704c", new Class[0], Void.TYPE);
        } else {
            pageCid = "b_xmm5sgjk";
            clickCid = "b_cy70t5em";
            displayCid = "c_hw1gt8n5";
        }
    }

    public static long getCinemaId(BannerAdController controller) {
        return controller.cinemaId;
    }

    public BannerAdController(Context context, long positionId) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(positionId)}, this, patchRedirect, false, "b3c37f3275aea3f505852289dcff73cb", 6917529027641081856L, new Class[]{Context.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(positionId)}, this, patchRedirect, false, "b3c37f3275aea3f505852289dcff73cb", new Class[]{Context.class, Long.TYPE}, Void.TYPE);
            return;
        }
        this.context = context;
        // The default height is the screen width times 0.234375. For example, a width of 1080 px
        // gives 253.125, which the int cast truncates to 253 px. The width always fills the
        // parent.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // default banner height is a fixed ratio of the screen width
        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenWidth * 0.234375f));
        serviceApi = new RetrofitServiceFactory().createService(ServiceApi.class);
        this.positionId = positionId;
        // Must be set before initParams(), which reads the city, channel, uuid and user id from
        // it.
        environment = AdConfigProvider.getAdConfig(context);
        initParams();
    }

    private void initParams() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9aedb9d56af06946ec2bcebe20ddfb89", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9aedb9d56af06946ec2bcebe20ddfb89", new Class[0], Void.TYPE);
            return;
        }
        // Values come straight from the environment and DeviceInfoUtils; the map stores whatever
        // they return, including null.
        params.put("ci", environment.getCityId());
        params.put("clientType", "android");
        params.put("channelId", environment.getChannelId());
        params.put("version_name", DeviceInfoUtils.getAppVersionName(context));
        // The single position id is sent as a string, e.g. 42 becomes "42".
        params.put("positionIds", "" + positionId);
        params.put("uuid", environment.getUuid());
        params.put("userid", environment.getUserId());
        params.put("phoneModel", "android");
        // Screen sizes are taken from the display metrics at construction time and sent as decimal
        // strings.
        params.put("screenHeight", context.getResources().getDisplayMetrics().heightPixels + "");
        params.put("screenWidth", context.getResources().getDisplayMetrics().widthPixels + "");
        params.put("os", "android");
        params.put("imei", DeviceInfoUtils.getImei(context));
        params.put("androidid", DeviceInfoUtils.getAndroidId(context));
        params.put("mac", DeviceInfoUtils.getMacAddress(context));
    }

    /**
     * Only affects views created by a later build(). It replaces the width-based default from the
     * constructor.
     */
    public BannerAdController setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        return this;
    }

    public BannerAdController setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public BannerAdController setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
        return this;
    }

    /**
     * Stores the id for event logging and also adds it to the request parameters. It should be
     * called before build() so the first request includes it.
     */
    public BannerAdController setMovieId(long movieId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, patchRedirect, false, "29dedcd892c2505343e530d9d7661ef5", 4611686018427387904L, new Class[]{Long.TYPE}, BannerAdController.class)) {
            return (BannerAdController) PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, patchRedirect, false, "29dedcd892c2505343e530d9d7661ef5", new Class[]{Long.TYPE}, BannerAdController.class);
        }
        this.movieId = movieId;
        params.put("movieId", movieId + "");
        return this;
    }

    /**
     * Order matters here. The view must exist and have its listeners bound before loadBanner()
     * runs, because loadBanner returns early while adView is null. Each call creates a new view
     * and replaces adView.
     */
    public AdvertBannerView build() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "945cca2ee0f5316c657cc31764c3a7b2", 4611686018427387904L, new Class[0], AdvertBannerView.class)) {
            return (AdvertBannerView) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "945cca2ee0f5316c657cc31764c3a7b2", new Class[0], AdvertBannerView.class);
        }
        adView = new AdvertBannerView(context, layoutParams);
        bindClickListener(adView);
        bindDisplayListener(adView);
        loadBanner();
        return adView;
    }

    /**
     * Can be called again later to reload into the current view. Each call adds one more
     * subscription that dismiss() will cancel.
     */
    public void loadBanner() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6d98540eb4c42206919e0869dac1990d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6d98540eb4c42206919e0869dac1990d", new Class[0], Void.TYPE);
            return;
        }
        // A call made before build() is silently ignored.
        if (adView == null || serviceApi == null) {
            return;
        }
        // Wrapping params in just(...).flatMap delays the service call until the subscriber runs
        // on the io scheduler, rather than making it on the calling thread.
        Subscription subscription = rx.Observable.just(params).flatMap(new rx.functions.Func1<HashMap<String, String>, rx.Observable<AdvertBannerResopnse>>() {

            public  ChangeQuickRedirect patchRedirect;

            public rx.Observable<AdvertBannerResopnse> call(HashMap<String, String> stringStringHashMap) {
                if (PatchProxy.isSupport(new Object[]{stringStringHashMap}, this, patchRedirect, false, "5025bff1cfef6f4d025bd821846e173e", 4611686018427387904L, new Class[]{HashMap.class}, rx.Observable.class)) {
                    return (rx.Observable) PatchProxy.accessDispatch(new Object[]{stringStringHashMap}, this, patchRedirect, false, "5025bff1cfef6f4d025bd821846e173e", new Class[]{HashMap.class}, rx.Observable.class);
                }
                // Reads the controller's live params map rather than the emitted argument; both
                // are the same object.
                return serviceApi.getBannerData(BannerAdController.getParams(BannerAdController.this));
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ActionSubscriber<AdvertBannerResopnse>(new rx.functions.Action1() {

            public  ChangeQuickRedirect patchRedirect;

            // The response handler runs on the main thread because of observeOn, so it may touch
            // the view directly.
            public void call(Object o) {
                handleResponse((AdvertBannerResopnse) o);
            }

            public void handleResponse(AdvertBannerResopnse resopnse) {
                if (PatchProxy.isSupport(new Object[]{resopnse}, this, patchRedirect, false, "069bc0c8d237f9d75ad8aa4dc6e6be2a", 4611686018427387904L, new Class[]{AdvertBannerResopnse.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{resopnse}, this, patchRedirect, false, "069bc0c8d237f9d75ad8aa4dc6e6be2a", new Class[]{AdvertBannerResopnse.class}, Void.TYPE);
                    return;
                }
                boolean hasData = false;
                // Treats as empty any unsuccessful response, a missing data list, a null first
                // entry, or a first entry with a null or empty config list. In each of those cases
                // the banner is dismissed. Only the first data entry is ever used.
                if (!resopnse.success || resopnse.data == null || resopnse.data.get(0) == null || resopnse.data.get(0).config == null || resopnse.data.get(0).config.size() == 0) {
                    dismiss();
                } else {
                    // The view decides whether the config list counts as data; its boolean is
                    // forwarded unchanged to the load listener.
                    hasData = adView.setAdverts(resopnse.data.get(0).config);
                }
                // The load listener is notified after the view is either filled or dismissed, so
                // it sees the final state.
                if (BannerAdController.getLoadListener(BannerAdController.this) != null) {
                    BannerAdController.getLoadListener(BannerAdController.this).onResult(hasData);
                }
            }
        }, new rx.functions.Action1() {

            public  ChangeQuickRedirect patchRedirect;

            public void call(Object o) {
                handleError((Throwable) o);
            }

            // Any failure, whether network or parsing, reports no data to the load listener first
            // and then hides the view and cancels requests.
            public void handleError(Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false, "bcfbdf043a0513dcce15ad6ebbcb7450", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false, "bcfbdf043a0513dcce15ad6ebbcb7450", new Class[]{Throwable.class}, Void.TYPE);
                    return;
                }
                if (BannerAdController.getLoadListener(BannerAdController.this) != null) {
                    BannerAdController.getLoadListener(BannerAdController.this).onResult(false);
                }
                dismiss();
            }
        }) );

        // Registered after subscribing, so a dismiss() triggered inside the handlers unsubscribes
        // only the subscriptions added earlier.
        subscriptions.add(subscription);
    }

    private void bindDisplayListener(AdvertBannerView adView) {
        if (PatchProxy.isSupport(new Object[]{adView}, this, patchRedirect, false, "db5e40b122236288daf6134bf6e42f7c", 4611686018427387904L, new Class[]{AdvertBannerView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adView}, this, patchRedirect, false, "db5e40b122236288daf6134bf6e42f7c", new Class[]{AdvertBannerView.class}, Void.TYPE);
            return;
        }
        // A final copy is captured so the anonymous listener can hand the same view to the display
        // listener.
        final AdvertBannerView _adView = adView;
        adView.setOnAdViewDisplayListener(new AdvertBannerView.OnAdViewDisplayListener() {

            public  ChangeQuickRedirect patchRedirect;

            public void onAdViewDisplayed(int position, AdvertBannerResopnse.ConfigBean item) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position), item}, this, patchRedirect, false, "16d880e5bfce9f28b72c7e168e227b06", 4611686018427387904L, new Class[]{Integer.TYPE, AdvertBannerResopnse.ConfigBean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(position), item}, this, patchRedirect, false, "16d880e5bfce9f28b72c7e168e227b06", new Class[]{Integer.TYPE, AdvertBannerResopnse.ConfigBean.class}, Void.TYPE);
                    return;
                }
                if (BannerAdController.getDisplayListener(BannerAdController.this) != null) {
                    BannerAdController.getDisplayListener(BannerAdController.this).onAdDisplayed(position, item, _adView);
                }
                // Statistics are optional; the caller's display listener above still runs when
                // getStatistics() returns null.
                if (environment.getStatistics() != null) {
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("positionId", BannerAdController.getPositionId(BannerAdController.this));
                    params.put("ad_id", item.adId);
                    params.put("materialId", item.materialId);
                    params.put("movie_id", BannerAdController.getMovieId(BannerAdController.this));
                    params.put("cinema_id", BannerAdController.getCinemaId(BannerAdController.this));
                    // Display events are logged with the displayCid and clickCid identifiers and
                    // the action "view". The params map carries the position, advert, material,
                    // movie and cinema ids.
                    environment.getStatistics().logEvent(BannerAdController.getDisplayCid(), BannerAdController.getClickCid(), params, "view");
                }
            }
        });
    }

    private void bindClickListener(AdvertBannerView adView) {
        if (PatchProxy.isSupport(new Object[]{adView}, this, patchRedirect, false, "f565ed26da9481b52855987b0e1fb285", 4611686018427387904L, new Class[]{AdvertBannerView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adView}, this, patchRedirect, false, "f565ed26da9481b52855987b0e1fb285", new Class[]{AdvertBannerView.class}, Void.TYPE);
            return;
        }
        final AdvertBannerView _adView = adView;

        adView.setOnItemClickListener(new View.OnClickListener() {

            public  ChangeQuickRedirect patchRedirect;

            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "31d7099606ed0c0a97fc1e12b337bb39", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "31d7099606ed0c0a97fc1e12b337bb39", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Each clickable item view carries its ConfigBean as its tag. A click on a view
                // with no tag is ignored completely, with no logging and no listener call.
                if (null != v.getTag()) {
                    AdvertBannerResopnse.ConfigBean item = (AdvertBannerResopnse.ConfigBean) v.getTag();
                    // The position is looked up from the item in the view rather than taken from
                    // the click.
                    int position = _adView.indexOfAdvert(item);
                    // A click is logged only when statistics exist and the item has a non-empty
                    // link. It uses the displayCid and pageCid identifiers and the action "click".
                    if (environment.getStatistics() != null && !TextUtils.isEmpty(item.link)) {
                        HashMap<String, Object> params = new HashMap<String, Object>();
                        params.put("positionId", BannerAdController.getPositionId(BannerAdController.this));
                        params.put("ad_id", item.adId);
                        params.put("materialId", item.materialId);
                        params.put("movie_id", BannerAdController.getMovieId(BannerAdController.this));
                        params.put("cinema_id", BannerAdController.getCinemaId(BannerAdController.this));
                        environment.getStatistics().logEvent(BannerAdController.getDisplayCid(), BannerAdController.getPageCid(), params, "click");
                    }
                    // The caller's click listener runs whether or not the item has a link or the
                    // event was logged.
                    if (BannerAdController.getClickListener(BannerAdController.this) != null) {
                        BannerAdController.getClickListener(BannerAdController.this).onAdClicked(position, item, v);
                    }
                }
            }
        });
    }

    /**
     * Safe to call before build(), since adView is null-checked. It is called by the response and
     * error handlers as well as by callers.
     */
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "06e5b5b820cf18a80a40cc5e7cbe4350", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "06e5b5b820cf18a80a40cc5e7cbe4350", new Class[0], Void.TYPE);
            return;
        }
        if (adView != null) {
            adView.setVisibility(View.GONE);
            adView.release();
        }
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions.clear();
            // A CompositeSubscription that has been unsubscribed cancels anything added to it
            // later. A fresh one is installed here so later loadBanner() calls can still register
            // and run their requests.
            subscriptions = new rx.subscriptions.CompositeSubscription();
        }
    }

    /**
     * Used by the click listener to reach the private clickListener field, like the other static
     * accessors.
     */
    public static ClickListener getClickListener(BannerAdController controller) {
        return controller.clickListener;
    }

}
