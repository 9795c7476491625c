/*
 * Drives a deal detail screen. When the launch URI carries a deal id, it inflates a
 * pull-to-refresh layout, fills it with image, buy, info, meal, terms and cinema blocks, and binds
 * a DealDetailPresenter to this page. Through the DealDetailView methods the page hands out rx
 * streams built from buy clicks, pull-to-refresh events, cinema row actions, reloadSubject and
 * dealStateSubject, and it receives results through showDealDetail, showDetailError and
 * showLoadError. The mutable state dealDetail, dealId and cinemaId is shared by all of these, and
 * createDealState copies it into a new DealLoadParams for each request. initRouteParams must
 * finish building views before any stream or callback is used, because most methods dereference
 * the blocks without null checks.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieCompatPullToRefreshView;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.ActivityDelegate;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealDetail;
import com.meituan.android.movie.tradebase.deal.indep.DealDetailPresenter.DealLoadParams;
import com.meituan.android.movie.tradebase.deal.indep.view.DealCinemasView;
import com.meituan.android.movie.tradebase.deal.indep.view.TermsView;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.LayoutUtils;
import com.meituan.android.movie.tradebase.util.PhoneUtils;
import com.meituan.android.movie.tradebase.util.ToastUtils;
import com.meituan.android.movie.tradebase.util.UriParamUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Screen delegate for a deal detail page: reads the deal id from the launch URI, builds the block
 * views, and feeds user actions to a DealDetailPresenter through rx streams.
 */
public class DealDetailPage extends ActivityDelegate<MovieBaseView> implements ViewTreeObserver.OnScrollChangedListener, DealDetailView {
    /**
     * Static, so one hook serves every instance; each PatchProxy.isSupport call in this class is
     * passed it to decide whether to redirect.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieCompatPullToRefreshView pullToRefreshView;
    /**
     * Last detail passed to showDealDetail or restored from the bundle, and null before either.
     * bindData, createDealState and getDealId all read it.
     */
    protected MovieDealDetail dealDetail;
    /**
     * Comes from the URI or the saved bundle and stays 0 when neither supplies one. It goes into
     * every load request, the cinema block and the payment intent.
     */
    protected long cinemaId;
    /**
     * Set from the URI, or to -1 when the URI value does not parse, and replaced by the id of each
     * shown detail. getDealId uses it only when it is positive.
     */
    protected long dealId;
    /**
     * Switched between states 0, 1 and 3 by resetLoadingState, showDealDetail and showDetailError.
     */
    public MovieLoadingLayoutBase loadingLayout;
    /**
     * Inline buy block inside the scrolling content; its clicks are merged with dealBar's in
     * observeData.
     */
    private DealBuyView dealBuyBlock;
    private MovieDealInfoBlock dealInfoBlock;
    private MovieMultiMealBlock multiMealBlock;
    private TermsView termsBlock;
    private DealCinemasView merchantBlock;
    /**
     * Floating copy of the buy view kept in rootView, shown only while the top image is off
     * screen.
     */
    private DealBuyView dealBar;
    private DealTopImageView topImageView;
    private FrameLayout rootView;
    /**
     * Null until initRouteParams gets past readDealIntent, and replaced with a new instance on
     * each onRestart.
     */
    private DealDetailPresenter model;
    /**
     * Carries load requests from initRouteParams and onErrorLayoutClick; subscribers see it only
     * through payComplete.
     */
    private rx.subjects.PublishSubject<DealDetailPresenter.DealLoadParams> dealStateSubject;
    /**
     * Merged into the stream returned by observeData alongside the mapped buy clicks.
     */
    private rx.subjects.PublishSubject<DealDetailPresenter.DealLoadParams> reloadSubject;
    /**
     * Reused on every scroll event so onScrollChanged allocates no Rect per call.
     */
    private Rect visibleRect;

    public DealDetailPage(FragmentActivity activity) {
        super(activity, null);
        // Every method starts with the same PatchProxy check; when a patch is installed for this
        // method the patched body runs instead and the local body is skipped entirely.
        if(PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "c2133320164c6daea1401b74cef4cc3f", 6917529027641081856L, new Class[]{FragmentActivity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "c2133320164c6daea1401b74cef4cc3f", new Class[]{FragmentActivity.class}, Void.TYPE);
        } else {
            // Both subjects must exist before initRouteParams, because it pushes the first load
            // request into dealStateSubject and payComplete subscribes to it.
            this.dealStateSubject = rx.subjects.PublishSubject.create();
            this.reloadSubject = rx.subjects.PublishSubject.create();
            this.visibleRect = new Rect();
        }
    }

    /**
     * Runs the one-time setup. Views are inflated and looked up first, then blocks are created,
     * then the presenter is attached, and only then is a request emitted, because each step reads
     * what the previous one produced.
     */
    @Override
    public void initRouteParams(Bundle bundle) {
        if(PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "c90c98e46e7c1bbc27cb14fb71c66366", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "c90c98e46e7c1bbc27cb14fb71c66366", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.initRouteParams(bundle);
            // Without a deal id in the intent URI the layout is never inflated and model stays
            // null, so every later method that touches views assumes this returned true.
            if(this.readDealIntent()) {
                if(bundle != null) {
                    // State saved by an earlier instance is restored here; on first launch the
                    // bundle is null and dealDetail stays null until the presenter delivers one.
                    this.dealDetail = (MovieDealDetail)bundle.getSerializable("movie_deal");
                    this.cinemaId = bundle.getLong("cinemaId");
                }

                this.setContentView(R.layout.movie_layout_dealdetail_parent);
                this.loadingLayout = (MovieLoadingLayoutBase)this.findViewById(R.id.loading_layout);
                ((ViewStub)this.findViewById(R.id.stub_id)).inflate();
                // inflated_id exists only after the ViewStub above has been inflated, so this
                // lookup must follow the inflate call.
                this.pullToRefreshView = (MovieCompatPullToRefreshView)this.findViewById(R.id.inflated_id);
                NestedScrollView refreshableView = (NestedScrollView)this.pullToRefreshView.getRefreshableView();
                this.rootView = (FrameLayout)this.findViewById(R.id.root_view);
                // The deal layout goes inside the scroll view, while the floating buy bar is added
                // to rootView so it stays fixed above the scrolling content.
                View.inflate(this.getActivity(), R.layout.movie_activity_deal_detail, refreshableView);
                // initDealBar needs rootView, and initBlocks needs the views inflated just above,
                // so both calls must stay after those lookups.
                this.initDealBar();
                this.initBlocks();
                this.model = new DealDetailPresenter();
                // attach comes before the first onNext below so the presenter is already
                // subscribed when the initial load request is emitted.
                this.model.setPresenter(this);
                // Registered before the first request goes out, so it is in place by the time
                // showDetailError can switch the layout to state 3.
                this.loadingLayout.setOnErrorLayoutClickListener(ErrorRetryListener.create(this));
                // Emits the first load request with whatever dealId, cinemaId and cached detail
                // are known at this point.
                this.dealStateSubject.onNext(this.createDealState());
                // Registered last, because onScrollChanged dereferences topImageView and dealBar,
                // which exist only after initDealBar and initBlocks.
                this.pullToRefreshView.getRefreshableView().getViewTreeObserver().addOnScrollChangedListener(this);
            }

        }
    }

    /**
     * Retry handler for the error layout: emits a fresh load request built from the current state.
     */
    public static void onErrorLayoutClick(DealDetailPage dealDetailPage, MovieLoadingLayoutBase loadingLayoutBase) {
        if (PatchProxy.isSupport(new Object[]{dealDetailPage, loadingLayoutBase}, null, changeQuickRedirect, true, "87e7704be976c3bbf4046e76a417becb", 4611686018427387904L, new Class[]{DealDetailPage.class, MovieLoadingLayoutBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealDetailPage, loadingLayoutBase}, null, changeQuickRedirect, true, "87e7704be976c3bbf4046e76a417becb", new Class[]{DealDetailPage.class, MovieLoadingLayoutBase.class}, Void.TYPE);
        } else {
            // Builds the request from the current fields, so a detail loaded earlier travels along
            // as params.detail and getDealId can fall back to its id.
            dealDetailPage.dealStateSubject.onNext(dealDetailPage.createDealState());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        if(PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "466ced54db608cb6114801bc13cc5401", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "466ced54db608cb6114801bc13cc5401", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onRestoreInstanceState(bundle);
            // This writes into the bundle during restore rather than reading from it; cinemaId is
            // stored as a boxed Long, which getLong in initRouteParams can still read.
            bundle.putSerializable("movie_deal", this.dealDetail);
            bundle.putSerializable("cinemaId", Long.valueOf(this.cinemaId));
        }
    }

    /**
     * The body only acts when model is non-null, which means the page got past readDealIntent and
     * its views exist.
     */
    @Override
    public void onRestart() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fe7906c66d280d5c0dc86f75e323bb6d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fe7906c66d280d5c0dc86f75e323bb6d", new Class[0], Void.TYPE);
        } else {
            super.onRestart();
            if (this.model != null) {
                // Releases the presenter whenever the screen restarts after being stopped, and
                // attaches a new one, since a released presenter's subscriptions stay cancelled.
                this.model.release();
                this.model = new DealDetailPresenter();
                this.model.setPresenter(this);
                // Binds the shown deal again, so its cinema row's clicks reach the new presenter.
                bindData();
            }

        }
    }

    /**
     * Called once from initRouteParams. addView appends the bar as rootView's last child, so it is
     * drawn over the children added before it.
     */
    public void initDealBar() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c76f8270a438a090fb42841fe0042302", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c76f8270a438a090fb42841fe0042302", new Class[0], Void.TYPE);
        } else {
            // Full width, wrap content height, pinned to the top of rootView (gravity 48 is TOP).
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2, 48);
            this.dealBar = new DealBuyView(this.activity);
            this.rootView.addView(this.dealBar, params);
            // Starts hidden (8 is GONE); onScrollChanged shows it once the top image leaves the
            // screen.
            this.dealBar.setVisibility(8);
            // dealDetail may still be null here on first launch; bindData sets the real data
            // later.
            this.dealBar.setData(this.dealDetail);
        }
    }

    /**
     * Blocks created in code take the place of placeholder views from the layout. The info and
     * meal blocks are instead cast directly from the layout, and those casts fail if the layout
     * supplies another type.
     */
    private void initBlocks() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "91c92603b18f850f6097d577104e42ec", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "91c92603b18f850f6097d577104e42ec", new Class[0], Void.TYPE);
        } else {
            this.topImageView = new DealTopImageView(this.activity);
            // Each LayoutUtils.bind pairs a placeholder view from the layout with a block created
            // in code.
            LayoutUtils.replaceViewStub(this.findViewById(R.id.deal_buy_top_image), this.topImageView);
            // The height from getTopImageHeight is applied after replacement, so the image keeps
            // the same width-to-height ratio on every screen width.
            this.topImageView.setLayoutParams(new LinearLayout.LayoutParams(-1, this.getTopImageHeight()));
            this.dealBuyBlock = new DealBuyView(this.activity);
            LayoutUtils.replaceViewStub(this.findViewById(R.id.deal_buy_block), this.dealBuyBlock);
            this.dealInfoBlock = (MovieDealInfoBlock)this.findViewById(R.id.movie_deal_info_block);
            this.multiMealBlock = (MovieMultiMealBlock)this.findViewById(R.id.muti_meals_block);
            View buyNotesView = this.findViewById(R.id.buy_notes_block);
            this.termsBlock = new TermsView(this.activity);
            LayoutUtils.replaceViewStub(buyNotesView, this.termsBlock);
            View merchantView = this.findViewById(R.id.merchant_block);
            this.merchantBlock = new DealCinemasView(this.activity);
            LayoutUtils.replaceViewStub(merchantView, this.merchantBlock);
        }
    }

    public int getTopImageHeight() {
        // Image height is screen width divided by 1.65; for example a 1080 px wide screen gives
        // 654 px.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a9a6126dc2093ea8d12b6e4a61ae3874", 4611686018427387904L, new Class[0], Integer.TYPE)?((Integer)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a9a6126dc2093ea8d12b6e4a61ae3874", new Class[0], Integer.TYPE)).intValue():(int)((double)this.getResources().getDisplayMetrics().widthPixels / 1.65D);
    }

    /**
     * Pushes the current dealDetail into every block. It does nothing when dealDetail is null, and
     * the menu, terms and cinema blocks are skipped when the inner dealDetail is null.
     */
    private void bindData() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f83f2b2a7ede834c117ed0ee542b5f6e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f83f2b2a7ede834c117ed0ee542b5f6e", new Class[0], Void.TYPE);
        } else if(this.dealDetail != null) {
            this.topImageView.setData(this.dealDetail);
            this.dealBuyBlock.setData(this.dealDetail);
            this.dealBar.setData(this.dealDetail);
            this.dealInfoBlock.setData(this.dealDetail);
            if(this.dealDetail.dealDetail != null) {
                // menus is forwarded as is, even when it is null or empty; what the block does
                // with it is up to MovieMultiMealBlock.
                this.multiMealBlock.setData(this.dealDetail.dealDetail.menus);
            }

            if(this.dealDetail.dealDetail != null) {
                this.termsBlock.setData(this.dealDetail.dealDetail.terms);
                // The page's cinemaId goes along with the cinema list, so the block receives the
                // id that came from the URI or the bundle.
                this.merchantBlock.bindCinemas(this.cinemaId, this.dealDetail.cinemaInfoList);
            }

            // dealBar was already given the data a few lines above; this null check never fails
            // once initDealBar has run.
            if(this.dealBar != null) {
                this.dealBar.setData(this.dealDetail);
            }

        }
    }

    /**
     * Returns true whenever a non-empty deal id parameter is present, even one that does not
     * parse; in that case dealId becomes -1, and getDealId then falls back to the cached detail.
     */
    private boolean readDealIntent() {
        // Stays false when there is no intent, no URI data, or an empty deal id; initRouteParams
        // then builds nothing.
        boolean hasDeal = false;
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c72cef6de45285f8c7a2451525881a03", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            hasDeal = ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c72cef6de45285f8c7a2451525881a03", new Class[0], Boolean.TYPE)).booleanValue();
        } else {
            Intent intent = this.getIntent();
            if(intent != null) {
                Uri data = intent.getData();
                if(data != null) {
                    // The first of the listed spellings found in the URI is used; an empty string
                    // means none was found.
                    String dealIdParam = UriParamUtils.getStringParamFromKeys(data, new String[]{"dealId", "dealid", "deal_id"}, "");
                    if(!TextUtils.isEmpty(dealIdParam)) {
                        try {
                            // For example "12345" gives 12345, while "abc" throws
                            // NumberFormatException and falls to -1 below.
                            this.dealId = Long.parseLong(dealIdParam);
                        } catch (Exception e) {
                            this.dealId = -1L;
                        }

                        try {
                            String cinemaIdParam = UriParamUtils.getStringParamFromKeys(data, new String[]{"cinemaId", "cinemaid", "cinema_id"}, "");
                            // A missing or unparsable cinema id throws, leaving cinemaId at its
                            // previous value, which is 0 unless state was restored.
                            this.cinemaId = Long.parseLong(cinemaIdParam);
                        } catch (Exception e) {
                            // the cinema id is optional
                        }

                        // Set even when dealId fell back to -1, so a page can open with no id
                        // until a detail supplies one.
                        hasDeal = true;
                    }
                }
            }
        }

        return hasDeal;
    }

    /**
     * Dereferences dealBar and dealBuyBlock, so it must only be called after initRouteParams has
     * built the views; earlier it throws NullPointerException.
     */
    @Override
    public rx.Observable<DealLoadParams> observeData() {
        // Buy clicks from the floating bar and the inline buy block are merged and mapped to a
        // fresh load state, then merged with reloadSubject; each emission runs DealLoadAction.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2532d8f8d74c793a6a50d86791f4b7ef", 4611686018427387904L, new Class[0], rx.Observable.class)?(rx.Observable)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2532d8f8d74c793a6a50d86791f4b7ef", new Class[0], rx.Observable.class):this.dealBar.observeData().mergeWith(this.dealBuyBlock.observeData()).map(DealTransformer.create(this)).mergeWith(this.reloadSubject).doOnNext(DealLoadAction.create(this));
    }

    /**
     * The deal argument is ignored: the result always comes from createDealState, so any emitted
     * MovieDeal yields this page's current state.
     */
    public static DealLoadParams mapDealToState(DealDetailPage dealDetailPage, MovieDeal deal) {
        return PatchProxy.isSupport(new Object[]{dealDetailPage, deal}, null, changeQuickRedirect, true, "bac1adc750467d8c85ad8db0f39b4919", 4611686018427387904L, new Class[]{DealDetailPage.class, MovieDeal.class}, DealLoadParams.class) ? (DealLoadParams) PatchProxy.accessDispatch(new Object[]{dealDetailPage, deal}, null, changeQuickRedirect, true, "bac1adc750467d8c85ad8db0f39b4919", new Class[]{DealDetailPage.class, MovieDeal.class}, DealLoadParams.class) : dealDetailPage.createDealState();
    }

    /**
     * Logs the buy click, then opens the payment screen for the deal carried in the params,
     * together with this screen's cinemaId.
     */
    public static void onBuyClick(DealDetailPage dealDetailPage, DealLoadParams dealLoadParams) {
        if (PatchProxy.isSupport(new Object[]{dealDetailPage, dealLoadParams}, null, changeQuickRedirect, true, "d068a91759014f751676892031387e62", 4611686018427387904L, new Class[]{DealDetailPage.class, DealLoadParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealDetailPage, dealLoadParams}, null, changeQuickRedirect, true, "d068a91759014f751676892031387e62", new Class[]{DealDetailPage.class, DealLoadParams.class}, Void.TYPE);
        } else {
            MovieStatistics.sendClick(MovieStatistics.getText(dealDetailPage.getContext(), "BID_DEAL_ORDER_DETAIL_CLICK_BUY_BTN"));
            // dealLoadParams.deal is null when no detail has loaded yet; it is passed on
            // unchanged.
            dealDetailPage.startActivity(MovieRouter.dealPayIntent(dealLoadParams.deal, dealDetailPage.cinemaId));
        }
    }

    /**
     * The params argument is not read; the call only resets the loading layout's state.
     */
    public static void resetLoadingState(DealDetailPage dealDetailPage, DealLoadParams dealLoadParams) {
        if (PatchProxy.isSupport(new Object[]{dealDetailPage, dealLoadParams}, null, changeQuickRedirect, true, "35572d072ff44ffe0f9d184169bf2b71", 4611686018427387904L, new Class[]{DealDetailPage.class, DealLoadParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealDetailPage, dealLoadParams}, null, changeQuickRedirect, true, "35572d072ff44ffe0f9d184169bf2b71", new Class[]{DealDetailPage.class, DealLoadParams.class}, Void.TYPE);
        } else {
            // State 0 of the loading layout; states 1 and 3 are set in showDealDetail and
            // showDetailError.
            dealDetailPage.loadingLayout.setState(0);
        }
    }

    /**
     * Every request pushed into dealStateSubject passes through DealRefreshAction bound to this
     * page before reaching subscribers. A PublishSubject does not replay, so a subscriber misses
     * any request emitted before it subscribed.
     */
    @Override
    public rx.Observable<DealLoadParams> payComplete() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "acbeb66c488456638966e55eb7839d5f", 4611686018427387904L, new Class[0], rx.Observable.class)?(rx.Observable)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "acbeb66c488456638966e55eb7839d5f", new Class[0], rx.Observable.class):this.dealStateSubject.doOnNext(DealRefreshAction.create(this));
    }

    /**
     * Snapshots the current fields into a new params object, so later changes to the fields do not
     * alter requests that were already emitted.
     */
    private DealLoadParams createDealState() {
        // Example: dealDetail null, cinemaId 0 and dealId 42 give params with detail and deal
        // null, cinemaId 0 and dealId 42.
        DealLoadParams params;
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3aea833f09b25e4299d80b87877e1746", 4611686018427387904L, new Class[0], DealLoadParams.class)) {
            params = (DealLoadParams)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3aea833f09b25e4299d80b87877e1746", new Class[0], DealLoadParams.class);
        } else {
            params = new DealLoadParams();
            params.detail = this.dealDetail;
            params.deal = this.dealDetail != null?this.dealDetail.dealDetail:null;
            params.cinemaId = this.cinemaId;
            params.dealId = this.getDealId();
        }

        return params;
    }

    /**
     * Refreshing is stopped before the finishing check, so the spinner ends even when the result
     * itself is dropped.
     */
    @Override
    public void showDealDetail(MovieDealDetail detail) {
        if(PatchProxy.isSupport(new Object[]{detail}, this, changeQuickRedirect, false, "3e27686be0747aa326a417d4c1e0ffbd", 4611686018427387904L, new Class[]{MovieDealDetail.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{detail}, this, changeQuickRedirect, false, "3e27686be0747aa326a417d4c1e0ffbd", new Class[]{MovieDealDetail.class}, Void.TYPE);
        } else {
            this.stopRefreshing();
            // Results that arrive after the activity has started finishing are dropped, except
            // that refreshing is still stopped.
            if(!this.isFinishing()) {
                this.loadingLayout.setState(1);
                // dealDetail is stored before bindData because bindData reads the field, not the
                // parameter. Later requests then carry this detail and its dealId.
                this.dealDetail = detail;
                // This assumes detail and its inner dealDetail are non-null; a null value throws
                // here before bindData runs.
                this.dealId = detail.dealDetail.dealId;
                this.bindData();
            }

        }
    }

    /**
     * Unlike showDealDetail, nothing at all runs here once the activity is finishing, including
     * stopRefreshing.
     */
    @Override
    public void showDetailError(Throwable error) {
        if(PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "2927eb8b72a83ae9dec8c74bdb09b539", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "2927eb8b72a83ae9dec8c74bdb09b539", new Class[]{Throwable.class}, Void.TYPE);
        } else if(!this.isFinishing()) {
            this.stopRefreshing();
            this.loadingLayout.setState(3);
        }
    }

    /**
     * Has no finishing check and leaves the loading layout state untouched, so content already on
     * screen stays visible behind the toast.
     */
    @Override
    public void showLoadError(Throwable error) {
        if(PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "4da2d0aeb8d909c5f90cb0b1b6e6f122", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "4da2d0aeb8d909c5f90cb0b1b6e6f122", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            ToastUtils.showToast(this.getActivity(), CopyWriterManager.getInstance().getString(R.string.movie_net_error_tips));
            this.stopRefreshing();
        }
    }

    /**
     * The value argument is ignored; each call returns a fresh snapshot from createDealState.
     */
    public static Object mapObjectToState(DealDetailPage dealDetailPage, Object value) {
        return PatchProxy.isSupport(new Object[]{dealDetailPage, value}, null, changeQuickRedirect, true, "63db47b73be3075a24665dd2a5a6357c", 4611686018427387904L, new Class[]{DealDetailPage.class, Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{dealDetailPage, value}, null, changeQuickRedirect, true, "63db47b73be3075a24665dd2a5a6357c", new Class[]{DealDetailPage.class, Object.class}, Object.class) : dealDetailPage.createDealState();
    }

    /**
     * The null check covers calls made before initRouteParams has found the pull-to-refresh view.
     */
    private void stopRefreshing() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "95ff345f9b66fe267dbfd5d894b31cda", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "95ff345f9b66fe267dbfd5d894b31cda", new Class[0], Void.TYPE);
        } else {
            if(this.pullToRefreshView != null) {
                // Sends a single false to end the pull-to-refresh spinner.
                this.pullToRefreshView.subscribe(rx.Observable.just(Boolean.valueOf(false)));
            }

        }
    }

    /**
     * A positive dealId from the URI wins. Otherwise the id from the loaded detail is used, and 0
     * means no id is known.
     */
    private long getDealId() {
        // Examples: dealId 42 gives 42; dealId -1 with a loaded detail id of 7 gives 7; dealId -1
        // with no detail gives 0.
        long id = 0L;
        if(this.dealId > 0L) {
            id = this.dealId;
        } else if(this.dealDetail != null && this.dealDetail.dealDetail != null) {
            id = this.dealDetail.dealDetail.dealId;
        }

        return id;
    }

    /**
     * Requires pullToRefreshView, so like observeData it only works after initRouteParams has
     * built the layout.
     */
    @Override
    public rx.Observable<DealLoadParams> observeResult() {
        // Each pull-to-refresh event is mapped to a new load state built from the current fields.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "06f7a58d7b42a67160625dcf8cc84a9e", 4611686018427387904L, new Class[0], rx.Observable.class)?(rx.Observable)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "06f7a58d7b42a67160625dcf8cc84a9e", new Class[0], rx.Observable.class):this.pullToRefreshView.getRefreshEvents().map(ObjectTransformer.create(this));
    }

    /**
     * Opens the cinema page for cinema.cinemaId; a null cinema throws NullPointerException.
     */
    public static void openCinema(DealDetailPage dealDetailPage, MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{dealDetailPage, cinema}, null, changeQuickRedirect, true, "011da2d0302cd33135f001ff6a433c6b", 4611686018427387904L, new Class[]{DealDetailPage.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealDetailPage, cinema}, null, changeQuickRedirect, true, "011da2d0302cd33135f001ff6a433c6b", new Class[]{DealDetailPage.class, MovieCinema.class}, Void.TYPE);
        } else {
            dealDetailPage.startActivity(MovieRouter.poiCinemaIntent(cinema.cinemaId));
        }
    }

    /**
     * Each cinema emitted by the merchant block runs CinemaConsumer bound to this page before
     * reaching subscribers.
     */
    @Override
    public rx.Observable<MovieCinema> observePayment() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6f82c9ab1995cab273df108df99ee563", 4611686018427387904L, new Class[0], rx.Observable.class)?(rx.Observable)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6f82c9ab1995cab273df108df99ee563", new Class[0], rx.Observable.class):this.merchantBlock.observePayment().doOnNext(CinemaConsumer.create(this));
    }

    /**
     * cinema.tel is passed to PhoneUtils unchecked; a null cinema throws before the call.
     */
    public static void dialCinemaPhone(DealDetailPage dealDetailPage, MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{dealDetailPage, cinema}, null, changeQuickRedirect, true, "bdd1fcff7f7c8c5e8711fda448ba0eb9", 4611686018427387904L, new Class[]{DealDetailPage.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealDetailPage, cinema}, null, changeQuickRedirect, true, "bdd1fcff7f7c8c5e8711fda448ba0eb9", new Class[]{DealDetailPage.class, MovieCinema.class}, Void.TYPE);
        } else {
            PhoneUtils.dialPhoneNumber(dealDetailPage.getActivity(), cinema.tel);
        }
    }

    /**
     * Each cinema emitted by the merchant block's cancel stream runs CinemaLoadAction bound to
     * this page before reaching subscribers.
     */
    @Override
    public rx.Observable<MovieCinema> observeCancel() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a12e1f43ea7bab187019d58d70c33249", 4611686018427387904L, new Class[0], rx.Observable.class)?(rx.Observable)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a12e1f43ea7bab187019d58d70c33249", new Class[0], rx.Observable.class):this.merchantBlock.observeCancel().doOnNext(CinemaLoadAction.create(this));
    }

    /**
     * getGlobalVisibleRect returns false only when no part of the image is on screen. A single
     * visible row of pixels therefore keeps the bar hidden, and scrolling back down hides it
     * again.
     */
    @Override
    public void onScrollChanged() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a3b53d432203ace7d4913829aa0059c4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a3b53d432203ace7d4913829aa0059c4", new Class[0], Void.TYPE);
        } else {
            // show the floating buy bar once the top image has scrolled out of view
            boolean topImageHidden = !this.topImageView.getGlobalVisibleRect(this.visibleRect);
            ViewUtils.setVisible(this.dealBar, topImageHidden);
        }
    }

    /**
     * The raw list is handed to MovieRouter unchanged, with no check for null or empty.
     */
    public static void openCinemaList(DealDetailPage dealDetailPage, List cinemas) {
        if (PatchProxy.isSupport(new Object[]{dealDetailPage, cinemas}, null, changeQuickRedirect, true, "8d02286ccbe2c93ff60f16a95188b4d8", 4611686018427387904L, new Class[]{DealDetailPage.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealDetailPage, cinemas}, null, changeQuickRedirect, true, "8d02286ccbe2c93ff60f16a95188b4d8", new Class[]{DealDetailPage.class, List.class}, Void.TYPE);
        } else {
            dealDetailPage.startActivity(MovieRouter.moreMerchantListIntent(cinemas));
        }
    }

    /**
     * Each cinema list emitted by the merchant block runs DealListConsumer bound to this page
     * before reaching subscribers.
     */
    @Override
    public rx.Observable<List<MovieCinema>> observeOrderRefresh() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b0d4e73b896f4c1d48d53017b7394da9", 4611686018427387904L, new Class[0], rx.Observable.class)?(rx.Observable)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b0d4e73b896f4c1d48d53017b7394da9", new Class[0], rx.Observable.class):this.merchantBlock.observeOrderRefresh().doOnNext(DealListConsumer.create(this));
    }
}
