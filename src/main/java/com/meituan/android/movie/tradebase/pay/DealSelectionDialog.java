/*
 * Shows a bottom-sheet list of deals, each with its own quantity picker, and keeps the chosen
 * quantities, total price and confirm button in step with price results. Each picker change
 * becomes a PayInfo intent pushed on intentSubject and exposed through payCancel. The PayPriceView
 * callbacks then either adopt the new selection and price (showPayOrderDetail) or roll the pickers
 * back to chosenDeals (showPayError). Clicks on the confirm view pass out of getResultStream only
 * after a price has been applied; before that the button is labelled cancel and closes the dialog.
 * showPayOrder passes the final selection and price to the softly held Listener and dismisses.
 */
package com.meituan.android.movie.tradebase.pay;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.util.LongSparseArray;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.DataEnvelopeAdapter;
import com.meituan.android.movie.tradebase.ErrorUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.DialogDelegate;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealsParams;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPrice;
import com.meituan.android.movie.tradebase.deal.view.DealPurchaseView;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.model.MovieDealPricePromotionInfo;
import com.meituan.android.movie.tradebase.model.PromotionPriceSelector;
import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.MovieNodePayDealUnionPromotion;
import com.meituan.android.movie.tradebase.pay.presenter.PayPricePresenter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.ToastUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DealSelectionDialog extends DialogDelegate<PayPriceView> implements PayPriceView {
    /**
     * Held softly so the dialog does not keep its caller alive, so every use checks that get() is
     * still non-null.
     */
    public SoftReference<Listener> listener;
    public NestedScrollView dealsScrollView;
    /**
     * Stays false until applyPrice runs. It picks the confirm button label and decides whether a
     * confirm click passes the filter in getResultStream or just dismisses.
     */
    public boolean confirmed = false;
    public PayPricePresenter presenter;
    public LinearLayout dealsContainer;
    /**
     * Keyed by deal id. This is the last selection the price callbacks accepted, and showPayError
     * restores the pickers from it.
     */
    public LongSparseArray<MovieChosenDealItemParam> chosenDeals;
    private MoviePriceTextView totalPriceView;
    private TextView countView;
    private TextView descView;
    private TextView confirmView;
    public MovieDealList dealList;
    private MoviePayOrderDealsPrice price;
    private MovieNodePayDealUnionPromotion unionPromotion;
    public long sessionId;
    public boolean newOrder;
    /**
     * One PromotionPriceSelector per row id, created on first use in showPayOrderDetail and reused
     * on later updates of that row.
     */
    private HashMap<Long, PromotionPriceSelector> promotionCalculators = new HashMap<>();
    /**
     * Carries one intent per picker change from onDealChosen to subscribers of payCancel.
     */
    public rx.subjects.PublishSubject<PayInfo> intentSubject;

    public DealSelectionDialog(Dialog parent, final MovieDealList dealList, final MovieNodePayDealUnionPromotion unionPromotion,
                               final MoviePayOrderDealsPrice price, final long sessionId, final boolean newOrder,
                               final LongSparseArray<MovieChosenDealItemParam> chosenDeals) {
        super(parent);
        this.chosenDeals = new LongSparseArray<>();
        this.intentSubject = rx.subjects.PublishSubject.create();
        // A null price becomes a zero price, so later price reads never start from null.
        MoviePayOrderDealsPrice order = price == null ? new MoviePayOrderDealsPrice(0.0F, 0.0F) : price;
        this.dealList = dealList;
        this.unionPromotion = unionPromotion;
        this.price = order;
        this.sessionId = sessionId;
        this.newOrder = newOrder;
        // The caller's selection replaces the empty array created above, so the dialog starts with
        // the quantities already chosen outside it.
        this.chosenDeals = chosenDeals;
        this.presenter = new PayPricePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views must be found and rows built before the presenter is attached, because the
        // callbacks write to those views.
        setup();
        setOnShowListener(DialogShowListener.getInstance());
        setOnDismissListener(DealSelectionDismissListener.create(this));
        presenter.setPresenter(this);
    }

    /**
     * Sizes the collapsed sheet to the content height so the whole list shows when the sheet
     * opens. The root has height zero before layout, so this only helps once the dialog has been
     * laid out.
     */
    public static void setBottomSheetPeekHeight(final DialogInterface dialog) {
        final View root = ((BottomSheetDialog) dialog).findViewById(R.id.root);
        if (root == null) return;
        if (root.getParent() != null) {
            // BottomSheetBehavior.from throws if the parent has no BottomSheetBehavior, so the
            // root is expected to sit directly in the sheet container.
            BottomSheetBehavior.from((View) root.getParent()).setPeekHeight(root.getHeight());
        }
    }

    /**
     * Releases the presenter when the dialog goes away.
     */
    public static void onDismiss(final DealSelectionDialog dialog, final DialogInterface ignored) {
        dialog.presenter.release();
    }

    private void setup() {
        initViews();
        populateDeals();
    }

    private void initViews() {
        dealsScrollView = (NestedScrollView) findViewById(R.id.deals_scroll_container);
        dealsContainer = (LinearLayout) findViewById(R.id.movie_pay_seat_deals_dialog_content);
        totalPriceView = (MoviePriceTextView) findViewById(R.id.dialog_deals_selected_total_price);
        countView = (TextView) findViewById(R.id.dialog_deals_selected_count);
        TextView tv_desc = (TextView) findViewById(R.id.tips);
        descView = (TextView) findViewById(R.id.deal_title_desc);
        confirmView = (TextView) findViewById(R.id.confirm_cancel_tv);
        // With no union promotion both texts are hidden. A non-empty specifyDealPrefDesc replaces
        // the default movie_deal_title heading instead of showing beside it.
        if(unionPromotion != null){
            if(android.text.TextUtils.isEmpty(unionPromotion.dealListDesc)){
                // When dealListDesc is present, tips keeps the visibility it has in the layout and
                // only its text is set.
                tv_desc.setVisibility(View.GONE);
            }else {
                tv_desc.setText(unionPromotion.dealListDesc);
            }

            if(android.text.TextUtils.isEmpty(unionPromotion.specifyDealPrefDesc)){
                descView.setVisibility(View.GONE);
            }else {
                descView.setVisibility(View.VISIBLE);
                findViewById(R.id.movie_deal_title).setVisibility(View.GONE);
                descView.setText(unionPromotion.specifyDealPrefDesc);
            }
        }else {
            tv_desc.setVisibility(View.GONE);
            descView.setVisibility(View.GONE);
        }

        findViewById(R.id.close).setOnClickListener(PayClickListener.create(this));
        adjustScrollHeight();
    }

    /**
     * The listener is told and the click logged only while the listener is still reachable; the
     * dialog is cancelled in either case.
     */
    public static void onCloseClicked(final DealSelectionDialog dialog, final View v) {
        if (dialog.listener != null && dialog.listener.get() != null) {
            dialog.listener.get().onDealsClosed(dialog.dealList);
            Map<String,Object> map = new HashMap<>();
            map.put("module_name","close_btn");
            MovieStatistics.sendClick(MovieStatistics.getText(dialog.getContext(),"BID_PAY_SEAT_CLICK_DEAL_LIST_CLOSE"));
        }
        dialog.cancel();
    }

    private void adjustScrollHeight() {
        // With more than three deals the scroll area is fixed at 330dp so the list scrolls. For
        // example, four deals get the fixed height, while three keep the layout's own height.
        if (dealList != null && !CollectionUtils.isEmpty(dealList.getAllDealsList()) && dealList.getAllDealsList().size() > 3) {
            ViewGroup.LayoutParams params = dealsScrollView.getLayoutParams();
            params.height = ViewUtils.dpToPx(getContext(), 330.0F);
            dealsScrollView.setLayoutParams(params);
        }
    }

    @Override
    public rx.Observable<PayInfo> getResultStream() {
        // Each click is logged first. The filter then either dismisses the dialog (not yet
        // confirmed) or lets the click through, and the click is turned into a fresh intent for
        // the current selection.
        return RxView.clicks(confirmView)
                .doOnNext(SubmitClickAction.create(this))
                .filter(CancelClickFunc.create(this))
                .map(PayResultFunc.create(this));
    }

    public static void onSubmitClicked(final DealSelectionDialog dialog, final Void aVoid) {
        Map<String,Object> map = new HashMap<>();
        map.put("module_name","confirm_btn");
        MovieStatistics.sendClick(MovieStatistics.getText(dialog.getContext(),"BID_PAY_SEAT_CLICK_DEAL_LIST_SUBMIT"));
    }

    /**
     * Returns the filter verdict for getResultStream: false after logging and dismissing when no
     * price has been applied, true otherwise.
     */
    public static Boolean onCancelClicked(final DealSelectionDialog dialog, final Void aVoid) {
        if (!dialog.confirmed) {
            Map<String,Object> map = new HashMap<>();
            map.put("module_name","cancel_btn");
            MovieStatistics.sendClick(MovieStatistics.getText(dialog.getContext(),"BID_PAY_SEAT_CLICK_DEAL_LIST_CANCEL"),map);
            dialog.dismiss();
            return false;
        } else {
            return true;
        }
    }

    public static PayInfo createIntentFromClick(final DealSelectionDialog dialog, final Void aVoid) {
        return dialog.createIntent();
    }

    @Override
    public void showPayOrderDetail(final PayInfo payInfo, final MoviePayOrderDealsPrice payOrderPrice, final long rowId, final long quantity) {
        if (!isShowing()) return;

        // The next selection state is taken from the intent, so chosenDeals moves forward only
        // when a price result arrives, not when a picker changes.
        this.chosenDeals = payInfo.dealsParams.genNextStateDealChosenParams();

        // update promotions for target item
        if (!promotionCalculators.containsKey(rowId)) {
            promotionCalculators.put(rowId, new PromotionPriceSelector());
        }

        // This shows the per-row promotion text first. applyPrice then applies the full
        // promotionInfoMap.
        showMessage(promotionCalculators.get(rowId).selectPriceText(payOrderPrice.getPromotionInfoByDealId(String.valueOf(rowId)), quantity));

        // Sets confirmed, pushes the full promotion map to every row and redraws price, count and
        // button text.
        applyPrice(payOrderPrice);
    }

    @Override
    public void showPayError(final Throwable throwable) {
        if (!isShowing()) return;
        // chosenDeals was not advanced for the failed change, so resetting the pickers from it
        // undoes the rejected edit and the count text goes back to the accepted total.
        showError(throwable);
        refreshDealCounts();
        updateCountText(getSelectedCount());
    }

    @Override
    public void showPayOrder(final PayInfo payInfo, final MoviePayOrderDealsPrice ignored) {
        if (listener != null && listener.get() != null)
            listener.get().onDealsConfirmed(payInfo.dealsParams, price);
        dismiss();
    }

    @Override
    public void showLoadError(final Throwable throwable) {
        // showError only shows a message while the dialog is showing; the dismiss happens either
        // way.
        showError(throwable);
        dismiss();
    }

    private void refreshDealCounts() {
        // Children that are not DealPurchaseView are skipped. A deal missing from chosenDeals is
        // reset to zero.
        for (int i = 0; i < dealsContainer.getChildCount(); i++) {
            if (!(dealsContainer.getChildAt(i) instanceof DealPurchaseView)) continue;

            DealPurchaseView dealView = (DealPurchaseView) dealsContainer.getChildAt(i);
            MovieDeal deal = dealView.getData();
            MovieChosenDealItemParam param = chosenDeals.get(deal.dealId);
            if (param != null) {
                dealView.setNumberPickerCount(param.quantity);
            } else {
                dealView.setNumberPickerCount(0);
            }
        }
    }

    @Override
    public rx.Observable<PayInfo> payCancel() {
        return intentSubject.doOnNext(PayCallAction.create(this));
    }

    /**
     * Updates the count text before a price result arrives. It subtracts this deal's accepted
     * quantity, held in createTime's deal entry, and adds the new quantity in expireTime. For
     * example, accepted {A:2, B:1} gives 3, and A moved to 3 gives 3 - 2 + 3 = 4.
     */
    public static void applyCountChange(final DealSelectionDialog dialog, final PayInfo payInfo) {
        int dealCount = dialog.getSelectedCount();
        // if previous deal had already been selected
        MovieChosenDealItemParam oldParam = dialog.chosenDeals.get(payInfo.createTime);
        if (oldParam != null) {
            dealCount -= oldParam.quantity;
        }
        dialog.updateCountText((int) (dealCount + payInfo.expireTime));
    }

    private void applyPromotions(final Map<String, MovieDealPricePromotionInfo> promotionMap) {
        for (int i = 0; i < dealsContainer.getChildCount(); i++) {
            if (!(dealsContainer.getChildAt(i) instanceof DealPurchaseView)) continue;
            DealPurchaseView dealView = (DealPurchaseView) dealsContainer.getChildAt(i);
            // Every row gets the whole map, so each row looks up its own entry.
            dealView.applyPromotionInfos(promotionMap);
        }
    }

    private void applyPrice(final MoviePayOrderDealsPrice newPrice) {
        this.price = newPrice;
        this.confirmed = true;
        applyPromotions(newPrice.promotionInfoMap);
        refreshUi();
    }

    public void setListener(SoftReference<Listener> listener) {
        this.listener = listener;
    }

    private void populateDeals() {

        // Clearing first means rebuilding never duplicates rows.
        dealsContainer.removeAllViews();
        List<MovieDeal> dealList = this.dealList.getAllDealsList();
        long ids[] = new long[dealList.size()];
        int index[] = new int[dealList.size()];
        for (int i = 0; i < dealList.size(); i++) {
            MovieDeal deal = dealList.get(i);
            index[i] = i + 1;
            ids[i] = deal.dealId;
            DealPurchaseView dealView = new DealPurchaseView(getContext());
            MovieChosenDealItemParam param = chosenDeals.get(deal.dealId);
            // Each row starts at the accepted quantity for its deal, or 0 if that deal is not
            // chosen.
            dealView.bindDeal(deal, null == param ? 0 : param.quantity);

            // Each picker stream is subscribed here with an empty error action, so an error that
            // reaches the subscriber is dropped rather than passed on.
            dealView.payCancel()
                    .map(DealRefundFunc.create(deal))
                    .onErrorReturn(PayErrorFunc.getInstance())
                    .filter(DealItemParamMapper.getInstance())
                    .doOnNext(DealSelectAction.create(this, deal, i))
                    .subscribe(DealClickAction.create(this, deal), rx.functions.Actions.empty());

            dealsContainer.addView(dealView);
        }
        Map<String, Object> map = new HashMap<>();
        // Deal ids and their 1-based positions are logged as JSON arrays in list order. For
        // example, three deals give index [1,2,3].
        map.put("deal_id", com.meituan.android.movie.tradebase.JsonUtils.toJson(ids));
        map.put("index", com.meituan.android.movie.tradebase.JsonUtils.toJson(index));
        MovieStatistics.sendView(MovieStatistics.getText(getContext(), "BID_PAY_SEAT_VIEW_DEAL_MORE"), map);
        // Draws the totals once after all rows exist; a null deal list is handled inside
        // refreshUi.
        refreshUi();
    }

    public static MovieChosenDealItemParam createDealParam(final MovieDeal deal,
                                                           final DealPurchaseView.DealPickerEvent pickerEvent) {
        MovieChosenDealItemParam param = new MovieChosenDealItemParam();
        // plus records whether the picker went up, and quantity is the picker's new value rather
        // than the step size.
        param.setDealId(deal.dealId)
                .setPlus(pickerEvent.change.increased)
                .setPrice(deal.getDisplayPrice())
                .setQuantity(pickerEvent.change.value)
                .setPromotionId(deal.promotionId)
                .setPromotionPrice(deal.promotionPrice)
                .setType(deal.category);
        return param;
    }

    /**
     * Always returns null for any error, so the error becomes an item that isSelected rejects.
     */
    public static MovieChosenDealItemParam emptyParam(final Throwable error) {
        return null;
    }

    public static Boolean isSelected(final MovieChosenDealItemParam dealParam) {
        return dealParam != null;
    }

    public static void trackDealChange(final DealSelectionDialog dialog, final MovieDeal deal, final int index, final MovieChosenDealItemParam event) {
        Map<String, Object> map = new HashMap<>();
        map.put("deal_id", deal.dealId);
        // Stored 1-based to match the index array sent when the list is shown.
        map.put("index", index + 1);
        MovieStatistics.sendClick(event.plus ? MovieStatistics.getText(dialog.getContext(), "BID_PAY_SEAT_CLICK_DEAL_LIST_ITEM_INCREASE") : MovieStatistics.getText(dialog.getContext(), "BID_PAY_SEAT_CLICK_DEAL_LIST_ITEM_DECREASE"), map);
    }

    public static void onDealChosen(final DealSelectionDialog dialog, final MovieDeal deal, final MovieChosenDealItemParam dealParam) {
        // Starts from the current-selection intent, then records the change: createTime holds the
        // deal id, submitted the plus flag and expireTime the new quantity. applyCountChange reads
        // createTime and expireTime back.
        PayInfo payInfo = dialog.createIntent();
        payInfo.createTime = deal.dealId;
        payInfo.submitted = dealParam.plus;
        payInfo.expireTime = dealParam.quantity;
        payInfo.unusableCoupons = dialog.getChosenVouchers();
        // Pairs the accepted selection with the pending change instead of applying the change to
        // chosenDeals directly.
        payInfo.dealsParams = new MovieChosenDealsParams(dialog.chosenDeals, dealParam);
        dialog.intentSubject.onNext(payInfo);
    }

    public PayInfo createIntent() {
        final PayInfo payInfo = new PayInfo();
        payInfo.payType = 6;
        payInfo.userId = sessionId;
        payInfo.dealList = dealList;
        payInfo.hasPointCard = newOrder;
        payInfo.unusableCoupons = getChosenVouchers();
        // A null change in dealsParams means the intent carries the accepted selection unchanged.
        payInfo.loading = true;
        payInfo.dealsParams = new MovieChosenDealsParams(chosenDeals, null);
        return payInfo;
    }

    public List<MovieDrarevelCoupon> getChosenVouchers() {
        // Falls back to a new empty list when there is no price or no cell model.
        return price != null && price.isExistMovieDealPriceCellItemModel() ? price.getMovieDealPriceCellItemModel().chosenVoucher : new ArrayList<>();
    }

    private void refreshUi() {
        // Without a deal list there is nothing to total, so the views keep their current text.
        if (dealList == null) return;
        updatePriceText();
        updateCountText(getSelectedCount());
        updateConfirmText();
    }

    private void updatePriceText() {
        // Guards against a null price set by a callback, then shows the price before vouchers.
        if (price == null) price = new MoviePayOrderDealsPrice(0.0F, 0.0F);
        totalPriceView.setPriceText(price.priceBeforeVoucher);
    }

    private void updateCountText(int dealCount) {
        countView.setText(CopyWriterManager.getInstance().getFormattedString(R.string.movie_selected_deals_count_text, dealCount));
    }

    /**
     * Sums quantities across all chosen deals, not the number of distinct deals. For example,
     * {A:2, B:1} gives 3.
     */
    private int getSelectedCount() {
        int count = 0;
        for (int i = 0; i < chosenDeals.size(); i++) {
            count += chosenDeals.valueAt(i).quantity;
        }
        return count;
    }

    private void updateConfirmText() {
        // Reads confirm only after a price has been applied; until then it reads cancel, matching
        // the behaviour in onCancelClicked.
        confirmView.setText(confirmed ? CopyWriterManager.getInstance().getString(R.string.movie_confirm) : CopyWriterManager.getInstance().getString(R.string.movie_cancel));
    }

    private void showError(final Throwable throwable) {
        if (!isShowing()) return;
        showMessage(ErrorUtils.getNetworkErrorMessage(getContext(), throwable));
    }

    public void showMessage(final String message) {
        // Empty messages are ignored, and so are calls made before the root view exists, because
        // the toast is anchored to that root.
        if (TextUtils.isEmpty(message)) return;
        if (findViewById(R.id.root) == null) return;
        ToastUtils.showViewToast(findViewById(R.id.root), message);
    }

    public interface Listener {
        /**
         * Gets the dealsParams of the intent passed to showPayOrder together with the dialog's
         * last applied price.
         */
        void onDealsConfirmed(MovieChosenDealsParams paramsList, MoviePayOrderDealsPrice price);

        void onDealsClosed(MovieDealList dealList);
    }
}
