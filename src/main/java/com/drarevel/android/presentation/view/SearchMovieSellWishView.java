/*
 * Renders one list button that, based on a movie's sell state, offers presell, ticket buying or a
 * wish toggle, or hides itself. bind stores the listener, wish use case, login session and refresh
 * listener. It must come before render reaches the wish state, because that path reads the login
 * session and a later click runs the use case. The wished field is the shared state: render fills
 * it from syncWishState, a click sends its opposite as the request, and a successful response
 * flips it and redraws the button. A click while logged out starts login and, on success, only
 * asks the refresh listener to refresh.
 */
package com.drarevel.android.presentation.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.data.sync.data.WishSyncData;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.drarevel.android.domain.search.vertical.MovieDetailStatusUseCase;
import com.drarevel.android.presentation.SearchRouter;
import com.drarevel.android.presentation.search.R;
import com.drarevel.android.presentation.search.adapter.RefreshListener;
import com.drarevel.android.presentation.utils.ActivityLauncher;
import com.drarevel.android.presentation.utils.Callbacks;
import com.drarevel.android.presentation.utils.NetworkUtils;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public class SearchMovieSellWishView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional; it is told of each successful toggle together with the new wish state.
     */
    private Callbacks.ToggleListener callback;
    /**
     * Read in syncWishState and onWishClicked without a null check, so it must be bound before a
     * wishable render or a wish click.
     */
    public ILoginSession loginSession;
    /**
     * May be null; it is refreshed only after a login that a wish click started.
     */
    public RefreshListener adapter;
    /**
     * Runs the toggle request in requestWishToggle and is used there without a check, so bind must
     * supply it before a logged-in wish click.
     */
    private MovieDetailStatusUseCase wishUseCase;
    /**
     * Wish state the button currently shows; it also decides which way the next toggle request
     * goes.
     */
    private boolean wished;

    /**
     * Plain data holder for one movie's button. render checks presell first, then buyable, then
     * wishable, so presell wins even when buyable is also set.
     */
    public static class MovieSellState {
        public boolean buyable;
        public String label;
        public Movie movie;
        public long movieId;
        public boolean presell;
        public int status;
        public boolean wishable;

        /**
         * Parameters run movieId, buyable, presell, wishable, label, status, movie, which differs
         * from the field order, so positional calls must follow this list.
         */
        public MovieSellState(long movieId, boolean buyable, boolean presell, boolean wishable, String label, int status, Movie movie) {
            this.movieId = movieId;
            this.buyable = buyable;
            this.presell = presell;
            this.label = label;
            this.wishable = wishable;
            this.status = status;
            this.movie = movie;
        }
    }

    /**
     * Builds the view in code; unless a patch takes over, the wish state starts false until render
     * syncs it.
     */
    public SearchMovieSellWishView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "a87dfd8dc7d722669fd896e2f6a8de3f", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "a87dfd8dc7d722669fd896e2f6a8de3f", new Class[]{Context.class}, Void.TYPE);
        } else {
            this.wished = false;
        }
    }

    /**
     * Inflation constructor; it starts with the same false wish state as the one-argument
     * constructor.
     */
    public SearchMovieSellWishView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "b85e67cafc808a14b5c7d75f2a1f0f48", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "b85e67cafc808a14b5c7d75f2a1f0f48", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            this.wished = false;
        }
    }

    /**
     * Stores the collaborators and returns this so it can be chained before render; later calls
     * replace earlier values.
     */
    public SearchMovieSellWishView bind(Callbacks.ToggleListener toggleListener, MovieDetailStatusUseCase movieDetailStatusUseCase, ILoginSession iLoginSession, RefreshListener refreshListener) {
        if (PatchProxy.isSupport(new Object[]{toggleListener, movieDetailStatusUseCase, iLoginSession, refreshListener}, this, changeQuickRedirect, false, "0024cb08907b4f2046961c24e22c3def", 4611686018427387904L, new Class[]{Callbacks.ToggleListener.class, MovieDetailStatusUseCase.class, ILoginSession.class, RefreshListener.class}, SearchMovieSellWishView.class)) {
            return (SearchMovieSellWishView) PatchProxy.accessDispatch(new Object[]{toggleListener, movieDetailStatusUseCase, iLoginSession, refreshListener}, this, changeQuickRedirect, false, "0024cb08907b4f2046961c24e22c3def", new Class[]{Callbacks.ToggleListener.class, MovieDetailStatusUseCase.class, ILoginSession.class, RefreshListener.class}, SearchMovieSellWishView.class);
        }
        this.wishUseCase = movieDetailStatusUseCase;
        this.callback = toggleListener;
        this.loginSession = iLoginSession;
        this.adapter = refreshListener;
        return this;
    }

    /**
     * Chooses one of four outcomes: presell button, wish button, buy button, or hidden when the
     * movie is neither buyable nor wishable. Each visible branch replaces the click listener, so a
     * reused view never keeps the action of an earlier state.
     */
    public void render(final MovieSellState movieSellState) {
        if (PatchProxy.isSupport(new Object[]{movieSellState}, this, changeQuickRedirect, false, "aab7395c39068899541d7d35301c707c", 4611686018427387904L, new Class[]{MovieSellState.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSellState}, this, changeQuickRedirect, false, "aab7395c39068899541d7d35301c707c", new Class[]{MovieSellState.class}, Void.TYPE);
            return;
        }
        // 0 is View.VISIBLE. The reset is needed because an earlier render of this same view may
        // have set it to GONE.
        setVisibility(0);
        if (movieSellState.presell) {
            // -1 is opaque white as an ARGB int.
            setTextColor(-1);
            setBackgroundResource(R.drawable.movie_action_movie_list_btn_presell);
            setText("预售");
            setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "d4c84a26ed416e240e8dcdf94662e7c3", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "d4c84a26ed416e240e8dcdf94662e7c3", new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    // Without a SearchRouter provider the click does nothing. With one, the
                    // router's cinemaOfMovie intent is launched, and ActivityLauncher ignores a
                    // missing target activity.
                    SearchRouter searchRouter = (SearchRouter) ServiceProviderLoader.getProvider(SearchMovieSellWishView.this.getContext(), SearchRouter.class);
                    if (searchRouter != null) {
                        ActivityLauncher.startActivitySafely(SearchMovieSellWishView.this.getContext(), searchRouter.cinemaOfMovie(movieSellState.movieId));
                    }
                }
            });
            return;
        }
        if (!movieSellState.buyable) {
            if (!movieSellState.wishable) {
                // 8 is View.GONE, so the view takes no layout space.
                setVisibility(8);
                return;
            }
            setBackgroundResource(R.drawable.movie_action_wish);
            setTextColor(getResources().getColorStateList(R.color.movie_action_wish_text_color));
            // Must run before setSelected and setText, since both read the wished field it sets.
            syncWishState(movieSellState.movie);
            setSelected(this.wished);
            // Selected state and label both come from wished, so the selected look and the text
            // stay in step.
            setText(this.wished ? "已想看" : "想看");
            setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "aaf7b3451b316258433b0b5abc1cc472", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "aaf7b3451b316258433b0b5abc1cc472", new Class[]{View.class}, Void.TYPE);
                    } else {
                        // Uses the movie captured at render time; a later render with another
                        // movie installs a new listener rather than changing this one.
                        SearchMovieSellWishView.this.onWishClicked(SearchMovieSellWishView.this.getContext(), movieSellState.movie);
                    }
                }
            });
            return;
        }
        // Buyable and not presell: shows the buy label, with a click that opens the same
        // cinemaOfMovie intent as the presell branch.
        setText("购票");
        setTextColor(-1);
        setBackgroundResource(R.drawable.movie_action_movie_list_btn_sell);
        setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "6cef864028321b43241ec61f2e30f415", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "6cef864028321b43241ec61f2e30f415", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                SearchRouter searchRouter = (SearchRouter) ServiceProviderLoader.getProvider(SearchMovieSellWishView.this.getContext(), SearchRouter.class);
                if (searchRouter != null) {
                    ActivityLauncher.startActivitySafely(SearchMovieSellWishView.this.getContext(), searchRouter.cinemaOfMovie(movieSellState.movieId));
                }
            }
        });
    }

    /**
     * Logged out always counts as not wished. Logged in, a WishSyncData record stored under the
     * movie id as a string decides, and without one only getWishst() == 1 counts as wished.
     * Examples: no record and wishst 0 gives false, and a record with isWish false overrides
     * wishst 1 and also gives false.
     */
    private boolean syncWishState(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "f51121d54f0e5acbbce10b0f00f85a0c", 4611686018427387904L, new Class[]{Movie.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "f51121d54f0e5acbbce10b0f00f85a0c", new Class[]{Movie.class}, Boolean.TYPE)).booleanValue();
        }
        if (!this.loginSession.isLogin()) {
            this.wished = false;
            return false;
        }
        // This default of true survives only when there is no record and wishst is 1.
        boolean isWish = true;
        // locally synced wish state wins over the movie's server flag
        WishSyncData wishSyncData = SyncManager.getInstance(getContext()).load(WishSyncData.class, "" + movie.getId());
        if (wishSyncData != null) {
            isWish = wishSyncData.isWish;
        } else if (movie.getWishst() != 1) {
            isWish = false;
        }
        this.wished = isWish;
        return isWish;
    }

    /**
     * Checks run in order. No network shows a snackbar, a logged-out session starts login, and
     * only a logged-in session with a network sends the toggle. The login path never toggles by
     * itself, so the wish needs another click after the refresh.
     */
    public void onWishClicked(final Context context, final Movie movie) {
        if (PatchProxy.isSupport(new Object[]{context, movie}, this, changeQuickRedirect, false, "31263a88769174adcbb8f8b537f27eb1", 4611686018427387904L, new Class[]{Context.class, Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, movie}, this, changeQuickRedirect, false, "31263a88769174adcbb8f8b537f27eb1", new Class[]{Context.class, Movie.class}, Void.TYPE);
        } else if (!NetworkUtils.isNetworkAvailable(context)) {
            SnackbarUtils.showMessage(context, "请检查网络连接是否正常!");
        } else if (!this.loginSession.isLogin()) {
            this.loginSession.login(getContext(), new ILoginSession.LoginCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoginSuccess() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e107bfc09761cbfecd31f8d05d43cb43", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e107bfc09761cbfecd31f8d05d43cb43", new Class[0], Void.TYPE);
                    } else if (SearchMovieSellWishView.this.adapter != null) {
                        SearchMovieSellWishView.this.adapter.refresh();
                    }
                }

                @Override
                public void onLoginFailure() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "43471631efdbbf7c3325e5623dec5e98", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "43471631efdbbf7c3325e5623dec5e98", new Class[0], Void.TYPE);
                    } else {
                        SnackbarUtils.showMessage(SearchMovieSellWishView.this.getContext(), "登录失败");
                    }
                }
            });
        } else {
            requestWishToggle(movie.getId());
        }
    }

    /**
     * Requests the opposite of the shown state: wished false sends enabled true. The local state
     * changes only when the use case reports success, so a failed or erroring request leaves both
     * the button and the field untouched.
     */
    private void requestWishToggle(long movieId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "32498e2d513b308848112e90c33bcb5d", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "32498e2d513b308848112e90c33bcb5d", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        MovieDetailRepository.MovieFlagRequest movieFlagRequest = new MovieDetailRepository.MovieFlagRequest();
        movieFlagRequest.movieId = movieId;
        movieFlagRequest.enabled = !this.wished;
        this.wishUseCase.execute(new UseCaseRequest(movieFlagRequest), new Action1<Boolean>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Boolean success) {
                // Hands off so the patch hook in handleResult also covers the result handling.
                handleResult(success);
            }

            public void handleResult(Boolean success) {
                if (PatchProxy.isSupport(new Object[]{success}, this, changeQuickRedirect, false, "e90ce2b534d2471d65ffb82d92f0382f", 4611686018427387904L, new Class[]{Boolean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{success}, this, changeQuickRedirect, false, "e90ce2b534d2471d65ffb82d92f0382f", new Class[]{Boolean.class}, Void.TYPE);
                } else if (success.booleanValue()) {
                    // Flips instead of reading a server value. Starting from false, enabled true
                    // was sent, success makes wished true, and the have-wish snackbar follows.
                    SearchMovieSellWishView.this.wished = !SearchMovieSellWishView.this.wished;
                    // The button text and selection follow the new state; the callback, when one
                    // is bound, hears of it. The confirmation snackbar is shown either way.
                    SearchMovieSellWishView.this.setSelected(SearchMovieSellWishView.this.wished);
                    SearchMovieSellWishView.this.setText(SearchMovieSellWishView.this.wished ? "已想看" : "想看");
                    if (SearchMovieSellWishView.this.callback != null) {
                        // success is always true here, since this branch runs only on a true
                        // result.
                        SearchMovieSellWishView.this.callback.onToggled(success.booleanValue(), SearchMovieSellWishView.this.wished);
                    }
                    if (SearchMovieSellWishView.this.wished) {
                        SnackbarUtils.showMessage(SearchMovieSellWishView.this.getContext(), SearchMovieSellWishView.this.getContext().getString(R.string.movie_text_have_wish_));
                    } else {
                        SnackbarUtils.showMessage(SearchMovieSellWishView.this.getContext(), SearchMovieSellWishView.this.getContext().getString(R.string.movie_wish_cancle));
                    }
                } else {
                    // A false result keeps wished as it was and only shows the request-failure
                    // message.
                    SnackbarUtils.showMessage(SearchMovieSellWishView.this.getContext(), SearchMovieSellWishView.this.getContext().getString(R.string.movie_request_fail));
                }
            }
        }, new Action1<Throwable>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Throwable throwable) {
                // Errors from the use case end the same way as a false result, with the
                // request-failure message and no state change.
                handleError(throwable);
            }

            public void handleError(Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "0af48fb02fd4cb49a32c8e863cfd59d0", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "0af48fb02fd4cb49a32c8e863cfd59d0", new Class[]{Throwable.class}, Void.TYPE);
                } else {
                    SnackbarUtils.showMessage(SearchMovieSellWishView.this.getContext(), SearchMovieSellWishView.this.getContext().getString(R.string.movie_request_fail));
                }
            }
        });
    }
}
