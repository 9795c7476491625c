/*
 * Shows the account's show orders in a paged list, with a notice board above it and a button that
 * opens a URL taken from online config. Each order page is fetched with the account token on an IO
 * thread, and its result is delivered on the main thread. The scroll listener and the load
 * callbacks share page, hasMore and loadingMore, so a follow-up page is requested only after the
 * list comes to rest near its end and the last response reported more. Row actions from the
 * adapter either start a pre-pay request that leads to a pay-result screen or the cashier, or
 * cancel the order and drop its row. A broadcast carrying an order id also drops that row. Every
 * request is kept in one subscription set, and onDestroy clears that set, stops the adapter's
 * timers and unregisters the receiver.
 */
package com.calrevex.main.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.calbefen.fragment.MainFragment;
import com.zenvovia.model.MYAnnounceResponse;
import com.zenvovia.model.MYPrePayInfoResponse;
import com.zenvovia.model.YPShowOrderV2;
import com.calrevex.R;
import com.calrevex.base.UserAccount;
import com.calrevex.base.UuidManager;
import com.calrevex.base.network.FingerprintHolder;
import com.calrevex.base.util.PopupUtils;
import com.calrevex.base.view.CommonLoadView;
import com.calrevex.model.MYShowOrderResponse;
import com.calrevex.model.drama.OrderCancelWrapper;
import com.calrevex.net.my.DramaApiProvider;
import com.calrevex.util.AppContextHolder;
import com.calrevex.util.CommonUtil;
import com.calrevex.util.RouterLauncher;
import com.calrevex.util.SystemUtils;
import com.calbefen.view.YPBulletinBoardView;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class ShowOrderFragment extends MainFragment implements ShowOrderAdapter.OrderActionListener {
    private static final String TAG = ShowOrderFragment.class.getSimpleName();
    private static final String ACTION_SHOW_ORDER_CANCEL = "action_show_order_cancel";
    private ListView listView;
    private ShowOrderAdapter adapter;
    private View footerView;
    private View footLayout;
    private YPBulletinBoardView bulletinBoard;
    private CommonLoadView loadView;
    /**
     * Starts true so the first scroll to the end may request page 2. It is set false just before a
     * page request and set again only when a response reports more, so repeated idle events near
     * the end send just one request at a time.
     */
    private boolean hasMore = true;
    /**
     * Despite its name, this holds whether the last visible row is at or next to the end of the
     * list, as set by onScroll, rather than whether a request is in flight.
     */
    private boolean loadingMore = false;
    /**
     * Holds the next page to request: loadOrders resets it to 1, and each non-empty response
     * advances it by one.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Holds every request's subscription so onDestroy can unsubscribe them all and no callback
     * touches views after the fragment is gone.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    private String orderId;

    private Button queryMobileButton;
    private String mobileShowOrder;


    /**
     * The arguments bundle is empty; it is set so getArguments() returns non-null.
     */
    public static ShowOrderFragment newInstance() {
        ShowOrderFragment fragment = new ShowOrderFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than in onCreateView, so removals that are broadcast while the
        // view is rebuilt are still received, up to onDestroy.
        registerCancelReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.cancelAllTimers();
        }

        if (cancelReceiver != null) {
            getActivity().unregisterReceiver(cancelReceiver);
        }
        subscriptions.clear();
    }

    /**
     * Returns the id of the order whose pay action was last clicked, set in onActionClicked; it
     * stays null until the first click.
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * Passes false, so page resets to 1 and the first page replaces the rows without showing the
     * loading view.
     */
    public void reload() {
        refresh(false);
    }

    /**
     * Either way page restarts at 1 and the first page replaces the rows shown. isFromThird true
     * also drives loadView; false leaves loadView alone.
     */
    public void refresh(boolean isFromThird) {
        loadOrders(isFromThird);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter must be attached and the footer inflated before loadOrders runs, because
        // onOrdersLoaded both fills the adapter and may add footerView to the list.
        View view = inflater.inflate(R.layout.yp_fragment_order_show, container, false);
        loadView = (CommonLoadView) view.findViewById(R.id.common_loading);
        // Retry from the loading view repeats the full first-page load with the loading view
        // shown.
        loadView.setCommonLoadListener(() -> reloadFirstPage());
        bulletinBoard = (YPBulletinBoardView) view.findViewById(R.id.yp_order_announce);
        queryMobileButton = (Button) view.findViewById(R.id.btn_query_mobile);
        listView = (ListView) view.findViewById(R.id.order_movie_list);
        adapter = new ShowOrderAdapter(getContext());
        adapter.setListener(this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                ShowOrderFragment.this.onItemClick(parent, view, position, id);
            }
        });
        setupScrollListener();
        setupFooter();
        loadOrders(true);
        loadAnnounce();
        setupOnlineParams();
        return view;
    }

    private void reloadFirstPage() {
        loadOrders(true);
    }

    /**
     * Dispatches on orderType: 0 opens the order screen for a result with request code 1016, 1
     * opens the other order screen without a result, and any other type or a null row does
     * nothing.
     */
    private void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        YPShowOrderV2 order = adapter.getItem(position);
        if (null != order) {
            if (order.getOrderType() == 0) {
                RouterLauncher.startDramaOrderForResult(getActivity(), "" + order.getOrderId(), 1016);
            } else if (order.getOrderType() == 1) {
                RouterLauncher.startYpDramaOrder(getContext(), order.getOrderId());
            }
        }
    }

    private void setupScrollListener() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final AbsListView view, final int scrollState) {
                // Acts only when scrolling has stopped near the end. If more pages remain, it
                // clears hasMore first so a second idle event cannot send a duplicate request.
                // Otherwise it hides the footer's loading row.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && loadingMore) {
                    if (hasMore) {
                        hasMore = false;
                        loadMore();
                    } else {
                        footLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                // Example: 20 rows plus a footer make totalItemCount 21. With firstVisibleItem 12
                // and 9 rows visible, 12 + 9 = 21, which is at least 20, so loadingMore becomes
                // true. An empty list never counts as near the end.
                loadingMore = totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
            }
        });
    }

    private void setupFooter() {
        // Inflated with no parent and not yet added. onOrdersLoaded adds it once a first page
        // reports more data.
        footerView = getActivity().getLayoutInflater().inflate(R.layout.walalist_loading_layout, null);
        footLayout = footerView.findViewById(R.id.wala_list_foot_layout);
        footLayout.setBackgroundColor(getResources().getColor(R.color.common_bg));
    }

    /**
     * Requests the current value of page, which onOrdersLoaded has already advanced past the last
     * page received. After the first page, for example, it asks for page 2, and the response is
     * appended.
     */
    private void loadMore() {
        requestOrders(false);
    }

    /**
     * The isFromThird flag travels through both callbacks so only loads that showed the loading
     * view also hide it, show no-data or show the failure state.
     */
    private void requestOrders(final boolean isFromThird) {
        subscriptions.add(
                DramaApiProvider.getInstance().getDramaApi0()
                        .rxShowOrderList(page, pageSize, UserAccount.getInstance().getToken())
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(response -> onOrdersLoaded(isFromThird, response), throwable -> onOrdersError(isFromThird, throwable))
        );
    }

    private void onOrdersLoaded(final boolean isFromThird, final MYShowOrderResponse response) {
        if (isFromThird && loadView != null) {
            loadView.setVisibility(View.GONE);
        }
        if (null == response || response.getList() == null || response.getList().size() <= 0) {
            // An empty or missing list stops further paging and leaves page and the rows already
            // shown as they are.
            hasMore = false;
            if (isFromThird && loadView != null) {
                loadView.showNoData();
                loadView.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Reached only with a non-empty list. From here getPaging() is read without a null check.
        // The first page (page just moved from 1 to 2) replaces the rows; later pages append.
        page++;
        if (isFromThird || page == 2) {
            adapter.setOrders(response.getList());
        } else {
            adapter.appendOrders(response.getList());
        }

        if (response.getPaging().isHasMore()) {
            if (isFromThird && listView.getFooterViewsCount() == 0) {
                // The footer is added on a first-page load that reports more pages, once: a later
                // reload keeps the one the list already has.
                listView.addFooterView(footerView);
            }
            // Re-arms the scroll trigger that was cleared before this request went out.
            hasMore = true;
        } else {
            hasMore = false;
        }
    }

    private void onOrdersError(final boolean isFromThird, final Throwable throwable) {
        // After a failure, scrolling to the end only hides the footer; paging resumes after the
        // next reload, once a successful response reports more.
        hasMore = false;
        if (isFromThird && loadView != null) {
            loadView.loadFail();
        }
    }

    private void loadOrders(final boolean isFromThird) {
        if (isFromThird && loadView != null) {
            loadView.setVisibility(View.VISIBLE);
        }
        // Restarting at page 1 makes the response replace the rows through the page == 2 check in
        // onOrdersLoaded, even when isFromThird is false.
        page = 1;
        requestOrders(isFromThird);
    }

    private void loadAnnounce() {
        subscriptions.add(
                DramaApiProvider.getInstance().getDramaApi1()
                        .rxGetAnnounce(18)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(response -> showAnnounce(response), throwable -> onAnnounceError(throwable))

        );
    }

    private void showAnnounce(MYAnnounceResponse response) {
        // Skips UI work when the response arrives while the host activity is closing.
        if (getActivity() != null && getActivity().isFinishing())
            return;

        // A missing response, a missing notice or an empty noticeInfo all hide the board;
        // otherwise its text is shown.
        if (response == null || response.getMyAnnounce() == null || TextUtils.isEmpty(response.getMyAnnounce().noticeInfo)) {
            bulletinBoard.hide();
        } else {
            bulletinBoard.setText(response.getMyAnnounce().noticeInfo);
            bulletinBoard.show();
        }
    }

    private void onAnnounceError(final Throwable throwable) {
        if (getActivity() != null && getActivity().isFinishing())
            return;

        bulletinBoard.setVisibility(View.GONE);
    }

    private void setupOnlineParams() {
        // online config supplies the URL opened by the query button
        com.meituan.android.common.horn.Horn.subscribe("calrevex_params_online", (enabled, result) -> parseMobileShowOrder(enabled, result));
        queryMobileButton.setOnClickListener(v -> onQueryMobileClick(v));
    }

    private void parseMobileShowOrder(final boolean enabled, final String response) {
        // The value is kept only when the config reports enabled. A parse failure is logged and
        // leaves any earlier value in place.
        if (enabled) {
            try {
                mobileShowOrder = new JsonParser().parse(response).getAsJsonObject().get("show_order_by_mobile").getAsString();
            } catch (JsonSyntaxException e) {
                Log.i(TAG, e.toString(), e);
            }
        }
    }

    private void onQueryMobileClick(final View view) {
        // Does nothing until the config has supplied a non-empty URL.
        if (! TextUtils.isEmpty(mobileShowOrder)) {
            RouterLauncher.openUrl(getContext(), mobileShowOrder);
        }
    }

    @Override
    public void onActionClicked(final YPShowOrderV2 order, final long id) {
        doUmengCustomEvent("Orderlist_Drama_Pay", "");
        orderId = order.getOrderId();
        prePay(order.getOrderId());
    }

    /**
     * Builds the body sent with pre-pay: the app version name, a device fingerprint and the stored
     * uuid, read from the application context rather than the activity.
     */
    private Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        final Context context = AppContextHolder.appContext;
        params.put("version", SystemUtils.readVersionName(context));
        params.put("fingerprint", FingerprintHolder.getFingerprint().buildFingerprint());
        params.put("uuid", UuidManager.getUuid());
        return params;
    }

    private void prePay(final String orderId) {
        // The popup stays up until onPrePayResult or onPrePayError dismisses it.
        PopupUtils.showPopup(getActivity(), "支付中...");
        subscriptions.add(
                DramaApiProvider.getInstance().getDramaApi0()
                        .rxPrePay(orderId, buildParams())
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(response -> onPrePayResult(orderId, response), throwable -> onPrePayError(throwable))
        );
    }

    /**
     * On failure, a toast appears only when the server sent a message. A success without
     * prePayInfo just closes the popup. When needRedirect is set, the pay-result screen opens for
     * this order with request code 1011. Otherwise the cashier opens with the returned tradeNo and
     * payToken under request code 1010.
     */
    private void onPrePayResult(String orderId, MYPrePayInfoResponse response) {
        PopupUtils.dismissPopup();
        if (response == null || !response.success()) {
            if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                CommonUtil.showToast(getActivity(), response.getMsg());
            }
        } else {
            if (response.getPrePayInfo() != null) {
                if (response.getPrePayInfo().needRedirect) {
                    RouterLauncher.startShowPaySuccessForResult(getActivity(), orderId, 1011);
                } else {
                    com.drarevel.android.pay.cashier.CashierLauncher.launch(getActivity(), response.getPrePayInfo().tradeNo, response.getPrePayInfo().payToken, 1010);
                }
            }
        }
    }

    private void onPrePayError(final Throwable throwable) {
        PopupUtils.dismissPopup();
        CommonUtil.showToast(getActivity(), "支付失败！");
    }

    @Override
    public void onCancelOrder(final String orderId) {
        doUmengCustomEvent("Orderdetail_Drama_Cancel", "");
        cancelOrder(orderId);
    }

    private void cancelOrder(final String orderId) {
        // Returns before the popup is shown, so an empty id leaves no popup waiting to be
        // dismissed.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        PopupUtils.showPopup(getActivity(), "取消中...");
        subscriptions.add(
                DramaApiProvider.getInstance().getDramaApi0()
                        .rxCreateOrderCancel(orderId, UserAccount.getInstance().getToken(), "1")
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(wrapper -> onCancelResult(orderId, wrapper), throwable -> onCancelError(throwable))
        );
    }

    private void onCancelResult(final String orderId, final OrderCancelWrapper wrapper) {
        PopupUtils.dismissPopup();

        // Success needs a response whose data is present and whose code is exactly "200". Any
        // other outcome shows the failure toast and keeps the row.
        if (wrapper != null && wrapper.getData() != null && ! TextUtils.isEmpty(wrapper.getCode()) && "200".equals(wrapper.getCode())) {
            CommonUtil.showToast(getActivity(), "订单取消成功");
            removeOrder(orderId);
        } else {
            CommonUtil.showToast(getActivity(), "订单取消失败");
        }
    }

    private void onCancelError(final Throwable throwable) {
        PopupUtils.dismissPopup();
        CommonUtil.showToast(getActivity(), "订单取消失败");
    }

    /**
     * Used both after a successful cancel and by the broadcast receiver. When the last row is
     * removed, the no-data view replaces the empty list.
     */
    private void removeOrder(final String orderId) {
        if (adapter == null) {
            return;
        }
        adapter.removeOrder(orderId);

        if (adapter.getCount() == 0 && loadView != null) {
            loadView.showNoData();
            loadView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created with the fragment, so it already exists when onCreate registers it.
     */
    private BroadcastReceiver cancelReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent == null) return;
            String action = intent.getAction();
            assert action != null;
            if (action.equalsIgnoreCase(ACTION_SHOW_ORDER_CANCEL)) {
                // The action string doubles as the extra key that carries the id of the order to
                // remove.
                String orderId = intent.getStringExtra(ACTION_SHOW_ORDER_CANCEL);
                removeOrder(orderId);
            }
        }
    };

    private void registerCancelReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SHOW_ORDER_CANCEL);
        // Not exported: from API 33 only this app's broadcasts reach it; below that only senders
        // that hold the app's own signature permission.
        if (Build.VERSION.SDK_INT >= 33) {
            getActivity().registerReceiver(cancelReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(cancelReceiver, filter, getActivity().getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    // The named callbacks of this package (ReloadListener, OrderShowAction, ...) call these.
    static void callReloadFirstPage(ShowOrderFragment f) { f.reloadFirstPage(); }
    /**
     * Each of these helpers forwards its arguments unchanged to the private method of the same
     * name on the given fragment, so any behaviour described there applies as is.
     */
    static void callOnItemClick(ShowOrderFragment f, AdapterView parent, View view, int position, long id) { f.onItemClick(parent, view, position, id); }
    static void callOnOrdersLoaded(ShowOrderFragment f, boolean isFromThird, MYShowOrderResponse response) { f.onOrdersLoaded(isFromThird, response); }
    static void callOnOrdersError(ShowOrderFragment f, boolean isFromThird, Throwable throwable) { f.onOrdersError(isFromThird, throwable); }
    static void callShowAnnounce(ShowOrderFragment f, MYAnnounceResponse response) { f.showAnnounce(response); }
    static void callOnAnnounceError(ShowOrderFragment f, Throwable throwable) { f.onAnnounceError(throwable); }
    static void callParseMobileShowOrder(ShowOrderFragment f, boolean enabled, String response) { f.parseMobileShowOrder(enabled, response); }
    static void onQueryMobileClickStatic(ShowOrderFragment f, View view) { f.onQueryMobileClick(view); }
    /**
     * Passes on the order id that was pre-paid, so a redirect opens the result screen for that
     * same order.
     */
    static void callOnPrePayResult(ShowOrderFragment f, String orderId, MYPrePayInfoResponse response) { f.onPrePayResult(orderId, response); }
    static void callOnPrePayError(ShowOrderFragment f, Throwable throwable) { f.onPrePayError(throwable); }
    static void callOnCancelResult(ShowOrderFragment f, String orderId, OrderCancelWrapper wrapper) { f.onCancelResult(orderId, wrapper); }
    static void callOnCancelError(ShowOrderFragment f, Throwable throwable) { f.onCancelError(throwable); }
}
