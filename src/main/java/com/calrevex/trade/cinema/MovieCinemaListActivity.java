/*
 * Hosts the by-movie cinema list screen. onCreate builds a ByMovieCinemaListPage presenter, gives
 * it the route bundle and a scroll listener tied to the swipe-refresh layout, then registers it as
 * a module. The activity implements CinemaIntentProvider, supplying an Rx transformer and a route
 * intent for each cinema. Static bridges let helper function classes reach the private
 * observeOnMain and collectCinema steps. The options menu offers one share action, which turns the
 * presenter's current movie into share parameters.
 */
package com.calrevex.trade.cinema;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;

import com.calrevex.trade.MovieBaseActivity;
import com.calrevex.trade.R;
import com.calrevex.trade.loadingview.LoadingViewHelper;
import com.drarevel.android.image.service.quality.ImageQualityUtils;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareParams;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.cinemalist.bymovie.ByMovieCinemaListPage;
import com.meituan.android.movie.tradebase.cinemalist.bymovie.CinemaIntentProvider;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

public class MovieCinemaListActivity extends MovieBaseActivity implements CinemaIntentProvider {

    /**
     * Passed to every PatchProxy check below. When a check reports support, the method returns the
     * dispatched result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreate. collectCinema and the static bridges that reach it need onCreate to have
     * run first.
     */
    public ByMovieCinemaListPage presenter;

    /**
     * The constructor has no work of its own, so the patch check is its whole body.
     */
    public MovieCinemaListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a2c339959a505fa7eb54094a8d91e42c",
                6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a2c339959a505fa7eb54094a8d91e42c",
                    new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "e3cae0991261d93187bf3a1691ae8123",
                4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "e3cae0991261d93187bf3a1691ae8123",
                    new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        MovieCinemaListActivity movieCinemaListActivity = this;
        // The activity is passed for both constructor parameters.
        this.presenter = new ByMovieCinemaListPage(movieCinemaListActivity, movieCinemaListActivity);
        // Receives onCreate's bundle, which Android passes as null on a first launch.
        this.presenter.initRouteParams(bundle);
        // findViewById returns null when the current content view has no view with this id, and
        // that null is passed on to createScrollListener.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.inflated_id);
        this.presenter.setScrollListener(LoadingViewHelper.createScrollListener(swipeRefreshLayout, this.presenter.getListView()));
        // The presenter is registered as a module only after it holds its route params and scroll
        // listener.
        addModule(this.presenter);
    }

    // Static bridges called by the helper function classes of this package.
    public static rx.Observable observeOnMainFor(MovieCinemaListActivity activity, rx.Observable observable) {
        return activity.observeOnMain(observable);
    }

    private rx.Observable observeOnMain(rx.Observable observable) {
        if (PatchProxy.isSupport(new Object[]{observable}, this, changeQuickRedirect, false, "49c2181d6d43986426d7448b6499a056", 4611686018427387904L,
                new Class[]{rx.Observable.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(
                    new Object[]{observable},
                    this,
                    changeQuickRedirect,
                    false,
                    "49c2181d6d43986426d7448b6499a056",
                    new Class[]{rx.Observable.class},
                    rx.Observable.class);
        }
        // Returns the observable filtered by the predicate that ListIdMapper builds around this
        // activity; items the predicate rejects are dropped from the stream.
        return observable.filter(ListIdMapper.createListIdMapper(this));
    }

    @Override
    public rx.Observable.Transformer<Long, Long> transformer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "203624419923cc03993fa051d2305c3b", 4611686018427387904L,
                new Class[0], rx.Observable.Transformer.class)) {
            return (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "203624419923cc03993fa051d2305c3b", new Class[0],
                    rx.Observable.Transformer.class);
        }
        // Each call builds a new transformer from ListActivityMapper, bound to this activity.
        return ListActivityMapper.createListActivityMapper(this);
    }

    public static Boolean collectCinemaFor(MovieCinemaListActivity activity, Long l) {
        return activity.collectCinema(l);
    }

    private Boolean collectCinema(Long l) {
        if (PatchProxy.isSupport(new Object[]{l}, this, changeQuickRedirect, false, "25d21ab136252089894664d0928d0b28", 4611686018427387904L,
                new Class[]{Long.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{l}, this, changeQuickRedirect, false, "25d21ab136252089894664d0928d0b28",
                    new Class[]{Long.class}, Boolean.class);
        }
        // l is unboxed, so it must be non-null. After telling the presenter to show the cinema,
        // the method always answers false.
        this.presenter.showCinemaId(l.longValue());
        return false;
    }

    @Override
    public Intent createIntent(MovieCinema movieCinema, long movieId, String date) {
        if (PatchProxy.isSupport(new Object[]{movieCinema, new Long(movieId), date}, this, changeQuickRedirect, false,
                "54898cb1aa3b571f7d6bd99cc0d8d55f", 4611686018427387904L,
                new Class[]{MovieCinema.class, Long.TYPE, String.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{movieCinema, new Long(movieId), date}, this, changeQuickRedirect, false,
                    "54898cb1aa3b571f7d6bd99cc0d8d55f", new Class[]{MovieCinema.class, Long.TYPE, String.class}, Intent.class);
        }
        // Only cinemaId is read from movieCinema, so a null cinema throws. movieId and date pass
        // through unchanged to the router.
        return MovieRouter.cinemaMovieDateIntent(movieCinema.cinemaId, movieId, date);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, "6f6a0ff710c6ca6e7f22dda1d1a8223e", 4611686018427387904L,
                new Class[]{Menu.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false,
                    "6f6a0ff710c6ca6e7f22dda1d1a8223e", new Class[]{Menu.class}, Boolean.TYPE)).booleanValue();
        }
        getMenuInflater().inflate(R.menu.movie_share_action, menu);
        // Returning true makes the inflated share menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "0c13dca0033bab9ff60ccb1f25a473dc", 4611686018427387904L,
                new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false,
                    "0c13dca0033bab9ff60ccb1f25a473dc", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // Only the share item is consumed here; every other id goes to the superclass.
        if (menuItem.getItemId() == R.id.share) {
            shareMovie();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void shareMovie() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "71fdfc922995a8ad9fee1b1441a1d7c4", 4611686018427387904L,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "71fdfc922995a8ad9fee1b1441a1d7c4", new Class[0],
                    Void.TYPE);
        } else if (this.presenter != null) {
            Movie movie = this.presenter.getMovie();
            if (movie != null) {
                // Headline text built from the movie name using the default locale.
                String format = String.format(Locale.getDefault(), "《%s》火热上映中！点击购票", new Object[]{movie.getName()});
                String categoryText = movie.getCategoryText();
                // The description is the category text, a newline, then the release text.
                // StringBuilder writes a null part as the word null.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(categoryText);
                stringBuilder.append("\n");
                stringBuilder.append(movie.getReleaseText());
                String description = stringBuilder.toString();
                String img = movie.getImg();
                // The movie id is formatted with %d into the share link, so an id of 42 appears as
                // 42 in the path.
                String movieUrl = String.format(Locale.getDefault(), "http://m.ticket-site.example/app/movie/%d?_v_=yes", new Object[]{Long.valueOf(movie.getId())});
                // categoryText is reused to hold an empty string, which becomes the title of the
                // first ShareParams.
                categoryText = "";
                // The share bridge is looked up through the application context.
                IShareBridge iShareBridge = (IShareBridge) ServiceProviderLoader.getProvider(getApplicationContext(), IShareBridge.class);
                // The first set gets the empty title and the headline in imageUrl. When the movie
                // has an image, content gets that image URL sized to 80 by 80.
                ShareParams shareParams = new ShareParams();
                shareParams.title = categoryText;
                shareParams.imageUrl = format;
                if (!TextUtils.isEmpty(img)) {
                    shareParams.content = ImageQualityUtils.buildSizedUrl(img, new int[]{80, 80});
                }
                shareParams.link = movieUrl;
                // The second set carries the headline as its title and the description in
                // imageUrl, with the same optional image and link.
                ShareParams shareParams2 = new ShareParams();
                shareParams2.title = format;
                shareParams2.imageUrl = description;
                if (!TextUtils.isEmpty(img)) {
                    shareParams2.content = ImageQualityUtils.buildSizedUrl(img, new int[]{80, 80});
                }
                shareParams2.link = movieUrl;
                // append is fast only for ascending keys. Here the keys arrive as 5, 4, 1, 3, so
                // each later one falls back to an ordinary put, and the array still ends sorted as
                // 1, 3, 4, 5. A capacity of 4 holds all of them without growing.
                SparseArray<ShareParams> sparseArray = new SparseArray<>(4);
                sparseArray.append(5, shareParams2);
                sparseArray.append(4, shareParams2);
                sparseArray.append(1, shareParams2);
                sparseArray.append(3, shareParams);
                // shareParams2 goes out under keys 1, 4 and 5, and shareParams under key 3.
                iShareBridge.share(this, sparseArray);
            }
        }
    }
}
