/*
 * Shows the payment result page for a show ticket order, given only the order id passed in by
 * launch. onCreate reads that id and getShowOrderDetail fetches the order with the user's token,
 * keeping the loading view up until the response arrives. On success the order is stored in mOrder
 * and three steps run in a fixed order: initdata copies order fields into strings, initView finds
 * the views and fills them from those strings, and initListener wires the title bar and see-order
 * button that initView found. Every method first asks PatchProxy whether changeQuickRedirect
 * redirects it; if so, accessDispatch runs instead and the body is skipped.
 */
package com.calbefen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.base.BaseActivity;
import com.calbefen.model.pay.OrderDetailWrapper;
import com.calbefen.model.show.MYShowOrder;
import com.calbefen.net.DramaApiHolder;
import com.calbefen.net.SchedulerTransformer;
import com.calbefen.util.ScreenUtil;
import com.calbefen.util.UserManager;
import com.calbefen.view.CommonLoadView;
import com.calbefen.view.PinkActionBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;
import java.util.List;

import rx.functions.Action1;

public class YPShowPaySuccessActivity extends BaseActivity {

    /**
     * Each method and listener passes this field to PatchProxy.isSupport; while it is null the
     * normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PinkActionBar mTitleBar;
    private TextView mTvPrice;
    private TextView mTvItemName;
    private TextView mTvItemTime;
    private TextView mTvVenueName;
    private View mTicketLine;
    private TextView mTvTicketCount;
    private TextView mTvTicketInfo;
    /**
     * Fields from mPrice through mUnseatTicketInfo are written by initdata and read by initView,
     * so initdata must run first.
     */
    private String mPrice;
    private String mTicketName;
    private String mTicketTime;
    private String mVenueName;
    private int mTicketCount;
    /**
     * Set only by setItemSeatsInfo for seated orders with at least one seat; otherwise it stays as
     * before, which is null on the first load.
     */
    private String mTicketInfo;
    /**
     * Set only by initdata for orders that do not need seats; initView shows it when mTicketInfo
     * is empty.
     */
    private String mUnseatTicketInfo;
    private boolean mIsSet;
    private MYShowOrder mOrder;
    /**
     * Each call to getShowOrderDetail adds its request subscription here, so a retry adds another
     * one.
     */
    private rx.subscriptions.CompositeSubscription mSubscription = new rx.subscriptions.CompositeSubscription();
    private CommonLoadView mLoadView;
    private ScrollView mPayInfo;
    private TextView mBtnSeeOrder;

    /**
     * Read from the launch intent in onCreate and reused by the retry listener and the see-order
     * button.
     */
    private String mOrderId;

    /**
     * Starts the page for a result under requestcode; the extra key must match the one onCreate
     * reads.
     */
    public static void launch(Activity context, int requestcode, String orderId) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(requestcode), orderId}, null, changeQuickRedirect, true, "131df4268927053142c8c3f0a5ca06a4", 4611686018427387904L, new Class[]{Activity.class, int.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(requestcode), orderId}, null, changeQuickRedirect, true, "131df4268927053142c8c3f0a5ca06a4", new Class[]{Activity.class, int.class, String.class}, void.class);
        } else {
            Intent intent = new Intent(context, YPShowPaySuccessActivity.class);
            intent.putExtra("PAY_RESULT_TICKET_ORDER_ID", orderId);
            context.startActivityForResult(intent, requestcode);
        }
    }

    @Override
    public boolean enableActionBarOverlay() {
        return true;
    }

    @Override
    public int getContentView() {
        return R.layout.yp_show_pay_success;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "fbf719618a2e23965f911871ebf73595", 4611686018427387904L, new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "fbf719618a2e23965f911871ebf73595", new Class[]{Bundle.class}, void.class);
        } else {
            super.onCreate(savedInstanceState);
            // The load view is needed before the first fetch, because getShowOrderDetail toggles
            // its visibility.
            mLoadView = (CommonLoadView) findViewById(R.id.common_loading_view);
            mLoadView.setCommonLoadListener(new CommonLoadView.CommonLoadListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void commonLoad() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b1b3b89dd73ef1338946a016a3b76c12", 4611686018427387904L, new Class[0], void.class)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b1b3b89dd73ef1338946a016a3b76c12", new Class[0], void.class);
                    } else {
                        // Retrying from the load view refetches with the same id taken from the
                        // intent.
                        getShowOrderDetail(mOrderId);
                    }
                }
            });
            mPayInfo = (ScrollView) findViewById(R.id.pay_info);
            // If the extra is missing or empty, getShowOrderDetail does nothing, so neither the
            // load view nor the pay info is changed.
            mOrderId = getIntent().getStringExtra("PAY_RESULT_TICKET_ORDER_ID");
            getShowOrderDetail(mOrderId);
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d062102375842c6f7be799a25d4fd065", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d062102375842c6f7be799a25d4fd065", new Class[0], void.class);
        } else {
            // The activity's own action bar is hidden and the layout's title bar is used instead;
            // its top margin is set to the status bar height.
            hideActionBar();
            mTitleBar = (PinkActionBar) findViewById(R.id.pay_title);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTitleBar.getLayoutParams();
            lp.topMargin = ScreenUtil.getStatusBarResHeight(getApplicationContext());
            mTitleBar.setTitle(R.string.show_payment_result_title);
            mTvPrice = (TextView) findViewById(R.id.tv_pay_result_price);
            mTvItemName = (TextView) findViewById(R.id.pay_result_item_name);
            mTvItemTime = (TextView) findViewById(R.id.pay_result_item_time);
            mTvVenueName = (TextView) findViewById(R.id.pay_result_venue_name);
            mTicketLine = findViewById(R.id.view_ticket_line);
            mTvTicketCount = (TextView) findViewById(R.id.pay_result_ticket_count);
            mTvTicketInfo = (TextView) findViewById(R.id.pay_result_ticket_info);
            mBtnSeeOrder = (TextView) findViewById(R.id.tv_see_order);
            // mPrice is never null here, because initdata builds it by string concatenation.
            mTvPrice.setText(mPrice);

            // Empty name, time or venue values leave those text views with the text they already
            // hold.
            if (!TextUtils.isEmpty(mTicketName)) {
                mTvItemName.setText(mTicketName);
            }

            if (!TextUtils.isEmpty(mTicketTime)) {
                mTvItemTime.setText(getString(R.string.show_result_item_time, mTicketTime));
            }

            if (!TextUtils.isEmpty(mVenueName)) {
                mTvVenueName.setText(getString(R.string.show_result_venue_name, mVenueName));
            }

            // Seated orders show the count row and the seat list. All other cases show only the
            // count row, filled with mUnseatTicketInfo, and hide the seat list.
            if (!TextUtils.isEmpty(mTicketInfo)) {
                mTicketLine.setVisibility(View.VISIBLE);
                mTvTicketCount.setVisibility(View.VISIBLE);
                mTvTicketInfo.setVisibility(View.VISIBLE);
                // The count comes from getSalesPlanCount, formatted by the string resource.
                mTvTicketCount.setText(getString(R.string.show_confirm_order_ticket_num2, mTicketCount));
                mTvTicketInfo.setText(mTicketInfo);
            } else {
                mTicketLine.setVisibility(View.VISIBLE);
                mTvTicketCount.setVisibility(View.VISIBLE);
                mTvTicketCount.setText(mUnseatTicketInfo);
                mTvTicketInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This depends on initView having run, since mTitleBar and mBtnSeeOrder are found there; each
     * successful load sets the listeners again.
     */
    private void initListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "14a8d3d2dbc561379419a66e8708babd", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "14a8d3d2dbc561379419a66e8708babd", new Class[0], void.class);
        } else {
            mTitleBar.setLeftKey(new PinkActionBar.IActionBarClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onActionBarClicked() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4bac1d6c9982886fc866f59cc38c87a2", 4611686018427387904L, new Class[0], void.class)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4bac1d6c9982886fc866f59cc38c87a2", new Class[0], void.class);
                    } else {
                        // Records the back event before closing the page.
                        doUmengCustomEvent("Paymentdetail_Success_Back", "Paymentdetail_Success_Back");
                        finish();
                    }
                }
            });
            mBtnSeeOrder.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "04978c34d1e86f841d795b001711e851", 4611686018427387904L, new Class[]{View.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "04978c34d1e86f841d795b001711e851", new Class[]{View.class}, void.class);
                    } else {
                        doUmengCustomEvent("Payment_Success_Checkorders", "Payment_Success_Checkorders");
                        // Opens the order detail for the same id with request code 1016; this
                        // launch takes the id before the code.
                        YPMyShowOrderDetailActivity.launch(YPShowPaySuccessActivity.this, mOrderId, 1016);
                    }
                }
            });
        }
    }

    /**
     * An empty or null id returns without any request or view change. Otherwise the pay info is
     * hidden behind the load view until one of the two callbacks below decides what to show.
     */
    private void getShowOrderDetail(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeQuickRedirect, false, "a590f581345cb70f1d11a2c2072f6670", 4611686018427387904L, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderId}, this, changeQuickRedirect, false, "a590f581345cb70f1d11a2c2072f6670", new Class[]{String.class}, void.class);
        } else if (!TextUtils.isEmpty(orderId)) {
            mLoadView.setVisibility(View.VISIBLE);
            mPayInfo.setVisibility(View.GONE);
            // The request sends the order id and the current user token, and compose applies the
            // project's scheduler transformer before subscribing.
            mSubscription.add(DramaApiHolder.getInstance().getDefaultApi().rxCreateOrderDetail(orderId, UserManager.getInstance().getToken())
                    .compose(SchedulerTransformer.getSchedulerTransformer())
                    .subscribe(new Action1() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void call(Object t) {
                            if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, "be1aea242807fb0244109bbdc2c4abe9", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
                                PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, "be1aea242807fb0244109bbdc2c4abe9", new Class[]{Object.class}, void.class);
                            } else {
                                // The response is cast to OrderDetailWrapper; a null wrapper or
                                // null payload shows the same not-found state as a request error.
                                OrderDetailWrapper data = (OrderDetailWrapper) t;
                                if (data != null && data.getData() != null) {
                                    mOrder = data.getData();
                                    // This order matters: initdata fills the strings, initView
                                    // reads them and finds the views, and initListener uses those
                                    // views.
                                    initdata();
                                    initView();
                                    initListener();
                                    // The content is swapped in only after every view has been
                                    // filled.
                                    mLoadView.setVisibility(View.GONE);
                                    mPayInfo.setVisibility(View.VISIBLE);
                                } else {
                                    mLoadView.loadFail(R.drawable.icon_no_order, "哎，没有找到订单呢");
                                    mPayInfo.setVisibility(View.GONE);
                                }
                            }
                        }
                    }, new Action1() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void call(Object throwable) {
                            if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "d364eb7bc67c34dccb52f3c8582aa135", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
                                PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "d364eb7bc67c34dccb52f3c8582aa135", new Class[]{Object.class}, void.class);
                            } else {
                                // Any error ends in the not-found state on the load view, whose
                                // listener can call getShowOrderDetail again.
                                mLoadView.loadFail(R.drawable.icon_no_order, "哎，没有找到订单呢");
                                mPayInfo.setVisibility(View.GONE);
                            }
                        }
                    })
            );
        }
    }

    /**
     * Requires mOrder to be set; it copies order fields into the display fields and builds exactly
     * one of the two ticket descriptions.
     */
    private void initdata() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ffb9c3938c9026345bea603f3a03f742", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ffb9c3938c9026345bea603f3a03f742", new Class[0], void.class);
        } else {
            // Concatenating with an empty string turns the amount into text, for example an amount
            // of 128.5 becomes "128.5".
            mPrice = mOrder.getPaymentAmount() + "";
            mTicketName = mOrder.getPerformanceName();
            // The item time row is filled from getShowName.
            mTicketTime = mOrder.getShowName();
            mVenueName = mOrder.getShopName();
            mTicketCount = mOrder.getSalesPlanCount();
            mIsSet = mOrder.isSet();

            // Seated orders build mTicketInfo from their seat list; unseated orders build
            // mUnseatTicketInfo from the ticket name and counts.
            if (mOrder.isNeedSeat()) {
                setItemSeatsInfo(mOrder.getOrderTicketVOS());
            } else {
                if (mOrder.isSet()) {
                    // getTicketName must hold a decimal number here, because new BigDecimal throws
                    // NumberFormatException for any other text.
                    BigDecimal setPrice = new BigDecimal(mOrder.getTicketName());
                    BigDecimal setNum = new BigDecimal(mOrder.getSetNum());
                    // With getTicketName "80", getSetNum 2 and getSalesPlanCount 3, the text reads
                    // 数量：￥160(80*2）*3份, where 160 is the set price times the set number.
                    mUnseatTicketInfo = "数量：￥" + setPrice.multiply(setNum) + "(" + mOrder.getTicketName() + "*" + mOrder.getSetNum() + "）*" + mOrder.getSalesPlanCount() + "份";
                } else {
                    // With getTicketName "80" and getSalesPlanCount 3, the text reads 数量：￥80*3份.
                    mUnseatTicketInfo = "数量：￥" + mOrder.getTicketName() + "*" + mOrder.getSalesPlanCount() + "份";
                }
            }
        }
    }

    /**
     * A null or empty list leaves mTicketInfo as it was, so initView then takes the unseated
     * branch.
     */
    private void setItemSeatsInfo(List<MYShowOrder.OrderTicketVO> seats) {
        if (PatchProxy.isSupport(new Object[]{seats}, this, changeQuickRedirect, false, "a774e33c4dc708f7fc2e9e1680fbf432", 4611686018427387904L, new Class[]{List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{seats}, this, changeQuickRedirect, false, "a774e33c4dc708f7fc2e9e1680fbf432", new Class[]{List.class}, void.class);
        } else if (seats != null && !seats.isEmpty()) {
            StringBuilder desc = new StringBuilder();
            for (MYShowOrder.OrderTicketVO s : seats) {
                // An area name, when present, is prefixed to the seat name. Each entry is followed
                // by two spaces, so areas "A" with seats "1" and "2" give "A1  A2  ", including
                // the trailing spaces.
                if (!TextUtils.isEmpty(s.getAreaName())) {
                    desc.append(s.getAreaName() + s.getSeatName());
                } else {
                    desc.append(s.getSeatName());
                }
                desc.append("  ");
            }
            mTicketInfo = desc.toString();
        }
    }
}
