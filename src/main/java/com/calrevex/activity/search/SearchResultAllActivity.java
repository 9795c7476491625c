/*
 * Shows one search keyword's results as a paged list and opens a detail screen when a row is
 * tapped. onCreate builds the views, then getIntentData reads the launch extras and calls
 * getInitData, which posts the request off the main thread; loadSearchData then fills
 * SearchAllAdapter and switches CommonLoadView between its loading, success, empty and failed
 * states. Paging state (mPage, mLoadUp, mIsLoadMore, isNoData) is shared by the scroll listener,
 * prepareParams and loadSearchData. A broadcast receiver redraws one row when a theatre's like
 * state changes elsewhere in the app.
 */
package com.calrevex.activity.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.calbefen.base.BaseActivity;
import com.calrevex.R;
import com.calrevex.activity.search.adapter.SearchAllAdapter;
import com.calrevex.base.ItemClickCallback;
import com.calrevex.base.util.AlipayConfig;
import com.calrevex.base.util.StringUtils;
import com.calrevex.base.view.CommonLoadView;
import com.calrevex.model.Actor;
import com.calrevex.model.Cinema;
import com.calrevex.model.Movie;
import com.calrevex.model.SearchFeed;
import com.calrevex.model.YPSearchMoreResponse;
import com.calrevex.model.drama.SreachDrama;
import com.calrevex.net.my.DramaApiProvider;
import com.calrevex.util.CommonUtil;
import com.calrevex.util.RouterLauncher;
import com.calrevex.util.ScreenUtils;
import com.calbefen.model.theatre.Theatre;
import com.calbefen.stateasync.model.TheatreState;
import com.calbefen.view.PinkActionBar;
import com.drarevel.android.calrevex.medium.services.CalrevexRouterProvider;
import com.drarevel.android.router.medium.MediumRouter;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class SearchResultAllActivity extends BaseActivity {
    /**
     * Intent extra keys a caller uses to launch this screen; getIntentData reads each one.
     */
    public static final String SEARCH_KEY = "search_key";
    public static final String REQUEST_TYPE = "type";
    public static final String NO_SERACH_RESULT = "no_result";
    public static final String FORM_TYPE = "form_type";
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = SearchResultAllActivity.class.getSimpleName();
    /**
     * Row-type codes. toJumpPage switches on them, and the adapter, the title and the request
     * parameters are keyed by them; code 7 appears as a bare literal further down.
     */
    private static final int MOVIE_PAGE = 1;
    private static final int DRAMA_PAGE = 0;
    private static final int ACTOR_PAGE = 2;
    private static final int USER_PAGE = 3;
    private static final int CINEMA_PAGE = 4;
    private static final int HOT_PAGE = 5;
    private static final int THEATRE_PAGE = 6;
    private static final String LOAD_MOVIE = "movie";
    private static final String MOVIE_TYPE = "MOVIE";
    private static final String LOAD_DRAMA = "drama";
    private static final String USER = "相关用户";
    private static final String NAME = "相关艺人";
    private static final String MOVIE = "相关电影/电视剧/综艺";
    private static final String HOT = "相关活动";
    private static final String CINEMA = "相关影院";
    private static final String DRAMA = "相关演出";
    private static final String THEATRE = "相关场馆";
    /**
     * Page size: sent as "limit", and a page shorter than this ends paging in loadSearchData.
     */
    private static final int LOAD_ITEM_COUNT = 20;
    private PinkActionBar mActionBar;
    private CommonLoadView mLoad;
    private RecyclerView mRecyclerView;
    private SearchAllAdapter mAdapter;
    /**
     * Search keyword; it is sent as "keyword" and, with its whitespace removed, used for
     * highlighting.
     */
    private String mKey;
    /**
     * Value of the "business_type" extra; when it is non-empty, tapping a movie or actor row opens
     * nothing.
     */
    private String mBuss;
    private String mFormType;
    /**
     * Requested row type from the "type" extra, -1 when absent; it picks the title, the "stype"
     * parameter and the feed used for the page-size check.
     */
    private int mSearchType;
    /**
     * When the caller sets this flag, the scroll listener never asks for another page.
     */
    private boolean mIsNoResult;
    /**
     * Count of full pages loaded so far; prepareParams turns it into the request offset.
     */
    private int mPage = 0;
    private int total;
    /**
     * True while the last page came back full, so another page may exist.
     */
    private boolean mLoadUp = false;
    /**
     * Set by the scroll listener so that a further-page request does not show the full-screen
     * loading view again.
     */
    private boolean mIsLoadMore = false;
    /**
     * Starts true and becomes false after the first full page; loadSearchData's early returns
     * apply only once it is false.
     */
    private boolean isNoData = true;
    private RecyclerView.OnScrollListener mLoadingMoreListener;
    /**
     * Holds every search request subscription.
     */
    private rx.subscriptions.CompositeSubscription mSubscription = new rx.subscriptions.CompositeSubscription();
    /**
     * Listens for the theatre like-click action that registerBroadcast subscribes to. The sender
     * puts a TheatreState under the same key as the action name, and only the row at state.pos is
     * rebound.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "6404a00a21a1785acc8f6061bce2ce30", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "6404a00a21a1785acc8f6061bce2ce30", new Class[]{Context.class, Intent.class}, Void.TYPE);
            } else if (intent != null && intent.getAction().equalsIgnoreCase("action_theatre_detail_like_click")) {
                Bundle bundle = intent.getExtras();
                assert bundle != null;
                TheatreState state = (TheatreState) bundle.getSerializable("action_theatre_detail_like_click");
                if (state != null) {
                    mAdapter.notifyItemChanged(state.pos);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports a replacement for this method, the call is sent to it and the
        // body below does not run; every method here starts with the same guard.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "15a420045fcc28d80f69ed41c901af21", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "15a420045fcc28d80f69ed41c901af21", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // initView must run before getIntentData, because getIntentData and getInitData use
        // mActionBar, mAdapter and mLoad, which initView creates.
        super.onCreate(savedInstanceState);
        initView();
        getIntentData();
        registerBroadcast();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6e79955b8d543887c51ba0c7135d8ec6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6e79955b8d543887c51ba0c7135d8ec6", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Balances the registration made in onCreate.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_seach_result_all;
    }

    @Override
    public boolean enableActionBarOverlay() {
        // Content is laid out under the status bar, which is why setActionBar adds a top margin.
        return true;
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e608389854e54becd7cf1f2f8fdf2832", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e608389854e54becd7cf1f2f8fdf2832", new Class[0], Void.TYPE);
            return;
        }
        // Order matters: initRecyclerView creates mAdapter, and initItemClick then attaches the
        // click callback to it.
        setActionBar();
        initRecyclerView();
        initItemClick();
        initLoading();
    }

    private void initLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "936e1981c939f63ee900ac684dc157d1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "936e1981c939f63ee900ac684dc157d1", new Class[0], Void.TYPE);
            return;
        }
        // The retry action calls getIntentData again, which re-reads the extras and repeats the
        // request with the current mPage.
        mLoad = (CommonLoadView) findViewById(R.id.common_loading);
        mLoad.setCommonLoadListener(new CommonLoadView.CommonLoadListener() {
            @Override
            public void commonLoad() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4a07ccdf0d50459767a41a8beece3406", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4a07ccdf0d50459767a41a8beece3406", new Class[0], Void.TYPE);
                } else {
                    getIntentData();
                }
            }
        });
    }

    private void initRecyclerView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "239b488d126a5343e561f9047d917cf1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "239b488d126a5343e561f9047d917cf1", new Class[0], Void.TYPE);
            return;
        }
        mRecyclerView = (RecyclerView) findViewById(R.id.rl_list);
        // Must come before addOnScrollListener, since initialListener is what creates
        // mLoadingMoreListener.
        initialListener();
        mRecyclerView.setHasFixedSize(true);
        // This manager swallows index errors during layout; see WrapContentLinearLayoutManager.
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addOnScrollListener(mLoadingMoreListener);
        mAdapter = new SearchAllAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setActionBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7cb4bdac67af33cef010e50e2461118d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7cb4bdac67af33cef010e50e2461118d", new Class[0], Void.TYPE);
            return;
        }
        // Hides the default bar and uses the layout's own bar, whose top margin is set to the
        // status bar height so it sits below the status bar.
        hideActionBar();
        mActionBar = (PinkActionBar) findViewById(R.id.action_bar_result);
        ((LinearLayout.LayoutParams) mActionBar.getLayoutParams()).topMargin = ScreenUtils
                .getStatusBarHeight(getApplicationContext());
        mActionBar.setLeftKey(new PinkActionBar.IActionBarClickListener() {
            @Override
            public void onActionBarClicked() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "54d971c5f0b5f4545aa707db3f8c2cd5", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "54d971c5f0b5f4545aa707db3f8c2cd5", new Class[0], Void.TYPE);
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Opens the detail screen for one tapped row; isMovie holds the row object, and its class must
     * match type. A tap that CommonUtil reports as a fast repeat is dropped. Ids arrive as strings
     * and are parsed to long, for example movieid "123" becomes 123; a non-numeric id ends the
     * case without opening anything. Types 3 and 5 have no case and do nothing.
     */
    private void toJumpPage(int type, Object isMovie) {
        if (PatchProxy.isSupport(new Object[]{type, isMovie}, this, changeQuickRedirect, false, "dc87585c2b4decd76e365ef320901594", 4611686018427387904L, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, isMovie}, this, changeQuickRedirect, false, "dc87585c2b4decd76e365ef320901594", new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        if (CommonUtil.isFastClick()) {
            return;
        }
        switch (type) {
            case DRAMA_PAGE:
                // A null drama opens nothing.
                SreachDrama drama = (SreachDrama) isMovie;
                if (drama != null) {
                    RouterLauncher.startDrama(this, drama.dramaid, false, true);
                }
                break;
            case MOVIE_PAGE:
                Movie movie = (Movie) isMovie;
                // Movie and actor details open only when no business_type extra was given.
                if (TextUtils.isEmpty(mBuss)) {
                    MediumRouter.MovieDetailParams params = new MediumRouter.MovieDetailParams();
                    // A movie or actor id that is not a number opens nothing instead of crashing.
                    try {
                        params.movieId = Long.parseLong(movie.movieid);
                    } catch (NumberFormatException e) {
                        break;
                    }
                    params.title = movie.moviename;
                    Intent mRouterIntent = new CalrevexRouterProvider().movieDetail(params);
                    startActivity(mRouterIntent);
                }
                break;
            case ACTOR_PAGE:
                Actor actor = (Actor) isMovie;
                if (TextUtils.isEmpty(mBuss)) {
                    MediumRouter.ActorDetailParams actorParams = new MediumRouter.ActorDetailParams();
                    try {
                        actorParams.actorId = Long.parseLong(actor.id);
                    } catch (NumberFormatException e) {
                        break;
                    }
                    Intent startActorIntent = new CalrevexRouterProvider().actorDetail(actorParams);
                    startActivity(startActorIntent);
                }
                break;
            case CINEMA_PAGE:
                try {
                    // Invalid cinema id: nothing to open.
                    Intent intent = MovieRouter.poiCinemaIntent(Long.parseLong(((Cinema) isMovie).cinemaId));
                    startActivity(intent);
                } catch (NumberFormatException e) {
                    // invalid cinema id: nothing to open
                }
                break;
            case THEATRE_PAGE:
                Theatre theatre = (Theatre) isMovie;
                // Theatre ids are passed as they stand, without parsing.
                RouterLauncher.openTheatre(this, theatre.theatreid, theatre.theatrename);
                break;
        }

    }

    private void initItemClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "632dd730ccd702ce6b5ad0cd941d5d44", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "632dd730ccd702ce6b5ad0cd941d5d44", new Class[0], Void.TYPE);
        } else {
            mAdapter.setIItemClickListener(new ItemClickCallback() {
                @Override
                public void onItemClick(View view, int position) {
                    if (PatchProxy.isSupport(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, "7dc0dca06984f775c95bf6c046658850", 4611686018427387904L, new Class[]{View.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, "7dc0dca06984f775c95bf6c046658850", new Class[]{View.class, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    // Guards against a position reported after the data shrank.
                    if (position < mAdapter.getItemCount()) {
                        // Each row class is matched to its type code (Actor 2, Cinema 4, Movie 1,
                        // SreachDrama 0, Theatre 6); a null row or any other class is ignored.
                        Object data = mAdapter.getData(position);
                        if (data != null) {
                            if (data instanceof Actor) {
                                toJumpPage(2, data);
                            } else if (data instanceof Cinema) {
                                toJumpPage(4, data);
                            } else if (data instanceof Movie) {
                                toJumpPage(1, data);
                            } else if (data instanceof SreachDrama) {
                                toJumpPage(0, data);
                            } else if (data instanceof Theatre) {
                                toJumpPage(6, data);
                            }
                        }
                    }
                }
            });
        }
    }

    private void initialListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "becf0b97bde0669425e57ef9ec4d7290", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "becf0b97bde0669425e57ef9ec4d7290", new Class[0], Void.TYPE);
            return;
        }
        // Loads the next page when a downward scroll settles with the last row showing. onScrolled
        // records whether that row was reached, and onScrollStateChanged acts on it once scrolling
        // stops.
        mLoadingMoreListener = new RecyclerView.OnScrollListener() {
            private boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, "34602ef7ae7d7686ed63624fa5baf4eb", 4611686018427387904L, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, "34602ef7ae7d7686ed63624fa5baf4eb", new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // All four conditions must hold: a full last page, scrolling at rest, the last row
                // visible, and no caller-set no-result flag.
                if (mLoadUp && newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible && !mIsNoResult) {
                    // Marks this as a further-page load so getInitData keeps the list on screen.
                    mIsLoadMore = true;
                    getInitData();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, "897a5de9368175d8c4376d0299d10115", 4611686018427387904L, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, "897a5de9368175d8c4376d0299d10115", new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // True only while scrolling down; for example, with 21 items and last visible
                // position 20 this is true, while any upward or zero dy clears it.
                mLastItemVisible = (dy > 0 && lastPosition == layoutManager.getItemCount() - 1);
            }
        };
    }

    private void getIntentData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c101aa743555688e7b0299e60371399c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c101aa743555688e7b0299e60371399c", new Class[0], Void.TYPE);
            return;
        }
        // Reads the launch extras again on each call, so a retry uses the same search.
        mSearchType = getIntent().getIntExtra(REQUEST_TYPE, -1);
        mKey = getIntent().getStringExtra(SEARCH_KEY);
        mBuss = getIntent().getStringExtra("business_type");
        mFormType = getIntent().getStringExtra(FORM_TYPE);
        mIsNoResult = getIntent().getBooleanExtra(NO_SERACH_RESULT, false);
        mActionBar.setTitle(getTitleType(mSearchType));
        // Switches the adapter into load-more mode before the first request goes out.
        mAdapter.isLoadMore(true);
        getInitData();
        // Highlighting uses the keyword without whitespace, although the request sends mKey
        // unchanged.
        mAdapter.setHighlight(StringUtils.removeWhitespace(mKey));
    }

    /**
     * Posts one search request for the current page, using the parameters built by prepareParams.
     * The network call runs on the io scheduler and the result comes back on the main thread, so
     * the adapter and views are touched only there. A null response, or one with no dataTypeList,
     * changes nothing, and the loading view stays as it is.
     */
    private void getInitData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "40c4ec837553188a9011955156817146", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "40c4ec837553188a9011955156817146", new Class[0], Void.TYPE);
            return;
        }
        if (!mIsLoadMore) {
            // The full-screen loading view is shown only for the first load or a retry, not for a
            // further page.
            mLoad.startLoad();
        }
        // Adapter state 10 is set at the start of every request, and loadSearchData sets state 11
        // after data arrives.
        mAdapter.setState(10, true);
        mSubscription.add(DramaApiProvider.getInstance().getDramaApi1().
                rxCreateSearch(prepareParams())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "d2487f5a784a598fd9c18600f20943a0", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "d2487f5a784a598fd9c18600f20943a0", new Class[]{Object.class}, Void.TYPE);
                            return;
                        }
                        YPSearchMoreResponse response = (YPSearchMoreResponse) o;
                        if (response != null && response.dataTypeList != null) {
                            loadSearchData(response.getSearchFeed());
                        }

                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "c220ca2a1d7a49f231e329be1f645180", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "c220ca2a1d7a49f231e329be1f645180", new Class[]{Object.class}, Void.TYPE);
                            return;
                        }
                        Throwable throwable = (Throwable) o;
                        // Shows the error message as a toast.
                        CommonUtil.showToast(SearchResultAllActivity.this, throwable.getMessage());
                        // A failure replaces the view with the failed state only when the adapter
                        // holds one row or none, so a failed further page leaves the rows already
                        // shown in place.
                        if (mAdapter.getItemCount() <= 1) {
                            mLoad.loadFail();
                        }
                    }
                }));
    }

    /**
     * Builds the search query. The offset steps by 20 per loaded page: mPage 2 gives offset 40
     * with limit 20. When getSearchType returns an empty string, stype is sent as "-1".
     */
    private Map<String, String> prepareParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4346b616e8d630102af66b8ddd484c70", 4611686018427387904L, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4346b616e8d630102af66b8ddd484c70", new Class[0], Map.class);
        }
        Map<String, String> params = new HashMap<>();
        params.put("keyword", mKey);
        params.put("ci", AlipayConfig.getBizId());
        params.put("almtype", "1");
        String searchType = getSearchType(mSearchType);
        params.put("stype", !StringUtils.hasContent(searchType) ? "-1" : searchType);
        params.put("offset", Integer.toString(mPage * 20));
        params.put("limit", Integer.toString(LOAD_ITEM_COUNT));
        return params;
    }

    /**
     * Applies one response to the adapter and updates the paging state. A feed for mSearchType
     * holding fewer than 20 items ends paging. A full feed, or no feed at all, keeps paging on and
     * advances mPage, so with 20 items mPage goes from 0 to 1 and the next request uses offset 20.
     * The adapter's row count then decides between the success and the empty state.
     */
    private void loadSearchData(SearchFeed data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "0e9f5a528f305d8bfcf0f2749af533c1", 4611686018427387904L, new Class[]{SearchFeed.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "0e9f5a528f305d8bfcf0f2749af533c1", new Class[]{SearchFeed.class}, Void.TYPE);
            return;
        }
        if (data.getFeedWithType(mSearchType) != null && data.getFeedWithType(mSearchType).size() < LOAD_ITEM_COUNT) {
            mLoadUp = false;
            mAdapter.setLoadMore(false);
        } else {
            mLoadUp = true;
            mPage++;
            mAdapter.setLoadMore(true);
            isNoData = false;
        }
        // an empty further page of the requested type leaves the list as it is
        if (!isNoData && mSearchType == 1 && data.getActorFeed().getList().size() == 0) {
            return;
        }
        if (!isNoData && mSearchType == 6 && data.getDramaFeed().getDramaList().size() == 0) {
            return;
        }
        if (!isNoData && mSearchType == 3 && data.getMovieFeed().getMovieList().size() == 0) {
            return;
        }
        if (!isNoData && mSearchType == 5 && data.getCinemaFeed().getCinemaList().size() == 0) {
            return;
        }
        // Feeds are stored under codes 1 to 7 except 0. The totals and info arrays are passed in a
        // fixed position order that the adapter reads.
        mAdapter.setTypeList(data.getmTypes());
        mAdapter.putData(MOVIE_PAGE, data.getFeedWithType(MOVIE_PAGE));
        mAdapter.putData(HOT_PAGE, data.getFeedWithType(HOT_PAGE));
        mAdapter.putData(CINEMA_PAGE, data.getFeedWithType(CINEMA_PAGE));
        mAdapter.putData(USER_PAGE, data.getFeedWithType(USER_PAGE));
        mAdapter.putData(ACTOR_PAGE, data.getFeedWithType(ACTOR_PAGE));
        mAdapter.putData(THEATRE_PAGE, data.getFeedWithType(THEATRE_PAGE));
        mAdapter.putData(7, data.getFeedWithType(7));
        mAdapter.setTotals(new int[]{data.getTotal(MOVIE_PAGE), data.getTotal(ACTOR_PAGE),
                data.getTotal(USER_PAGE), data.getTotal(CINEMA_PAGE), data.getTotal(HOT_PAGE),
                data.getTotal(THEATRE_PAGE), data.getTotal(7)});
        String usT = data.getInfo(USER_PAGE);
        String nmT = data.getInfo(MOVIE_PAGE);
        String thT = data.getInfo(THEATRE_PAGE);
        String cnT = data.getInfo(HOT_PAGE);
        // An empty info string from the server is replaced by a built-in label; slots 2, 4 and 7
        // are passed through unchanged.
        mAdapter.setInfo(new String[]{TextUtils.isEmpty(nmT) ? "位相关艺人" : nmT,
                data.getInfo(ACTOR_PAGE), TextUtils.isEmpty(usT) ? "部相关电影" : usT,
                data.getInfo(CINEMA_PAGE), TextUtils.isEmpty(cnT) ? "个相关影院" : cnT,
                TextUtils.isEmpty(thT) ? "场相关演出" : thT, data.getInfo(7)});
        // Rebuilds the adapter's rows from the data stored above.
        mAdapter.initAllData();
        // More than one row counts as a result; one row or none shows the empty state.
        if (mAdapter.getItemCount() > 1) {
            mLoad.loadSuccess();
            mAdapter.setState(11, false);
        } else if (mAdapter.getItemCount() <= 1) {
            mLoad.noData();
        }
    }

    /**
     * Maps a row-type code to a string; any code not listed, including 0 and -1, gives an empty
     * string.
     */
    private String getParamType(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, "ecb62b520a673ec149397a94ae96f443", 4611686018427387904L, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, "ecb62b520a673ec149397a94ae96f443", new Class[]{Integer.TYPE}, String.class);
        }
        switch (type) {
            case MOVIE_PAGE:
                return "1";
            case ACTOR_PAGE:
                return "MEMBER";
            case USER_PAGE:
                return MOVIE_TYPE;
            case CINEMA_PAGE:
                return "ACTION";
            case HOT_PAGE:
                return "2";
            case THEATRE_PAGE:
                return "6";
            case 7:
                return "THEATRE";
            default:
                return "";
        }
    }

    /**
     * Gives the action bar title for a row-type code. The default -1, or any unlisted code, gives
     * an empty title.
     */
    private String getTitleType(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, "389780e48db5e8c215bfed8ae9b91a0c", 4611686018427387904L, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, "389780e48db5e8c215bfed8ae9b91a0c", new Class[]{Integer.TYPE}, String.class);
        }
        switch (type) {
            case MOVIE_PAGE:
                return NAME;
            case ACTOR_PAGE:
                return USER;
            case USER_PAGE:
                return MOVIE;
            case CINEMA_PAGE:
                return HOT;
            case HOT_PAGE:
                return CINEMA;
            case THEATRE_PAGE:
                return DRAMA;
            case 7:
                return THEATRE;
            default:
                return "";
        }
    }

    /**
     * Gives the stype request value; only codes 1, 5, 6 and 3 have one, so every other code falls
     * back to "-1" in prepareParams.
     */
    private String getSearchType(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, "2713d1c8e0d9b61edcd0effb0f81052a", 4611686018427387904L, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, "2713d1c8e0d9b61edcd0effb0f81052a", new Class[]{Integer.TYPE}, String.class);
        }
        switch (type) {
            case MOVIE_PAGE:
                return "1";
            case HOT_PAGE:
                return "2";
            case THEATRE_PAGE:
                return "6";
            case USER_PAGE:
                return "0";
            default:
                return "";
        }
    }

    private void registerBroadcast() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f2553976244789e8d30fc4fc99f65b9e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f2553976244789e8d30fc4fc99f65b9e", new Class[0], Void.TYPE);
            return;
        }
        // Subscribes to the same action that mReceiver checks for.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_theatre_detail_like_click");
        // From API 33 a runtime receiver must say whether it is exported; RECEIVER_NOT_EXPORTED
        // keeps broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
    }

    /**
     * Linear layout manager that keeps a layout pass from crashing when it hits an
     * IndexOutOfBoundsException. The constructors only forward to LinearLayoutManager, apart from
     * the PatchProxy check.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {

        public WrapContentLinearLayoutManager(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{SearchResultAllActivity.this, context}, this, changeQuickRedirect, false, "3579e3de6785ec0a957b9dfe5adea327", 6917529027641081856L, new Class[]{SearchResultAllActivity.class, Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{SearchResultAllActivity.this, context}, this, changeQuickRedirect, false, "3579e3de6785ec0a957b9dfe5adea327", new Class[]{SearchResultAllActivity.class, Context.class}, Void.TYPE);
            }
        }

        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
            if (PatchProxy.isSupport(new Object[]{SearchResultAllActivity.this, context, new Integer(orientation), new Byte(reverseLayout ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c76b5d62ccfdf432394b4f13723c4290", 6917529027641081856L, new Class[]{SearchResultAllActivity.class, Context.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{SearchResultAllActivity.this, context, new Integer(orientation), new Byte(reverseLayout ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c76b5d62ccfdf432394b4f13723c4290", new Class[]{SearchResultAllActivity.class, Context.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            }
        }

        public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            if (PatchProxy.isSupport(new Object[]{SearchResultAllActivity.this, context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, false, "4edfb9b79f18b1884a6a13bd600fce5d", 6917529027641081856L, new Class[]{SearchResultAllActivity.class, Context.class, AttributeSet.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{SearchResultAllActivity.this, context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, false, "4edfb9b79f18b1884a6a13bd600fce5d", new Class[]{SearchResultAllActivity.class, Context.class, AttributeSet.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            }
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            if (PatchProxy.isSupport(new Object[]{recycler, state}, this, changeQuickRedirect, false, "dcc9560ce62876ab090c0192acd0a9ef", 4611686018427387904L, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{recycler, state}, this, changeQuickRedirect, false, "dcc9560ce62876ab090c0192acd0a9ef", new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class}, Void.TYPE);
                return;
            }
            // An index error during layout, such as one raised while the adapter's data is
            // changing, is logged at info level instead of being thrown, and that layout pass is
            // skipped.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Log.i(TAG, e.toString(), e);
            }
        }
    }

}
