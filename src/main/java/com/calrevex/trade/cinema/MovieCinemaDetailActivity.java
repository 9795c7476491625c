/*
 * Shows the detail screen for one cinema: it reads a cinema id from the launching URI, loads that
 * cinema through a cached service call, fills the address, feature and callboard blocks, and
 * offers a like item in the options menu that adds the cinema to the user's collection or removes
 * it. Loading and collecting run as Rx subscriptions kept in one CompositeSubscription, which
 * onDestroy clears. The menu and the loaded cinema can arrive in either order, so both
 * onCreateOptionsMenu and bindCinema set the like item's visibility and selected state. The public
 * static access and dispatch forwarders let the package's callback classes reach the private
 * steps. Every other method first asks PatchProxy whether a redirect is registered and, if so,
 * passes its arguments to accessDispatch instead of running its own body.
 */
package com.calrevex.trade.cinema;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.calrevex.base.UserAccount;
import com.calrevex.trade.MovieBaseActivity;
import com.calrevex.trade.R;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.cinema.view.MovieCinemaCallboardInfoBlock;
import com.meituan.android.movie.tradebase.cinema.view.MovieCinemaServiceFeaturesBlock;
import com.meituan.android.movie.tradebase.cinema.view.MoviePoiAddressBlock;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.service.MovieCinemaService;
import com.meituan.android.movie.tradebase.show.intent.MutablePair;
import com.meituan.android.movie.tradebase.util.PhoneUtils;
import com.meituan.android.movie.tradebase.util.UriParamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.ui.widget.ActivityToast;

public class MovieCinemaDetailActivity extends MovieBaseActivity {
    /**
     * Static hook passed to PatchProxy.isSupport and accessDispatch at the top of most methods;
     * together they decide whether a method runs its own body or the redirect.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as the "cinemaId" URI parameter read in onCreate and is replaced by the loaded
     * cinema's own id in bindCinema; loadCinema always requests the current value, including on
     * retry or after login.
     */
    public long cinemaId;
    /**
     * Owns the load and collect subscriptions so onDestroy can release them together; it is only
     * created when the constructor runs its own body.
     */
    public rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Stays null until onCreateOptionsMenu runs, which is why bindCinema checks it first; its
     * action view's selected flag is the like state shown to the user and the state a toggle
     * starts from.
     */
    public MenuItem likeMenuItem;
    /**
     * Null until the first successful load; while null, the like item is hidden and toggleCollect
     * sends id 0.
     */
    public MovieCinema cinema;
    public MovieLoadingLayoutBase loadingLayout;

    public MovieCinemaDetailActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c537ec1b168d345714a81bad9c0c2151",
                6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c537ec1b168d345714a81bad9c0c2151",
                    new Class[0], Void.TYPE);
            return;
        }
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    /**
     * The selected argument is not used, so the result depends only on the id: 0 or -5 gives
     * false, 42 gives true.
     */
    private static Boolean isCinemaIdPositive(long cinemaId, Boolean selected) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(cinemaId), selected}, null, changeQuickRedirect, true,
                "fff293997ccf0b89c02471e73100644c", 4611686018427387904L,
                new Class[]{Long.TYPE, Boolean.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{Long.valueOf(cinemaId), selected}, null, changeQuickRedirect,
                    true, "fff293997ccf0b89c02471e73100644c", new Class[]{Long.TYPE, Boolean.class}, Boolean.class);
        }
        return Boolean.valueOf(cinemaId > 0);
    }

    private static Boolean handleCollectError(Activity activity, Boolean collect, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{activity, collect, error}, null, changeQuickRedirect, true,
                "2a60a2d9511a4c43e59fe43c13cdac11", 4611686018427387904L,
                new Class[]{Activity.class, Boolean.class, Throwable.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{activity, collect, error}, null, changeQuickRedirect, true,
                    "2a60a2d9511a4c43e59fe43c13cdac11", new Class[]{Activity.class, Boolean.class, Throwable.class},
                    Boolean.class);
        }
        // Shows the generic network-error toast, then returns the opposite of the requested
        // change, which is the like state before the request; a failed attempt to collect (true)
        // yields false.
        new ActivityToast(activity, CopyWriterManager.getInstance().getString(R.string.movie_net_error_tips),
                -1).show();
        return Boolean.valueOf(!collect.booleanValue());
    }

    private static Boolean updateLikeState(MenuItem menuItem, Boolean selected) {
        // Inverts the current state and applies it to the view before any request is sent:
        // selected true gives collect false and a deselected view, selected false gives true and a
        // selected view. The returned value is the change to request.
        boolean collect = true;
        if (PatchProxy.isSupport(new Object[]{menuItem, selected}, null, changeQuickRedirect, true,
                "ced861b930fe32302608fac519289977", 4611686018427387904L,
                new Class[]{MenuItem.class, Boolean.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{menuItem, selected}, null, changeQuickRedirect, true,
                    "ced861b930fe32302608fac519289977", new Class[]{MenuItem.class, Boolean.class}, Boolean.class);
        }
        if (selected.booleanValue()) {
            collect = false;
        }
        menuItem.getActionView().setSelected(collect);
        return Boolean.valueOf(collect);
    }

    private static rx.Observable requestCollect(long cinemaId, Activity activity, Boolean collect) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(cinemaId), activity, collect}, null, changeQuickRedirect, true,
                "d725156318079dac228d550748548e5c", 4611686018427387904L,
                new Class[]{Long.TYPE, Activity.class, Boolean.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{Long.valueOf(cinemaId), activity, collect}, null, changeQuickRedirect,
                    true, "d725156318079dac228d550748548e5c",
                    new Class[]{Long.TYPE, Activity.class, Boolean.class}, rx.Observable.class);
        }
        // Sends the collect or uncollect call for the requested state, applies the shared
        // scheduler transformer, runs a side effect built from collect and activity on each
        // result, maps each result to a Boolean flag built from collect, and turns any error into
        // a value rather than ending the stream with onError.
        return CalrevexCinemaCollectService.getInstance().collectCinema(cinemaId, collect.booleanValue()).compose(
                RxSchedulers.observableTransformer()).doOnNext(
                CinemaDetailAction.create(collect, activity)).map(
                CinemaDetailFlagFunc.create(collect)).onErrorReturn(CinemaDetailErrorFunc.create(activity, collect));
    }

    private static void dispatchCollectResult(Boolean collect, Activity activity, Boolean success) {
        if (PatchProxy.isSupport(new Object[]{collect, activity, success}, null, changeQuickRedirect, true,
                "532a47ec5da6ca1cab631d96510e0b6f", 4611686018427387904L,
                new Class[]{Boolean.class, Activity.class, Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{collect, activity, success}, null, changeQuickRedirect, true,
                    "532a47ec5da6ca1cab631d96510e0b6f",
                    new Class[]{Boolean.class, Activity.class, Boolean.class}, Void.TYPE);
        } else if (success.booleanValue()) {
            // When the call succeeds, the toast text is a copywriter string picked by collect, one
            // for a successful add and one for a successful removal.
            new ActivityToast(activity,
                    CopyWriterManager.getInstance().getString(collect.booleanValue() ? R.string.movie_poi_cinema_collect_success_tips : R.string.movie_poi_cinema_collect_cancel_success_tips),
                    -1).show();
        } else {
            // On failure the text is one of two fixed literals chosen by collect instead of a
            // string resource.
            new ActivityToast(activity, collect.booleanValue() ? "添加收藏失败" : "取消收藏失败", -1).show();
        }
    }

    private static Boolean dispatchCollectOnNext(Boolean collect, Boolean success) {
        if (PatchProxy.isSupport(new Object[]{collect, success}, null, changeQuickRedirect, true,
                "5f73d01a42c9f2cd8197997f84a56b7a", 4611686018427387904L,
                new Class[]{Boolean.class, Boolean.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{collect, success}, null, changeQuickRedirect, true,
                    "5f73d01a42c9f2cd8197997f84a56b7a", new Class[]{Boolean.class, Boolean.class}, Boolean.class);
        }
        // Returns the state the view should end in: success keeps the requested state, and failure
        // reverts it. For example, collect true with success false gives false, so the like turns
        // off again.
        return Boolean.valueOf(success.booleanValue() ? collect.booleanValue() : !collect.booleanValue());
    }

    private static void dispatchCollectLogError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, true, "e4b812b88ac3378f94473f1e797f3f07",
                4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, true,
                    "e4b812b88ac3378f94473f1e797f3f07", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            // String.valueOf means a throwable with a null message logs "null" instead of
            // throwing.
            Log.e("collect error", String.valueOf(error.getMessage()));
        }
    }

    /**
     * Reads the view's current selected flag when it runs, and returns the subscription so the
     * caller can add it to subscriptions.
     */
    public static rx.Subscription buildCollectObservable(Activity activity, long cinemaId, MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{activity, Long.valueOf(cinemaId), menuItem}, null, changeQuickRedirect, true,
                "a01969a451f7d726aae80879ec2219b9", 4611686018427387904L,
                new Class[]{Activity.class, Long.TYPE, MenuItem.class}, rx.Subscription.class)) {
            return (rx.Subscription) PatchProxy.accessDispatch(new Object[]{activity, Long.valueOf(cinemaId), menuItem}, null,
                    changeQuickRedirect, true, "a01969a451f7d726aae80879ec2219b9",
                    new Class[]{Activity.class, Long.TYPE, MenuItem.class}, rx.Subscription.class);
        }
        // Runs the view's current selected flag through a filter built from cinemaId, a map built
        // from the menu item and a switchMap built from cinemaId and activity. switchMap replaces
        // an inner request that is still running with the newest one. The end value reaches the
        // subscriber on the Android main thread, and the subscriber sets the action view's
        // selected flag from it.
        return rx.Observable.just(Boolean.valueOf(menuItem.getActionView().isSelected())).filter(
                CinemaIdMapper.createCinemaIdMapper(cinemaId)).map(
                MenuItemMapper.createMenuItemMapper(menuItem)).switchMap(
                CinemaDetailFunc.create(cinemaId, activity)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                SelectedStateAction.create(menuItem.getActionView()), ErrorHandlerAction.getInstance());
    }

    // Entry points called by the callback classes of this package.

    public static Boolean accessIsCinemaIdPositive(long cinemaId, Boolean selected) {
        return isCinemaIdPositive(cinemaId, selected);
    }

    public static Boolean accessHandleCollectError(Activity activity, Boolean collect, Throwable error) {
        return handleCollectError(activity, collect, error);
    }

    public static Boolean accessUpdateLikeState(MenuItem menuItem, Boolean selected) {
        return updateLikeState(menuItem, selected);
    }

    public static Boolean accessDispatchCollectOnNext(Boolean collect, Boolean success) {
        return dispatchCollectOnNext(collect, success);
    }

    public static rx.Observable accessRequestCollect(long cinemaId, Activity activity, Boolean collect) {
        return requestCollect(cinemaId, activity, collect);
    }

    public static void accessDispatchCollectResult(Boolean collect, Activity activity, Boolean success) {
        dispatchCollectResult(collect, activity, success);
    }

    public static void accessDispatchCollectLogError(Throwable error) {
        dispatchCollectLogError(error);
    }

    /**
     * These instance dispatchers let callback objects, which cannot call private members, trigger
     * routing, dialing, load results, login results and clicks on a given activity.
     */
    public static void dispatchCinemaRoute(MovieCinemaDetailActivity movieCinemaDetailActivity, MovieCinema movieCinema) {
        movieCinemaDetailActivity.openCinemaRoute(movieCinema);
    }

    public static void dispatchDialPhone(MovieCinemaDetailActivity movieCinemaDetailActivity, MovieCinema movieCinema) {
        movieCinemaDetailActivity.dialPhone(movieCinema);
    }

    public static void dispatchCinemaLoaded(MovieCinemaDetailActivity movieCinemaDetailActivity,
            MovieCinema movieCinema) {
        movieCinemaDetailActivity.onCinemaLoaded(movieCinema);
    }

    public static void dispatchLoadError(MovieCinemaDetailActivity movieCinemaDetailActivity, Throwable error) {
        movieCinemaDetailActivity.showLoadError(error);
    }

    public static void dispatchLoginResult(MovieCinemaDetailActivity movieCinemaDetailActivity, int i) {
        movieCinemaDetailActivity.onLoginResult(i);
    }

    public static void dispatchLikeClick(MovieCinemaDetailActivity movieCinemaDetailActivity, View view) {
        movieCinemaDetailActivity.onLikeClick(view);
    }

    public static void dispatchErrorLayoutClick(MovieCinemaDetailActivity movieCinemaDetailActivity,
            MovieLoadingLayoutBase movieLoadingLayoutBase) {
        movieCinemaDetailActivity.onErrorLayoutClick(movieLoadingLayoutBase);
    }

    public static void dispatchIntent(MovieCinemaDetailActivity movieCinemaDetailActivity, MutablePair feature) {
        movieCinemaDetailActivity.startIntent(feature);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false,
                "256ab4cfcf4cbb9001ba494b80935b57", 4611686018427387904L,
                new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false,
                    "256ab4cfcf4cbb9001ba494b80935b57", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The layout must be set before findViewById, and loadingLayout must exist before
        // loadCinema sets its state.
        super.onCreate(bundle);
        setContentView(R.layout.movie_layout_cinema_detail);
        this.loadingLayout = (MovieLoadingLayoutBase) findViewById(R.id.loading_layout);
        this.loadingLayout.setOnErrorLayoutClickListener(LoadingLayoutListener.create(this));
        // A cinemaId of zero or below is treated as having no valid cinema, so the screen closes
        // at once instead of sending a request.
        this.cinemaId = UriParamUtils.getLongParam(getIntent().getData(), "cinemaId");
        if (this.cinemaId > 0) {
            loadCinema();
        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false,
                "3e9d274e73c316b41ef866c8225cbb5f", 4611686018427387904L,
                new Class[]{Menu.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false,
                    "3e9d274e73c316b41ef866c8225cbb5f", new Class[]{Menu.class}, Boolean.TYPE)).booleanValue();
        }
        // Runs whenever the system builds the menu, possibly before the cinema has loaded, so the
        // item is hidden and unselected until a cinema with follow above 0 is present.
        getMenuInflater().inflate(R.menu.movie_menu_cinema_detail, menu);
        this.likeMenuItem = menu.findItem(R.id.menu_item_like);
        this.likeMenuItem.setVisible(this.cinema != null);
        this.likeMenuItem.getActionView().setSelected(this.cinema != null && this.cinema.follow > 0);
        // Taps go to the action view's own click listener, which ends in onLikeClick, rather than
        // through onOptionsItemSelected.
        this.likeMenuItem.getActionView().setOnClickListener(DetailClickListener.createDetailClickListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    private void onErrorLayoutClick(MovieLoadingLayoutBase movieLoadingLayoutBase) {
        if (PatchProxy.isSupport(new Object[]{movieLoadingLayoutBase}, this, changeQuickRedirect, false,
                "1785f2b48f1843f26e59601ec5d28414", 4611686018427387904L,
                new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieLoadingLayoutBase}, this, changeQuickRedirect, false,
                    "1785f2b48f1843f26e59601ec5d28414", new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE);
        } else {
            // Retry from the error layout repeats the full load, including the loading state and a
            // new subscription added to subscriptions.
            loadCinema();
        }
    }

    private void onLoginResult(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false,
                "905215316c81511cef7125c226b4a5e0", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false,
                    "905215316c81511cef7125c226b4a5e0", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (i == 1) {
            // Only result code 1 reloads the cinema, which refreshes its follow state after login;
            // any other code leaves the screen as it is.
            loadCinema();
        }
    }

    private void loadCinema() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a394ff12f7ef5ecffbbbd51f90f0c439",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "a394ff12f7ef5ecffbbbd51f90f0c439", new Class[0], Void.TYPE);
            return;
        }
        // State 0 is set before the request; onCinemaLoaded later sets 1 and showLoadError sets 3.
        this.loadingLayout.setState(0);
        // The cached cinema lookup runs through the shared scheduler transformer; its handlers,
        // built around this activity, pass the result on to onCinemaLoaded or showLoadError.
        this.subscriptions.add(MovieCinemaService.getInstance().getCinemaByCinemaIdCached(this.cinemaId).compose(
                RxSchedulers.observableTransformer()).subscribe(CinemaShowHandler.createCinemaShowHandler(this),
                ErrorHandler.createErrorHandler(this)));
    }

    private void onCinemaLoaded(MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieCinema}, this, changeQuickRedirect, false,
                "c0d161fa3d9972ad9d210a989f81196c", 4611686018427387904L,
                new Class[]{MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieCinema}, this, changeQuickRedirect, false,
                    "c0d161fa3d9972ad9d210a989f81196c", new Class[]{MovieCinema.class}, Void.TYPE);
            return;
        }
        // Binding happens before the state change, so the blocks already hold data when the layout
        // switches to state 1.
        bindCinema(movieCinema);
        this.loadingLayout.setState(1);
    }

    private void showLoadError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false,
                "2c437c60327fdfe2c70aa571f15148ae", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false,
                    "2c437c60327fdfe2c70aa571f15148ae", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        // Any load failure gets the same generic network-error toast, and state 3 lets the user
        // retry through onErrorLayoutClick.
        new ActivityToast(this, CopyWriterManager.getInstance().getString(R.string.movie_net_error_tips),
                -1).show();
        this.loadingLayout.setState(3);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b91ca5c28d750ddd72de316a397e4828",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "b91ca5c28d750ddd72de316a397e4828", new Class[0], Void.TYPE);
            return;
        }
        // clear unsubscribes the pending load and collect requests, so their callbacks do not run
        // on a destroyed activity; it is called before super.onDestroy.
        this.subscriptions.clear();
        super.onDestroy();
    }

    private void onLikeClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false,
                "ed0c09d1988ee89a5691ee0318c91e4f", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false,
                    "ed0c09d1988ee89a5691ee0318c91e4f", new Class[]{View.class}, Void.TYPE);
        } else if (UserAccount.getInstance().isLoggedIn()) {
            // A logged-in user toggles at once; otherwise login opens with a listener built around
            // this activity, and the tap itself is not replayed.
            toggleCollect();
        } else {
            MovieRouter.login(this, RouteListener.createRouteListener(this));
        }
    }

    private void startIntent(MutablePair feature) {
        if (PatchProxy.isSupport(new Object[]{feature}, this, changeQuickRedirect, false,
                "6cfec20f0ba5e3ed44256f0dffb96ee1", 4611686018427387904L, new Class[]{MutablePair.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{feature}, this, changeQuickRedirect, false,
                    "6cfec20f0ba5e3ed44256f0dffb96ee1", new Class[]{MutablePair.class}, Void.TYPE);
        } else {
            // The feature's second element is cast to String and opened as a web page; anything
            // other than a String there throws ClassCastException.
            startActivity(MovieRouter.webPageIntent((String) feature.second));
        }
    }

    private void dialPhone(MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieCinema}, this, changeQuickRedirect, false,
                "10de897ccec4ad1b8f54f29169ad9745", 4611686018427387904L, new Class[]{MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieCinema}, this, changeQuickRedirect, false,
                    "10de897ccec4ad1b8f54f29169ad9745", new Class[]{MovieCinema.class}, Void.TYPE);
        } else {
            // Dials the cinema's tel field; this runs only from the address block's phone clicks,
            // after a cinema has been bound.
            PhoneUtils.dialPhoneNumber(this, movieCinema.tel);
        }
    }

    private void openCinemaRoute(MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieCinema}, this, changeQuickRedirect, false,
                "324e6f9b08b6ba76a465e262b078f9e4", 4611686018427387904L, new Class[]{MovieCinema.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieCinema}, this, changeQuickRedirect, false,
                    "324e6f9b08b6ba76a465e262b078f9e4", new Class[]{MovieCinema.class}, Void.TYPE);
        } else {
            // Opens a map for the whole cinema object, from the address block's address clicks.
            MovieRouter.openMap(this, movieCinema);
        }
    }

    private void bindCinema(MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, changeQuickRedirect, false,
                "ceb51700c3a28f096f70d385a436bfbd", 4611686018427387904L, new Class[]{MovieCinema.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, changeQuickRedirect, false,
                    "ceb51700c3a28f096f70d385a436bfbd", new Class[]{MovieCinema.class}, Void.TYPE);
            return;
        }
        // Stores the cinema so onCreateOptionsMenu and toggleCollect can read it, and takes its id
        // as the authoritative cinemaId.
        this.cinema = cinema;
        this.cinemaId = cinema.cinemaId;
        MoviePoiAddressBlock moviePoiAddressBlock = (MoviePoiAddressBlock) findViewById(R.id.cinema_address);
        MovieCinemaServiceFeaturesBlock movieCinemaServiceFeaturesBlock = (MovieCinemaServiceFeaturesBlock) findViewById(R.id.features);
        MovieCinemaCallboardInfoBlock movieCinemaCallboardInfoBlock = (MovieCinemaCallboardInfoBlock) findViewById(R.id.call_board);
        moviePoiAddressBlock.setData(cinema);
        movieCinemaServiceFeaturesBlock.setData(cinema);
        movieCinemaCallboardInfoBlock.setData(cinema);
        // Phone and address click streams send errors to Actions.empty(), so an error in either
        // stream is dropped; these subscriptions are not added to subscriptions.
        moviePoiAddressBlock.getPhoneClicks().subscribe(CinemaLoadHandler.createCinemaLoadHandler(this), rx.functions.Actions.empty());
        moviePoiAddressBlock.getAddressClicks().subscribe(CinemaBindHandler.createCinemaBindHandler(this), rx.functions.Actions.empty());
        // Feature clicks deliver a MutablePair that reaches startIntent.
        movieCinemaServiceFeaturesBlock.getClickObservable().subscribe(IntentHandler.createIntentHandler(this));
        // Updates the like item only if the menu already exists; otherwise onCreateOptionsMenu
        // applies the same follow > 0 rule when it runs later.
        if (!(this.likeMenuItem == null || this.likeMenuItem.getActionView() == null)) {
            this.likeMenuItem.getActionView().setSelected(cinema.follow > 0);
            this.likeMenuItem.setVisible(true);
        }
    }

    private void toggleCollect() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b511bd10560b8dea687d89630065cf1b",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "b511bd10560b8dea687d89630065cf1b", new Class[0], Void.TYPE);
        } else {
            // Sends id 0 when no cinema has loaded yet; the resulting subscription joins
            // subscriptions so onDestroy can release it.
            this.subscriptions.add(buildCollectObservable(this, this.cinema != null ? this.cinema.cinemaId : 0, this.likeMenuItem));
        }
    }
}
