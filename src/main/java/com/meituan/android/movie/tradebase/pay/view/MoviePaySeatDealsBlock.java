/*
 * Shows a collapsible list of add-on deals on the pay page, each with a quantity picker, and
 * reports the buyer's picks as Rx streams. setDeals is the entry point: it hides the block when
 * there is nothing to show; otherwise it fills the titles, rebuilds the pickers through
 * renderDeals and shows the total price. The selectedParams array, keyed by deal id, is the shared
 * selection state. renderDeals reads it to decide which deals to list and what count each picker
 * starts at, and syncPickerCounts and the price builders read it too. Picker changes are pushed
 * into paramsSubject, and payCancel exposes them; orderSubmit exposes taps on the trailing "load
 * more" row.
 */
package com.meituan.android.movie.tradebase.pay.view;

import com.meituan.android.movie.tradebase.common.RxView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealsParams;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.deal.indep.view.BigImageDialog;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPrice;
import com.meituan.android.movie.tradebase.deal.view.DealPurchaseView;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.model.MovieDealPriceCellItemModel;
import com.meituan.android.movie.tradebase.model.MovieDealPricePromotionInfo;
import com.meituan.android.movie.tradebase.pay.intent.OrderSubmitIntent;
import com.meituan.android.movie.tradebase.pay.intent.PayCancelIntent;
import com.meituan.android.movie.tradebase.pay.model.MovieNodePayDealUnionPromotion;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.LayoutUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MoviePaySeatDealsBlock extends LinearLayout implements OrderSubmitIntent<Void>, PayCancelIntent<MovieChosenDealsParams> {
    /**
     * When PatchProxy.isSupport reports a redirect registered on this field, each method hands its
     * arguments to PatchProxy.accessDispatch and skips its own body; otherwise the local body
     * runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    public LinearLayout dealsContainer;
    public MoviePriceTextView selectedPriceText;
    public TextView couponDisplay;
    public TextView couponDesc;
    /**
     * Selected deals keyed by dealId; read by renderDeals, getSelectedQuantity and
     * syncPickerCounts, replaced wholesale by setSelectedParams(..., true) and handed out as the
     * live array by getCurrentStateParams and buildChosenDealsParams.
     */
    public android.support.v4.util.LongSparseArray<MovieChosenDealItemParam> selectedParams;
    /**
     * As a PublishSubject it delivers each item only to observers subscribed at the moment of
     * onNext; nothing is replayed to later subscribers of payCancel.
     */
    public rx.subjects.PublishSubject<MovieChosenDealItemParam> paramsSubject;
    /**
     * Inflated detached in initView and appended to dealsContainer at the end of each renderDeals;
     * the removeAllViews call there detaches it first, so addView does not find it still attached
     * to a parent.
     */
    private TextView loadMoreText;
    private RelativeLayout defaultTitleLayout;
    public TextView preferentialText;
    private TextView recommendText;

    public MoviePaySeatDealsBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "7365534187515c80e592a28bd99f1a1d", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "7365534187515c80e592a28bd99f1a1d", new Class[]{Context.class}, Void.TYPE);
        } else {
            // The selection array and subject are created before initView, so they exist before
            // any render can read them.
            this.selectedParams = new android.support.v4.util.LongSparseArray();
            this.paramsSubject = rx.subjects.PublishSubject.create();
            initView();
        }
    }

    public MoviePaySeatDealsBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "cee0a781ead75829b37bb8b053fffebe", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "cee0a781ead75829b37bb8b053fffebe", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            this.selectedParams = new android.support.v4.util.LongSparseArray();
            this.paramsSubject = rx.subjects.PublishSubject.create();
            initView();
        }
    }

    public MoviePaySeatDealsBlock(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, patchRedirect, false, "8c8abb4eeb99a8d446cae99c7d2c2701", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, patchRedirect, false, "8c8abb4eeb99a8d446cae99c7d2c2701", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            this.selectedParams = new android.support.v4.util.LongSparseArray();
            this.paramsSubject = rx.subjects.PublishSubject.create();
            initView();
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f8286d2d43a41237bc7d5df631db3e57", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f8286d2d43a41237bc7d5df631db3e57", new Class[0], Void.TYPE);
            return;
        }
        // Inflates the block layout into this view; all the findViewById lookups below depend on
        // the ids it provides.
        inflate(getContext(), R.layout.movie_block_pay_deals, this);
        this.loadMoreText = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.movie_view_deal_for_more, null);
        this.preferentialText = (TextView) findViewById(R.id.movie_ticket_preferential);
        this.defaultTitleLayout = (RelativeLayout) findViewById(R.id.deal_list_default_title);
        this.recommendText = (TextView) findViewById(R.id.recommend_text);
        this.dealsContainer = (LinearLayout) findViewById(R.id.deals_container);
        this.selectedPriceText = (MoviePriceTextView) findViewById(R.id.selected_deals_price);
        this.couponDisplay = (TextView) findViewById(R.id.coupon_display);
        this.couponDesc = (TextView) findViewById(R.id.coupon_desc);
        // The block starts GONE and only becomes visible once setDeals receives a non-empty deal
        // list.
        setVisibility(8);
    }

    public void setOpenCouponListClickListener(OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, patchRedirect, false, "9ca40481aaaed3e4de25f853a922316a", 4611686018427387904L, new Class[]{OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onClickListener}, this, patchRedirect, false, "9ca40481aaaed3e4de25f853a922316a", new Class[]{OnClickListener.class}, Void.TYPE);
        } else {
            // The coupon cell comes from the layout inflated in initView, which every constructor
            // runs on its local path.
            findViewById(R.id.item_deal_coupons_cell).setOnClickListener(onClickListener);
        }
    }

    public void setDeals(MovieDealList movieDealList, MoviePayOrderDealsPrice moviePayOrderDealsPrice, MovieNodePayDealUnionPromotion movieNodePayDealUnionPromotion) {
        if (PatchProxy.isSupport(new Object[]{movieDealList, moviePayOrderDealsPrice, movieNodePayDealUnionPromotion}, this, patchRedirect, false, "aa66593d01d868c4604bd31d06571350", 4611686018427387904L, new Class[]{MovieDealList.class, MoviePayOrderDealsPrice.class, MovieNodePayDealUnionPromotion.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDealList, moviePayOrderDealsPrice, movieNodePayDealUnionPromotion}, this, patchRedirect, false, "aa66593d01d868c4604bd31d06571350", new Class[]{MovieDealList.class, MoviePayOrderDealsPrice.class, MovieNodePayDealUnionPromotion.class}, Void.TYPE);
        } else if (movieDealList == null || CollectionUtils.isEmpty(movieDealList.getAllDealsList())) {
            setVisibility(8);
        } else {
            // A null price is replaced by one built from two zeros so setServerSelectedPriceText
            // always gets an object to read allNeedPay from.
            if (moviePayOrderDealsPrice == null) {
                moviePayOrderDealsPrice = new MoviePayOrderDealsPrice(0.0f, 0.0f);
            }
            this.recommendText.setText(movieDealList.headTitle);
            setTitle(movieNodePayDealUnionPromotion);
            // renderDeals reads selectedParams, so a selection stored with setSelectedParams(...,
            // true) must be in place before this call for its quantities to show.
            renderDeals(movieDealList, movieNodePayDealUnionPromotion);
            setServerSelectedPriceText(moviePayOrderDealsPrice);
            setVisibility(0);
        }
    }

    public void setCouponPriceCell(MovieDealPriceCellItemModel movieDealPriceCellItemModel) {
        if (PatchProxy.isSupport(new Object[]{movieDealPriceCellItemModel}, this, patchRedirect, false, "cabc36af0620052792a5390c3d81f188", 4611686018427387904L, new Class[]{MovieDealPriceCellItemModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDealPriceCellItemModel}, this, patchRedirect, false, "cabc36af0620052792a5390c3d81f188", new Class[]{MovieDealPriceCellItemModel.class}, Void.TYPE);
        } else if (movieDealPriceCellItemModel != null) {
            // With a model, both the display text and the description come from it.
            this.couponDisplay.setText(movieDealPriceCellItemModel.display);
            this.couponDesc.setText(movieDealPriceCellItemModel.desc);
        } else {
            // Without a model only the description changes, to a fixed text; couponDisplay keeps
            // whatever it showed before.
            this.couponDesc.setText("无可用");
        }
    }

    private void setTitle(MovieNodePayDealUnionPromotion movieNodePayDealUnionPromotion) {
        if (PatchProxy.isSupport(new Object[]{movieNodePayDealUnionPromotion}, this, patchRedirect, false, "ce3b9f991b2afe2e15db9f914398c13c", 4611686018427387904L, new Class[]{MovieNodePayDealUnionPromotion.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieNodePayDealUnionPromotion}, this, patchRedirect, false, "ce3b9f991b2afe2e15db9f914398c13c", new Class[]{MovieNodePayDealUnionPromotion.class}, Void.TYPE);
        } else if (movieNodePayDealUnionPromotion != null) {
            // An empty specifyDealPrefDesc shows the default title layout; otherwise the
            // preferential text replaces it and shows that description.
            if (TextUtils.isEmpty(movieNodePayDealUnionPromotion.specifyDealPrefDesc)) {
                this.preferentialText.setVisibility(8);
                this.defaultTitleLayout.setVisibility(0);
                return;
            }
            this.preferentialText.setVisibility(0);
            this.defaultTitleLayout.setVisibility(8);
            this.preferentialText.setText(movieNodePayDealUnionPromotion.specifyDealPrefDesc);
        }
    }

    /**
     * With replace true, the given selection replaces the stored one and the views are left alone until
     * the next render. With replace false, the argument is ignored and the rendered pickers are reset to
     * the stored selection.
     */
    public void setSelectedParams(android.support.v4.util.LongSparseArray<MovieChosenDealItemParam> selectedParams, boolean replace) {
        if (PatchProxy.isSupport(new Object[]{selectedParams, Byte.valueOf(replace ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "d53782120fe72611054b0e76c7316926", 4611686018427387904L, new Class[]{android.support.v4.util.LongSparseArray.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{selectedParams, Byte.valueOf(replace ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "d53782120fe72611054b0e76c7316926", new Class[]{android.support.v4.util.LongSparseArray.class, Boolean.TYPE}, Void.TYPE);
        } else if (replace) {
            // The given array is stored as is, so later changes the caller makes to it are seen
            // here and through getCurrentStateParams.
            this.selectedParams = selectedParams;
        } else {
            syncPickerCounts();
        }
    }

    /**
     * Resets every rendered picker to the quantity stored for its deal, for example with {101 ->
     * quantity 2}, deal 101 shows 2 and deal 102 shows 0.
     */
    private void syncPickerCounts() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8861f0ffb4f315aa6153ef967cbc68cd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8861f0ffb4f315aa6153ef967cbc68cd", new Class[0], Void.TYPE);
            return;
        }
        for (int i = 0; i < this.dealsContainer.getChildCount(); i++) {
            // The instanceof check skips the load-more TextView that renderDeals appends after the
            // pickers.
            if (this.dealsContainer.getChildAt(i) instanceof DealPurchaseView) {
                DealPurchaseView dealPurchaseView = (DealPurchaseView) this.dealsContainer.getChildAt(i);
                MovieDeal data = dealPurchaseView.getData();
                MovieChosenDealItemParam param = this.selectedParams.get(data.dealId);
                dealPurchaseView.setNumberPickerCount(param != null ? param.quantity : 0);
            }
        }
    }

    /**
     * Returns the live array rather than a snapshot, so callers see and share every later change.
     */
    public android.support.v4.util.LongSparseArray<MovieChosenDealItemParam> getCurrentStateParams() {
        return this.selectedParams;
    }

    private void renderDeals(MovieDealList movieDealList, MovieNodePayDealUnionPromotion movieNodePayDealUnionPromotion) {
        if (PatchProxy.isSupport(new Object[]{movieDealList, movieNodePayDealUnionPromotion}, this, patchRedirect, false, "d492ecc36ee56a176c97900a86716219", 4611686018427387904L, new Class[]{MovieDealList.class, MovieNodePayDealUnionPromotion.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDealList, movieNodePayDealUnionPromotion}, this, patchRedirect, false, "d492ecc36ee56a176c97900a86716219", new Class[]{MovieDealList.class, MovieNodePayDealUnionPromotion.class}, Void.TYPE);
            return;
        }
        // Every render starts from an empty container, which also drops the previous load-more
        // row.
        this.dealsContainer.removeAllViews();
        int selectedCount = this.selectedParams.size();
        int defaultDealShowCount = movieDealList.getDefaultDealShowCount();
        // Prefer the deals already chosen, otherwise fall back to the default visible ones
        List arrayList = new ArrayList();
        // Already chosen deals win: with 2 stored entries that match deals in the list, those
        // deals are listed; with no stored entries and a default count of 3, the default list is
        // used; if neither applies the list stays empty and no picker is added.
        if (selectedCount > 0 && movieDealList.getAllDealsSelectedList(this.selectedParams).size() > 0) {
            arrayList = movieDealList.getAllDealsSelectedList(this.selectedParams);
        } else if (defaultDealShowCount > 0) {
            arrayList = movieDealList.getDefaultShowDealItemList();
        }
        // A fresh tip view is built on every render; the toggle listeners below hold this instance
        // to update its visibility.
        UnionPromotionTipView unionPromotionTipView = new UnionPromotionTipView(getContext());
        if (movieNodePayDealUnionPromotion != null) {
            unionPromotionTipView.setData(movieNodePayDealUnionPromotion.dealDesc);
        }
        LayoutUtils.replaceViewStub((View) super.findViewById((int) R.id.tip_placeholder), unionPromotionTipView);
        // 15 dp converted to pixels once and used as the right padding of every picker.
        int rightPadding = TradeUtils.dpToPx(getContext(), 15.0f);
        for (MovieDeal movieDeal : (List<MovieDeal>) arrayList) {
            DealPurchaseView dealPurchaseView = new DealPurchaseView(getContext());
            dealPurchaseView.setPadding(dealPurchaseView.getPaddingLeft(), dealPurchaseView.getPaddingTop(), rightPadding, dealPurchaseView.getPaddingBottom());
            // Each picker starts at the stored quantity for its deal, or 0 when the deal has no
            // entry.
            dealPurchaseView.bindDeal(movieDeal, getSelectedQuantity(movieDeal.dealId));
            // The picker's own change stream is mapped with its deal and passed on through
            // SeatDealsParamAction, bound to this block.
            dealPurchaseView.payCancel().map(SeatDealsMapper.create(movieDeal)).doOnNext(SeatDealsParamAction.create(this)).subscribe();
            dealPurchaseView.setOnUnionPromotionSelectStateChangedListener(SeatDealsToggleAction.create(this, unionPromotionTipView));
            // retry resubscribes to the picker's click events after an error instead of letting
            // the stream end.
            dealPurchaseView.clickEvents().retry().subscribe(SeatDealSelectAction.create(this), SeatDealsErrorAction.getInstance());
            this.dealsContainer.addView(dealPurchaseView);
        }
        // The tip starts visible only if some rendered picker already has its union promotion
        // selected.
        ViewUtils.setVisible(unionPromotionTipView, hasSelectedDeal());
        // The load-more row is added only when the full list is longer than the default count, for
        // example 8 deals with a default of 3 gives a row formatted with 8.
        if (movieDealList.getAllDealsList() != null && movieDealList.getAllDealsList().size() > movieDealList.getDefaultDealShowCount()) {
            // Full width (-1 is MATCH_PARENT) and 45 dp tall, converted with the screen density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, (int) (getContext().getResources().getDisplayMetrics().density * 45.0f));
            this.loadMoreText.setText(CopyWriterManager.getInstance().getFormattedString(R.string.movie_click2load, Integer.valueOf(movieDealList.getAllDealsList().size())));
            this.dealsContainer.addView(this.loadMoreText, params);
        }
    }

    public static MovieChosenDealItemParam buildChosenDealParam(MovieDeal movieDeal, DealPurchaseView.DealPickerEvent dealPickerEvent) {
        if (PatchProxy.isSupport(new Object[]{movieDeal, dealPickerEvent}, null, patchRedirect, true, "0d469d870f7c8f55b35caca2eb3b344a", 4611686018427387904L, new Class[]{MovieDeal.class, DealPurchaseView.DealPickerEvent.class}, MovieChosenDealItemParam.class)) {
            return (MovieChosenDealItemParam) PatchProxy.accessDispatch(new Object[]{movieDeal, dealPickerEvent}, null, patchRedirect, true, "0d469d870f7c8f55b35caca2eb3b344a", new Class[]{MovieDeal.class, DealPurchaseView.DealPickerEvent.class}, MovieChosenDealItemParam.class);
        }
        MovieChosenDealItemParam param = new MovieChosenDealItemParam();
        // plus records whether the picker went up and quantity its new value, for example a change
        // from 1 to 2 gives plus true and quantity 2; price, promotion and type come from the
        // deal.
        param.setDealId(movieDeal.dealId).setPlus(dealPickerEvent.change.increased).setPrice(movieDeal.getDisplayPrice()).setQuantity(dealPickerEvent.change.value).setPromotionId(movieDeal.promotionId).setPromotionPrice(movieDeal.promotionPrice).setType(movieDeal.category);
        return param;
    }

    public static void publishChosenParam(MoviePaySeatDealsBlock moviePaySeatDealsBlock, MovieChosenDealItemParam movieChosenDealItemParam) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatDealsBlock, movieChosenDealItemParam}, null, patchRedirect, true, "69db2c124756c48cc242117fccb253f5", 4611686018427387904L, new Class[]{MoviePaySeatDealsBlock.class, MovieChosenDealItemParam.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePaySeatDealsBlock, movieChosenDealItemParam}, null, patchRedirect, true, "69db2c124756c48cc242117fccb253f5", new Class[]{MoviePaySeatDealsBlock.class, MovieChosenDealItemParam.class}, Void.TYPE);
        } else {
            // Only observers already subscribed to payCancel receive this item.
            moviePaySeatDealsBlock.paramsSubject.onNext(movieChosenDealItemParam);
        }
    }

    public static void refreshDealDesc(MoviePaySeatDealsBlock moviePaySeatDealsBlock, UnionPromotionTipView unionPromotionTipView, Boolean bool) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatDealsBlock, unionPromotionTipView, bool}, null, patchRedirect, true, "2c57b0d8dbd3b357d0c40c056b0e8fcd", 4611686018427387904L, new Class[]{MoviePaySeatDealsBlock.class, UnionPromotionTipView.class, Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePaySeatDealsBlock, unionPromotionTipView, bool}, null, patchRedirect, true, "2c57b0d8dbd3b357d0c40c056b0e8fcd", new Class[]{MoviePaySeatDealsBlock.class, UnionPromotionTipView.class, Boolean.class}, Void.TYPE);
        } else {
            // The Boolean argument is not read; visibility is recomputed across all pickers, so
            // the tip stays shown while any other picker still has its promotion selected.
            ViewUtils.setVisible(unionPromotionTipView, moviePaySeatDealsBlock.hasSelectedDeal());
        }
    }

    public static void showDealImage(MoviePaySeatDealsBlock moviePaySeatDealsBlock, MovieDeal movieDeal) {
        if (PatchProxy.isSupport(new Object[]{moviePaySeatDealsBlock, movieDeal}, null, patchRedirect, true, "3d3146c9117024442e9485178acf0034", 4611686018427387904L, new Class[]{MoviePaySeatDealsBlock.class, MovieDeal.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePaySeatDealsBlock, movieDeal}, null, patchRedirect, true, "3d3146c9117024442e9485178acf0034", new Class[]{MoviePaySeatDealsBlock.class, MovieDeal.class}, Void.TYPE);
        } else if (movieDeal != null && !TextUtils.isEmpty(movieDeal.imageUrl)) {
            new BigImageDialog(moviePaySeatDealsBlock.getContext(), movieDeal.imageUrl).show();
        }
    }

    /**
     * On the local path the error is dropped with no action.
     */
    public static void handleError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, patchRedirect, true, "9fddf37372ed45e37260e4d74d2ae362", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, null, patchRedirect, true, "9fddf37372ed45e37260e4d74d2ae362", new Class[]{Throwable.class}, Void.TYPE);
        }
    }

    private int getSelectedQuantity(long dealId) {
        if (PatchProxy.isSupport(new Object[]{new Long(dealId)}, this, patchRedirect, false, "c0422758c30a56d168abda022f3296b0", 4611686018427387904L, new Class[]{Long.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Long(dealId)}, this, patchRedirect, false, "c0422758c30a56d168abda022f3296b0", new Class[]{Long.TYPE}, Integer.TYPE)).intValue();
        }
        MovieChosenDealItemParam param = this.selectedParams.get(dealId);
        // A deal with no stored entry counts as quantity 0.
        return param != null ? param.quantity : 0;
    }

    private boolean hasSelectedDeal() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "113d87e23a9436ad5e0edbeac74c5db5", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "113d87e23a9436ad5e0edbeac74c5db5", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Stops at the first picker with its union promotion selected; an empty container gives
        // false.
        for (int i = 0; i < this.dealsContainer.getChildCount(); i++) {
            if ((this.dealsContainer.getChildAt(i) instanceof DealPurchaseView) && ((DealPurchaseView) this.dealsContainer.getChildAt(i)).isUnionPromotionSelected()) {
                return true;
            }
        }
        return false;
    }

    public void applyPromotionInfo(Map<String, MovieDealPricePromotionInfo> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, patchRedirect, false, "b0d88e22a5964703b19cd4c390e83255", 4611686018427387904L, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, patchRedirect, false, "b0d88e22a5964703b19cd4c390e83255", new Class[]{Map.class}, Void.TYPE);
            return;
        }
        // The same map goes to every picker, each applying what concerns its own deal; the
        // load-more row is skipped.
        for (int i = 0; i < this.dealsContainer.getChildCount(); i++) {
            if (this.dealsContainer.getChildAt(i) instanceof DealPurchaseView) {
                ((DealPurchaseView) this.dealsContainer.getChildAt(i)).applyPromotionInfos(map);
            }
        }
    }

    public void setServerSelectedPriceText(MoviePayOrderDealsPrice moviePayOrderDealsPrice) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrderDealsPrice}, this, patchRedirect, false, "ab4f7a493f775e27b3604bbfd15400d5", 4611686018427387904L, new Class[]{MoviePayOrderDealsPrice.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrderDealsPrice}, this, patchRedirect, false, "ab4f7a493f775e27b3604bbfd15400d5", new Class[]{MoviePayOrderDealsPrice.class}, Void.TYPE);
        } else {
            // Shows allNeedPay from the server price; setDeals ensures a non-null object on its
            // path, but direct callers must pass one.
            this.selectedPriceText.setPriceText(moviePayOrderDealsPrice.allNeedPay);
        }
    }

    @Override
    public rx.Observable<Void> orderSubmit() {
        // throttleFirst lets the first tap through and drops the rest for 500 ms: taps at 0, 200
        // and 600 ms emit at 0 and 600.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bd2f8138e0caf62df1f2502591b9c985", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bd2f8138e0caf62df1f2502591b9c985", new Class[0], rx.Observable.class) : RxView.clicks(this.loadMoreText).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static MovieChosenDealsParams buildChosenDealsParams(MoviePaySeatDealsBlock moviePaySeatDealsBlock, MovieChosenDealItemParam movieChosenDealItemParam) {
        // Pairs the changed item with the block's live selection array, not a copy.
        return PatchProxy.isSupport(new Object[]{moviePaySeatDealsBlock, movieChosenDealItemParam}, null, patchRedirect, true, "24e46f9111bc5d153913e6bb1e0b29af", 4611686018427387904L, new Class[]{MoviePaySeatDealsBlock.class, MovieChosenDealItemParam.class}, MovieChosenDealsParams.class) ? (MovieChosenDealsParams) PatchProxy.accessDispatch(new Object[]{moviePaySeatDealsBlock, movieChosenDealItemParam}, null, patchRedirect, true, "24e46f9111bc5d153913e6bb1e0b29af", new Class[]{MoviePaySeatDealsBlock.class, MovieChosenDealItemParam.class}, MovieChosenDealsParams.class) : new MovieChosenDealsParams(moviePaySeatDealsBlock.selectedParams, movieChosenDealItemParam);
    }

    @Override
    public rx.Observable<MovieChosenDealsParams> payCancel() {
        // Each call builds a new mapped stream over the same subject, so every subscriber sees the
        // same picker changes mapped through SeatDealsParamMapper for this block.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "95b7776af5f1d5f8171860aabb10b457", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "95b7776af5f1d5f8171860aabb10b457", new Class[0], rx.Observable.class) : this.paramsSubject.map(SeatDealsParamMapper.create(this));
    }
}
