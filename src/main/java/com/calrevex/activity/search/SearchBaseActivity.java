/*
 * Base activity for a search screen: subclasses supply the layout and some views, and the base
 * reads intent extras, wires a result list and a history/hot-word list, and runs keyword searches
 * through RxJava. onCreate calls beforCreate, inflates the layout, reads extras in initData, sizes
 * the status-bar spacer, then findViewBefor, which runs afterCreate and setData before a broadcast
 * receiver is registered. goSearch trims the typed key, resets paging, stores the key in history
 * and calls getSrearchData. That either pages drama results through getDramaList and
 * flatmapDramaList or requests a mixed search handled by loadSearchData, and both fill
 * SearchAllAdapter by type codes 1 to 7. Taps on results open detail screens and record analytics
 * events; key, mPage, mLoadUp, mIsLoad and mSubscription are the state shared across these steps.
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
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.calbefen.base.AbstractBaseActivity;
import com.zenvovia.model.DramaListFeed;
import com.calrevex.R;
import com.calrevex.activity.search.adapter.SearchAllAdapter;
import com.calrevex.activity.search.adapter.SearchRecordAdapter;
import com.calrevex.base.statistic.StatisticsHelper;
import com.calrevex.base.util.AlipayConfig;
import com.calrevex.base.util.StringUtils;
import com.calrevex.base.view.CommonLoadView;
import com.calrevex.model.Actor;
import com.calrevex.model.Cinema;
import com.calrevex.model.Movie;
import com.calrevex.model.SearchFeed;
import com.calrevex.model.drama.SreachDrama;
import com.calrevex.model.drama.SreachDramaListFeed;
import com.calrevex.model.json.HotWordFeed;
import com.calrevex.net.my.DramaApiProvider;
import com.calrevex.util.LocationHelper;
import com.calrevex.util.CommonUtil;
import com.calrevex.util.RouterLauncher;
import com.calrevex.util.SoftInputObserver;
import com.calbefen.model.show.Drama;
import com.calbefen.model.theatre.Theatre;
import com.calbefen.stateasync.model.TheatreState;
import com.calbefen.util.CallbackHandler;
import com.drarevel.android.calrevex.medium.services.CalrevexRouterProvider;
import com.drarevel.android.router.medium.MediumRouter;
import com.meituan.android.movie.tradebase.route.MovieRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SearchBaseActivity extends AbstractBaseActivity implements SearchRecordAdapter.IRecordTitleShowToggle {
    /**
     * Page size for drama paging: it is sent as the page length in getDramaList, and
     * flatmapDramaList treats a page shorter than this as the last one.
     */
    public static final int LOAD_ITEM_COUNT = 20;


    /**
     * The TYPE_* values are compared with searchType, which initData reads from the "search_type"
     * extra; TYPE_DRAMA ("6") and TYPE_MOVIE ("0") are the two that change behaviour in this
     * class.
     */
    public static final String TYPE_ONLY_MOVIE = "hot_movie";
    public static final String TYPE_SHOW_ALL = "show_hot_all";
    public static final String TYPE_ACTION = "ACTION";  //热门搜索，Action导流type
    public static final String TYPE_DRAMA = "6";         //戏剧类型
    public static final String TYPE_THEATRE = "THEATRE";  //新气象，热门剧院，StateAnync
    public static final String TYPE_MEMBER = "MEMBER";          // 自定义，推荐用户，StateAnync
    public static final String TYPE_WALA_SEARCH = "MOVIE,ACTOR,DRAMA";//其他搜索接口type
    public static final String TYPE_MOVIE = "0";   //热门搜索，电影type
    public static final String TYPE_CINEMA = "2"; //热门搜索，cinema type
    public static final String TYPE_ACTOR = "1";   //热门搜索，影人type
    public static final String INTENT_ACTION_BAR = "intent_action_bar";
    public static final String INTENT_RECOMMEND_USER = "recommend_user";
    private static final String SEARCH_CONTENT = "关键字";

    /**
     * Request code checked in onActivityResult; only a RESULT_OK result carrying this code
     * refreshes the result list.
     */
    private static final int REQUEST_CODE = 1000;
    public static final String INTENT_HIDE_KEYBOARD = "hideKeyBoard";

    public static final String BUSINESS_VOTE = "vote";
    public static final String BUSINESS_WALA = "wala";

    /**
     * Read by the load-more scroll listener; a true value stops it from requesting another page.
     */
    private boolean mIsNoResult;
    protected String searchType;
    private String mShow_Type = "default";
    /**
     * Trimmed keyword of the latest accepted search; set only by goSearch and reused for paging,
     * retry and the "search_key" extra of the see-all screen.
     */
    protected String key;
    protected String businessType;
    protected String searchHint;
    /**
     * When true, goSearch hides mRecommendContainer and the keyboard listener does not reopen the
     * history panel.
     */
    protected boolean initRecommendUser;//是否显示为取初始化推荐用户
    protected boolean whetherActionBar;//是否进入响应的ActionBar
    private boolean isNoData = true;//是否没有数据提示


    protected CommonLoadView commonLoadView;
    protected RecyclerView mRecyclerView;
    private RecyclerView.OnScrollListener mLoadingMoreListener;
    protected View searchAllTopView;
    protected View searchRecordView;
    protected FrameLayout mRecommendContainer; //推荐用户容器
    protected View searchMovieTopView;

    protected RecyclerView recordList;
    protected View rootView;
    protected View recoedTitle = null;
    protected View recoedTitleLine = null;

    protected EditText mEditText = null;


    protected SoftInputObserver inputObserver;
    protected SearchAllAdapter mSearchAllAdapter;
    protected SearchRecordAdapter searchRecordAdapter;

    /**
     * Set in onCreate when searchType is TYPE_MOVIE; at that point the movie-specific top view is
     * the one sized to the status bar.
     */
    protected boolean isMovieType = false;
    /**
     * Becomes true once loadSearchData shows a non-empty mixed result. Click handlers use it to
     * choose between the plain event names and the "Recommend" variants.
     */
    private boolean mIsLoad = false;
    /**
     * Holds every in-flight search request. It is cleared when a new search starts and when the
     * activity is destroyed, so a result that arrives late does not update the views.
     */
    private rx.subscriptions.CompositeSubscription mSubscription = new rx.subscriptions.CompositeSubscription();
    /**
     * True while the last drama page was full (LOAD_ITEM_COUNT items), which lets the scroll
     * listener request the next page.
     */
    private boolean mLoadUp = false;
    /**
     * Next drama page to request, starting at 1. goSearch resets it to 1 and flatmapDramaList
     * increments it only after a full page.
     */
    private int mPage = 1;
    /**
     * Set by the scroll listener before a next-page request is made.
     */
    private boolean mIsLoadMore = false;

    private static final String TAG = SearchBaseActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // beforCreate runs before setContentView, so subclass work there cannot look up views yet.
        super.onCreate(savedInstanceState);
        beforCreate();
        View top;
        hideActionBar();
        setTranslucentStatus(true);
        setContentView(getContentViewRes());
        // initData has to run before the type check below, because searchType comes from the
        // intent extras.
        initData();
        if (StringUtils.hasContent(searchType) && searchType.equals(TYPE_MOVIE)){
            isMovieType = true;
            top = findViewById(R.id.search_movie_top);
        }else {
            top = findViewById(R.id.search_top);
        }
        // The top view gets the status-bar height as its height; with the translucent status bar
        // set above, it keeps the content from sitting under the bar.
        top.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight()));
        // findViewBefor runs afterCreate and then setData, so every view setData uses is in place
        // by the time the receiver is registered.
        findViewBefor();
        registerBroadcast();
    }

    /**
     * 获取电影类型的搜索热词标签
     */
    private void getMovieTagData(List<HotWordFeed.MovieWordsBean> list) {
        // Joins the hot words into one string with a comma before each word; words "A" and "B"
        // give ",A,B", and an empty list gives "". The result is passed to the record adapter as a
        // single bean.
        String data = "";
        for (HotWordFeed.MovieWordsBean movie : list) {
            data += ("," + movie.getWord());
        }
        //拼接字符串，封装到对象中
        HotWordFeed.MovieWordsBean bean = new HotWordFeed.MovieWordsBean();
        bean.setWord(data);
        searchRecordAdapter.putMovieHotWord(bean);
    }

    /**
     * 获取戏剧搜索标签
     * */
    private void getDramaTagData(List<HotWordFeed.DramaWordsBean> list) {
        // Same joining as getMovieTagData but for drama words, handed to putDramaHotWord; words
        // "X" and "Y" give ",X,Y".
        String data = "";
        for (HotWordFeed.DramaWordsBean drama : list) {
            data += ("," + drama.getWord());
        }
        //拼接字符串，封装到对象中
        HotWordFeed.DramaWordsBean bean = new HotWordFeed.DramaWordsBean();
        bean.setWord(data);
        searchRecordAdapter.putDramaHotWord(bean);
    }

    private void getTagFlowData() {
    }

    public void initData() {
        // Every extra may be absent. The string fields then stay null and the flags stay false,
        // and the code checks searchType with StringUtils.hasContent before comparing it.
        searchType = getIntent().getStringExtra("search_type");
        businessType = getIntent().getStringExtra("business_type");
        searchHint = getIntent().getStringExtra("search_hint");
        initRecommendUser = getIntent().getBooleanExtra(INTENT_RECOMMEND_USER, false);
        whetherActionBar = getIntent().getBooleanExtra(INTENT_ACTION_BAR, false);
        // A missing "hot_type" extra is replaced with "" rather than left null.
        mShow_Type = (getIntent().getStringExtra("hot_type") != null ? getIntent().getStringExtra("hot_type") : "");
    }


    /**
     * 初始化控件之前的实现处理，建议为view设置id
     */
    public void findViewBefor() {
        // Only the shared views are looked up here. afterCreate runs next and is where a subclass
        // assigns mEditText and rootView, which setData dereferences right away.
        mRecyclerView = (RecyclerView) findViewById(R.id.search_recyclerview);
        searchRecordView = findViewById(R.id.search_record);
        mRecommendContainer = (FrameLayout) findViewById(R.id.view_searchall_recommend_container);
        recordList = (RecyclerView) findViewById(R.id.search_record_list);
        recoedTitle = findViewById(R.id.search_record_title);
        recoedTitleLine = findViewById(R.id.search_record_title_line);
        commonLoadView = (CommonLoadView) findViewById(R.id.tipRL);
        afterCreate();
        setData();
    }

    /**
     * 找到控件之后的实现
     */
    public abstract void afterCreate();

    /**
     * 在找到控件之前要实现的操作
     */
    public abstract void beforCreate();

    /**
     * @return Activity的布局
     */
    public abstract int getContentViewRes();

    /**
     * 判断类型是否为戏剧
     */
    public boolean isTypeDrama() {
        // True only when searchType is exactly TYPE_DRAMA ("6"); a null or empty searchType gives
        // false.
        if (StringUtils.hasContent(searchType) && searchType.equals(TYPE_DRAMA)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 创建监听
     */
    private void initialListener() {
        // Scroll listener for drama paging. onScrolled remembers whether the user was scrolling
        // down with the last item visible, and onScrollStateChanged requests the next page when
        // scrolling stops in that state and mLoadUp allows it.
        mLoadingMoreListener = new RecyclerView.OnScrollListener() {
            private boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (mLoadUp) {
                    // The request fires only on SCROLL_STATE_IDLE, so a fling triggers one page
                    // load when it stops rather than one per scroll event.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible && !mIsNoResult) {
                        mIsLoadMore = true;
                        getDramaList();
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager linearLayoutManager;
                linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();
                // Example: 20 items with the last visible position at 19 and dy = 8 gives true.
                // Scrolling up (dy < 0) or a visible position of 18 gives false.
                mLastItemVisible = (dy > 0 && lastVisibleItem == totalItemCount - 1);
            }
        };
    }


    /**
     * 设置数据
     */
    public void setData() {
        // Retry from the load view repeats the search only when a previous key exists, so a retry
        // before any search does nothing.
        commonLoadView.setCommonLoadListener(new CommonLoadView.CommonLoadListener() {
            @Override
            public void commonLoad() {
                if (StringUtils.hasContent(key)) {
                    goSearch();
                }
            }
        });
        // Handles the keyboard search key. Analytics are sent only when goSearch accepted a
        // non-blank key. Both branches return true, so every editor action is consumed here.
        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (goSearch()) {
                    hideKeyBoard();
                    HashMap<String, String> mapPage = new HashMap<>();
                    mapPage.put(SEARCH_CONTENT, key);
                    String mbId = "";
                    String mId = "";
                    // The statistics ids depend on the search type. For TYPE_MOVIE, mId and mbId
                    // stay "" and only the custom event is logged with them.
                    if (StringUtils.hasContent(searchType) && searchType.equals(TYPE_DRAMA)){
                        doUmengCustomEvent("DramaSearch_Click", mapPage);
                        mId = "b_otdo5ww9";
                        mbId = "c_ub9cbobf";
                    }else if (StringUtils.hasContent(searchType) && searchType.equals(TYPE_MOVIE)){
                        doUmengCustomEvent("Movie_SearchClick", mapPage);
                    }else {
                        doUmengCustomEvent("HomePage_SearchClick", mapPage);
                        mId = "b_to85lkzt";
                        mbId = "c_f740bkf7";
                    }
                    Map<String, String> labels = new HashMap<String, String>();
                    labels.put("city_id",LocationHelper.getDefaultCityNewCode());
                    labels.put("keyword",key);
                    StatisticsHelper.sendModelClick(this,mId,mbId,labels);
                    
                }
                return true;
            }
            return true;
        });
        commonLoadView.setNoDataStr(getString(R.string.search_no_data));
        // Both lists share the same setup: fixed size and a vertical LinearLayoutManager each. The
        // scroll listener relies on the result list's manager being a LinearLayoutManager.
        mRecyclerView.setHasFixedSize(true);
        recordList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        LinearLayoutManager recordLayoutManager = new LinearLayoutManager(this);
        recordLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recordList.setLayoutManager(recordLayoutManager);
        mSearchAllAdapter = new SearchAllAdapter(this);
        // Only drama searches page. They get the load-more scroll listener and the adapter's
        // load-more row; other types show a single batch.
        if (isTypeDrama()) {
            mSearchAllAdapter.setTypeDramaOnly(true);
            initialListener();
            mRecyclerView.addOnScrollListener(mLoadingMoreListener);
            mSearchAllAdapter.isLoadMore(true);
        }
        mRecyclerView.setAdapter(mSearchAllAdapter);
        // The adapter receives the raw searchType, which may be null.
        mSearchAllAdapter.isCollectionType(searchType);

        mSearchAllAdapter.setIItemClickListener((view, position) -> {
            // The position is checked against the adapter count before getData, and null data is
            // ignored. The type of the item then decides which screen opens.
            if (position < mSearchAllAdapter.getItemCount()) {
                Object data = mSearchAllAdapter.getData(position);
                if (data != null) {
                    if (data instanceof Actor) {

                        Actor actor = (Actor) data;
                        // Actor taps navigate only when businessType is empty; the BUSINESS_VOTE
                        // and BUSINESS_WALA branches do nothing.
                        if (TextUtils.isEmpty(businessType)) {
                            MediumRouter.ActorDetailParams params = new MediumRouter.ActorDetailParams();
                            // Long.parseLong throws on a null or non-numeric actor id. The tap is
                            // then ignored, as in the cinema branch below.
                            try {
                                params.actorId = Long.parseLong(actor.id);
                            } catch (NumberFormatException e) {
                                return;
                            }
                            startActivity(new CalrevexRouterProvider().actorDetail(params));
                            // Example: a drama search (searchType "6") with results shown logs
                            // "DramaSearch_StarClick". Before any result loads (mIsLoad false), no
                            // actor event is logged.
                            if (mIsLoad) {
                                if (isTypeDrama()) {
                                    doUmengCustomEvent("DramaSearch_StarClick", getString(R.string.click));
                                } else if (StringUtils.hasContent(searchType) && searchType.equals(TYPE_MOVIE)){
                                    doUmengCustomEvent("SearchMovie_ActorItemClick", getString(R.string.click));
                                } else {
                                    doUmengCustomEvent("HomePageSearch_StarClick", getString(R.string.click));
                                }
                            }
                        } else if (businessType.equals(BUSINESS_VOTE)) {

                        } else if (businessType.equals(BUSINESS_WALA)) {

                        }
                    } else if (data instanceof Cinema) {

                        try {
                            // A cinema id that does not parse as a long throws
                            // NumberFormatException, and the catch turns the tap into a no-op.
                            startActivity(MovieRouter.poiCinemaIntent(Long.parseLong(((Cinema) data).cinemaId)));
                        } catch (NumberFormatException e) {
                        }
                    } else if (data instanceof Movie) {

                        Movie movie = (Movie) data;
                        if (TextUtils.isEmpty(businessType)) {
                            MediumRouter.MovieDetailParams params = new MediumRouter.MovieDetailParams();
                            // Same parse as the actor branch: a tap on a movie without a
                            // numeric id is ignored.
                            try {
                                params.movieId = Long.parseLong(movie.movieid);
                            } catch (NumberFormatException e) {
                                return;
                            }
                            params.title = movie.moviename;
                            startActivity(new CalrevexRouterProvider().movieDetail(params));
                            // mIsLoad separates taps on real results from taps on items shown
                            // before any result, which log the "Recommend" event.
                            if (mIsLoad) {
                                doUmengCustomEvent("HomePageSearch_MovieClick", getString(R.string.click));
                            } else {
                                doUmengCustomEvent("HomePageSearch_RecommendMovieClick", getString(R.string.click));
                            }
                        }
                    } else if (data instanceof SearchAllAdapter.SearchLoadMore) {

                        SearchAllAdapter.SearchLoadMore loadMore = (SearchAllAdapter.SearchLoadMore) data;
                        // The see-all screen gets the section type, the current key, the
                        // originating searchType, the no-result flag and businessType as extras.
                        Intent intent = new Intent(this, SearchResultAllActivity.class);
                        intent.putExtra("type", loadMore.type);
                        intent.putExtra("search_key", key);
                        intent.putExtra("form_type", searchType);
                        intent.putExtra("no_result", loadMore.mIsNoResult);
                        intent.putExtra("business_type", businessType);
                        startActivity(intent);

                        // loadMore.type uses the same section codes as putData. Example: 3 logs
                        // one of the movie "more" events and 6 one of the drama ones; case 4 has
                        // no branch and logs nothing.
                        switch (loadMore.type) {
                            case 1:
                                if (isTypeDrama()) {
                                    doUmengCustomEvent("DramaSearch_StarMoreClick", getString(R.string.click));
                                } else if (StringUtils.hasContent(searchType) && searchType.equals(TYPE_MOVIE)){
                                    doUmengCustomEvent("SearchMovie_ActorLookAllClick", getString(R.string.click));
                                } else {
                                    doUmengCustomEvent("HomePageSearch_StarMoreClick", getString(R.string.click));
                                }
                                break;
                            case 2:
                                doUmengCustomEvent("HomePageSearch_UserMoreClick", getString(R.string.click));
                                break;
                            case 3:
                                if (mIsLoad) {
                                    doUmengCustomEvent("HomePageSearch_MovieMoreClick", getString(R.string.click));
                                } else {
                                    doUmengCustomEvent("HomePageSearch_RecommendMovieMoreClick", getString(R.string.click));
                                }
                                break;
                            case 5:
                                doUmengCustomEvent("HomePageSearch_CinemaMoreClick", getString(R.string.click));
                                break;
                            case 6:
                                if (mIsLoad) {
                                    if (isTypeDrama()) {
                                        doUmengCustomEvent("DramaSearch_DramaMoreClick", getString(R.string.click));
                                    } else {
                                        doUmengCustomEvent("HomePageSearch_DramaMoreClick", getString(R.string.click));
                                    }
                                } else {
                                    if (isTypeDrama()) {
                                        doUmengCustomEvent("DramaSearch_RecommendDramaMoreClick", getString(R.string.click));
                                    } else {
                                        doUmengCustomEvent("HomePageSearch_RecommendDramaMoreClick", getString(R.string.click));
                                    }
                                }
                                break;
                            case 7:
                                if (isTypeDrama()) {
                                    doUmengCustomEvent("SearchDrama_TheatreLookAllClick", getString(R.string.click));
                                } else {
                                    doUmengCustomEvent("SearchHomePage_TheatreLookAllClick", getString(R.string.click));
                                }
                                break;
                            default:
                                break;
                        }

                    } else if (data instanceof SreachDrama) {

                        SreachDrama _data = (SreachDrama) data;
                        if (_data != null) {
                            // Opens the drama by its dramaid. The event name depends on whether
                            // real results are loaded and on whether this is a drama search.
                            RouterLauncher.startDrama(SearchBaseActivity.this, _data.dramaid, false, true);
                            if (mIsLoad) {
                                if (isTypeDrama()) {
                                    doUmengCustomEvent("DramaSearch_DramaClick", getString(R.string.click));
                                } else {
                                    doUmengCustomEvent("HomePageSearch_DramaClick", getString(R.string.click));
                                }
                            } else {
                                if (isTypeDrama()) {
                                    doUmengCustomEvent("DramaSearch_RecommendDramaClick", getString(R.string.click));
                                } else {
                                    doUmengCustomEvent("HomePageSearch_RecommendDramaClick", getString(R.string.click));
                                }
                            }
                        }
                    } else if (data instanceof Theatre){
                        // Theatre taps log first and then open the theatre by id and name.
                        Theatre _data = (Theatre) data;
                        if (isTypeDrama()){
                            doUmengCustomEvent("SearchDrama_TheatreItemClick", getString(R.string.click));
                        } else {
                            doUmengCustomEvent("SearchHomePage_TheatreItemClick", getString(R.string.click));
                        }
                        RouterLauncher.openTheatre(SearchBaseActivity.this,_data.theatreid,_data.theatrename);
                    }
                }
            }
        });
        // 关注按钮点击不做处理
        mSearchAllAdapter.setIContentClickListener((v, position) -> {
        });
        // The adapter receives this activity, which implements IRecordTitleShowToggle, so it can
        // show or hide the history title through toggleRecordTitleShow.
        searchRecordAdapter = new SearchRecordAdapter(this, this, "deafault_type");
        recordList.setAdapter(searchRecordAdapter);
        searchRecordAdapter.setIItemClickListener((v, position) -> {
            Object data = searchRecordAdapter.getData(position);
            // A SearchRecord entry repeats an old search. The work is posted with a delay of 0 ms
            // below API 21 and 300 ms from API 21 on, and CommonUtil.isFastClick can drop it.
            if (data instanceof SearchRecord) {
                new CallbackHandler().postDelayed(() -> {
                    if (!CommonUtil.isFastClick()) {
                        String key = ((SearchRecord) data).getKey();
                        mEditText.setText(key);
                        // The cursor goes to the end of the filled-in key; a key of length 5 puts
                        // it at index 5.
                        mEditText.setSelection(key.length());
                        if (StringUtils.hasContent(searchType) && searchType.equals(TYPE_DRAMA)){
                            doUmengCustomEvent("DramaSearch_HistoryClick", getString(R.string.click));
                        } else {
                            doUmengCustomEvent("HomePageSearch_HistoryClick", getString(R.string.click));
                        }
                        hideKeyBoard();
                        goSearch();
                    }
                }, (Build.VERSION.SDK_INT < 21) ? 0 : 300);
            } else if (data instanceof String) {
                searchRecordAdapter.clear();
                if (isTypeDrama()){
                    doUmengCustomEvent("HomePageSearch_CleanHistoryClick",getString(R.string.click));
                }else if (searchType == null){
                    doUmengCustomEvent("DramaSearch_CleanHistoryClick",getString(R.string.click));
                }
            }
        });
        // Tapping a hot-word tag fills the box, moves the cursor to its end and searches at once,
        // without the delay used for history entries.
        searchRecordAdapter.setITagViewListener(tag -> {
            mEditText.setText(tag);
            mEditText.setSelection(tag.length());
            if (StringUtils.hasContent(searchType) && searchType.equals(TYPE_DRAMA)){
                doUmengCustomEvent("DramaSearch_HotKeyClick", getString(R.string.click));
            } else {
                doUmengCustomEvent("HomePageSearch_HotKeyClick", getString(R.string.click));
            }
            goSearch();
        });

        // rootView must be assigned before this point (by afterCreate) for the observer to work;
        // it is unregistered in onDestroy.
        inputObserver = new SoftInputObserver(rootView);
        inputObserver.register();
        inputObserver.addListener(new SoftInputObserver.SoftInputListener() {
            @Override
            public void onSoftInputShow(int statusBarHeight) {
                // When the keyboard appears, the history panel is shown again, unless the screen
                // was opened in recommend-user mode.
                if (searchRecordView.getVisibility() != View.VISIBLE && !initRecommendUser) {
                    searchRecordView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSoftInputHide() {
            }

            @Override
            public void onSoftInputChanged(int statusBarHeight) {
            }
        });

        // Loads the history list after its listeners are in place.
        searchRecordAdapter.initData();
    }

    /**
     * Returns true and starts a request only for a key that is not blank after trimming. Example:
     * "  abc " becomes key "abc", while "   " shows the hint toast and returns false. The history
     * panel and the recommend container are hidden in both cases.
     */
    private boolean goSearch() {
        hideKeyBoard();
        if (searchRecordView.getVisibility() == View.VISIBLE) {
            searchRecordView.setVisibility(View.GONE);
        }
        if (initRecommendUser) {
            mRecommendContainer.setVisibility(View.GONE);
        }
        String keyString = mEditText.getText().toString();
        if (StringUtils.hasContent(keyString.trim())) {
            key = keyString.trim();
            // Page 1 and an empty adapter keep results from an earlier key out of the new list.
            mPage = 1;
            mSearchAllAdapter.clear();
            // The highlight text has whitespace removed, so "a b" is highlighted as "ab".
            mSearchAllAdapter.setHighlight(StringUtils.removeWhitespace(key));
            commonLoadView.startLoad();
            searchRecordAdapter.insertKey(key);
            // Pending requests are dropped before the new one starts, so a slow response for an
            // old key cannot overwrite the new results.
            mSubscription.clear();
            getSrearchData();
            return true;
        } else {
            showToast(R.string.search_hint);
            return false;
        }
    }


    //加载下一页
    private void getDramaList() {
        // Requests page mPage of LOAD_ITEM_COUNT items for key on the io scheduler and handles the
        // result on the main thread. The subscription is added to mSubscription so goSearch and
        // onDestroy can cancel it.
        mSubscription.add(DramaApiProvider.getInstance().getDramaApi0().rxSearchDramaList(key, mPage, LOAD_ITEM_COUNT)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(dramaListFeed -> {
                    if (dramaListFeed != null && dramaListFeed.getDramaList() != null) {
                        flatmapDramaList(dramaListFeed);
                    } else {
                        // A count of 1 or less means nothing but the load-more row is shown, so
                        // the no-data view appears only for an empty first page. A failed later
                        // page leaves the list in place.
                        if (mSearchAllAdapter.getItemCount() <= 1) {
                            commonLoadView.setTipNoIcon(R.drawable.icon_nowala);
                            commonLoadView.setNoDataStr(getString(R.string.search_no_data));
                            commonLoadView.noData();
                        }
                    }
                }, throwable -> {
                    // Errors show the throwable's message as a toast and switch to the fail view
                    // only when the list has no real items yet.
                    showToast(throwable.getMessage());
                    if (mSearchAllAdapter.getItemCount() <= 1) {
                        commonLoadView.loadFail();
                    }
                }));
    }


    /**
     * Sets up the next page first. Example with LOAD_ITEM_COUNT 20: a page of 20 items sets
     * mLoadUp and moves mPage from 1 to 2, and a page of 7 clears mLoadUp and removes the
     * load-more row.
     */
    private void flatmapDramaList(DramaListFeed dramaListFeed) {
        if (dramaListFeed.getDramaList().size() < LOAD_ITEM_COUNT) {
            mLoadUp = false;
            mSearchAllAdapter.setLoadMore(false);
        } else {
            mLoadUp = true;
            mPage++;
            mSearchAllAdapter.setLoadMore(true);
            isNoData = false;
        }
        SearchFeed searchFeed = new SearchFeed();
        SreachDramaListFeed sreachDramaListFeed = new SreachDramaListFeed();
        // The total comes from the paging block when the response has one; otherwise it is left
        // unset.
        if (dramaListFeed.getPaging() != null) {
            sreachDramaListFeed.setTotal(dramaListFeed.getPaging().getTotalHits());
        }
        for (Drama value : dramaListFeed.getDramaList()) {
            SreachDrama sreachDrama = new SreachDrama();
            sreachDrama.logo = value.logo;
            sreachDrama.dramaname = value.dramaname;
            sreachDrama.showTimeDesc = value.time_layout;
            sreachDrama.theatrenames = value.theatrenames;
            sreachDrama.theatreaddress = value.theatreaddress;
            // Adds the "￥" prefix unless the drama reports an unset price, in which case
            // priceRange is shown as it is.
            sreachDrama.priceDesc = value.isPriceUnSet()? value.priceRange : ("￥" + value.priceRange);
            sreachDrama.setPriceRangeType(value.getPriceRangeType());
            //标签
            if (value.performanceLabelVO != null) {
                // saleLabel codes 1 to 4 each pick a fixed promotion tag; any other code leaves
                // tagPromotion unset.
                if (value.performanceLabelVO.saleLabel == 1) {
                    sreachDrama.tagPromotion = "即将开售";
                } else if (value.performanceLabelVO.saleLabel == 2) {
                    sreachDrama.tagPromotion = "预售";
                } else if (value.performanceLabelVO.saleLabel == 3) {
                    sreachDrama.tagPromotion = "在售中";
                } else if (value.performanceLabelVO.saleLabel == 4) {
                    sreachDrama.tagPromotion = "已售空";
                }
            }
            // performanceId is dereferenced with toString(), so each drama in the list needs a
            // non-null performanceId.
            sreachDrama.dramaid = value.performanceId.toString();
            sreachDrama.self = value.self;
            sreachDrama.thirdPartyDesc = value.thirdPartyDesc;
            sreachDrama.vote_type = value.vote_type;
            sreachDramaListFeed.addDrama(sreachDrama);
        }

        // Only section type 6 (drama) is added to this feed. The puts below cover every type code
        // so the adapter is filled the same way as in loadSearchData.
        searchFeed.addType(6);
        searchFeed.setDramaFeed(sreachDramaListFeed);
        mSearchAllAdapter.setTypeList(searchFeed.getmTypes());
        mSearchAllAdapter.putData(1, searchFeed.getFeedWithType(1));
        mSearchAllAdapter.putData(5, searchFeed.getFeedWithType(5));
        mSearchAllAdapter.putData(4, searchFeed.getFeedWithType(4));
        mSearchAllAdapter.putData(3, searchFeed.getFeedWithType(3));
        mSearchAllAdapter.putData(2, searchFeed.getFeedWithType(2));
        mSearchAllAdapter.putData(6, searchFeed.getFeedWithType(6));
        mSearchAllAdapter.putData(7, searchFeed.getFeedWithType(7));
        // The totals array is ordered by type code: index 0 holds type 1 and index 6 holds type 7.
        mSearchAllAdapter.setTotals(new int[]{
                searchFeed.getTotal(1),
                searchFeed.getTotal(2),
                searchFeed.getTotal(3),
                searchFeed.getTotal(4),
                searchFeed.getTotal(5),
                searchFeed.getTotal(6),
                searchFeed.getTotal(7)
        });
        // initAllData rebuilds the rows from the data put above; the item count it leaves decides
        // between the no-data and the success view.
        mSearchAllAdapter.initAllData();
        if (mSearchAllAdapter.getItemCount() < 1) {
            commonLoadView.noData();
        } else {
            commonLoadView.loadSuccess();
        }
    }
    private void getSrearchData() {
        // Drama searches use the paged drama API; every other type sends one mixed request built
        // by prepareParams.
        if (isTypeDrama()){
            getDramaList();
        }else{
            mSubscription.add(DramaApiProvider.getInstance().getDramaApi1().rxCreateSearch(prepareParams())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(yPSearchMoreResponse -> {
                        // A response without dataTypeList is treated as no result, not as a
                        // failure.
                        if (yPSearchMoreResponse != null && yPSearchMoreResponse.dataTypeList != null) {
                            loadSearchData(yPSearchMoreResponse.getSearchFeed());
                        } else {
                            commonLoadView.setTipNoIcon(R.drawable.icon_nowala);
                            commonLoadView.setNoDataStr(getString(R.string.search_no_data));
                            commonLoadView.noData();
                        }
                    }, throwable -> {
                        showToast(throwable.getMessage());
                        commonLoadView.loadFail();
                    }));
        }
    }
    /**
     * Builds the mixed-search query. Example: searchType "6" sends stype "6" and limit "20"; a
     * null searchType sends stype "-1" and limit "3".
     */
    private Map<String, String> prepareParams(){
        Map<String, String> params = new HashMap<>();
        params.put("keyword",key);
        params.put("ci", AlipayConfig.getBizId());
        params.put("almtype", "1");
        params.put("stype", StringUtils.hasContent(searchType)?searchType:"-1");
        if (StringUtils.hasContent(searchType) && "6".equals(searchType)){
            params.put("limit", "20");
        } else{
            params.put("limit", "3");
        }
        return params;
    }

    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_theatre_detail_like_click");
        // From API 33 (TIRAMISU) the receiver is registered as not exported, so only broadcasts
        // from this app reach it; older versions use the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A theatre like broadcast carries a TheatreState in its extras, and only the adapter
            // row at theatreState.pos is refreshed.
            if (intent != null && intent.getAction().equalsIgnoreCase("action_theatre_detail_like_click")) {
                Bundle bundle = intent.getExtras();
                assert bundle != null;
                TheatreState theatreState = (TheatreState) bundle.getSerializable("action_theatre_detail_like_click");
                if (theatreState != null) {
                    mSearchAllAdapter.notifyItemChanged(theatreState.pos);
                }
            }
        }
    };

    /**
     * Fills the adapter from a mixed search feed with every section code from 1 to 7, then the
     * totals and the header texts, and finally rebuilds the rows. isNoResult(false) marks these as
     * real results.
     */
    private void loadSearchData(SearchFeed searchFeed) {
        mSearchAllAdapter.setTypeList(searchFeed.getmTypes());
        mSearchAllAdapter.isNoResult(false);
        mSearchAllAdapter.putData(1, searchFeed.getFeedWithType(1));
        mSearchAllAdapter.putData(5, searchFeed.getFeedWithType(5));
        mSearchAllAdapter.putData(4, searchFeed.getFeedWithType(4));
        mSearchAllAdapter.putData(3, searchFeed.getFeedWithType(3));
        mSearchAllAdapter.putData(2, searchFeed.getFeedWithType(2));
        mSearchAllAdapter.putData(6, searchFeed.getFeedWithType(6));
        mSearchAllAdapter.putData(7, searchFeed.getFeedWithType(7));

        mSearchAllAdapter.setTotals(new int[]{
                searchFeed.getTotal(1),
                searchFeed.getTotal(2),
                searchFeed.getTotal(3),
                searchFeed.getTotal(4),
                searchFeed.getTotal(5),
                searchFeed.getTotal(6),
                searchFeed.getTotal(7)
        });
        String movieDesc = searchFeed.getInfo(3);
        String actorDesc = searchFeed.getInfo(1);
        String dramaDesc = searchFeed.getInfo(6);
        String cinemaDesc = searchFeed.getInfo(5);
        // The info array follows type order 1 to 7. Actor, movie, cinema and drama headers fall
        // back to fixed suffix text when the feed gives none; types 2, 4 and 7 are passed through
        // as they are.
        mSearchAllAdapter.setInfo(new String[]{
                TextUtils.isEmpty(actorDesc) ? "位相关艺人" : actorDesc,
                searchFeed.getInfo(2),
                TextUtils.isEmpty(movieDesc) ? "部相关电影/电视剧/综艺" : movieDesc,
                searchFeed.getInfo(4),
                TextUtils.isEmpty(cinemaDesc) ? "个相关影院" : cinemaDesc,
                TextUtils.isEmpty(dramaDesc) ? "场相关演出" : dramaDesc,
                searchFeed.getInfo(7),
        });
        mSearchAllAdapter.initAllData();
        if (mSearchAllAdapter.getItemCount() < 1) {
            commonLoadView.setTipNoIcon(R.drawable.icon_nowala);
            commonLoadView.setNoDataStr(getString(R.string.search_no_data));
            commonLoadView.noData();
        } else {
            commonLoadView.loadSuccess();
            // Set only on a non-empty result, so an empty search leaves earlier taps counted as
            // recommendation taps.
            mIsLoad = true;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the keyboard observer and cancels pending requests before the views go away, so no
        // callback updates a destroyed screen.
        inputObserver.unregister();
        mSubscription.clear();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }

    public void hideKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden through mEditText's window token, and only while the input method
        // manager reports itself active.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(mEditText.getApplicationWindowToken(), 0);
        }
    }

    public void showKeyBoard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void toggleRecordTitleShow(boolean shouldShow) {
        // Called by the record adapter through IRecordTitleShowToggle; the title and its divider
        // line are always shown or hidden together.
        if (shouldShow) {
            recoedTitle.setVisibility(View.VISIBLE);
            recoedTitleLine.setVisibility(View.VISIBLE);
        } else {
            recoedTitle.setVisibility(View.GONE);
            recoedTitleLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // The adapter is created in setData, so the null check covers a result that arrives
            // before setData has run.
            if (mSearchAllAdapter != null) {
                mSearchAllAdapter.notifyDataSetChanged();
            }
        }

    }
}
