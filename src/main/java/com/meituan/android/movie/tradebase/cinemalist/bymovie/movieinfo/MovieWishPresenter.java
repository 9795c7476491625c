/*
 * Sends add-wish or cancel-wish requests for a movie and reports how each ends. updateWish emits
 * the movie id and flatMaps it through the function from MovieInfoTimeMapper.create, which gets
 * this presenter, the wish type and the id. It then applies the RxSchedulers transformer, converts
 * the result to a Single and subscribes a WishSubscriber. Every subscription goes into the shared
 * CompositeSubscription, so unsubscribe cancels all pending requests at once. On success the
 * per-call ResultCallback is told the outcome. On failure the presenter-wide WishChangeListener
 * gets the requested id and type, and a network-error toast is shown.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import android.app.Activity;
import android.content.Context;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinemalist.bymovie.model.MovieWish;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.service.MovieWishService;
import com.meituan.android.movie.tradebase.util.ToastUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieWishPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Holds every request started by updateWish, so they can be cancelled together by unsubscribe.
     */
    public rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Obtained once in the constructor and used by createWishRequest to choose between addWish and
     * cancelWish.
     */
    private MovieWishService wishService;
    /**
     * Stays null until setListener is called. onError checks for null before using it.
     */
    private WishChangeListener listener;

    /**
     * Called only on success, with true when the requested wish type was 1 and false for any other
     * type.
     */
    public interface ResultCallback {
        void onResult(boolean added);
    }

    /**
     * Called only when a request fails, with the movie id and the wish type that were requested.
     */
    public interface WishChangeListener {
        void onChanged(long movieId, int wishType);
    }

    /**
     * A non-static inner class, so it reaches the enclosing presenter's listener through
     * MovieWishPresenter.this.
     */
    public class WishSubscriber extends rx.SingleSubscriber<MovieWish> {
        public ChangeQuickRedirect changeQuickRedirect;
        private int wishType;
        private long movieId;
        private ResultCallback callback;
        public Context context;

        public WishSubscriber(Context context, int wishType, long movieId, ResultCallback resultCallback) {
            if (PatchProxy.isSupport(new Object[]{MovieWishPresenter.this, context, new Integer(wishType), new Long(movieId), resultCallback}, this, changeQuickRedirect, false, "750213d49f27d8115561880826be66b7", 6917529027641081856L, new Class[]{MovieWishPresenter.class, Context.class, Integer.TYPE, Long.TYPE, ResultCallback.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{MovieWishPresenter.this, context, new Integer(wishType), new Long(movieId), resultCallback}, this, changeQuickRedirect, false, "750213d49f27d8115561880826be66b7", new Class[]{MovieWishPresenter.class, Context.class, Integer.TYPE, Long.TYPE, ResultCallback.class}, Void.TYPE);
            } else {
                this.context = context;
                this.wishType = wishType;
                this.movieId = movieId;
                this.callback = resultCallback;
            }
        }

        @Override
        public void onSuccess(MovieWish movieWish) {
            if (PatchProxy.isSupport(new Object[]{movieWish}, this, changeQuickRedirect, false, "129a08c3bbcc81b1898c945a625924ad", 4611686018427387904L, new Class[]{MovieWish.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{movieWish}, this, changeQuickRedirect, false, "129a08c3bbcc81b1898c945a625924ad", new Class[]{MovieWish.class}, Void.TYPE);
            } else if (this.callback != null) {
                ResultCallback resultCallback = this.callback;
                // Example: wishType 1 gives added = true, while 0 or 2 gives false.
                boolean added = this.wishType == 1;
                resultCallback.onResult(added);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "d4652004ae0f5c64bdd033f7797df39b", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "d4652004ae0f5c64bdd033f7797df39b", new Class[]{Throwable.class}, Void.TYPE);
                return;
            }
            // The listener is read when the error arrives, not when the request starts. A listener
            // set or replaced in between is the one notified.
            if (MovieWishPresenter.getListener(MovieWishPresenter.this) != null) {
                MovieWishPresenter.getListener(MovieWishPresenter.this).onChanged(this.movieId, this.wishType);
            }
            // The toast needs an Activity. If the stored context does not resolve to one, only the
            // listener is told.
            Activity activity = ViewUtils.getActivity(this.context);
            if (activity != null) {
                ToastUtils.showToastResource(activity, R.string.movie_net_error_tips);
            }
        }
    }

    // A wish type of 1 adds the wish, any other value cancels it.
    public static rx.Observable createWishRequest(MovieWishPresenter movieWishPresenter, int wishType, long movieId, Long l) {
        if (PatchProxy.isSupport(new Object[]{movieWishPresenter, new Integer(wishType), new Long(movieId), l}, null, changeQuickRedirect, true, "102670112fddf350a64aebd3075ae054", 4611686018427387904L, new Class[]{MovieWishPresenter.class, Integer.TYPE, Long.TYPE, Long.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{movieWishPresenter, new Integer(wishType), new Long(movieId), l}, null, changeQuickRedirect, true, "102670112fddf350a64aebd3075ae054", new Class[]{MovieWishPresenter.class, Integer.TYPE, Long.TYPE, Long.class}, rx.Observable.class);
        }
        return wishType == 1 ? movieWishPresenter.wishService.addWish(movieId) : movieWishPresenter.wishService.cancelWish(movieId);
    }

    /**
     * Static accessor used by WishSubscriber. It returns null if setListener was never called.
     */
    public static WishChangeListener getListener(MovieWishPresenter movieWishPresenter) {
        return movieWishPresenter.listener;
    }

    /**
     * No request is sent here. Only the empty subscription container, the context and the service
     * singleton are set up.
     */
    public MovieWishPresenter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0910785c999f6f0f022af8349cad201e", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0910785c999f6f0f022af8349cad201e", new Class[]{Context.class}, Void.TYPE);
        } else {
            this.subscriptions = new rx.subscriptions.CompositeSubscription();
            this.context = context;
            this.wishService = MovieWishService.getInstance();
        }
    }

    public void setListener(WishChangeListener wishChangeListener) {
        this.listener = wishChangeListener;
    }

    public void updateWish(long movieId, int wishType, ResultCallback resultCallback) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Integer(wishType), resultCallback}, this, changeQuickRedirect, false, "521a1c6e02677abcc749724d33faf378", 4611686018427387904L, new Class[]{Long.TYPE, Integer.TYPE, ResultCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Integer(wishType), resultCallback}, this, changeQuickRedirect, false, "521a1c6e02677abcc749724d33faf378", new Class[]{Long.TYPE, Integer.TYPE, ResultCallback.class}, Void.TYPE);
            return;
        }
        // Example: updateWish(42, 1, cb) emits 42 and maps it to a request Observable. toSingle
        // then makes it a Single, which fails if that stream completes with no item or with more
        // than one. Those cases also reach WishSubscriber.onError, so the listener and toast fire
        // then too.
        this.subscriptions.add(rx.Observable.just(Long.valueOf(movieId)).flatMap(MovieInfoTimeMapper.create(this, wishType, movieId)).compose(RxSchedulers.observableTransformer()).toSingle().subscribe(new WishSubscriber(this.context, wishType, movieId, resultCallback)));
    }

    public void unsubscribe() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2fcff82893be35c46b515661b515cd94", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2fcff82893be35c46b515661b515cd94", new Class[0], Void.TYPE);
        } else {
            // clear unsubscribes every pending request but leaves the composite reusable, so
            // updateWish still works after this call.
            this.subscriptions.clear();
        }
    }
}
