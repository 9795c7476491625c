/*
 * A vertical block of recommended deals that shows the first five, folds the rest behind a "load
 * more" footer and reports user actions through three PublishSubjects. initView builds the frame
 * and hides it. setData stores the list, and renderDeals rebuilds the rows, showing the block only
 * when the list is non-empty. addDealView wires each row, a SaleNumItemView, to per-row actions
 * using its 1-based position. emitDealTap and emitDealSelect push pairs onto subjects that
 * dealClicks() and dealWishes() throttle and move to the main thread. The footer click runs
 * expandRemainingDeals, which appends the hidden rows and emits on loadMoreClicks, and
 * dealLoading() exposes that subject as it is.
 */
package com.meituan.android.movie.tradebase.deal;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.BaseLinearView;
import com.meituan.android.movie.tradebase.deal.indep.view.BigImageDialog;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.deal.view.SaleNumItemView;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.show.intent.DealIntents;
import com.meituan.android.movie.tradebase.show.intent.MutablePair;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class RecommendDealsView extends BaseLinearView<List<MovieDeal>> implements DealIntents {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set true in the constructor; while true, renderDeals stops at five rows plus a footer. Only
     * expandRemainingDeals clears it and nothing here sets it back, so later setData calls render
     * every row.
     */
    public boolean collapsed;
    /**
     * Raw stream of tapped (deal, index) pairs fed by emitDealTap. A PublishSubject replays
     * nothing, so subscribers see only later taps.
     */
    public rx.subjects.PublishSubject<MutablePair<MovieDeal, Integer>> dealClicks;
    private LinearLayout dealsContainer;
    /**
     * Raw stream of selected (deal, index) pairs fed by emitDealSelect; read through dealWishes().
     */
    public rx.subjects.PublishSubject<MutablePair<MovieDeal, Integer>> dealSelections;
    /**
     * The list last given to setData, kept by reference; renderDeals and expandRemainingDeals
     * index into it.
     */
    private List<MovieDeal> deals;
    /**
     * Emits true once per footer click; dealLoading returns it as is.
     */
    public rx.subjects.PublishSubject<Boolean> loadMoreClicks;
    /**
     * Left and right padding applied to each row in addDealView, set in initView.
     */
    private int paddingPx;

    /**
     * Pushes a selection onto dealSelections; subscribers get it through dealWishes,
     * debounced there.
     */
    public static void emitDealSelect(RecommendDealsView recommendDealsView, int i, MovieDeal movieDeal) {
        if (PatchProxy.isSupport(new Object[]{recommendDealsView, new Integer(i), movieDeal}, null, changeQuickRedirect, true, "c57b3090be7e8f7ac23107f9634cc5d8", 4611686018427387904L, new Class[]{RecommendDealsView.class, Integer.TYPE, MovieDeal.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recommendDealsView, new Integer(i), movieDeal}, null, changeQuickRedirect, true, "c57b3090be7e8f7ac23107f9634cc5d8", new Class[]{RecommendDealsView.class, Integer.TYPE, MovieDeal.class}, Void.TYPE);
            return;
        }
        recommendDealsView.dealSelections.onNext(new MutablePair<>(movieDeal, i));
    }

    /**
     * dealCount is the total deal count captured when the footer was built. The footer is hidden with GONE
     * (8) before the rest are appended, and collapsed is cleared so later re-renders show every
     * deal.
     */
    public static void expandRemainingDeals(RecommendDealsView recommendDealsView, View footerView, int dealCount, View clickedView) {
        if (PatchProxy.isSupport(new Object[]{recommendDealsView, footerView, new Integer(dealCount), clickedView}, null, changeQuickRedirect, true, "9d6eae40f6715dfd14bfae5ebb8b1220", 4611686018427387904L, new Class[]{RecommendDealsView.class, View.class, Integer.TYPE, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recommendDealsView, footerView, new Integer(dealCount), clickedView}, null, changeQuickRedirect, true, "9d6eae40f6715dfd14bfae5ebb8b1220", new Class[]{RecommendDealsView.class, View.class, Integer.TYPE, View.class}, Void.TYPE);
            return;
        }
        recommendDealsView.collapsed = false;
        footerView.setVisibility(8);
        // Deals from index 5 on were hidden behind the footer
        for (int i = 5; i < dealCount; i++) {
            // Indices 5 to dealCount-1 are appended after the five already shown. For example, with 8
            // deals, indices 5, 6 and 7 are added.
            recommendDealsView.addDealView(i, recommendDealsView.deals.get(i));
        }
        recommendDealsView.loadMoreClicks.onNext(Boolean.valueOf(true));
    }

    /**
     * Opens a BigImageDialog for the deal's image. Nothing happens for a null deal or an imageUrl
     * that TextUtils.isEmpty judges empty, which includes null.
     */
    public static void showDealImage(RecommendDealsView recommendDealsView, MovieDeal movieDeal) {
        if (PatchProxy.isSupport(new Object[]{recommendDealsView, movieDeal}, null, changeQuickRedirect, true, "a88cc3cab834b0e257ead5e3c8459ecc", 4611686018427387904L, new Class[]{RecommendDealsView.class, MovieDeal.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recommendDealsView, movieDeal}, null, changeQuickRedirect, true, "a88cc3cab834b0e257ead5e3c8459ecc", new Class[]{RecommendDealsView.class, MovieDeal.class}, Void.TYPE);
        } else if (movieDeal != null && !TextUtils.isEmpty(movieDeal.imageUrl)) {
            new BigImageDialog(recommendDealsView.getContext(), movieDeal.imageUrl).show();
        }
    }

    /**
     * Code-only constructor that delegates to the two-argument one, so collapsed and the subjects
     * are set up there.
     */
    public RecommendDealsView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "80a037747d917a256ce4ad6cbc0a88e6", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "80a037747d917a256ce4ad6cbc0a88e6", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public RecommendDealsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "81a94ce29f58476bf2446f46f6240c31", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "81a94ce29f58476bf2446f46f6240c31", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Starting collapsed means the first render folds everything past the fifth deal.
        this.collapsed = true;
        // The subjects exist only once this default path has run; the emit methods and stream
        // getters read them.
        this.dealClicks = rx.subjects.PublishSubject.create();
        this.dealSelections = rx.subjects.PublishSubject.create();
        this.loadMoreClicks = rx.subjects.PublishSubject.create();
    }

    @Override
    public void initView() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "45afa2cf5078ab8b6635f49a05f3cffb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            this.paddingPx = TradeUtils.dpToPx(getContext(), 15.0f);
            // 1 is VERTICAL. The 5 passed to setShowDividers is SHOW_DIVIDER_BEGINNING plus
            // SHOW_DIVIDER_END (1 + 4), so dividers go above the first child and below the last,
            // not between them.
            setOrientation(1);
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.movie_color_ffffff));
            setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_divider_horizontal));
            setShowDividers(5);
            // Inflates the block layout into this view; the inner recommend_layout becomes
            // dealsContainer, the only part renderDeals clears and refills.
            inflate(getContext(), R.layout.movie_block_show_recommend, this);
            this.dealsContainer = (LinearLayout) super.findViewById(R.id.recommend_layout);
            ((TextView) super.findViewById(R.id.deal_title)).setText(CopyWriterManager.getInstance().getString(R.string.movie_poi_recommend_group_purchase_title));
            // GONE until setData brings a non-empty list.
            setVisibility(8);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "45afa2cf5078ab8b6635f49a05f3cffb", new Class[0], Void.TYPE);
    }

    @Override
    public void setData(List<MovieDeal> list) {
        if (!PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "936c9928f842a802dc775cf55ecd4780", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            this.deals = list;
            // Every setData triggers a full rebuild rather than a diff.
            renderDeals();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "936c9928f842a802dc775cf55ecd4780", new Class[]{List.class}, Void.TYPE);
    }

    private void renderDeals() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2dfc9a719b4a6dd3d3be99f773675e1c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            // An empty list, as CollectionUtils judges it, only hides the block; the old rows stay
            // in the container, since removeAllViews runs only on the non-empty path.
            if (!CollectionUtils.isEmpty(this.deals)) {
                // Clearing first makes each render rebuild the rows instead of appending to the
                // previous ones.
                this.dealsContainer.removeAllViews();
                int size = this.deals.size();
                int i = 0;
                while (i < size) {
                    MovieDeal movieDeal = this.deals.get(i);
                    // Every index renders unless the loop reaches index 5 while collapsed, where
                    // the footer ends it. With 8 deals collapsed the result is rows 0 to 4 plus
                    // the footer; with 5 or fewer the footer never appears; once expanded, all 8
                    // render.
                    if (i != 5 || !this.collapsed) {
                        addDealView(i, movieDeal);
                        i++;
                        continue;
                    }
                    // While collapsed, the sixth slot becomes a "load more" footer
                    View inflate = LayoutInflater.from(getContext()).inflate(R.layout.movie_footer_show_recommend, this.dealsContainer, false);
                    // The footer text is the click-to-load string formatted with the total deal
                    // count (8 in that example), not the hidden count (3).
                    this.dealsContainer.addView(inflate);
                    ((TextView) inflate.findViewById(R.id.text)).setText(String.format(CopyWriterManager.getInstance().getString(R.string.movie_click2load), new Object[]{Integer.valueOf(this.deals.size())}));
                    // size becomes the listener's loop bound, so a click appends indices 5 to
                    // size-1.
                    inflate.setOnClickListener(LoadMoreClickListener.create(this, inflate, size));
                    break;
                }
                // 0 is VISIBLE.
                setVisibility(0);
                return;
            }
            setVisibility(8);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2dfc9a719b4a6dd3d3be99f773675e1c", new Class[0], Void.TYPE);
        }
    }

    /**
     * Builds one row for the deal at list index i and appends it to the container. i is raised
     * before wiring, so the actions get a 1-based position: index 0 becomes 1 and index 5 becomes
     * 6.
     */
    private void addDealView(int i, MovieDeal movieDeal) {
        if (!PatchProxy.isSupport(new Object[]{new Integer(i), movieDeal}, this, changeQuickRedirect, false, "c66b70a16efc86b9ee1484231097f5f8", 4611686018427387904L, new Class[]{Integer.TYPE, MovieDeal.class}, Void.TYPE)) {
            SaleNumItemView saleNumItemView = new SaleNumItemView(getContext());
            saleNumItemView.setPadding(this.paddingPx, 0, this.paddingPx, 0);
            saleNumItemView.setData(movieDeal);
            i++;
            // observeData and observeCinemaSelection have an empty error action and no retry.
            // clickEvents is resubscribed by retry() after an upstream error, and its error path
            // goes to ErrorHandlerAction.
            saleNumItemView.observeData().subscribe(DealChosenAction.create(this, i), rx.functions.Actions.empty());
            saleNumItemView.observeCinemaSelection().subscribe(DealIndexAction.createAction(this, i), rx.functions.Actions.empty());
            saleNumItemView.clickEvents().retry().subscribe(DealSelectAction.createAction(this), ErrorHandlerAction.getInstance());
            // Rows are appended in call order. During an expand they land after the GONE footer,
            // which takes no space, so the visible order still follows the list.
            this.dealsContainer.addView(saleNumItemView);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Integer(i), movieDeal}, this, changeQuickRedirect, false, "c66b70a16efc86b9ee1484231097f5f8", new Class[]{Integer.TYPE, MovieDeal.class}, Void.TYPE);
    }

    /**
     * Pushes a (deal, index) pair onto the dealClicks subject; subscribers get it through
     * dealClicks(), throttled.
     */
    public static void emitDealTap(RecommendDealsView recommendDealsView, int i, MovieDeal movieDeal) {
        if (PatchProxy.isSupport(new Object[]{recommendDealsView, new Integer(i), movieDeal}, null, changeQuickRedirect, true, "d23fa7bba78b88453fbf6e576595de0a", 4611686018427387904L, new Class[]{RecommendDealsView.class, Integer.TYPE, MovieDeal.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recommendDealsView, new Integer(i), movieDeal}, null, changeQuickRedirect, true, "d23fa7bba78b88453fbf6e576595de0a", new Class[]{RecommendDealsView.class, Integer.TYPE, MovieDeal.class}, Void.TYPE);
            return;
        }
        recommendDealsView.dealClicks.onNext(new MutablePair<>(movieDeal, i));
    }

    public static void handleError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, true, "930c5e1a686410b0c48e2410eef36811", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, true, "930c5e1a686410b0c48e2410eef36811", new Class[]{Throwable.class}, Void.TYPE);
        }
    }

    @Override
    public Observable<MutablePair<MovieDeal, Integer>> dealWishes() {
        // throttleFirst passes the first selection in each 400 ms window and drops the rest, so
        // selections at 0, 150 and 450 ms emit at 0 and 450. observeOn then delivers on the
        // Android main thread, and each call builds a new chain over the same subject.
        return !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6f230abe6fad95ecf0007ee76d9157c3", 4611686018427387904L, new Class[0], Observable.class) ? this.dealSelections.throttleFirst(400L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()) : (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6f230abe6fad95ecf0007ee76d9157c3", new Class[0], Observable.class);
    }

    @Override
    public Observable<MutablePair<MovieDeal, Integer>> dealClicks() {
        // Same 400 ms throttle and main-thread delivery as dealWishes, applied to the tap subject.
        return !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dda745522104a609223830a29ac0edf4", 4611686018427387904L, new Class[0], Observable.class) ? this.dealClicks.throttleFirst(400L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()) : (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dda745522104a609223830a29ac0edf4", new Class[0], Observable.class);
    }

    @Override
    public Observable<Boolean> dealLoading() {
        // No throttle or thread switch, so items arrive on the thread that ran
        // expandRemainingDeals, which is the UI thread for a footer click.
        return this.loadMoreClicks;
    }
}
