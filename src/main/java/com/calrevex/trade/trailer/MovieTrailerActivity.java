/*
 * Shows a movie's trailers: a video player on top and a vertical trailer list below, filled by a
 * network fetch keyed by the movieId, and optionally the videoId, read from the launch Uri.
 * onCreate reads the ids and then runs initViews, loadTrailers and updateLayoutForOrientation in
 * that order. The fetch result builds a new MovieTrailerListAdapter, which bindAdapter installs
 * before playing the selected trailer and scrolling the list to it. currentTrailer is the shared
 * state: playTrailer sets it, the player callbacks switch its state between PLAYING and IDLE and
 * refresh the list, and the share dialog reads it. The fetch and play-report subscriptions go into
 * one CompositeSubscription, which onDestroy cancels, while the full-screen button and the back
 * key request an orientation that updateLayoutForOrientation turns into a player size.
 */
package com.calrevex.trade.trailer;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.calrevex.base.ImageUrlBuilder;
import com.calrevex.base.share.ShareDialog;
import com.calrevex.trade.MovieBaseActivity;
import com.calrevex.trade.R;
import com.calrevex.trade.bridge.MovieImageLoaderImpl;
import com.calrevex.trade.bridge.MovieLoadingLayoutImpl;
import com.meituan.android.movie.player.core.VideoSource;
import com.meituan.android.movie.player.widget.PlayerContainerView;
import com.meituan.android.movie.player.widget.PlayerViewImpl;
import com.meituan.android.movie.tradebase.bridge.holder.MovieRetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.service.MovieTrailerService;
import com.meituan.android.movie.tradebase.trailer.MovieTrailer;
import com.meituan.android.movie.tradebase.trailer.MovieTrailerListAdapter;
import com.meituan.android.movie.tradebase.util.UriParamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.share.library.PlatformInfo;
import com.share.library.ShareContent;
import com.share.library.ShareUtils;

import java.util.ArrayList;

import rx.functions.Actions;
import rx.SingleSubscriber;
import rx.Subscription;

/**
 * Implements the adapter's TrailerListener, so taps in the list come back here through
 * onTrailerSelected and onRelevantMovieClick.
 */
public class MovieTrailerActivity extends MovieBaseActivity implements MovieTrailerListAdapter.TrailerListener {
    /**
     * Static slot read by the PatchProxy.isSupport checks of this class; each anonymous class
     * below declares its own instance field with the same name, which shadows this one inside its
     * methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built in onCreate and used by reportPlay; loadTrailers builds a separate service instance on
     * each call.
     */
    public MovieTrailerService trailerService;

    /**
     * Stays null when onCreate finds no movie id, because initViews is then skipped; for that
     * reason the lifecycle methods below test it for null before use.
     */
    public PlayerViewImpl playerView;

    /**
     * Assigned in initViews; loadTrailers' callbacks call setState on it, so the views must exist
     * before a fetch completes.
     */
    public MovieLoadingLayoutImpl loadingLayout;
    /**
     * Holds an empty adapter from initViews until a successful fetch replaces it with a filled
     * one.
     */
    public RecyclerView recyclerView;

    /**
     * Created in the constructor so it exists before any fetch or report is added; onDestroy
     * cancels everything still pending in it at once.
     */
    public rx.subscriptions.CompositeSubscription subscriptions;

    /**
     * Both ids default to -1 when the Uri lacks them, and a movieId still at -1 after onCreate
     * means no views are set up.
     */
    private long movieId;
    private long videoId;

    /**
     * The trailer loaded into the player. playTrailer compares against it by reference, the play
     * and pause callbacks change its state, and it is stored in and read back from instance state
     * as a Serializable.
     */
    private MovieTrailer currentTrailer;

    /**
     * Creates the subscription container and the player callback during construction, so
     * playerCallback is already set when setupPlayer hands it to the player from initViews.
     */
    public MovieTrailerActivity() {
        // When PatchProxy.isSupport reports a redirect, PatchProxy.accessDispatch runs instead and
        // the body is skipped, which here leaves both fields null; the same check-then-dispatch
        // guard opens most methods below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "75999965c8442ccda067dc466103aed0", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "75999965c8442ccda067dc466103aed0", new Class[0], Void.TYPE);
        } else {
            subscriptions = new rx.subscriptions.CompositeSubscription();
            // Player events: the full-screen button toggles orientation, play and pause are
            // mirrored into currentTrailer's state, and onViewDataChanged opens the share dialog.
            playerCallback = new PlayerContainerView.PlayerViewCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFullScreenClick() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "df36ef4b26c0c32da28aef8b61960e47", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "df36ef4b26c0c32da28aef8b61960e47", new Class[0], Void.TYPE);
                    } else {
                        toggleFullScreen();
                    }
                }

                @Override
                public void onPlayClick() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "19adae28a82c02c730e4938287238c0f", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "19adae28a82c02c730e4938287238c0f", new Class[0], Void.TYPE);
                    } else if (currentTrailer != null && recyclerView.getAdapter() != null) {
                        // currentTrailer is null until playTrailer first runs, so a play click
                        // before the list has loaded changes nothing.
                        currentTrailer.setState(MovieTrailer.State.PLAYING);
                        // notifyDataSetChanged rebinds every row, because the position of
                        // currentTrailer in the list is not tracked here.
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }

                @Override
                public void onViewDataChanged(VideoSource videoSource) {
                    if (PatchProxy.isSupport(new Object[]{videoSource}, this, changeQuickRedirect, false, "fa3c8f13b048c6b7e5794fb41cb96707", 4611686018427387904L, new Class[]{VideoSource.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{videoSource}, this, changeQuickRedirect, false, "fa3c8f13b048c6b7e5794fb41cb96707", new Class[]{VideoSource.class}, Void.TYPE);
                    } else {
                        // Shares the trailer held in currentTrailer; the dialog's buttons read its
                        // id, image, movie name and title when pressed.
                        showShareDialog(currentTrailer);
                    }
                }

                @Override
                public void onPauseClick() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2c2a41dad4ca547e472c99abdfb4c298", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2c2a41dad4ca547e472c99abdfb4c298", new Class[0], Void.TYPE);
                    } else if (currentTrailer != null && recyclerView.getAdapter() != null) {
                        // Pausing marks the trailer IDLE, the reverse of onPlayClick, and redraws
                        // the list the same way.
                        currentTrailer.setState(MovieTrailer.State.IDLE);
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            };
        }
    }

    /**
     * super.onCreate runs before setContentView, and the layout must be set before initViews looks
     * up views by id.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e1cc74738084a201fbe080812acc41ce", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e1cc74738084a201fbe080812acc41ce", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        trailerService = new MovieTrailerService(MovieRetrofitFacadeHolder.getFacade());
        setContentView(R.layout.movie_activity_video_play);
        // If either read comes back as -1, the blocks below try again by parsing the raw query
        // parameter with Long.parseLong.
        movieId = UriParamUtils.getLongParamOrDefault(getIntent().getData(), "movieId", -1L);
        videoId = UriParamUtils.getLongParamOrDefault(getIntent().getData(), "videoId", -1L);

        // Second attempt for movieId: a query value of "123" becomes 123, while a missing or empty
        // value, or one like "12a" that throws NumberFormatException, leaves movieId at -1.
        if (movieId == -1) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                String movieIdStr = uri.getQueryParameter("movieId");
                if (!TextUtils.isEmpty(movieIdStr)) {
                    try {
                        movieId = Long.parseLong(movieIdStr);
                    } catch (NumberFormatException e) {
                    }
                }
            }
        }
        // The same fallback for videoId, with the null test on getData folded into the condition;
        // a bad value keeps -1.
        if (videoId == -1 && getIntent().getData() != null) {
            String videoIdStr = getIntent().getData().getQueryParameter("videoId");
            if (!TextUtils.isEmpty(videoIdStr)) {
                try {
                    videoId = Long.parseLong(videoIdStr);
                } catch (NumberFormatException e) {
                }
            }
        }
        // Without a movie id nothing is initialized, so the screen keeps its bare layout and the
        // lifecycle callbacks that touch playerView skip their work.
        if (movieId != -1) {
            // initViews must come first: loadTrailers' callbacks use loadingLayout and
            // recyclerView, and updateLayoutForOrientation reads playerView's layout params.
            initViews();
            loadTrailers();
            updateLayoutForOrientation();
        }
    }

    /**
     * Writes the trailer under the key "trailer", and onRestoreInstanceState reads the same key,
     * so the two must change together.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        if (PatchProxy.isSupport(new Object[]{outState, outPersistentState}, this, changeQuickRedirect, false, "72daa5449b5d42fb025856447895a771", 4611686018427387904L, new Class[]{Bundle.class, PersistableBundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState, outPersistentState}, this, changeQuickRedirect, false, "72daa5449b5d42fb025856447895a771", new Class[]{Bundle.class, PersistableBundle.class}, Void.TYPE);
        } else {
            super.onSaveInstanceState(outState, outPersistentState);
            outState.putSerializable("trailer", currentTrailer);
        }
    }

    /**
     * The deserialized trailer is a different object from any trailer in a freshly fetched list,
     * so playTrailer's reference check will not treat the two as the same trailer.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState, persistentState}, this, changeQuickRedirect, false, "b8f667966c2ffb901eb6803848e5e676", 4611686018427387904L, new Class[]{Bundle.class, PersistableBundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState, persistentState}, this, changeQuickRedirect, false, "b8f667966c2ffb901eb6803848e5e676", new Class[]{Bundle.class, PersistableBundle.class}, Void.TYPE);
        } else {
            super.onRestoreInstanceState(savedInstanceState, persistentState);
            currentTrailer = (MovieTrailer) savedInstanceState.getSerializable("trailer");
        }
    }

    /**
     * Looks up the player, the loading layout and the list, and wires each of them; it runs only
     * when onCreate has a movie id.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1ac7ceb4f87c410c14986e34a5e8085d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1ac7ceb4f87c410c14986e34a5e8085d", new Class[0], Void.TYPE);
            return;
        }
        // setupPlayer runs right after the lookup because it calls methods on playerView.
        playerView = (PlayerViewImpl) findViewById(R.id.movie_trailer_player);
        setupPlayer();
        loadingLayout = (MovieLoadingLayoutImpl) findViewById(R.id.loading_layout);
        // A tap on the loading layout's error view runs retryLoading, which starts the fetch
        // again.
        loadingLayout.setOnErrorLayoutClickListener(this::retryLoading);

        recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // An empty adapter is set at once so getAdapter is not null for the player callbacks while
        // the fetch is still running.
        recyclerView.setAdapter(new MovieTrailerListAdapter());
    }

    // Entry points called by the callback classes of this package.

    public static void onRetryClick(MovieTrailerActivity activity, MovieLoadingLayoutBase loadingLayout) {
        // These static forwarders give callers outside this class access to the private
        // retryLoading and scrollToPosition.
        activity.retryLoading(loadingLayout);
    }

    public static void onScrollTo(MovieTrailerActivity activity, int position) {
        activity.scrollToPosition(position);
    }

    /**
     * Each retry starts a new fetch, and its subscription is added to subscriptions next to any
     * earlier one.
     */
    private void retryLoading(final MovieLoadingLayoutBase loadingLayout) {
        if (PatchProxy.isSupport(new Object[]{loadingLayout}, this, changeQuickRedirect, false, "862003534f4423dbf2b5c6b23475bde9", 4611686018427387904L, new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loadingLayout}, this, changeQuickRedirect, false, "862003534f4423dbf2b5c6b23475bde9", new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE);
        } else {
            loadTrailers();
        }
    }

    private PlayerContainerView.PlayerViewCallback playerCallback;

    /**
     * Runs from initViews and again from playTrailer after each new source is set, so the
     * callback, ratio and share icon are applied again each time.
     */
    private void setupPlayer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3e7549aa938eb3982f32e49fbe892a77", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3e7549aa938eb3982f32e49fbe892a77", new Class[0], Void.TYPE);
            return;
        }
        playerView.setPlayerViewCallback(playerCallback);
        // 0.5625 equals 9/16, the same factor setPortraitLayout uses to compute the player's
        // height.
        playerView.setRatio(0.5625f);
        playerView.setShareIconEnabled(true);
    }

    /**
     * Fetches the trailer list for movieId. Success installs a new adapter and failure puts the
     * loading layout into its error state, and the subscription is tracked so it can be cancelled.
     */
    public void loadTrailers() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9a0dc6f632daa44d1507c79eb708415d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9a0dc6f632daa44d1507c79eb708415d", new Class[0], Void.TYPE);
            return;
        }
        MovieTrailerService service = new MovieTrailerService(MovieRetrofitFacadeHolder.getFacade());
        // The request runs on the io scheduler and the results are delivered on the main thread,
        // where the callbacks below may touch views.
        Subscription sub = service.fetchTrailers(movieId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ArrayList<MovieTrailer>>() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    // Builds a fresh adapter rather than filling the one from initViews. With
                    // videoId 42, for example, the adapter is asked to select trailer 42, while a
                    // videoId of 0 leaves the choice of selection to the adapter.
                    @Override
                    public void onSuccess(ArrayList<MovieTrailer> trailers) {
                        if (PatchProxy.isSupport(new Object[]{trailers}, this, changeQuickRedirect, false, "9743a9e4e66ee58652281bbad010bd43", 4611686018427387904L, new Class[]{ArrayList.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{trailers}, this, changeQuickRedirect, false, "9743a9e4e66ee58652281bbad010bd43", new Class[]{ArrayList.class}, Void.TYPE);
                        } else {
                            MovieTrailerListAdapter listAdapter = new MovieTrailerListAdapter();
                            listAdapter.setTrailers(trailers);
                            if (videoId != 0) {
                                listAdapter.selectTrailerById(videoId);
                            }
                            // bindAdapter plays the adapter's selected trailer, so the player
                            // starts without any tap from the user.
                            bindAdapter(listAdapter);
                            postScrollTo(listAdapter.getSelectedIndex());
                            // The loading layout changes state only after the adapter is bound and
                            // the scroll is posted.
                            loadingLayout.setState(1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "dab130994da7e82a2c3a20306c6c9d53", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "dab130994da7e82a2c3a20306c6c9d53", new Class[]{Throwable.class}, Void.TYPE);
                        } else {
                            // Any failure sets state 3; the error-layout click listener set in
                            // initViews then lets the user rerun the fetch through retryLoading.
                            loadingLayout.setState(3);
                        }
                    }
                });
        // Tracked so that onDestroy cancels a fetch still in flight, and the callbacks above then
        // do not run against a destroyed screen.
        subscriptions.add(sub);
    }

    /**
     * Sets the image loader and this activity as listener before the adapter is installed, so rows
     * bound on the first layout pass already have both. A selected trailer is played at once; with
     * no selection the player keeps whatever source it had.
     */
    public void bindAdapter(MovieTrailerListAdapter adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, false, "5b1bdaa106568f7ac538334f5fa83ce6", 4611686018427387904L, new Class[]{MovieTrailerListAdapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, false, "5b1bdaa106568f7ac538334f5fa83ce6", new Class[]{MovieTrailerListAdapter.class}, Void.TYPE);
        } else {
            adapter.setImageLoader(new MovieImageLoaderImpl());
            adapter.setListener(this);
            recyclerView.setAdapter(adapter);
            MovieTrailer trailer = adapter.getSelectedTrailer();
            if (trailer != null) {
                playTrailer(trailer);
            }
            postScrollTo(adapter.getSelectedIndex());
        }
    }

    /**
     * Because the check is by reference, selecting the trailer already in the player does nothing,
     * so it is neither reloaded nor reported a second time.
     */
    private void playTrailer(MovieTrailer trailer) {
        if (PatchProxy.isSupport(new Object[]{trailer}, this, changeQuickRedirect, false, "8f900e0561c4fe33167f7777635a7fbf", 4611686018427387904L, new Class[]{MovieTrailer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{trailer}, this, changeQuickRedirect, false, "8f900e0561c4fe33167f7777635a7fbf", new Class[]{MovieTrailer.class}, Void.TYPE);
        } else if (currentTrailer != trailer) {
            // The new trailer becomes currentTrailer before setState, so the player callbacks that
            // fire afterwards update this trailer.
            currentTrailer = trailer;
            currentTrailer.setState(MovieTrailer.State.PLAYING);
            playerView.setLiveParam(buildPlayerModel(trailer));
            setupPlayer();
            // Each new trailer sends one play record. Both result and error are handled by the
            // no-op actions from Actions.empty(), so failures are dropped without notice.
            reportPlay(trailer);
        }
    }

    /**
     * Maps a trailer to a player source of url, movie name and title, in that order; a null
     * trailer gives null.
     */
    private VideoSource buildPlayerModel(MovieTrailer trailer) {
        return PatchProxy.isSupport(new Object[]{trailer}, this, changeQuickRedirect, false, "cf276087266526ba75d1607fdb9a6ab1", 4611686018427387904L, new Class[]{MovieTrailer.class}, VideoSource.class) ? (VideoSource) PatchProxy.accessDispatch(new Object[]{trailer}, this, changeQuickRedirect, false, "cf276087266526ba75d1607fdb9a6ab1", new Class[]{MovieTrailer.class}, VideoSource.class) : trailer == null ? null :new VideoSource(trailer.getUrl(), trailer.getMovieName(), trailer.getTitle() );
    }


    /**
     * Scrolls to one row past the given position, so for a selection at index 3 the list scrolls
     * until row 4 is visible.
     */
    private void scrollToPosition(final int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "51c91e5f5bef888ffba4d5dedd2d3fd5", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "51c91e5f5bef888ffba4d5dedd2d3fd5", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            recyclerView.smoothScrollToPosition(position + 1);
        }
    }

    /**
     * Posting defers the scroll until after the current message, giving a newly set adapter the
     * chance to lay out its rows; an immediate call could run before that layout happens.
     */
    public void postScrollTo(final int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "6ba871a07f18feb44794dd2c053478d6", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "6ba871a07f18feb44794dd2c053478d6", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            recyclerView.post(() -> scrollToPosition(position));
        }
    }

    /**
     * Sends one play record for the trailer using its own movie id and trailer id rather than the
     * activity's movieId field; a null trailer sends nothing.
     */
    private void reportPlay(MovieTrailer trailer) {
        if (PatchProxy.isSupport(new Object[]{trailer}, this, changeQuickRedirect, false, "5684a3c280b127d06023353fd79ffa13", 4611686018427387904L, new Class[]{MovieTrailer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{trailer}, this, changeQuickRedirect, false, "5684a3c280b127d06023353fd79ffa13", new Class[]{MovieTrailer.class}, Void.TYPE);
        } else {
            if (trailer != null) {
                // The report's subscription joins subscriptions, so onDestroy cancels it if the
                // report is still pending.
                subscriptions.add(trailerService.reportPlayRecord(trailer.getMovieId(), trailer.getId()).compose(RxSchedulers.singleTransformer()).subscribe(Actions.empty(), Actions.empty()));
            }
        }
    }

    /**
     * Back in landscape only turns the screen back to portrait, so leaving from full screen takes
     * two presses: the first rotates and the second finishes.
     */
    private void handleBack() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7b1a5b456c547a58cebdc449e2d1aa9d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7b1a5b456c547a58cebdc449e2d1aa9d", new Class[0], Void.TYPE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            finish();
        }
    }

    /**
     * Picks the action from the current orientation, and any orientation value other than
     * landscape or portrait does nothing. The player is resized afterwards by
     * updateLayoutForOrientation, which runs from onConfigurationChanged or, if the activity is
     * recreated, from onCreate.
     */
    private void toggleFullScreen() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e2cd06eb10de3db5a0fb25c19ba5bdf4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e2cd06eb10de3db5a0fb25c19ba5bdf4", new Class[0], Void.TYPE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Clearing FLAG_FULLSCREEN brings the status bar back before the screen returns to
            // portrait.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Adding FLAG_FULLSCREEN hides the status bar while the screen turns to landscape.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /**
     * In landscape the player fills its parent in both directions; the cast requires the player's
     * parent to be a LinearLayout, or it throws ClassCastException.
     */
    private void setLandscapeLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "426cbf16f6de0e96987062c3d3468c3b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "426cbf16f6de0e96987062c3d3468c3b", new Class[0], Void.TYPE);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playerView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            playerView.setLayoutParams(params);
            playerView.setScreenMode(0);
        }
    }

    /**
     * In portrait the player takes the full width and a height tied to the screen size.
     */
    private void setPortraitLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "189fcfcbb79e0aa7a574433f82247f4f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "189fcfcbb79e0aa7a574433f82247f4f", new Class[0], Void.TYPE);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playerView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // The shorter screen side is used, so the result does not depend on how the display
            // reports its size: 1080x1920 gives 1080, times 0.5625 is 607.5, cast to 607 pixels.
            params.height = (int) (Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) * 0.5625f);
            playerView.setLayoutParams(params);
            playerView.setScreenMode(1);
        }
    }

    /**
     * Only landscape and portrait are handled; an undefined orientation leaves the player's size
     * as it was.
     */
    public void updateLayoutForOrientation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f64f1a1cf99305781dc36ff08341c96e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f64f1a1cf99305781dc36ff08341c96e", new Class[0], Void.TYPE);
        } else {
            Configuration configuration = getResources().getConfiguration();
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setLandscapeLayout();
            } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                setPortraitLayout();
            }
        }
    }

    /**
     * Back is consumed here with true, so super never sees it and handleBack decides between
     * rotating and finishing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, "fefaf76f829c5b0e75ee0896acdab81e", 4611686018427387904L, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, "fefaf76f829c5b0e75ee0896acdab81e", new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.isSupport(new Object[]{newConfig}, this, changeQuickRedirect, false, "ef72da038b0cdaf938d1934c37687bf4", 4611686018427387904L, new Class[]{Configuration.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{newConfig}, this, changeQuickRedirect, false, "ef72da038b0cdaf938d1934c37687bf4", new Class[]{Configuration.class}, Void.TYPE);
        } else {
            super.onConfigurationChanged(newConfig);
            // playerView is null when onCreate skipped initViews, and then there is no player to
            // resize.
            if (playerView != null) {
                updateLayoutForOrientation();
            }
        }
    }

    /**
     * Resumes the player after super.onResume, the reverse of the order used in onPause.
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "00a158c42d75226f13712b30de29c877", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "00a158c42d75226f13712b30de29c877", new Class[0], Void.TYPE);
        } else {
            super.onResume();
            if (playerView != null) {
                playerView.resume();
            }
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3880d4aee59297970974496e0163aa47", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3880d4aee59297970974496e0163aa47", new Class[0], Void.TYPE);
        } else {
            super.onStart();
            // the player view is only created when a movie id was given
            if (playerView != null) {
                playerView.isPlaying = false;
            }
        }
    }

    /**
     * onStop writes true into the player's isPlaying field and onStart writes false; the field is
     * set directly, not through a method.
     */
    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "635b8465af616b742ed671b82a3dafbb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "635b8465af616b742ed671b82a3dafbb", new Class[0], Void.TYPE);
        } else {
            super.onStop();
            if (playerView != null) {
                playerView.isPlaying = true;
            }
        }
    }

    /**
     * The player is paused before super.onPause runs.
     */
    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f24f8309ef69c119cf7943f186e7d44c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f24f8309ef69c119cf7943f186e7d44c", new Class[0], Void.TYPE);
        } else {
            if (playerView != null) {
                playerView.pause();
            }
            super.onPause();
        }
    }

    /**
     * The player is destroyed first, then all tracked subscriptions are cancelled, so no pending
     * fetch or report can call back into this activity after super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1f1af6df7db8dc68abbf39ecb0107738", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1f1af6df7db8dc68abbf39ecb0107738", new Class[0], Void.TYPE);
        } else {
            if (playerView != null) {
                playerView.destroy();
            }
            subscriptions.unsubscribe();
            super.onDestroy();
        }
    }

    /**
     * The movieId parameter shadows the field, so this opens the detail screen of the tapped
     * movie, not the movie whose trailers are shown.
     */
    @Override
    public void onRelevantMovieClick(long movieId, String movieName) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), movieName}, this, changeQuickRedirect, false, "734a9b8b000f1180000d419d1150ee95", 4611686018427387904L, new Class[]{Long.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), movieName}, this, changeQuickRedirect, false, "734a9b8b000f1180000d419d1150ee95", new Class[]{Long.TYPE, String.class}, Void.TYPE);
        } else {
            startActivity(MovieRouter.movieDetailIntent(movieId, movieName));
        }
    }

    /**
     * List taps go through playTrailer, so tapping the trailer already in the player changes
     * nothing.
     */
    @Override
    public void onTrailerSelected(MovieTrailer trailer) {
        if (PatchProxy.isSupport(new Object[]{trailer}, this, changeQuickRedirect, false, "eff828f6178dac84961b548214c8a6b2", 4611686018427387904L, new Class[]{MovieTrailer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{trailer}, this, changeQuickRedirect, false, "eff828f6178dac84961b548214c8a6b2", new Class[]{MovieTrailer.class}, Void.TYPE);
        } else {
            playTrailer(trailer);
        }
    }

    /**
     * The trailer is final so each share button's method can capture it, and those methods run
     * later, when a button is pressed.
     */
    private void showShareDialog(final MovieTrailer trailer) {
        if (PatchProxy.isSupport(new Object[]{trailer}, this, changeQuickRedirect, false, "7e68e2767d88e530514ac8896e228ee1", 4611686018427387904L, new Class[]{MovieTrailer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{trailer}, this, changeQuickRedirect, false, "7e68e2767d88e530514ac8896e228ee1", new Class[]{MovieTrailer.class}, Void.TYPE);
        } else {
            new ShareDialog(MovieTrailerActivity.this, R.style.shareDialog, new ShareDialog.ShareListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onShareWeixin() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "813a732f3d33eecce3c22a33e4fd10b9", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "813a732f3d33eecce3c22a33e4fd10b9", new Class[0], Void.TYPE);
                    } else {
                        ShareContent shareContent = new ShareContent();
                        // The trailer id fills %d, so id 42 appears as 42 in the page path, and
                        // fixed query flags are appended after it.
                        shareContent.siteUrl = String.format("http://m.trailer-site.example/prevue/%d", trailer.getId()) + "?_v_=yes&share=appAndroid";
                        shareContent.url = ImageUrlBuilder.buildImageUrl(trailer.getImage());
                        shareContent.title = "《" + trailer.getMovieName() + "》" + "预告片";
                        shareContent.imagePath = trailer.getTitle();
                        // PlatformInfo pairs the channel key with its label from
                        // R.string.share_wx, and shareByChannel receives the content together with
                        // that channel.
                        PlatformInfo platformInfo = new PlatformInfo("Wechat",
                                MovieTrailerActivity.this.getResources().getString(R.string.share_wx));
                        ShareUtils.shareByChannel(MovieTrailerActivity.this, shareContent,
                                platformInfo, null);
                    }
                }

                @Override
                public void onShareFriend() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "08c13f6596083ee0a8ae3f3e15cbee6d", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "08c13f6596083ee0a8ae3f3e15cbee6d", new Class[0], Void.TYPE);
                    } else {
                        ShareContent shareContent = new ShareContent();
                        // The link and image are built the same way as in the chat share above.
                        shareContent.siteUrl = String.format("http://m.trailer-site.example/prevue/%d", trailer.getId()) + "?_v_=yes&share=appAndroid";
                        shareContent.url = ImageUrlBuilder.buildImageUrl(trailer.getImage());
                        // Unlike the chat share, the title joins the movie name with the trailer's
                        // own title, and no imagePath is set.
                        shareContent.title = "《" + trailer.getMovieName() + "》" + trailer.getTitle();
                        PlatformInfo platformInfo = new PlatformInfo("WechatMoments",
                                MovieTrailerActivity.this.getResources().getString(R.string.share_wxtimeline));
                        ShareUtils.shareByChannel(MovieTrailerActivity.this, shareContent,
                                platformInfo, null);
                    }
                }

                @Override
                public void onShareSina() {
                }

                @Override
                public void onShareQQ() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e7af97e2637bc7259b2811e07a019114", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e7af97e2637bc7259b2811e07a019114", new Class[0], Void.TYPE);
                    } else {
                        ShareContent shareContent = new ShareContent();
                        // Builds the same fields as the chat share, in a different order, and
                        // sends them with the channel key QQ.
                        shareContent.title = "《" + trailer.getMovieName() + "》" + "预告片";
                        shareContent.siteUrl = String.format("http://m.trailer-site.example/prevue/%d", trailer.getId()) + "?_v_=yes&share=appAndroid";
                        shareContent.url = ImageUrlBuilder.buildImageUrl(trailer.getImage());
                        shareContent.imagePath = trailer.getTitle();
                        PlatformInfo platformInfo = new PlatformInfo("QQ",
                                MovieTrailerActivity.this.getResources().getString(R.string.share_qq));
                        ShareUtils.shareByChannel(MovieTrailerActivity.this, shareContent,
                                platformInfo, null);
                    }
                }
            }, 0, 0, 8, 0).show();
        }
    }
}
