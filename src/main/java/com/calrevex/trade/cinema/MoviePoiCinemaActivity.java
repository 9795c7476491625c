/*
 * Drives the cinema POI screen. onCreate nests the inflated layout in a scroll view, a frame, a
 * swipe-refresh layout and a loading layout. It then wires a MovieShowPresenter to the cinema
 * stream, the refresh gesture and the pinned gallery scroller. onCinemaLoaded stores the cinema
 * that updateLikeMenu, shareCinema and onFollowClicked read. The like item stays hidden until a
 * cinema exists, and shows as selected when follow is positive. A follow tap either adds a collect
 * subscription to the shared CompositeSubscription or, for a logged-out user, routes to login.
 * Static bridges expose the private handlers to helper listener classes.
 */
package com.calrevex.trade.cinema;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.calrevex.base.UserAccount;
import com.calrevex.trade.MovieBaseActivity;
import com.calrevex.trade.R;
import com.calrevex.trade.bridge.MovieLoadingLayoutImpl;
import com.calrevex.trade.loadingview.LoadingViewHelper;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareParams;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.show.MovieShowCallback;
import com.meituan.android.movie.tradebase.show.MovieShowPresenter;
import com.meituan.android.movie.tradebase.show.PinnedGalleryScroller;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoviePoiCinemaActivity extends MovieBaseActivity implements MovieShowCallback {

    /**
     * Passed to every PatchProxy check below. When a check reports support, the dispatched call
     * replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreate; reloadShows needs it to be set.
     */
    public MovieShowPresenter presenter;
    /**
     * Latest cinema passed to onCinemaLoaded. While it is null, the like item stays hidden,
     * shareCinema does nothing, and a follow uses id 0.
     */
    public MovieCinema cinema;
    /**
     * Null until onCreateOptionsMenu runs, so updateLikeMenu does nothing before then.
     */
    public MenuItem likeMenuItem;
    /**
     * Gathers the follow subscriptions that onFollowClicked adds.
     */
    public rx.subscriptions.CompositeSubscription subscriptions;

    public MoviePoiCinemaActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f7f87ea12262586587fe0d3e022128e1",
                6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f7f87ea12262586587fe0d3e022128e1",
                    new Class[0], Void.TYPE);
            // When the constructor is patched, it returns before creating the composite, which
            // leaves subscriptions null.
            return;
        }
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "ee5dc66f61ca5e1e0628766b517d6529",
                4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "ee5dc66f61ca5e1e0628766b517d6529",
                    new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // The inflated layout ends up innermost. From the outside in, the layers are the loading
        // layout, the swipe-refresh layout, the frame and the nested scroll view.
        View inflate = View.inflate(this, R.layout.movie_activity_poi_cinema, null);
        NestedScrollView nestedScrollView = new NestedScrollView(this);
        nestedScrollView.addView(inflate);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(nestedScrollView);
        SwipeRefreshLayout wrapInSwipeRefresh = LoadingViewHelper.wrapInSwipeRefresh(frameLayout);
        MovieLoadingLayoutImpl wrapInLoadingLayout = LoadingViewHelper.wrapInLoadingLayout(wrapInSwipeRefresh);
        setContentView(wrapInLoadingLayout);
        // The presenter receives the loading layout and the theme so it can drive loading states
        // on the outermost layer.
        this.presenter = new MovieShowPresenter(this, this, wrapInLoadingLayout, getTheme());
        // The cinema stream is subscribed, and the listeners are set, before initRouteParams. If
        // the presenter emits during that call, the handlers are already attached.
        this.presenter.getCinemaObservable().subscribe(PoiRefreshHandler.createPoiRefreshHandler(this, wrapInSwipeRefresh));
        wrapInSwipeRefresh.setOnRefreshListener(PoiRefreshListener.createPoiRefreshListener(this));
        // The scroll listener gets both the frame and the scroll view, so it can react to the
        // scroll position inside the frame.
        nestedScrollView.setOnScrollChangeListener(PinnedGalleryScroller.create(frameLayout, nestedScrollView));
        this.presenter.initRouteParams(bundle);
        addModule(this.presenter);
    }

    // Static bridges called by the helper listener classes of this package.
    public static void onCinemaLoadedFor(MoviePoiCinemaActivity activity, SwipeRefreshLayout swipeRefreshLayout, MovieCinema movieCinema) {
        activity.onCinemaLoaded(swipeRefreshLayout, movieCinema);
    }

    private void onCinemaLoaded(SwipeRefreshLayout swipeRefreshLayout, MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{swipeRefreshLayout, movieCinema}, this, changeQuickRedirect, false,
                "fd183f375c6b8a6a90e6bcf18944e1b4", 4611686018427387904L,
                new Class[]{SwipeRefreshLayout.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{swipeRefreshLayout, movieCinema}, this, changeQuickRedirect, false,
                    "fd183f375c6b8a6a90e6bcf18944e1b4", new Class[]{SwipeRefreshLayout.class, MovieCinema.class}, Void.TYPE);
            return;
        }
        // Stops the pull-to-refresh spinner before storing the new cinema.
        swipeRefreshLayout.setRefreshing(false);
        this.cinema = movieCinema;
        // updateLikeMenu is called both here and in onCreateOptionsMenu, so the like item ends up
        // correct whether the cinema or the menu arrives first.
        updateLikeMenu();
    }

    public static void reloadShowsFor(MoviePoiCinemaActivity activity) {
        activity.reloadShows();
    }

    private void reloadShows() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "446492a3f3506e4e2d8f718244e9ec0d", 4611686018427387904L,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "446492a3f3506e4e2d8f718244e9ec0d", new Class[0],
                    Void.TYPE);
        } else {
            // A manual refresh asks the presenter to emit a reload.
            this.presenter.emitReload();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, "aa3c2ad5ec8a314e117f1fb4cb4c79cb", 4611686018427387904L,
                new Class[]{Menu.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false,
                    "aa3c2ad5ec8a314e117f1fb4cb4c79cb", new Class[]{Menu.class}, Boolean.TYPE)).booleanValue();
        }
        getMenuInflater().inflate(R.menu.movie_menu_poi_cinema, menu);
        this.likeMenuItem = menu.findItem(R.id.menu_item_like);
        // Hidden at first; the following updateLikeMenu shows it only if a cinema is already
        // loaded.
        this.likeMenuItem.setVisible(false);
        updateLikeMenu();
        // The click handler is set on the action view, so the like item must have one.
        this.likeMenuItem.getActionView().setOnClickListener(PoiClickListener.createPoiClickListener(this));
        // The superclass result decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    public static void onFollowClickedFor(MoviePoiCinemaActivity activity, View view) {
        activity.onFollowClicked(view);
    }

    private void onFollowClicked(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "f32b926dd4295a5db5b75c8991af47de", 4611686018427387904L,
                new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "f32b926dd4295a5db5b75c8991af47de",
                    new Class[]{View.class}, Void.TYPE);
        } else if (UserAccount.getInstance().isLoggedIn()) {
            long cinemaId;
            rx.subscriptions.CompositeSubscription subscriptionGroup = this.subscriptions;
            MoviePoiCinemaActivity moviePoiCinemaActivity = this;
            // Without a loaded cinema, the collect request is built with cinemaId 0.
            if (this.cinema != null) {
                cinemaId = this.cinema.cinemaId;
            } else {
                cinemaId = 0;
            }
            // The subscription from buildCollectObservable is kept in the shared composite,
            // together with the like item it may update.
            subscriptionGroup.add(MovieCinemaDetailActivity.buildCollectObservable(moviePoiCinemaActivity, cinemaId, this.likeMenuItem));
        } else {
            // A logged-out user is sent to login, with a route listener bound to this activity.
            MovieRouter.login(this, PoiRouteListener.createPoiRouteListener(this));
        }
    }

    public static void onPageSelectedFor(MoviePoiCinemaActivity activity, int position) {
        activity.onPageSelected(position);
    }

    private void onPageSelected(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "8e73f6a637fabc8ebfe6cb744ea5afd1", 4611686018427387904L,
                new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "8e73f6a637fabc8ebfe6cb744ea5afd1",
                    new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (position == 1 && this.presenter != null) {
            this.presenter.emitReload();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "e550fc4fc1272dce7a14b38be6a8f697", 4611686018427387904L,
                new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false,
                    "e550fc4fc1272dce7a14b38be6a8f697", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // Only the share item is consumed; other ids go to the superclass.
        if (menuItem.getItemId() == R.id.menu_item_share) {
            shareCinema();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void shareCinema() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "91269633ce6aa6ac1670923711e4c035", 4611686018427387904L,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "91269633ce6aa6ac1670923711e4c035", new Class[0],
                    Void.TYPE);
        } else if (this.cinema != null) {
            ShareParams shareParams = new ShareParams();
            // The cinema name is the title and its address goes in imageUrl. content holds a fixed
            // image link.
            shareParams.title = this.cinema.name;
            shareParams.imageUrl = this.cinema.addr;
            shareParams.content = "http://p1.media-cdn.example/movie/417091ec0dd00edbb38a23919de892e99929.png";
            // The link puts poiId between a fixed shop prefix and .html, so a poiId of 123 yields
            // a link ending in 123.html.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("http://www.local-deals.example/shop/");
            stringBuilder.append(this.cinema.poiId);
            stringBuilder.append(".html");
            shareParams.link = stringBuilder.toString();
            // The same ShareParams object is stored under keys 1, 3, 4 and 5, so every key shares
            // one set of values.
            SparseArray<ShareParams> sparseArray = new SparseArray<>();
            sparseArray.put(1, shareParams);
            sparseArray.put(3, shareParams);
            sparseArray.put(4, shareParams);
            sparseArray.put(5, shareParams);
            ((IShareBridge) ServiceProviderLoader.getProvider(this, IShareBridge.class)).share(this, sparseArray);
        }
    }

    public void updateLikeMenu() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c83f956343dfb47dad551c132a78a63c", 4611686018427387904L,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c83f956343dfb47dad551c132a78a63c", new Class[0],
                    Void.TYPE);
        } else if (this.likeMenuItem != null) {
            // The item is selected only when a cinema exists and its follow is above 0. For
            // example, follow 0 leaves it visible but unselected.
            this.likeMenuItem.getActionView().setSelected(this.cinema != null && this.cinema.follow > 0);
            this.likeMenuItem.setVisible(this.cinema != null);
        }
    }

    @Override
    public void onMovieReceived(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "a2f7190f8ba237569947ecdaae35be9c", 4611686018427387904L,
                new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "a2f7190f8ba237569947ecdaae35be9c",
                    new Class[]{Movie.class}, Void.TYPE);
            return;
        }
        // Opens the detail screen for the received movie using its id and name. A null movie
        // throws here.
        startActivity(MovieRouter.movieDetailIntent(movie.getId(), movie.getName()));
    }
}
