/*
 * Shows the detail screen for one show-ticket order. It takes the order from a serializable
 * "order" extra, or fetches it by an id read from the "orderid" extra or the data URI. setViewData
 * turns the order's pay, refund, ticket and delivery statuses into a finalType code and calls one
 * show* method, which runs a set of generate* section builders. Most sections live in ViewStubs
 * that are inflated on first use and cached in fields, so a later reload reuses the same views.
 * All network calls are RxJava subscriptions held in mSubscription and cleared on destroy. Payment
 * results come back through onActivityResult, and a cancel broadcast closes the screen.
 */
package com.calbefen.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.adapter.order.YPViewPagerAdapter;
import com.calbefen.base.BaseActivity;
import com.calbefen.bridge.BridgeFactory;
import com.calbefen.bridge.ContextHolder;
import com.calbefen.model.show.MYShowOrder;
import com.calbefen.model.show.ReserveOrderRequest;
import com.calbefen.net.DramaApiHolder;
import com.calbefen.net.FingerprintClient;
import com.calbefen.net.GlideImageLoader;
import com.calbefen.net.SchedulerTransformer;
import com.calbefen.statistic.StatisticTracker;
import com.calbefen.util.AppInfoUtil;
import com.calbefen.util.DateUtils;
import com.calbefen.util.ExpandCollapseHelper;
import com.calbefen.util.StringUtils;
import com.calbefen.util.ToastUtil;
import com.calbefen.util.UserManager;
import com.calbefen.view.CommonLoadView;
import com.calbefen.view.YPBulletinBoardView;
import com.drarevel.android.pay.cashier.CashierLauncher;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class YPMyShowOrderDetailActivity extends BaseActivity {

    /**
     * Order id used for fetching, retrying, reloading after payment and the pay-success screen. It
     * comes from the "orderid" extra, and parseUri may replace it. When the screen is opened with
     * only an order object it stays null, and getShowOrderDetail then returns without doing
     * anything.
     */
    private String orderId;
    /**
     * Assigned in findViewBefor and read by SeatInfoAdapter to get a LayoutInflater for its rows.
     */
    private static Context mContext;
    /**
     * Order passed in the intent; setViewData writes the derived flags, finalType and display
     * status into this object.
     */
    private MYShowOrder order;
    private CommonLoadView mLoadView;
    private YPBulletinBoardView mBoardView;
    private View placeHolderView;
    private ScrollView scrollView;

    private LinearLayout un_pay_info_ll;
    private View show_seat_ll;
    private TextView seat_info;
    private TextView show_title;
    private TextView show_time;
    private TextView show_venue;
    private TextView show_ticket_num;
    private TextView show_warm_tip;
    private ImageView icon_tip_down;
    private TextView venue_name;
    private TextView venue_address;
    private ImageView item_logo;
    private TextView order_status;
    private TextView order_id;
    private TextView order_time;
    private TextView order_pay_time;
    private LinearLayout pay_info_ll;
    private RelativeLayout code_electron_large_ll;
    private LinearLayout code_electron_ll;
    private LinearLayout code_identity_ll;
    private LinearLayout code_self_ll;
    private LinearLayout delivery_info_ll;
    private LinearLayout refund_info_ll;
    /**
     * Holds the last joined seat string built by setItemSeatsInfo.
     */
    private String seatInfo;
    /**
     * Whether the warm tip is currently expanded to nine lines. It is shared across re-renders and
     * only flipped by the tip's click listener.
     */
    private boolean isShowWarmTip;
    /**
     * Measured pixel height of the hidden extra real-name rows. It is recorded after a delay in
     * generateCodeIdentityView and passed to ExpandCollapseHelper when the expand button is
     * clicked.
     */
    public int height;
    /**
     * Prefix for building QR image URLs; each ticket or fetch QR payload is appended to it as-is
     * and loaded by the image loader.
     */
    private static final String QRCODE_URL = "https://qr.example/qr?text=";

    protected final String TAG = YPMyShowOrderDetailActivity.class.getSimpleName();
    /**
     * Collects every request subscription so onDestroy can cancel them in one call.
     */
    private CompositeSubscription mSubscription = new CompositeSubscription();
    /**
     * Broadcast action sent after a successful cancel, with the order id under the same key as an
     * extra; receiving it closes this screen.
     */
    private static final String ACTION_SHOW_ORDER_CANCEL = "action_show_order_cancel";
    /**
     * Broadcast action sent after a payment flow returns with request code 1015.
     */
    private static final String ACTION_SHOW_ORDER_PAY_SUCCESS = "action_show_order_pay_success";

    /**
     * Backing list of small QR pages for the inline ticket pager; it is cleared and refilled on
     * every build.
     */
    private List<View> mQrCodeViews = new ArrayList<>();
    /**
     * Backing list of pages for the full-screen QR overlay, rebuilt each time the overlay opens.
     */
    private List<View> mQrCodeLargeViews = new ArrayList<>();

    /**
     * Opens the screen by order id and waits for a result. After a successful cashier payment,
     * onActivityResult sets RESULT_OK so the caller can refresh.
     */
    public static void launch(Activity activity, String orderId, int requestCode) {
        Intent intent = new Intent(activity, YPMyShowOrderDetailActivity.class);
        intent.putExtra("orderid", orderId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the screen with a complete order object as a serializable extra, so it renders at once
     * without a network call.
     */
    public static void launch(Context context, MYShowOrder order) {
        Intent intent = new Intent(context, YPMyShowOrderDetailActivity.class);
        intent.putExtra("order", order);
        context.startActivity(intent);
    }

    @Override
    public boolean disableActionBarDivider() {
        return true;
    }

    /**
     * The data URI's "orderid" query parameter replaces the extra-based id only when it is
     * non-empty. initData calls this after reading the extras, so a URI id wins over an extra id.
     */
    @Override
    public void parseUri() {
        Uri uri = getIntent().getData();
        String orderId;
        if (uri != null) {
            orderId = uri.getQueryParameter("orderid");
            if (!StringUtils.isEmptyText(orderId)) {
                this.orderId = orderId;
            }
        }
    }

    /**
     * initData uses mLoadView and the other view fields set in findViewBefor, so those must be
     * bound before it runs. The announcement request and the receiver are started after the order
     * render has been triggered.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        loadAnnounce();
        registerBroadcast();
        Statistics.addPageInfo(AppUtil.generatePageInfoKey(this), "");
    }

    @Override
    public int getContentView() {
        return R.layout.yp_activity_my_show_order_detail;
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticTracker.trackPageView(this, "");
    }

    /**
     * Unregisters the receiver and cancels pending requests, so no callback updates this
     * activity's views after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        mSubscription.clear();
    }

    /**
     * Binds the views that are always in the layout; the ViewStub sections are bound later by
     * their generate* methods. The load view's retry re-fetches with the current orderId.
     */
    @Override
    public void findViewBefor() {
        super.findViewBefor();
        mContext = this;
        this.setCustomTitle(getString(R.string.my_order_title_text));
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        mLoadView = (CommonLoadView) findViewById(R.id.common_loading_view);
        // Retry from the error state just repeats the detail request; it does nothing when orderId
        // is empty.
        mLoadView.setCommonLoadListener(() -> getShowOrderDetail(orderId));
        placeHolderView = findViewById(R.id.place_holder);
        mBoardView = (YPBulletinBoardView) findViewById(R.id.yp_order_detail_announce);
        item_logo = (ImageView) findViewById(R.id.item_logo);
        show_title = (TextView) findViewById(R.id.show_title);
        show_venue = (TextView) findViewById(R.id.show_venue);
        show_time = (TextView) findViewById(R.id.show_time);
        show_ticket_num = (TextView) findViewById(R.id.show_ticket_num);
        show_seat_ll = findViewById(R.id.show_seat_ll);
        seat_info = (TextView) findViewById(R.id.seat_info);
        show_warm_tip = (TextView) findViewById(R.id.show_warm_tip);
        icon_tip_down = (ImageView) findViewById(R.id.tip_down);

        venue_name = (TextView) findViewById(R.id.venue_name);
        venue_address = (TextView) findViewById(R.id.venue_address);

        order_status = (TextView) findViewById(R.id.order_status);
        order_id = (TextView) findViewById(R.id.order_id);
        order_time = (TextView) findViewById(R.id.order_time);
        order_pay_time = (TextView) findViewById(R.id.order_pay_time);
    }

    /**
     * Fills the refund section. In setViewData, finalType 4, 5 and 6 come from refundStatus 1, 2
     * and 3, and each sets a different drawable or colour on the "refund complete" label. Any
     * other finalType leaves the label as the layout defines it.
     */
    private void generateRefundInfoView(MYShowOrder order) {
        if (order == null) return;

        if (refund_info_ll == null) {
            // After inflate() the ViewStub is replaced and findViewById on its id no longer finds
            // it, so the inflated layout is kept in the field and reused on later calls.
            refund_info_ll = (LinearLayout) ((ViewStub) findViewById(R.id.stub_refund_info_ll)).inflate();
        }
        TextView refund_tip = (TextView) refund_info_ll.findViewById(R.id.refund_tip);
        TextView refund_amount = (TextView) refund_info_ll.findViewById(R.id.refund_amount);
        TextView refund_progressing = (TextView) refund_info_ll.findViewById(R.id.refund_progressing);
        TextView refund_complete = (TextView) refund_info_ll.findViewById(R.id.refund_complete);

        // The refund amount shown is the order's payment amount, not the ticket total.
        refund_amount.setText("" + order.getPaymentAmount() + "");
        if (order.getFinalType() == 4) {
            Drawable drawable = getResources().getDrawable(R.drawable.bg_round_gray);

            // setCompoundDrawables draws only drawables that already have bounds, so the bounds
            // are set to the drawable's minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            refund_complete.setCompoundDrawables(null, drawable, null, null);
            refund_progressing.setText("");

        } else if (order.getFinalType() == 5) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_check_selected);

            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            refund_complete.setCompoundDrawables(null, drawable, null, null);
            refund_complete.setTextColor(getResources().getColor(R.color.theme));
            refund_complete.setText("");

        } else if (order.getFinalType() == 6) {
            refund_complete.setTextColor(getResources().getColor(R.color.theme));
            refund_complete.setText("");
        }

        if (!TextUtils.isEmpty(order.getRefundTips())) {
            refund_tip.setText(order.getRefundTips());
        }

    }

    /**
     * Fills the header card: poster, title, venue, ticket count, show time, seats and the
     * collapsible warm tip. Each text is set only when its source value is non-empty, so a missing
     * value keeps the layout's default text.
     */
    private void generateItemInfoView(MYShowOrder order) {
        if (order == null) return;

        if (!TextUtils.isEmpty(order.getPostUrl())) {
            GlideImageLoader.getInstance().loadImage(order.getPostUrl(), "", item_logo, R.drawable.icon_order_log_default, R.drawable.icon_order_log_default);
        }

        if (!TextUtils.isEmpty(order.getPerformanceName())) {
            show_title.setText(order.getPerformanceName());
        }

        if (!TextUtils.isEmpty(order.getShopName())) {
            String value = getString(R.string.my_order_venue_text, order.getShopName());
            show_venue.setText(value);
        }

        // Ticket count text has three forms. A set order shows ticketName*setNum followed by the
        // sales-plan count. A seated order shows only the count. Any other order shows
        // ticketName*count; for example, ticket name "A" and count 2 give "A*2".
        if (order.isSet()) {
            show_ticket_num.setText("" + order.getTicketName() + "*" + order.getSetNum() + "" + order.getSalesPlanCount() + "");
        } else {
            if (order.isNeedSeat()) {
                show_ticket_num.setText("" + order.getSalesPlanCount() + "");
            } else {
                show_ticket_num.setText("" + order.getTicketName() + "*" + order.getSalesPlanCount() + "");
            }
        }

        if (!TextUtils.isEmpty(order.getShowName())) {
            String value = getString(R.string.my_order_time_text, order.getShowName());
            show_time.setText(value);
        }

        // Only seated orders list seats; passing null hides the seat row.
        if (order.isNeedSeat()) {
            setItemSeatsInfo(order.getOrderTicketVOS());
        } else
            setItemSeatsInfo(null);

        // The tip is the show note, then the sales-plan name on a new line. For example, note "N"
        // and plan "P" give "N\nP"; with no note it is just "P".
        String warmTipData;
        if (TextUtils.isEmpty(order.getShowNote())) {
            warmTipData = "";
        } else {
            warmTipData = order.getShowNote();
        }
        if (!TextUtils.isEmpty(order.getSalesPlanName())) {
            if (!TextUtils.isEmpty(warmTipData)) {
                warmTipData += "\n" + order.getSalesPlanName();
            } else {
                warmTipData += order.getSalesPlanName();
            }
        }

        // For finalType 1, 7, 8 or 9 with sellStatus 2, the composed tip is replaced entirely by a
        // fixed presale notice.
        if ((order.getFinalType() == 1 || order.getFinalType() == 8 || order.getFinalType() == 9 || order.getFinalType() == 7) && order.getSellStatus() == 2) {
            warmTipData = "本单为预售票，正式开售后我们会尽快为您出票，请耐心等待。如出票失败，系统将全额退款。";
        }
        // finalType 10, from ticketStatus 2, replaces the tip with a fixed automatic-refund
        // notice.
        if (order.getFinalType() == 10) {
            warmTipData = "系统将自动为您退款，钱款将返回您的支付账户";
        }

        if (!TextUtils.isEmpty(warmTipData)) {
            String value = getString(R.string.my_show_order_warm_tip_text, warmTipData);
            show_warm_tip.setText(value);
            show_warm_tip.setVisibility(View.VISIBLE);
            // getLineCount reflects the TextView's current layout and is 0 until the view has been
            // laid out. The arrow is shown and the text clamped only when more than two lines are
            // counted.
            if (show_warm_tip.getLineCount() > 2) {
                icon_tip_down.setVisibility(View.VISIBLE);
                show_warm_tip.setMaxLines(2);
            } else {
                icon_tip_down.setVisibility(View.GONE);
            }
            // Each tap switches between two and nine lines and swaps the arrow icon; the shared
            // isShowWarmTip field keeps the state between taps.
            show_warm_tip.setOnClickListener(v -> {
                if (!isShowWarmTip) {
                    icon_tip_down.setImageResource(R.drawable.icon_pullup);
                    show_warm_tip.setMaxLines(9);

                } else {
                    icon_tip_down.setImageResource(R.drawable.icon_pulldown);
                    show_warm_tip.setMaxLines(2);
                }
                isShowWarmTip = !isShowWarmTip;
            });
        } else {
            show_warm_tip.setVisibility(View.GONE);
            icon_tip_down.setVisibility(View.GONE);
        }

    }

    /**
     * Joins one entry per ticket, prefixing the area name only when it has one. Entries are
     * separated by two spaces, so a trailing separator remains. A null or empty list hides the
     * whole seat row instead.
     */
    private void setItemSeatsInfo(List<MYShowOrder.OrderTicketVO> orderTicketVOS) {
        if (orderTicketVOS != null && !orderTicketVOS.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (MYShowOrder.OrderTicketVO vo : orderTicketVOS) {
                if (!TextUtils.isEmpty(vo.getAreaName())) {
                    builder.append(vo.getAreaName() + "  " + vo.getSeatName() + "" + vo.getTicketPrice() + "");
                } else {
                    builder.append(vo.getSeatName() + "" + vo.getTicketPrice() + "");

                }
                builder.append("  ");
            }

            seatInfo = builder.toString();
            seat_info.setText(builder.toString());
        } else {
            show_seat_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the venue name and address and makes the venue row open the theatre screen. The shop
     * id is passed as a string.
     */
    private void generateVenueView(MYShowOrder order) {
        if (order == null) return;

        if (!TextUtils.isEmpty(order.getShopName())) {
            venue_name.setText(order.getShopName());
        }

        if (!TextUtils.isEmpty(order.getShopAddress())) {
            venue_address.setText(order.getShopAddress());
        }
        // The listener captures this order, so it is replaced on every render and always uses the
        // latest order.
        findViewById(R.id.venue_add_rl).setOnClickListener(view -> {
            doUmengCustomEvent("Orderdetail_Theatre_Click", "");
            Intent intent = new Intent(YPMyShowOrderDetailActivity.this, MyTheatreDetailActivity.class);
            intent.putExtra("theatre_id", "" + order.getShopId());
            intent.putExtra("theatre_name", order.getShopName());
            startActivity(intent);
        });
    }

    /**
     * Writes one ticket's HTML label into codeVerify. When needPrice is true, the third value
     * given to StringUtils.buildTicketInfoHtml is the ticket's QR payload; otherwise it is the
     * ticket price as text. Any exception while building or parsing the HTML is logged and the
     * label is left unchanged.
     */
    private void setSeatCodeData(TextView codeVerify, MYShowOrder.OrderTicketVO ticket, boolean isRefund, boolean needPrice) {
        if (codeVerify == null || ticket == null) {
            return;
        }
        try {
            StringBuilder contentBuilder = new StringBuilder();
            if (ticket != null) {
                String data = contentBuilder.append(StringUtils.buildTicketInfoHtml(ticket.getAreaName(), ticket.getSeatName(), needPrice ? ticket.getQrCode() : ticket.getTicketPrice() + "", isRefund, needPrice))
                        .toString();
                codeVerify.setText(Html.fromHtml(data));
            } else {
                codeVerify.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
    }

    /**
     * Chooses the ticket-code sections. A digital order (fetchType 5) that is not unpaid
     * (finalType 1) gets the QR pager. Any other non-express order gets the self-pickup section,
     * and an express order (fetchType 2) gets neither. Separately, fetchType 4 with an ID-card
     * requirement also gets the real-name list.
     */
    private void generateCodeView(MYShowOrder order, boolean isRefund) {
        if (order == null) return;

        MYShowOrder.DeliveryVO deliveryVO = order.getDeliveryVO();
        if (deliveryVO != null) {
            if (order.isDigitalOrder() && order.getFinalType() != 1) {
                generatQRCodeView(order, isRefund);
            } else if (!order.isExpressOrder())
                generateCodeSelfView(order, isRefund);
            if (deliveryVO.getFetchType() == 4 && deliveryVO.isNeedIdCard())
                generateCodeIdentityView(order);

        }
    }

    /**
     * Builds one swipeable page per ticket, each with a QR image and label, plus a row of page
     * dots. It returns early when there are no tickets, so the stub is never inflated for an empty
     * list.
     */
    private void generatQRCodeView(MYShowOrder order, boolean isRefund) {
        if (order == null || order.getOrderTicketVOS() == null || order.getOrderTicketVOS().size() <= 0)
            return;

        if (code_electron_ll == null) {
            code_electron_ll = (LinearLayout) ((ViewStub) findViewById(R.id.stub_ticket_code_qr)).inflate();
        }

        TextView code_tip_value = (TextView) code_electron_ll.findViewById(R.id.code_tip_value);
        ViewPager code_view_pager = (ViewPager) code_electron_ll.findViewById(R.id.code_view_pager);
        LinearLayout code_dots_container = (LinearLayout) code_electron_ll.findViewById(R.id.code_dots_container);

        // The pager, dots and page list are cleared so a reload does not add a second set of pages
        // and dots to the reused section.
        code_dots_container.removeAllViews();
        code_view_pager.removeAllViews();
        mQrCodeViews.clear();

        MYShowOrder.DeliveryVO deliveryVO = order.getDeliveryVO();
        if (deliveryVO != null) {
            if (!TextUtils.isEmpty(deliveryVO.getTips()))
                code_tip_value.setText(deliveryVO.getTips());
        }

        if (order.getOrderTicketVOS() != null && order.getOrderTicketVOS().size() > 0) {
            int size = order.getOrderTicketVOS().size();
            for (int i = 0; i < size; i++) {
                MYShowOrder.OrderTicketVO orderTicketVO = order.getOrderTicketVOS().get(i);
                View view = View.inflate(this, R.layout.yp_item_order_qr_code_layout, null);
                ImageView icon_order_status = (ImageView) view.findViewById(R.id.icon_order_status);
                TextView code_verify = (TextView) view.findViewById(R.id.code_verify);
                View transparent_view = view.findViewById(R.id.transparent_view);

                // In refund mode every ticket is treated as used: it gets the overlay, and only
                // finalType 5 shows the refund-success stamp. Otherwise a ticket counts as used
                // when checkStatus is 1, which shows both the status icon and the overlay.
                boolean verify = false;
                if (isRefund) {
                    verify = true;
                    if (order.getFinalType() == 5) {
                        icon_order_status.setVisibility(View.VISIBLE);
                        icon_order_status.setImageResource(R.drawable.icon_myshow_order_refund_success);
                    } else
                        icon_order_status.setVisibility(View.GONE);
                } else {
                    verify = orderTicketVO.getCheckStatus() == 1;
                    if (verify) {
                        icon_order_status.setVisibility(View.VISIBLE);
                    } else {
                        icon_order_status.setVisibility(View.GONE);
                    }
                }

                if (verify)
                    transparent_view.setVisibility(View.VISIBLE);
                else
                    transparent_view.setVisibility(View.GONE);
                // needPrice is true here, so the label carries the ticket's QR payload rather than
                // its price.
                setSeatCodeData(code_verify, orderTicketVO, verify, true);

                if (orderTicketVO != null && !TextUtils.isEmpty(orderTicketVO.getQrCode())) {
                    ImageView iv_qr_code = (ImageView) view.findViewById(R.id.iv_qr_code);
                    GlideImageLoader.getInstance().loadImage(QRCODE_URL + orderTicketVO.getQrCode(), "", iv_qr_code, R.drawable.icon_order_log_default, R.drawable.icon_order_log_default);
                    // Only tickets that are not used or refunded open the enlarged view. The
                    // enlarged view then shows all of the order's tickets, not just the one
                    // tapped.
                    if (!verify) {
                        iv_qr_code.setOnClickListener(v -> {
                            showLargeQRCodeView(order.getOrderTicketVOS(), false, true);
                        });
                    }
                }

                // One dot per page; the first page's dot starts enabled, and onPageSelected later
                // enables only the dot for the current page.
                ImageView iv_dot = new ImageView(this);
                iv_dot.setImageResource(R.drawable.dot_selector_dot_grey);
                if (i == 0) {
                    iv_dot.setEnabled(true);
                } else {
                    iv_dot.setEnabled(false);
                }
                // LinearLayout.LayoutParams takes raw pixels, so each dot is 14x14 px with 10 px
                // margins on both sides.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(14, 14);
                params.rightMargin = 10;
                params.leftMargin = 10;
                code_dots_container.addView(iv_dot, i, params);
                mQrCodeViews.add(view);
            }

            // size is captured from this build, so the listener walks exactly the dots added
            // above.
            code_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    for (int i1 = 0; i1 < size; i1++) {
                        ImageView iv_dot1 = (ImageView) code_dots_container.getChildAt(i1);
                        if (position == i1) {
                            iv_dot1.setEnabled(true);
                        } else {
                            iv_dot1.setEnabled(false);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            YPViewPagerAdapter pagerAdapter = new YPViewPagerAdapter();
            code_view_pager.setAdapter(pagerAdapter);
            pagerAdapter.setViews(mQrCodeViews);
            code_view_pager.measure(code_view_pager.getMeasuredWidth(), code_view_pager.getMeasuredHeight());
            // Dots are shown only when there is more than one ticket; for example, one ticket
            // hides them and three show them.
            code_dots_container.setVisibility(size > 1 ? View.VISIBLE : View.GONE);

        }
    }

    /**
     * Opens a full-screen overlay with a pager of enlarged QR codes. A tap on the overlay or on
     * any page hides it again. It is used both for per-ticket codes and for the single self-pickup
     * code.
     */
    private void showLargeQRCodeView(List<MYShowOrder.OrderTicketVO> orderTicketVOS, boolean isRefund, boolean needPrice) {
        if (orderTicketVOS == null || orderTicketVOS.isEmpty()) {
            return;
        }

        if (code_electron_large_ll == null) {
            code_electron_large_ll = (RelativeLayout) ((ViewStub) findViewById(R.id.stub_qr_code_large)).inflate();
        }

        // Re-shows an overlay that an earlier tap hid, because the inflated stub is reused.
        if (code_electron_large_ll.getVisibility() == View.GONE) {
            code_electron_large_ll.setVisibility(View.VISIBLE);
        }
        code_electron_large_ll.setOnClickListener(v -> code_electron_large_ll.setVisibility(View.GONE));

        ViewPager code_view_pager = (ViewPager) code_electron_large_ll.findViewById(R.id.code_view_pager);
        LinearLayout code_dots_container = (LinearLayout) code_electron_large_ll.findViewById(R.id.code_dots_container);

        code_dots_container.removeAllViews();
        code_view_pager.removeAllViews();
        mQrCodeLargeViews.clear();
        int size = orderTicketVOS.size();

        for (int i = 0; i < size; i++) {
            MYShowOrder.OrderTicketVO orderTicketVO = orderTicketVOS.get(i);
            View view = View.inflate(this, R.layout.yp_item_show_order_ticket_qr_code_large, null);
            view.setOnClickListener(v -> {
                code_electron_large_ll.setVisibility(View.GONE);
            });
            TextView code_verify = (TextView) view.findViewById(R.id.code_verify);
            View transparent_view = view.findViewById(R.id.transparent_view);
            // isRefund dims every page with the overlay; the callers shown here always pass false.
            if (isRefund) {
                transparent_view.setVisibility(View.VISIBLE);
            } else
                transparent_view.setVisibility(View.GONE);

            // needPrice decides whether the label carries the QR payload (per-ticket callers) or
            // the price (the self-pickup caller, which sets the price to the order total).
            setSeatCodeData(code_verify, orderTicketVO, isRefund, needPrice);
            if (orderTicketVO != null && !TextUtils.isEmpty(orderTicketVO.getQrCode())) {
                ImageView iv_qr_code = (ImageView) view.findViewById(R.id.iv_qr_code);
                GlideImageLoader.getInstance().loadImage(QRCODE_URL + orderTicketVO.getQrCode(), "", iv_qr_code);
            }

            ImageView iv_dot = new ImageView(this);
            iv_dot.setImageResource(R.drawable.dot_selector_dot_grey);
            if (i == 0) {
                iv_dot.setEnabled(true);
            } else {
                iv_dot.setEnabled(false);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(14, 14);
            params.rightMargin = 10;
            params.leftMargin = 10;
            code_dots_container.addView(iv_dot, i, params);
            mQrCodeLargeViews.add(view);
        }

        code_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i1 = 0; i1 < size; i1++) {
                    ImageView iv_dot1 = (ImageView) code_dots_container.getChildAt(i1);
                    if (position == i1) {
                        iv_dot1.setEnabled(true);
                    } else {
                        iv_dot1.setEnabled(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        YPViewPagerAdapter pagerAdapter = new YPViewPagerAdapter();
        code_view_pager.setAdapter(pagerAdapter);

        pagerAdapter.setViews(mQrCodeLargeViews);
        code_view_pager.measure(code_view_pager.getMeasuredWidth(), code_view_pager.getMeasuredHeight());
        code_dots_container.setVisibility(size > 1 ? View.VISIBLE : View.GONE);

    }

    /**
     * Lists the real-name holders. The first two rows always go into the visible container, and
     * any others go into an expandable container behind a toggle button. For example, five holders
     * give two visible rows and three hidden ones. It returns early on a null or empty list.
     */
    private void generateCodeIdentityView(MYShowOrder order) {
        if (order == null || order.getOrderIdentificationVO() == null || order.getOrderIdentificationVO().size() <= 0)
            return;

        int size = order.getOrderIdentificationVO().size();
        if (code_identity_ll == null) {
            code_identity_ll = (LinearLayout) ((ViewStub) findViewById(R.id.stub_ticket_code_identity)).inflate();
        }

        LinearLayout itemRealName = (LinearLayout) code_identity_ll.findViewById(R.id.item_real_name);
        LinearLayout ll_real_name_info_expand_view = (LinearLayout) code_identity_ll.findViewById(R.id.ll_real_name_info_expand_view);
        LinearLayout ll_real_name_info_expand_btn = (LinearLayout) code_identity_ll.findViewById(R.id.ll_real_name_info_expand_btn);
        TextView tv_expand = (TextView) code_identity_ll.findViewById(R.id.tv_expand);
        ImageView icon_expand = (ImageView) code_identity_ll.findViewById(R.id.icon_expand);

        // The button is hidden and both containers emptied first, so a re-render for a shorter
        // list leaves no extra rows or stale toggle.
        ll_real_name_info_expand_btn.setVisibility(View.GONE);
        itemRealName.removeAllViews();
        ll_real_name_info_expand_view.removeAllViews();
        for (int i = 0; i < size && i < 2; i++) {
            itemRealName.addView(getRealNameItem(order, i));
        }
        if (size > 2) {
            for (int i = 2; i < size; i++) {
                ll_real_name_info_expand_view.addView(getRealNameItem(order, i));
            }
            // INVISIBLE, unlike GONE, still lays the container out and gives it a real measured
            // height before the delayed task collapses it.
            ll_real_name_info_expand_view.setVisibility(View.INVISIBLE);
            ll_real_name_info_expand_btn.setVisibility(View.VISIBLE);

            // measure the expanded list once laid out, then collapse it
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    height = ll_real_name_info_expand_view.getMeasuredHeight();
                    ll_real_name_info_expand_view.setVisibility(View.GONE);
                }
            }, 100);

            // height is read when the button is tapped, so the value passed to the helper is
            // whatever the delayed task has stored by then.
            ll_real_name_info_expand_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExpandCollapseHelper.create(YPMyShowOrderDetailActivity.this, ll_real_name_info_expand_view, icon_expand, tv_expand, height).toggle();
                }
            });
        }

    }

    /**
     * Inflates one real-name row for the holder at position, which must be a valid index into
     * getOrderIdentificationVO(). The ID number shown is the desensitised value from the order.
     * Area and seat grid appear only for seated orders.
     */
    private View getRealNameItem(MYShowOrder order, int position) {
        LinearLayout item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_order_detail_identity_view, null);
        TextView real_name = (TextView) item.findViewById(R.id.real_name);
        TextView identity = (TextView) item.findViewById(R.id.identity);
        View seat_ll = item.findViewById(R.id.seat_ll);
        TextView area_info = (TextView) item.findViewById(R.id.area_info);
        GridView gridview_seats = (GridView) item.findViewById(R.id.seat_info);
        MYShowOrder.OrderIdentificationVO orderIdentificationVO = order.getOrderIdentificationVO().get(position);
        real_name.setText(orderIdentificationVO.getUserName());
        identity.setText(orderIdentificationVO.getDesensitizationIDNumber());
        if (order.isNeedSeat()) {
            seat_ll.setVisibility(View.VISIBLE);
            area_info.setText(orderIdentificationVO.getAreaName());
            gridview_seats.setAdapter(new SeatInfoAdapter(orderIdentificationVO.getSeatNames()));
        } else {
            seat_ll.setVisibility(View.GONE);
        }
        return item;
    }

    /**
     * Grid adapter over one holder's seat names. The list must be non-null because getCount calls
     * size() on it. Rows are recycled through a ViewHolder stored as the view tag.
     */
    public class SeatInfoAdapter extends BaseAdapter {
        private List<String> seats;

        public SeatInfoAdapter(List<String> seats) {
            this.seats = seats;
        }

        @Override
        public int getCount() {
            return seats.size();
        }

        @Override
        public Object getItem(int position) {
            return seats.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.ll_seat_info, null);
                holder.seatInfo = (TextView) convertView.findViewById(R.id.seat_info);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // String concatenation turns the item into text, so a null seat name shows as "null".
            holder.seatInfo.setText("" + getItem(position));
            return convertView;
        }

        public class ViewHolder {
            private TextView seatInfo;
        }
    }

    /**
     * Fills the self-pickup section with the fetch code, contacts, place, time limit and an
     * optional fetch QR code. Rows with missing data are hidden. Nothing is shown when the order
     * has no delivery info.
     */
    private void generateCodeSelfView(MYShowOrder order, boolean isRefund) {
        if (order == null) return;

        MYShowOrder.DeliveryVO deliveryVO = order.getDeliveryVO();
        if (deliveryVO != null) {
            // fetchStatus 1 means the tickets were already fetched; this later dims the QR code
            // and stops it from enlarging.
            boolean isUsed = deliveryVO.getFetchStatus() == 1;
            if (code_self_ll == null) {
                code_self_ll = (LinearLayout) ((ViewStub) findViewById(R.id.stub_ticket_code_self)).inflate();
            }
            TextView code_fetch_type_value = (TextView) code_self_ll.findViewById(R.id.code_fetch_type_value);
            TextView code_tip_value = (TextView) code_self_ll.findViewById(R.id.code_tip_value);
            TextView code_name_value = (TextView) code_self_ll.findViewById(R.id.code_name_value);
            TextView code_phone_value = (TextView) code_self_ll.findViewById(R.id.code_phone_value);
            TextView code_place_value = (TextView) code_self_ll.findViewById(R.id.code_place_value);
            TextView code_fetch_code_value = (TextView) code_self_ll.findViewById(R.id.code_fetch_code_value);
            TextView code_time_value = (TextView) code_self_ll.findViewById(R.id.code_time_value);
            TextView code_used_tag = (TextView) code_self_ll.findViewById(R.id.code_used_tag);

            View place_layout = code_self_ll.findViewById(R.id.place_layout);
            View time_layout = code_self_ll.findViewById(R.id.time_layout);
            View qrcode_layout = code_self_ll.findViewById(R.id.qrcode_layout);
            View phone_layout = code_self_ll.findViewById(R.id.phone_layout);
            View name_layout = code_self_ll.findViewById(R.id.name_layout);
            View contact_layout = code_self_ll.findViewById(R.id.contact_layout);
            View contact_name_layout = code_self_ll.findViewById(R.id.contact_name_layout);
            TextView contact_name_value = (TextView) code_self_ll.findViewById(R.id.contact_name_value);

            View fetch_code_layout = code_self_ll.findViewById(R.id.fetch_code_layout);
            TextView ticket_price_tv = (TextView) code_self_ll.findViewById(R.id.ticket_price_tv);
            TextView contact_phone_value = (TextView) code_self_ll.findViewById(R.id.contact_phone_value);
            ImageView iv_qr_code = (ImageView) code_self_ll.findViewById(R.id.iv_qr_code);
            View transparent_view = code_self_ll.findViewById(R.id.transparent_view);


            // When not refunding, the tag shows a used or unused background. In refund mode,
            // finalType 4, 5 and 6 all show the same refund background. A missing fetch code hides
            // the whole fetch-code row.
            if (!TextUtils.isEmpty(deliveryVO.getFetchCode())) {
                code_fetch_code_value.setText(deliveryVO.getFetchCode());
                if (!isRefund) {
                    if (isUsed) {
                        code_used_tag.setVisibility(View.VISIBLE);
                        code_used_tag.setText("");
                        code_used_tag.setBackgroundResource(R.drawable.bg_myshow_fetchcode_used);
                    } else {
                        code_used_tag.setVisibility(View.VISIBLE);
                        code_used_tag.setText("");
                        code_used_tag.setBackgroundResource(R.drawable.bg_myshow_fetchcode_unused);
                    }
                } else if (isRefund && order.getFinalType() == 5) {
                    code_used_tag.setVisibility(View.VISIBLE);
                    code_used_tag.setText("");
                    code_used_tag.setBackgroundResource(R.drawable.bg_myshow_fetchcode_refund_success);
                } else if (isRefund && order.getFinalType() == 4) {
                    code_used_tag.setVisibility(View.VISIBLE);
                    code_used_tag.setText("");
                    code_used_tag.setBackgroundResource(R.drawable.bg_myshow_fetchcode_refund_success);
                } else if (isRefund && order.getFinalType() == 6) {
                    code_used_tag.setVisibility(View.VISIBLE);
                    code_used_tag.setText("");
                    code_used_tag.setBackgroundResource(R.drawable.bg_myshow_fetchcode_refund_success);
                } else {
                    code_used_tag.setVisibility(View.GONE);
                }
            } else {
                fetch_code_layout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(deliveryVO.getRecipientMobileNo())) {
                code_phone_value.setText(deliveryVO.getRecipientMobileNo());
            } else {
                phone_layout.setVisibility(View.GONE);
            }

            code_fetch_type_value.setText(deliveryVO.getFetchName());
            if (!TextUtils.isEmpty(deliveryVO.getTips())) {
                code_tip_value.setText(deliveryVO.getTips());
                code_tip_value.setVisibility(View.VISIBLE);
            } else
                code_tip_value.setVisibility(View.GONE);

            // fetchType 4 always shows the tip line; when the server sends no tip, a default
            // instruction to bring an ID card to the ticket machine is used.
            if (deliveryVO.getFetchType() == 4) {
                code_tip_value.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(deliveryVO.getTips())) {
                    code_tip_value.setText("请携带身份证在取票机上换取纸质票");
                }
            }

            code_name_value.setText(deliveryVO.getRecipientName());
            // Digital orders hide the recipient name and phone rows, even when values were filled
            // in above.
            if (order.isDigitalOrder()) {
                phone_layout.setVisibility(View.GONE);
                name_layout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(deliveryVO.getLocaleAddress())) {
                code_place_value.setText(deliveryVO.getLocaleAddress());
                place_layout.setVisibility(View.VISIBLE);
            } else {
                place_layout.setVisibility(View.GONE);
            }

            if (deliveryVO.getLocaleContactPersonVOList() != null && deliveryVO.getLocaleContactPersonVOList().size() > 0) {
                if (!TextUtils.isEmpty(deliveryVO.getLocaleContactPersonVOList().get(0).getName())) {
                    contact_name_value.setText(deliveryVO.getLocaleContactPersonVOList().get(0).getName());
                    contact_name_layout.setVisibility(View.VISIBLE);
                } else {
                    contact_name_layout.setVisibility(View.GONE);
                }
            } else {
                contact_name_layout.setVisibility(View.GONE);
            }

            // The contact phone list is the seller's mobile followed by the first local contact's
            // phones, each ending in a comma. For example, seller "S" with phones "P1" and "P2"
            // builds "S,P1,P2,".
            String contact_phone = "";
            if (!TextUtils.isEmpty(deliveryVO.getSellerContractMobile())) {
                contact_phone = deliveryVO.getSellerContractMobile() + ",";
            }

            if (deliveryVO.getLocaleContactPersonVOList() != null && deliveryVO.getLocaleContactPersonVOList().size() > 0) {
                List<String> phoneNos = deliveryVO.getLocaleContactPersonVOList().get(0).getPhones();
                if (phoneNos != null && !phoneNos.isEmpty()) {
                    for (String phone : phoneNos) {
                        contact_phone += phone + ",";
                    }
                }
            }

            if (!TextUtils.isEmpty(contact_phone)) {
                // Removes the last trailing comma, so "S,P1,P2," is shown as "S,P1,P2".
                contact_phone_value.setText(contact_phone.substring(0, contact_phone.length() - 1));
                contact_layout.setVisibility(View.VISIBLE);
            } else {
                contact_layout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(deliveryVO.getFetchTimeLimit())) {
                code_time_value.setText(deliveryVO.getFetchTimeLimit());
                time_layout.setVisibility(View.VISIBLE);
            } else {
                time_layout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(deliveryVO.getFetchQrCode())) {
                // From here on a used code is treated like a refunded one: it is dimmed, shown in
                // hint colour and cannot be enlarged.
                isRefund = isRefund || isUsed;
                if (isRefund) {
                    transparent_view.setVisibility(View.VISIBLE);
                    ticket_price_tv.setTextColor(getResources().getColor(R.color.hint_text_color));
                } else
                    transparent_view.setVisibility(View.GONE);

                // Same three ticket-count formats as the header card in generateItemInfoView.
                if (order.isSet()) {
                    ticket_price_tv.setText("" + order.getTicketName() + "*" + order.getSetNum() + "" + order.getSalesPlanCount() + "");
                } else {
                    if (order.isNeedSeat()) {
                        ticket_price_tv.setText(order.getSalesPlanCount() + "");
                    } else {
                        ticket_price_tv.setText("" + order.getTicketName() + "*" + order.getSalesPlanCount() + "");
                    }
                }

                GlideImageLoader.getInstance().loadImage(QRCODE_URL + deliveryVO.getFetchQrCode(), "", iv_qr_code);
                qrcode_layout.setVisibility(View.VISIBLE);
                if (!isRefund) {
                    // Wraps the single fetch code in a made-up ticket whose price is the order
                    // total. needPrice=false makes the enlarged label show that price rather than
                    // the QR payload.
                    iv_qr_code.setOnClickListener(v -> {
                        List<MYShowOrder.OrderTicketVO> list = new ArrayList<>();
                        MYShowOrder.OrderTicketVO orderTicketVO = new MYShowOrder.OrderTicketVO();
                        orderTicketVO.setQrCode(deliveryVO.getFetchQrCode());
                        orderTicketVO.setTicketPrice("" + order.getTotalPrice());
                        list.add(orderTicketVO);
                        showLargeQRCodeView(list, false, false);
                    });
                }
            } else {
                qrcode_layout.setVisibility(View.GONE);
            }

            // For an ID-card pickup (fetchType 4 with isNeedIdCard), the fetch code and QR rows
            // are hidden; generateCodeView shows the real-name list for this case instead.
            if (order.getDeliveryVO().getFetchType() == 4 && order.getDeliveryVO().isNeedIdCard()) {
                fetch_code_layout.setVisibility(View.GONE);
                qrcode_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the payment summary: provider name and phone, ticket total, discounts, express fee and
     * amount paid. All optional rows are hidden first so a re-render shows only rows the current
     * data supports.
     */
    private void generatePayInfoView(MYShowOrder order) {
        if (order == null) return;

        if (pay_info_ll == null)
            pay_info_ll = (LinearLayout) ((ViewStub) findViewById(R.id.stub_pay_info_ll)).inflate();

        TextView tp_title = (TextView) pay_info_ll.findViewById(R.id.tp_title);
        TextView tp_tel = (TextView) pay_info_ll.findViewById(R.id.tp_tel);
        TextView pay_type_value = (TextView) pay_info_ll.findViewById(R.id.pay_type_value);
        TextView order_amount_value = (TextView) pay_info_ll.findViewById(R.id.order_amount_value);
        TextView coupon_value = (TextView) pay_info_ll.findViewById(R.id.coupon_value);
        View coupon_rl = pay_info_ll.findViewById(R.id.coupon_rl);
        View express_fee_rl = pay_info_ll.findViewById(R.id.express_fee_rl);
        TextView express_fee_value = (TextView) pay_info_ll.findViewById(R.id.express_fee_value);
        TextView order_amount_act_value = (TextView) pay_info_ll.findViewById(R.id.order_amount_act_value);
        TextView vcard_value = (TextView) pay_info_ll.findViewById(R.id.vcard_value);
        View vcard_rl = pay_info_ll.findViewById(R.id.vcard_rl);
        TextView point_card_value = (TextView) pay_info_ll.findViewById(R.id.point_card_value);
        View point_card_rl = pay_info_ll.findViewById(R.id.point_card_rl);
        express_fee_rl.setVisibility(View.GONE);
        point_card_rl.setVisibility(View.GONE);
        vcard_rl.setVisibility(View.GONE);
        coupon_rl.setVisibility(View.GONE);

        tp_title.setText(order.getTpName());
        tp_tel.setText(order.getTpName() + "");
        // Both dialog buttons open the dialer with ACTION_DIAL, which fills in a number without
        // placing the call. The negative button uses the provider's service number.
        tp_tel.setOnClickListener(view -> {
            new AlertDialog.Builder(this, R.style.AlertDialog)
                    .setTitle("")
                    .setMessage("要拨打电话给客服" + order.getTpServiceNo() + "")
                    .setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + "");
                            intent.setData(data);
                            startActivity(intent);
                        }
                    }).setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + order.getTpServiceNo());
                    intent.setData(data);
                    startActivity(intent);
                }
            }).show();
        });

        order_amount_value.setText(order.getTotalTicketPrice() + "");
        // Discount types map to rows: 1 is coupon, 2 is value card, 3 is points. Each shows "-
        // amount" only when the amount is above zero. If an order has two entries of the same
        // type, the later entry's amount is shown.
        if (order.getOrderDiscountDetailVOs() != null && order.getOrderDiscountDetailVOs().size() > 0) {
            for (MYShowOrder.OrderDiscountDetailVO discountDetailVO : order.getOrderDiscountDetailVOs()) {
                if (discountDetailVO.getDiscountType() == 1) {
                    double couponDiscount = discountDetailVO.getDiscountAmount();
                    if (couponDiscount > 0) {
                        coupon_value.setText("- " + couponDiscount + "");
                        coupon_rl.setVisibility(View.VISIBLE);
                    } else {
                        coupon_rl.setVisibility(View.GONE);
                    }
                } else if (discountDetailVO.getDiscountType() == 2) {
                    double vCardDiscount = discountDetailVO.getDiscountAmount();
                    if (vCardDiscount > 0) {
                        vcard_value.setText("- " + vCardDiscount + "");
                        vcard_rl.setVisibility(View.VISIBLE);
                    } else {
                        vcard_rl.setVisibility(View.GONE);
                    }
                } else if (discountDetailVO.getDiscountType() == 3) {
                    double point = discountDetailVO.getDiscountAmount();
                    if (point > 0) {
                        point_card_value.setText("- " + point + "");
                        point_card_rl.setVisibility(View.VISIBLE);
                    } else {
                        point_card_rl.setVisibility(View.GONE);
                    }
                }
            }
        }

        MYShowOrder.DeliveryVO deliveryVO = order.getDeliveryVO();
        // The express fee row appears only when delivery info exists and the fee is above zero.
        if (deliveryVO != null && deliveryVO.getExpressFee() > 0) {
            express_fee_value.setText(deliveryVO.getExpressFee() + "");
            express_fee_rl.setVisibility(View.VISIBLE);
        } else {
            express_fee_rl.setVisibility(View.GONE);
        }

        // The paid amount comes straight from the order and is not computed from the rows above.
        order_amount_act_value.setText(order.getPaymentAmount() + "");

    }

    /**
     * Fills the courier section, but only for express orders (fetchType 2) that have delivery
     * info; other orders never inflate it. The status line is hidden when the chosen
     * deliveryStatus text is empty.
     */
    private void generateDeliveryView(MYShowOrder order) {
        if (order == null) return;

        MYShowOrder.DeliveryVO deliveryVO = order.getDeliveryVO();

        if (deliveryVO != null && order.isExpressOrder()) {
            if (delivery_info_ll == null) {
                delivery_info_ll = (LinearLayout) ((ViewStub) findViewById(R.id.stub_delivery_ll)).inflate();
            }
            TextView express_id = (TextView) delivery_info_ll.findViewById(R.id.express_id);
            TextView express_recieve = (TextView) delivery_info_ll.findViewById(R.id.express_recieve);
            TextView express_addr = (TextView) delivery_info_ll.findViewById(R.id.express_addr);
            TextView code_express_status = (TextView) delivery_info_ll.findViewById(R.id.code_express_status);
            TextView code_express_progress_value = (TextView) delivery_info_ll.findViewById(R.id.code_express_progresss_value);
            View delivery_progress_rl = delivery_info_ll.findViewById(R.id.delivery_progress_rl);

            String deliveryStatus = "";
            // Only finalType 7, 11, 12 and 13 choose a status text; any other value leaves it
            // empty, which hides the status line.
            switch (order.getFinalType()) {
                case 7:
                    deliveryStatus = "";
                    break;
                case 11:
                    deliveryStatus = "";
                    break;
                case 12:
                    deliveryStatus = "";
                    break;
                case 13:
                    deliveryStatus = "";
                    break;
            }

            if (!TextUtils.isEmpty(deliveryStatus)) {
                String text = getString(R.string.my_show_order_delivery_status_text, deliveryStatus);
                code_express_status.setText(text);
                code_express_status.setVisibility(View.VISIBLE);
            } else {
                code_express_status.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(deliveryVO.getRecipientMobileNo())) {
                express_id.setText(deliveryVO.getRecipientMobileNo());
            }

            if (!TextUtils.isEmpty(deliveryVO.getRecipientName())) {
                String value = getString(R.string.my_show_order_delivery_rec_text, deliveryVO.getRecipientName());
                express_recieve.setText(value);
            }

            if (!TextUtils.isEmpty(deliveryVO.getDetailedAddress())) {
                // City, district and detailed address are joined with no separator, and only when
                // the detailed address is present.
                String value = getString(R.string.my_show_order_delivery_addr_text, deliveryVO.getCityName() + deliveryVO.getDistrictName() + deliveryVO.getDetailedAddress());
                express_addr.setText(value);
            }

            // Courier progress is shown only when all of these hold: not refunded (refundStatus
            // 0), paid (payStatus 1), ticketStatus not 2, deliverStatus at least 3, and an express
            // number present. Otherwise the progress row is hidden.
            if (order.getRefundStatus() == 0 && order.getPayStatus() == 1 && order.getTicketStatus() != 2 && order.getDeliverStatus() >= 3
                    && !TextUtils.isEmpty(order.getDeliveryVO().getExpressNo())) {
                getDeliveryData(delivery_progress_rl, code_express_progress_value, order.getDeliveryVO());
            } else {
                delivery_progress_rl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the order number, creation time, payment time and status label. createTime is used
     * directly as epoch milliseconds, while paidTime arrives as a string of milliseconds and is
     * parsed first.
     */
    private void generateOrderInfoView(MYShowOrder order) {
        if (order == null) return;

        order_id.setText(getString(R.string.my_order_id_text, order.getTpOrderId()));
        order_time.setText(getString(R.string.my_order_timestamp_text, DateUtils.formatDateTime(new Date(order.getCreateTime()))));

        if (!TextUtils.isEmpty(order.getPaidTime())) {
            try {
                // If paidTime cannot be parsed, the exception is logged and the row keeps its
                // layout text.
                order_pay_time.setText(String.format(getString(R.string.my_order_detail_pay_time_text), DateUtils.formatDateTime(new Date(Long.parseLong(order.getPaidTime())))));
            } catch (Exception e) {
                Log.i(TAG, e.toString(), e);
            }
        } else
            order_pay_time.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(order.getOrderDisplayStatus())) {
            order_status.setText(order.getOrderDisplayStatus());
            if ("".equals(order.getOrderDisplayStatus()))
                order_status.setTextColor(getResources().getColor(R.color.theme));
        } else {
            // INVISIBLE rather than GONE keeps the status slot's space in the row.
            order_status.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the cancel and pay buttons for an unpaid order. Cancel calls orderCancel and pay calls
     * createPrePay, both with the numeric order id as a string. Pay first records a click event
     * with the current city code.
     */
    private void generateUnpayButtonView(MYShowOrder order) {
        if (order == null) return;

        if (un_pay_info_ll == null)
            un_pay_info_ll = (LinearLayout) ((ViewStub) findViewById(R.id.stub_unpay_info_ll)).inflate();

        un_pay_info_ll.findViewById(R.id.btn_order_cancel).setOnClickListener(v -> {
            doUmengCustomEvent("Orderdetail_Drama_Cancel", "");
            orderCancel("" + order.getOrderId());
        });

        un_pay_info_ll.findViewById(R.id.btn_order_pay).setOnClickListener(v -> {
            Map<String, String> params = new HashMap<String, String>();
            params.put("city_id", BridgeFactory.getLocationBridge().getCityCode());
            StatisticTracker.trackModelClick(YPMyShowOrderDetailActivity.this, "", "", params);

            doUmengCustomEvent("Orderdetail_Drama_Pay", "");
            createPrePay("" + order.getOrderId());
        });
    }


    /**
     * Canceled and unknown states show only the header, venue and order info; there are no
     * payment, delivery or code sections.
     */
    private void showCanceledView(MYShowOrder order) {
        if (order == null) {
            return;
        }
        generateItemInfoView(order);
        generateVenueView(order);
        generateOrderInfoView(order);
    }

    /**
     * The only view that adds the pay and cancel buttons and shows the placeholder.
     * onActivityResult hides both after returning from the pay-success screen.
     */
    private void showUnpayView(MYShowOrder order) {
        if (order == null) {
            return;
        }
        generateItemInfoView(order);
        generateVenueView(order);
        generateDeliveryView(order);
        generateOrderInfoView(order);
        generatePayInfoView(order);
        generateCodeView(order, false);
        generateUnpayButtonView(order);
        placeHolderView.setVisibility(View.VISIBLE);
    }

    /**
     * Used for payStatus 2 and 3 and for ticketStatus 2. It shows delivery but no payment summary
     * or ticket codes.
     */
    private void showPayfailedView(MYShowOrder order) {
        if (order == null) {
            return;
        }
        generateItemInfoView(order);
        generateVenueView(order);
        generateDeliveryView(order);
        generateOrderInfoView(order);
    }

    /**
     * Express-delivery states show the courier section and payment summary but no ticket codes;
     * generateCodeView would skip express orders anyway.
     */
    private void showDeliveryView(MYShowOrder order) {
        if (order == null) {
            return;
        }
        generateItemInfoView(order);
        generateDeliveryView(order);
        generateVenueView(order);
        generatePayInfoView(order);
        generateOrderInfoView(order);
    }


    /**
     * Refund states show the refund section first, and the ticket codes in refund mode so every
     * code is dimmed.
     */
    private void showRefundView(MYShowOrder order) {
        if (order == null) {
            return;
        }
        generateRefundInfoView(order);
        generateDeliveryView(order);
        generateItemInfoView(order);
        generateVenueView(order);
        generatePayInfoView(order);
        generateOrderInfoView(order);
        generateCodeView(order, true);
    }

    /**
     * Ticketed digital or pickup orders: codes in normal mode, so used status depends on each
     * ticket's checkStatus or the fetch status.
     */
    private void showCompletedView(MYShowOrder order) {
        if (order == null) {
            return;
        }

        generateItemInfoView(order);
        generateCodeView(order, false);
        generateDeliveryView(order);
        generateVenueView(order);
        generatePayInfoView(order);
        generateOrderInfoView(order);
    }


    /**
     * Paid pickup orders that are still waiting for tickets: codes are shown, since
     * generateCodeView picks the pickup section for non-digital orders, but there is no delivery
     * section.
     */
    private void showSelfTicketToCompleteView(MYShowOrder order) {
        if (order == null) {
            return;
        }
        generateItemInfoView(order);
        generateCodeView(order, false);
        generateVenueView(order);
        generatePayInfoView(order);
        generateOrderInfoView(order);
    }

    /**
     * Paid digital orders that are still waiting for tickets: no code section, because no QR codes
     * are shown yet.
     */
    private void showTicketToCompleteView(MYShowOrder order) {
        if (order == null) {
            return;
        }
        generateItemInfoView(order);
        generateVenueView(order);
        generatePayInfoView(order);
        generateOrderInfoView(order);
    }

    /**
     * Works out the order's state and renders it. Pay status is checked first (4, 2, 3 give
     * finalType 1, 2, 3), then refund status (1, 2, 3 give 4, 5, 6), then ticket status. For
     * example, payStatus 1, refundStatus 0, ticketStatus 3 and fetchType 5 give finalType 14 and
     * showCompletedView.
     */
    private void setViewData(MYShowOrder order) {
        if (order == null) {
            return;
        }
        // Both flags are reset because the same order object can be rendered more than once.
        order.setIsExpressOrder(false);
        order.setIsDigitalOrder(false);
        boolean isExpressOrder = false;
        boolean isDigitalOrder = false;

        if (order.getDeliveryVO() != null) {
            if (order.getDeliveryVO().getFetchType() == 2) {
                order.setIsExpressOrder(true);
                isExpressOrder = true;
            }

            if (order.getDeliveryVO().getFetchType() == 5) {
                order.setIsDigitalOrder(true);
                isDigitalOrder = true;
            }
        }

        if (order.getPayStatus() == 4) {
            order.setFinalType(1);
            order.setOrderDisplayStatus("");
        } else if (order.getPayStatus() == 2) {
            order.setFinalType(2);
            order.setOrderDisplayStatus("");
        } else if (order.getPayStatus() == 3) {
            order.setFinalType(3);
            order.setOrderDisplayStatus("");
        } else if (order.getRefundStatus() == 1) {
            order.setFinalType(4);
            order.setOrderDisplayStatus("");
        } else if (order.getRefundStatus() == 2) {
            order.setFinalType(5);
            order.setOrderDisplayStatus("");
        } else if (order.getRefundStatus() == 3) {
            order.setFinalType(6);
            order.setOrderDisplayStatus("");
        } else if (order.getTicketStatus() == 1 || order.getTicketStatus() == 4) {
            if (isExpressOrder) {
                order.setFinalType(7);
                order.setOrderDisplayStatus("订单已支付，等待出票");
            } else if (isDigitalOrder) {
                order.setFinalType(8);
                order.setOrderDisplayStatus("订单已支付，等待出票");
            } else {
                order.setFinalType(9);
                order.setOrderDisplayStatus("订单已支付，等待出票");
            }
        } else if (order.getTicketStatus() == 2) {
            order.setFinalType(10);
            order.setOrderDisplayStatus("");
        } else if (order.getTicketStatus() == 3) {
            if (isExpressOrder) {
                // For an express order with deliverStatus outside 2 to 4, finalType is not set
                // here, so whatever value the order already carries decides the view below. The
                // same holds when no status branch matches at all.
                switch (order.getDeliverStatus()) {
                    case 2:
                        order.setFinalType(11);
                        order.setOrderDisplayStatus("出票成功，等待配送");
                        break;
                    case 3:
                        order.setFinalType(12);
                        order.setOrderDisplayStatus("出票成功，快递配送中");
                        break;
                    case 4:
                        order.setFinalType(13);
                        order.setOrderDisplayStatus("出票成功，已收货");
                        break;
                }
            } else if (isDigitalOrder) {
                order.setFinalType(14);
                order.setOrderDisplayStatus("");
            } else {
                order.setFinalType(15);
                order.setOrderDisplayStatus("");
            }
        }

        // Maps finalType to a section set; 2, 3 and 10 share one view, as do 4 to 6, 7 and 11 to
        // 13, and 14 and 15. Any value not listed falls to the canceled view.
        switch (order.getFinalType()) {
            case 1://待支付
                showUnpayView(order);
                break;
            case 2:
                showPayfailedView(order);
                break;
            case 3:
                showPayfailedView(order);
                break;
            case 4:
                showRefundView(order);
                break;
            case 5://退款成功
                showRefundView(order);
                break;
            case 6:
                showRefundView(order);
                break;
            case 7://快递拿票
                showDeliveryView(order);
                break;
            case 8://电子票等待出票
                showTicketToCompleteView(order);
                break;
            case 9://自取票等待出票
                showSelfTicketToCompleteView(order);
                break;
            case 10:
                showPayfailedView(order);
                break;
            case 11://出票成功，等待配送
                showDeliveryView(order);
                break;
            case 12://运输中
                showDeliveryView(order);
                break;
            case 13://已收货
                showDeliveryView(order);
                break;
            case 14://出票成功，电子票
                showCompletedView(order);
                break;
            case 15://出票成功
                showCompletedView(order);
                break;
            default:
                showCanceledView(order);
                break;
        }
    }

    /**
     * 1010 is the cashier's request code: on RESULT_OK this screen marks its own result OK and
     * opens the pay-success screen with 1011. When that screen returns, the order is reloaded and
     * the unpaid buttons and placeholder are hidden. 1015 reloads and sends the pay-success
     * broadcast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1010) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                YPShowPaySuccessActivity.launch(this, 1011, orderId);
            }
        } else if (requestCode == 1011) {
            getShowOrderDetail(orderId);
            if (un_pay_info_ll != null) un_pay_info_ll.setVisibility(View.GONE);
            if (placeHolderView != null) placeHolderView.setVisibility(View.GONE);
        } else if (requestCode == 1015) {
            getShowOrderDetail(orderId);
            sendBroadcast(new Intent(ACTION_SHOW_ORDER_PAY_SUCCESS));
        }

    }

    /**
     * A passed order object takes priority and renders without a network call. Otherwise a
     * non-empty id starts the loading state and fetches the order. With neither, or on any
     * exception while reading the intent or rendering, the screen closes.
     */
    private void initData() {
        try {
            order = (MYShowOrder) getIntent().getSerializableExtra("order");
            orderId = getIntent().getStringExtra("orderid");
            parseUri();

            if (order != null) {
                setViewData(order);
            } else if (!TextUtils.isEmpty(orderId)) {
                mLoadView.startLoad();
                getShowOrderDetail(orderId);
            } else {
                finish();
            }
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
            finish();
        }
    }

    /**
     * Fetches the order with the user's token. A null wrapper or null data puts the load view into
     * its failure state, where the retry listener can try again. On success the load view is
     * hidden and the order rendered. Request errors show the same failure state.
     */
    private void getShowOrderDetail(String id) {
        if (TextUtils.isEmpty(id)) return;
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi().rxCreateOrderDetail(id, UserManager.getInstance().getToken())
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(orderDetailWrapper -> {
                    if (orderDetailWrapper == null || orderDetailWrapper.getData() == null) {
                        mLoadView.loadFail(R.drawable.icon_no_order, "哎，没有找到订单呢");
                    } else {
                        mLoadView.setVisibility(View.GONE);
                        setViewData(orderDetailWrapper.getData());
                    }
                }, throwable -> mLoadView.loadFail(R.drawable.icon_no_order, "哎，没有找到订单呢")));
    }


    /**
     * Shows the courier company and tracking number as two-line HTML built by
     * StringUtils.buildDualLine. If either value is empty the text is left unchanged, and a null
     * delivery object hides the whole row.
     */
    private void getDeliveryData(View deliveryView, TextView progress, MYShowOrder.DeliveryVO deliveryVO) {
        if (deliveryVO == null) {
            deliveryView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(deliveryVO.getExpressCompany()) && !TextUtils.isEmpty(deliveryVO.getExpressNo())) {
                String value = StringUtils.buildDualLine(deliveryVO.getExpressCompany(), deliveryVO.getExpressNo());
                progress.setText(Html.fromHtml(value));
            }
        }
    }

    /**
     * Builds a reservation request whose risk block carries the device UUID, app version name and
     * device fingerprint.
     */
    private ReserveOrderRequest createOrderRequest() {
        ReserveOrderRequest request = new ReserveOrderRequest();
        ReserveOrderRequest.MOrderRiskRequest risk = new ReserveOrderRequest.MOrderRiskRequest();

        risk.uuid = BridgeFactory.getBaseBridge().getUUID();
        risk.version = AppInfoUtil.getVersionName(ContextHolder.getContext());
        risk.fingerprint = FingerprintClient.getFingerprintClient().buildFingerprint();
        request.reserveOrderRiskRequest = risk;
        return request;
    }

    /**
     * The same three device fields as a map, sent as parameters of the pre-pay request.
     */
    private Map<String, String> prePay() {
        Map<String, String> map = new HashMap<>();
        map.put("version", AppInfoUtil.getVersionName(ContextHolder.getContext()));
        map.put("fingerprint", FingerprintClient.getFingerprintClient().buildFingerprint());
        map.put("uuid", BridgeFactory.getBaseBridge().getUUID());
        return map;
    }

    /**
     * Asks the server to prepare payment. needRedirect skips the cashier and goes straight to the
     * pay-success screen (1011); otherwise the cashier opens with the trade number and pay token
     * (1010). onActivityResult continues both paths. A successful response without pay info only
     * hides the loading dialog.
     */
    private void createPrePay(final String orderId) {
        showLoading("");
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi().rxPrePay(orderId, prePay())
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(response -> {
                    dismissloading();
                    if (response != null && response.success()) {
                        if (response.getPrePayInfo() != null) {
                            if (response.getPrePayInfo().needRedirect)
                                YPShowPaySuccessActivity.launch(YPMyShowOrderDetailActivity.this, 1011, orderId);
                            else
                                CashierLauncher.launch(YPMyShowOrderDetailActivity.this, response.getPrePayInfo().tradeNo,
                                        response.getPrePayInfo().payToken, 1010);
                        }
                    } else {
                        // On a failed response, the server message is shown only when one is
                        // present; otherwise nothing is shown beyond hiding the loading dialog.
                        if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                            ToastUtil.show(YPMyShowOrderDetailActivity.this, response.getMsg());
                        }
                    }
                }, throwable -> {
                    dismissloading();
                    ToastUtil.show(YPMyShowOrderDetailActivity.this, "");
                }));
    }

    /**
     * Cancels the order with reason "2". It counts as success only when the response code is "200"
     * and the data is true. Then it broadcasts the cancel action with the order id, shows a toast
     * and closes. Every other outcome shows a toast and keeps the screen open.
     */
    private void orderCancel(final String orderId) {
        showLoading("");
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi().rxCreateOrderCancel(orderId, UserManager.getInstance().getToken(), "2")
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(orderWrapper -> {
                    dismissloading();
                    if (orderWrapper != null && orderWrapper.getData() != null && !TextUtils.isEmpty(orderWrapper.getCode()) && "200".equals(orderWrapper.getCode())) {
                        if (orderWrapper.getData()) {
                            Intent intent = new Intent(ACTION_SHOW_ORDER_CANCEL);
                            intent.putExtra(ACTION_SHOW_ORDER_CANCEL, orderId);
                            sendBroadcast(intent);
                            ToastUtil.show(YPMyShowOrderDetailActivity.this, "订单取消成功");
                            finish();
                        } else {
                            ToastUtil.show(YPMyShowOrderDetailActivity.this, "");
                        }
                    } else {
                        ToastUtil.show(YPMyShowOrderDetailActivity.this, "");
                    }

                }, throwable -> {
                    dismissloading();
                    ToastUtil.show(YPMyShowOrderDetailActivity.this, "");
                }));

    }

    /**
     * Loads the announcement for position 18. The board shows the notice text only when one is
     * present and hides otherwise. Both callbacks return without touching views once the activity
     * is finishing.
     */
    private void loadAnnounce() {
        mSubscription.add(DramaApiHolder.getInstance().getRemoteApi().rxGetAnnounce(18)
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(response -> {
                    if (isFinishing()) {
                        return;
                    }
                    if (response != null && response.getMyAnnounce() != null && !TextUtils.isEmpty(response.getMyAnnounce().noticeInfo)) {
                        mBoardView.setText(response.getMyAnnounce().noticeInfo);
                        mBoardView.show();
                    } else {
                        mBoardView.hide();
                    }
                }, throwable -> {
                    if (!isFinishing()) {
                        mBoardView.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * Registers for both actions, though the receiver acts only on the cancel action.
     */
    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SHOW_ORDER_CANCEL);
        intentFilter.addAction(ACTION_SHOW_ORDER_PAY_SUCCESS);
        // Not exported: from API 33 only this app's broadcasts reach it; below that only senders
        // that hold the app's own signature permission.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, intentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * Created when the field is initialised, so it already exists when onCreate registers it. A
     * cancel broadcast closes this screen, including the one this screen sends from orderCancel.
     * The pay-success action is registered but ignored here.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equalsIgnoreCase(ACTION_SHOW_ORDER_CANCEL)) {
                finish();
            }

        }
    };
}
