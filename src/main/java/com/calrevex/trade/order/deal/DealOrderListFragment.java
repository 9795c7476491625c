/*
 * Shows the user's deal orders in a list, loads them through a refresh pipeline, and lets rows be
 * opened, refunded or deleted. A value pushed into refreshSubject resets the content state and
 * requests the list on an io thread. Then, on the main thread, it fills adapter2, sets
 * loadingLayout's state and rewires the adapter's click streams; errors are reported and the
 * pipeline retries. adapter2 is built in onCreate and attached in onViewCreated, so methods that
 * touch it need onCreate to have run first. The small listener and action classes of this package
 * reach the private handlers through the static dispatch methods at the end, and each instance
 * method first lets PatchProxy dispatch a replacement.
 */
package com.calrevex.trade.order.deal;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.calrevex.base.util.PopupUtils;
import com.calrevex.trade.R;
import com.calrevex.trade.order.seat.SeatOrderListFragment;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.dealorder.MovieDealOrderItem;
import com.meituan.android.movie.tradebase.dealorder.indep.MovieDealOrderDeleteBean;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.log.CodeLogger;
import com.meituan.android.movie.tradebase.log.SafeActionSubscriber;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class DealOrderListFragment extends SeatOrderListFragment {
    /**
     * Static hook read by every PatchProxy.isSupport check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect ;
    /**
     * Null until onCreate; besides holding the rows it is the source of edit mode (its selectable
     * flag) and of the refund and action click streams.
     */
    public DealOrderAdapter adapter2;

    /**
     * Has no body of its own beyond the PatchProxy check.
     */
    public DealOrderListFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d0425adad82442388629e37862a23d00", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d0425adad82442388629e37862a23d00", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "61ac3cf2f126e74749be1e395b3b5b42", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "61ac3cf2f126e74749be1e395b3b5b42", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Built here, before onViewCreated attaches it to listView.
        adapter2 = new DealOrderAdapter(getActivity());
    }

    @Override
    public void subscribeOrders() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f11b1134f2729046e457a95934d0b127", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f11b1134f2729046e457a95934d0b127", new Class[0], Void.TYPE);
            return;
        }

        // A CompositeSubscription stays unsubscribed once unsubscribed and would cancel anything
        // added later, so a new one replaces it; this keeps a single pipeline on refreshSubject
        // and also cancels any delete still running, since deleteOrder adds to the same container.
        loadSubscription.unsubscribe();
        // In the chain below, ResetStateAction runs on the thread that emits into refreshSubject,
        // requestOrders is called after the switch to io, and the two result handlers run on the
        // main thread. retry() resubscribes after each error once LoadErrorAction has run, so
        // later refresh signals still load and the empty error action is not reached.
        loadSubscription = new rx.subscriptions.CompositeSubscription();

        // Each refresh signal resets the state, reloads the orders and shows the result or the error.
        loadSubscription.add(refreshSubject
                        .doOnNext(ResetStateAction.create(this))
                        .observeOn(rx.schedulers.Schedulers.io())
                        .flatMap(RefreshObservableFunc.create(this))
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnNext(OrdersLoadedAction.create(this))
                        .doOnError(LoadErrorAction.create(this))
                        .retry()
                        .subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty())
        );
    }

    /**
     * Called with each refresh signal before loading; false gives state 0, true while
     * refreshLayout is refreshing leaves the state unchanged, and true while it is not refreshing
     * gives state 0. A null flag would throw when unboxed.
     */
    private void showContent(Boolean refreshing) {
        if (PatchProxy.isSupport(new Object[]{refreshing}, this, changeQuickRedirect, false, "27e6e23b935975c6ed968a6f1e21d215", 4611686018427387904L, new Class[]{Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{refreshing}, this, changeQuickRedirect, false, "27e6e23b935975c6ed968a6f1e21d215", new Class[]{Boolean.class}, Void.TYPE);
            return;
        }

        if (!refreshing || !refreshLayout.isRefreshing()) {
            loadingLayout.setState(0);
        }
    }

    /**
     * The same Boolean that showContent received is passed on as ignoreCache, so one signal value
     * decides both.
     */
    private rx.Observable requestOrders(Boolean ignoreCache) {
        return PatchProxy.isSupport(new Object[]{ignoreCache}, this, changeQuickRedirect, false, "e4b61d92278ba436f5defd20f3763b78", 4611686018427387904L, new Class[]{Boolean.class}, rx.Observable.class)
                ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{ignoreCache}, this, changeQuickRedirect, false, "e4b61d92278ba436f5defd20f3763b78", new Class[]{Boolean.class}, rx.Observable.class)
                : orderService.getDealOrderList(ignoreCache);

    }

    /**
     * Runs on the main thread with the loaded list. adapter2 gets the list even when it is null or
     * empty; then loadingLayout gets state 2 for null or zero items, or state 1 with an
     * options-menu rebuild for one or more. The spinner stops either way, and refreshOrders
     * rewires the adapter's click streams after every load.
     */
    private void onOrdersLoaded(List<MovieDealOrderItem> loadedOrders) {
        if (PatchProxy.isSupport(new Object[]{loadedOrders}, this, changeQuickRedirect, false, "f8147708f5fd763242a7f4fdccd90362", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loadedOrders}, this, changeQuickRedirect, false, "f8147708f5fd763242a7f4fdccd90362", new Class[]{List.class}, Void.TYPE);
            return;
        }

        adapter2.setItems(loadedOrders);
        if (loadedOrders == null || loadedOrders.size() <= 0) {
            loadingLayout.setState(2);
        } else {
            loadingLayout.setState(1);
            getActivity().invalidateOptionsMenu();
        }
        refreshLayout.setRefreshing(false);
        refreshOrders();
    }

    /**
     * Handles a failed list load, reached from the pipeline's doOnError. If adapter2 still holds
     * rows from an earlier load they stay visible and a snackbar reports the failure; with zero
     * rows loadingLayout gets state 3 instead. The spinner is stopped, and handleApiError receives
     * the error last.
     */
    private void logClickError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "281b466d9f85c7258a4562d91be493e6", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "281b466d9f85c7258a4562d91be493e6", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }

        CodeLogger.logError(getActivity().getClass(), "load deal order list", e);
        if (adapter2.getCount() > 0) {
            SnackbarUtils.showMessage(listView, getString(R.string.movie_loading_fail_try_afterwhile));
        }else {
            loadingLayout.setState(3);
        }
        refreshLayout.setRefreshing(false);
        handleApiError(e);
    }

    @Override
    public boolean isEditMode() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ec2a099fe1378024fa9a8eaee745590", 4611686018427387904L, new Class[0], Boolean.TYPE)
                ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ec2a099fe1378024fa9a8eaee745590", new Class[0], Boolean.TYPE)).booleanValue()
                : adapter2.isSelectable();
    }

    @Override
    public void setEditMode(boolean editable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(editable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8ca6043c78dc2993edfd976a1b9cbe1b", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(editable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8ca6043c78dc2993edfd976a1b9cbe1b", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }

        adapter2.setSelectable(editable);
        // notifyDataSetChanged makes the list rebind its rows so they reflect the new flag at
        // once.
        adapter2.notifyDataSetChanged();
    }

    /**
     * Runs after each successful load, so the old container is unsubscribed first to avoid
     * duplicate handlers. Each item from fetchPayment goes through RefundAction to
     * navigateToRefund, and each action click goes to DealItemConsumer wrapped in
     * SafeActionSubscriber; errors on the payment stream go to an empty action.
     */
    public void refreshOrders() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "759a77734ac16238420226e0fd7f31e6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "759a77734ac16238420226e0fd7f31e6", new Class[0], Void.TYPE);
            return;
        }
        adapterSubscriptions.unsubscribe();

        adapterSubscriptions = new rx.subscriptions.CompositeSubscription();

        adapterSubscriptions.add(adapter2.fetchPayment().subscribe(RefundAction.create(this), rx.functions.Actions.empty()));
        adapterSubscriptions.add(adapter2.getActionClicks().subscribe(new SafeActionSubscriber(DealItemConsumer.create(this), rx.functions.Actions.empty())));
    }

    private void navigateToRefund(MovieDealOrderItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "ca158869a3110740c15f61e88c075b64", 4611686018427387904L, new Class[]{MovieDealOrderItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "ca158869a3110740c15f61e88c075b64", new Class[]{MovieDealOrderItem.class}, Void.TYPE);
            return;
        }

        // Opens a web page for the item's refundJumpUrl; reached from fetchPayment through
        // RefundAction.
        startActivity(MovieRouter.webPageIntent(item.refundJumpUrl));
    }

    /**
     * Reached through dispatchItemClicked. In edit mode a click asks to delete the item; otherwise
     * it opens the order's detail screen by id.
     */
    private void onItemClicked(MovieDealOrderItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "43501b5ad717d9f4bb30e673d1e49f16", 4611686018427387904L, new Class[]{MovieDealOrderItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "43501b5ad717d9f4bb30e673d1e49f16", new Class[]{MovieDealOrderItem.class}, Void.TYPE);
            return;
        }

        if (adapter2.isSelectable()) {
            confirmDelete(item);
            return;
        }

        startActivity(MovieRouter.dealOrderDetailIntent(item.id));
    }

    public void confirmDelete(MovieDealOrderItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "b4b5374d43f6537921d60d17022461de", 4611686018427387904L, new Class[]{MovieDealOrderItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "b4b5374d43f6537921d60d17022461de", new Class[]{MovieDealOrderItem.class}, Void.TYPE);
            return;
        }

        // The dialog text comes from CopyWriterManager with the delete label as its button text,
        // and the listener that DealItemClickListener builds for this item is passed with it.
        PopupUtils.showDialog(getActivity(),
                CopyWriterManager.getInstance().getString(R.string.movie_really_delete),
                R.string.movie_delete,
                DealItemClickListener.create(this, item));
    }

    /**
     * Shows the removing progress before the request; onDeleteResult or onDeleteError hides it
     * again. The second argument is not used.
     */
    private void startDelete(MovieDealOrderItem item, Object ignored) {
        if (PatchProxy.isSupport(new Object[]{item, ignored}, this, changeQuickRedirect, false, "fa65bb13783e08adcb11f46c4f6545b7", 4611686018427387904L, new Class[]{MovieDealOrderItem.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item, ignored}, this, changeQuickRedirect, false, "fa65bb13783e08adcb11f46c4f6545b7", new Class[]{MovieDealOrderItem.class, Object.class}, Void.TYPE);
            return;
        }

        showProgress(getString(R.string.movie_removing));
        deleteOrder(item);
    }

    private void deleteOrder(MovieDealOrderItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "37ef0bf0b5fbf13b9cef7694ff20b8fa", 4611686018427387904L, new Class[]{MovieDealOrderItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "37ef0bf0b5fbf13b9cef7694ff20b8fa", new Class[]{MovieDealOrderItem.class}, Void.TYPE);
            return;
        }

        // Added to loadSubscription, so the request is cancelled if subscribeOrders rebuilds that
        // container before it finishes; success goes to DealDeleteConsumer and failure to
        // DealErrorConsumer.
        loadSubscription.add(orderService.deleteDealOrder(item.id)
                        .compose(RxSchedulers.observableTransformer())
                        .subscribe(DealDeleteConsumer.create(this, item), DealErrorConsumer.create(this))
        );
    }

    /**
     * A code of 0 removes the item from adapter2 locally without a reload; if that leaves
     * listView's adapter empty, loadingLayout gets state 2, the same state as an empty load, and
     * the options menu is rebuilt. Any other code shows result.message in a dialog and keeps the
     * row. hideProgress runs in both cases to end the progress from startDelete.
     */
    private void onDeleteResult(MovieDealOrderItem item, MovieDealOrderDeleteBean result) {
        if (PatchProxy.isSupport(new Object[]{item, result}, this, changeQuickRedirect, false, "ab189a954feabdefc8b0af01b8c9dc5e", 4611686018427387904L, new Class[]{MovieDealOrderItem.class, MovieDealOrderDeleteBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item, result}, this, changeQuickRedirect, false, "ab189a954feabdefc8b0af01b8c9dc5e", new Class[]{MovieDealOrderItem.class, MovieDealOrderDeleteBean.class}, Void.TYPE);
            return;
        }

        if (result.code == 0) {
            adapter2.removeItem(item);
            if (listView.getAdapter().isEmpty()) {
                loadingLayout.setState(2);
                getActivity().invalidateOptionsMenu();
            }
        } else {
            PopupUtils.showDialog(getActivity(), result.message, R.string.movie_i_got_it, null);
        }
        hideProgress();
    }

    /**
     * Ends the delete by hiding the progress shown in startDelete; the row stays in the list.
     */
    private void onDeleteError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "ec1cb0d0f28f2717d58332308d7eae38", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "ec1cb0d0f28f2717d58332308d7eae38", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }

        hideProgress();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "312710c114b336374cacabbece23faf1", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "312710c114b336374cacabbece23faf1", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }

        // Row taps reach onItemClick through DealOrderItemClickListener and the dispatchItemClick
        // bridge.
        listView.setOnItemClickListener(DealOrderItemClickListener.create(this));
        listView.setAdapter(adapter2);
    }

    /**
     * Looks up the tapped row through the parent's adapter at position and opens its detail screen
     * by id. It does not check edit mode; that check is only in onItemClicked.
     */
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "594e95f4f6e3d70c3202e968b1422fde", 4611686018427387904L, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "594e95f4f6e3d70c3202e968b1422fde", new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }

        MovieDealOrderItem item = (MovieDealOrderItem) parent.getAdapter().getItem(position);
        startActivity(MovieRouter.dealOrderDetailIntent(item.id));
    }

    /**
     * These static bridges let the listener and Rx action classes in this package reach the
     * fragment's private methods; each one only forwards its arguments.
     */
    public static void dispatchItemClick(DealOrderListFragment fragment, AdapterView<?> parent, View view, int position, long id) {
        fragment.onItemClick(parent, view, position, id);
    }

    public static void dispatchNavigateToRefund(DealOrderListFragment fragment, MovieDealOrderItem item) {
        fragment.navigateToRefund(item);
    }

    public static void dispatchDeleteResult( DealOrderListFragment fragment, MovieDealOrderItem item, MovieDealOrderDeleteBean result) {
        fragment.onDeleteResult(item, result);
    }

    public static void dispatchStartDelete(DealOrderListFragment fragment, MovieDealOrderItem item, Object ignored) {
        fragment.startDelete(item, ignored);
    }

    /**
     * The refresh signal becomes showContent's refreshing flag.
     */
    public static void dispatchResetState(DealOrderListFragment fragment, Boolean isRefresh) {
        fragment.showContent(isRefresh);
    }

    public static void dispatchLoadError(DealOrderListFragment fragment, Throwable e) {
        fragment.logClickError(e);
    }

    /**
     * Raw List from the Rx action; onOrdersLoaded treats its elements as MovieDealOrderItem.
     */
    public static void dispatchOrdersLoaded(DealOrderListFragment fragment, List loadedOrders) {
        fragment.onOrdersLoaded(loadedOrders);
    }

    /**
     * autoShowPopup is passed to requestOrders as ignoreCache.
     */
    public static rx.Observable dispatchRequestOrders(DealOrderListFragment fragment, Boolean autoShowPopup) {
        return fragment.requestOrders(autoShowPopup);
    }

    public static void dispatchItemClicked(DealOrderListFragment fragment, MovieDealOrderItem item) {
        fragment.onItemClicked(item);
    }

    public static void dispatchDeleteError(DealOrderListFragment fragment, Throwable e) {
        fragment.onDeleteError(e);
    }

}
