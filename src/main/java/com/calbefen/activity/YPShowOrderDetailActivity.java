/*
 * Shows one show-ticket order, either from a full order object passed in the Intent or by fetching
 * it over the network from an order id. setViewData turns the order's status string into an int
 * and routes it to showGeneralView, showCompletedView or showRefundView. Each of these calls a
 * fixed subset of the generate*View builders, which fill views found in findViewBefor or inflated
 * once from ViewStubs. Ticket codes appear either as a swipeable pager of per-ticket QR images or
 * as a self-pickup block with one order-level QR, and tapping an active code opens a full-screen
 * pager that any tap closes. The announcement and order-detail requests share one
 * CompositeSubscription that onDestroy clears, and a broadcast receiver closes the page on a
 * cancel action.
 */
package com.calbefen.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.adapter.order.YPViewPagerAdapter;
import com.calbefen.base.BaseActivity;
import com.calbefen.model.pay.YPOrderDetailWrapper;
import com.calbefen.model.show.MYAnnounceResponse;
import com.calbefen.model.show.YPShowBean;
import com.calbefen.model.show.YPShowOrderV2;
import com.calbefen.model.show.YPShowSeatBean;
import com.calbefen.model.show.YPShowTicketsBean;
import com.calbefen.net.DramaApiHolder;
import com.calbefen.net.GlideImageLoader;
import com.calbefen.net.SchedulerTransformer;
import com.calbefen.statistic.StatisticTracker;
import com.calbefen.util.DateUtils;
import com.calbefen.util.StringUtils;
import com.calbefen.util.UserManager;
import com.calbefen.view.CommonLoadView;
import com.calbefen.view.YPBulletinBoardView;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class YPShowOrderDetailActivity extends BaseActivity {

    /**
     * Status codes compared with getStatusForList(). setViewData parses the same strings as ints,
     * so "5" here and case 5 there must stay in step if either changes.
     */
    private static final String ORDER_STATUS_CONSUMED = "5";
    private static final String ORDER_STATUS_REFUNDING = "7";
    private static final String ORDER_STATUS_REFUND_SUCCESS = "8";
    private static final String ORDER_STATUS_REFUND_FAILED = "9";
    /**
     * Intent extra key for the id-only launch. initData reads the literal "ORDER_ID" rather than
     * this constant, so the two texts must stay identical.
     */
    private static final String ORDER_ID = "ORDER_ID";
    /**
     * Redirect handle passed to every PatchProxy.isSupport check in this class. When a check
     * returns true, the method hands its arguments to PatchProxy.accessDispatch and skips its own
     * body; otherwise the else branch runs as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //scrollview
    private ScrollView scrollView;

    //load
    private CommonLoadView mLoadView;

    //通知栏
    private YPBulletinBoardView mBoardView;

    //详情
    private ImageView item_logo;
    private TextView show_title;
    private TextView show_venue;
    private TextView show_time;
    private TextView show_ticket_num;
    /**
     * Seat row container. setItemSeatsInfo hides it when there is no seat data, and
     * generateItemInfoView always passes null, so it ends up GONE for every order shown here.
     */
    private View show_seat_ll;
    private TextView seat_info;
    private TextView show_warm_tip;
    /**
     * Arrow paired with show_warm_tip; generateItemInfoView hides both together.
     */
    private ImageView icon_tip_down;

    //场馆信息
    private TextView venue_name;
    private TextView venue_address;
    /**
     * Set to INVISIBLE rather than GONE by generateVenueView, so the venue row keeps the arrow's
     * space and its text does not shift.
     */
    private View iconCinemaRight;

    //付款信息
    private LinearLayout pay_info_ll;

    //退还交易中
    private LinearLayout refund_info_ll;

    //取票码
    private List<View> mQrCodeLargeViews = new ArrayList<View>();
    /**
     * Page views for the inline QR pager. generatQRCodeView clears and refills this list on each
     * call, and mQrCodeLargeViews does the same for the full-screen pager, so repeated renders
     * never stack duplicate pages.
     */
    private List<View> mQrCodeViews = new ArrayList<View>();
    /**
     * The ViewStub-backed containers start null and are assigned on first inflation. The null
     * checks before inflating matter because an inflated ViewStub is removed from the hierarchy,
     * so a second findViewById on the stub id would return null and inflate() would fail.
     */
    private LinearLayout code_electron_ll;
    private RelativeLayout code_electron_large_ll;
    private LinearLayout code_self_ll;
    private LinearLayout code_identity_ll;

    //订单信息
    private TextView order_status;
    private TextView order_id;
    private TextView order_time;
    private TextView order_pay_time;

    //数据
    private YPShowOrderV2 order;
    /**
     * Kept for the load view's retry and for onActivityResult. When the page was launched with a
     * full order object, this stays null and those reloads do nothing, because getShowOrderDetail
     * ignores an empty id.
     */
    private String orderId;
    private boolean isShowWarmTip;
    private static Context mContext;
    /**
     * Last seat summary built by setItemSeatsInfo, in the same "area  seat  seat  " form as the
     * on-screen text.
     */
    private String seatInfo;
    /**
     * Holds the announcement and order-detail subscriptions. onDestroy clears it, which
     * unsubscribes both, so a late response cannot reach views of a destroyed page.
     */
    private rx.subscriptions.CompositeSubscription mSubscription = new rx.subscriptions.CompositeSubscription();

    private static final String TAG = YPShowOrderDetailActivity.class.getSimpleName();

    /**
     * 用于跳转的方法
     */
    public static void launch(Context context, String orderId) {
        if(PatchProxy.isSupport(new Object[]{context,orderId},null,changeQuickRedirect,true,"",4611686018427387904L,new Class[]{Context.class,String.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{context,orderId},null,changeQuickRedirect,true,"",new Class[]{Context.class,String.class},void.class);
        } else {
            // The page is started with only the id. initData then finds no "order" extra and
            // fetches the detail through getShowOrderDetail.
            Intent intent = new Intent(context, YPShowOrderDetailActivity.class);
            intent.putExtra(ORDER_ID, orderId);
            context.startActivity(intent);
        }
    }

    public static void launch(Context context, YPShowOrderV2 order) {
        if(PatchProxy.isSupport(new Object[]{context,order},null,changeQuickRedirect,true,"",4611686018427387904L,new Class[]{Context.class,YPShowOrderV2.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{context,order},null,changeQuickRedirect,true,"",new Class[]{Context.class,YPShowOrderV2.class},void.class);
        } else {
            // The whole order travels under the "order" key. initData reads it back with
            // getSerializableExtra and casts it, so the object must be carried as a Serializable
            // for the cast to succeed.
            Intent intent = new Intent(context, YPShowOrderDetailActivity.class);
            intent.putExtra("order", order);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(PatchProxy.isSupport(new Object[]{savedInstanceState},this,changeQuickRedirect,false,"",4611686018427387904L,new Class[]{Bundle.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{savedInstanceState},this,changeQuickRedirect,false,"",new Class[]{Bundle.class},void.class);
        } else {
            // After the base setup, the order of calls matters. initData may render the order at
            // once or start a fetch, loadAnnounce starts the banner request, and registerBroadcast
            // starts listening for cancel. The receiver is registered even when initData has
            // already called finish(); onDestroy unregisters it.
            super.onCreate(savedInstanceState);
            initData();
            loadAnnounce();
            registerBroadcast();
            Statistics.addPageInfo(AppUtil.generatePageInfoKey(this), "");
        }
    }

    @Override
    public int getContentView() {
        return R.layout.yp_activity_my_show_order_detail;
    }

    @Override
    public void onResume() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,"",4611686018427387904L,new Class[0],void.class)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,"",new Class[0],void.class);
        } else {
            super.onResume();
            // Records a page view on each resume, not only on the first creation.
            StatisticTracker.trackPageView(this, "");
        }
    }

    @Override
    public void onDestroy() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,"",4611686018427387904L,new Class[0],void.class)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,"",new Class[0],void.class);
        } else {
            // The receiver is unregistered and then the pending Rx work is cleared. This way
            // neither a broadcast nor a network callback can act on the page after it is
            // destroyed.
            super.onDestroy();
            if (mReceiver != null) {
                unregisterReceiver(mReceiver);
            }
            mSubscription.clear();
        }
    }

    @Override
    public boolean disableActionBarDivider() {
        return true;
    }

    @Override
    public void findViewBefor() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,"",4611686018427387904L,new Class[0],void.class)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,"",new Class[0],void.class);
        } else {
            super.findViewBefor();
            mContext = this;
            setCustomTitle(getString(R.string.my_order_title_text));
            scrollView = (ScrollView) findViewById(R.id.scroll_view);
            mLoadView = (CommonLoadView) findViewById(R.id.common_loading_view);
            // The retry action of the loading view reloads using the orderId field. That works
            // only for id-based launches, since the field stays null otherwise.
            mLoadView.setCommonLoadListener(new CommonLoadView.CommonLoadListener() {
                @Override
                public void commonLoad() {
                    if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,"",4611686018427387904L,new Class[0],void.class)){
                        PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,"",new Class[0],void.class);
                    } else {
                        // The field orderId is used here, not a captured local, so the retry
                        // always uses whatever initData stored.
                        getShowOrderDetail(orderId);
                    }

                }
            });
            // Announcement banner; loadAnnounce shows, hides or removes it depending on the
            // response.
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
            iconCinemaRight = findViewById(R.id.icon_cinema_right);

            order_status = (TextView) findViewById(R.id.order_status);
            order_id = (TextView) findViewById(R.id.order_id);
            order_time = (TextView) findViewById(R.id.order_time);
            order_pay_time = (TextView) findViewById(R.id.order_pay_time);
        }
    }

    /**
     * Fills the header card. Each text field is written only when its source is non-empty, so a
     * missing value keeps the layout's default text instead of showing a blank. The count and
     * price line is always written, even when both are zero.
     */
    private void generateItemInfoView(YPShowOrderV2 detail) {
        if(PatchProxy.isSupport(new Object[]{detail},this,changeQuickRedirect,false,"",4611686018427387904L,new Class[]{YPShowOrderV2.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{detail},this,changeQuickRedirect,false,"",new Class[]{YPShowOrderV2.class},void.class);
        } else {
            if (detail != null) {
                if (!TextUtils.isEmpty(detail.getPostUrl())) {
                    // The app's image loader is passed icon_order_log_default for both drawable
                    // arguments. It is called only for a non-empty poster URL, so with no URL the
                    // ImageView keeps what the layout gives it.
                    GlideImageLoader.getInstance().loadImage(detail.getPostUrl(), "", item_logo, R.drawable.icon_order_log_default, R.drawable.icon_order_log_default);
                }

                if (!TextUtils.isEmpty(detail.getPerformanceName())) {
                    show_title.setText(detail.getPerformanceName());
                }

                if (!TextUtils.isEmpty(detail.getShopName())) {
                    show_venue.setText(getString(R.string.my_order_venue_text, detail.getShopName()));
                }

                // Numbers become strings by concatenation before formatting. For example, a count
                // of 2 and a total of 360.0 give "2" and "360.0" as the two arguments of
                // my_show_order_amount_text.
                String quality = detail.getSalesPlanCount() + "";
                String price = detail.getTotalPrice() + "";
                show_ticket_num.setText(getString(R.string.my_show_order_amount_text, quality, price));

                if (!TextUtils.isEmpty(detail.getShowName())) {
                    show_time.setText(getString(R.string.my_order_time_text, detail.getShowName()));
                }

                // Passing null takes the empty branch of setItemSeatsInfo, so the seat row is
                // hidden. The warm tip and its arrow are then hidden too.
                setItemSeatsInfo(null);
                show_warm_tip.setVisibility(View.GONE);
                icon_tip_down.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds one line of seat text: the first ticket's first area name (if any), then the first
     * seat name of each ticket, each followed by two spaces. For example, area "A" with seats "S1"
     * and "S2" gives "A  S1  S2  ". If any ticket lacks areas or seats, the row is hidden, but the
     * text built so far is still stored and set.
     */
    private void setItemSeatsInfo(List<YPShowTicketsBean> seats) {
        if(PatchProxy.isSupport(new Object[]{seats},this,changeQuickRedirect,false,"",4611686018427387904L,new Class[]{List.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{seats},this,changeQuickRedirect,false,"",new Class[]{List.class},void.class);
        } else {
            if (seats != null && !seats.isEmpty()) {
                StringBuilder seatsInfo = new StringBuilder();
                // Only the first ticket's area name is used, on the basis that all tickets of the
                // order share that area.
                if (seats.get(0).getShow() != null) {
                    if (seats.get(0).getShow().getAreas() != null && seats.get(0).getShow().getAreas().size() > 0) {
                        if (!TextUtils.isEmpty(seats.get(0).getShow().getAreas().get(0).getNameX())) {
                            seatsInfo.append(seats.get(0).getShow().getAreas().get(0).getNameX());
                            seatsInfo.append("  ");
                        }
                    }
                }
                for (YPShowTicketsBean seat : seats) {
                    YPShowBean show = seat.getShow();
                    if (show.getAreas() != null && show.getAreas().size() > 0) {
                        List<YPShowSeatBean> list = show.getAreas().get(0).getSeats();
                        if (list != null && !list.isEmpty()) {
                            seatsInfo.append(list.get(0).getN());
                            seatsInfo.append("  ");
                        } else {
                            show_seat_ll.setVisibility(View.GONE);
                        }
                    } else {
                        show_seat_ll.setVisibility(View.GONE);
                    }
                }
                // Stored in the field as well as shown, so the summary is still available after
                // this method returns.
                seatInfo = seatsInfo.toString();
                seat_info.setText(seatsInfo.toString());
            } else {
                show_seat_ll.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the venue block from the order's shop fields. Empty values leave the layout defaults,
     * and the trailing arrow is always made INVISIBLE.
     */
    private void generateVenueView(YPShowOrderV2 detail) {
        if(PatchProxy.isSupport(new Object[]{detail},this,changeQuickRedirect,false,"",4611686018427387904L,new Class[]{YPShowOrderV2.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{detail},this,changeQuickRedirect,false,"",new Class[]{YPShowOrderV2.class},void.class);
        } else {
            if (detail != null) {
                if (!TextUtils.isEmpty(detail.getShopName())) {
                    venue_name.setText(detail.getShopName());
                }
                if (!TextUtils.isEmpty(detail.getShopAddress())) {
                    venue_address.setText(detail.getShopAddress());
                }
                iconCinemaRight.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Chooses one ticket-code presentation. A non-empty per-ticket QR list wins and builds the
     * swipeable pager. Otherwise the self-pickup block is used if either a fetch code or an
     * order-level QR exists. With none of these, no code stub is inflated and no code section
     * appears.
     */
    private void generateCodeView(YPShowOrderV2 detail, boolean isRefund) {
        if(PatchProxy.isSupport(new Object[]{detail,new Byte(isRefund ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,"",4611686018427387904L,new Class[]{YPShowOrderV2.class,boolean.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{detail,new Byte(isRefund ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,"",new Class[]{YPShowOrderV2.class,boolean.class},void.class);
        } else {
            if (detail != null) {
                if (detail.getQrCodeListOnTicket() != null && detail.getQrCodeListOnTicket().size() > 0) {
                    generatQRCodeView(detail, isRefund);
                } else if (!TextUtils.isEmpty(detail.getOrderCode()) || !TextUtils.isEmpty(detail.getQrCodeOnOrder())) {
                    generateCodeSelfView(detail, isRefund);
                }
            }
        }
    }

    /**
     * Builds one pager page and one indicator dot per ticket QR URL, in list order. isRefund
     * decides whether codes are shown as voided. The method is safe to call again on the same page
     * because the dots, pager children and page list are cleared first.
     */
    private void generatQRCodeView(final YPShowOrderV2 detail, boolean isRefund) {
        if(PatchProxy.isSupport(new Object[]{detail,new Byte(isRefund ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,"",4611686018427387904L,new Class[]{YPShowOrderV2.class,boolean.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{detail,new Byte(isRefund ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,"",new Class[]{YPShowOrderV2.class,boolean.class},void.class);
        } else {
            if (detail != null) {

                if (code_electron_ll == null) {
                    code_electron_ll = (LinearLayout) ((ViewStub) findViewById(R.id.stub_ticket_code_qr)).inflate();
                }
                ViewPager viewPager = (ViewPager) code_electron_ll.findViewById(R.id.code_view_pager);
                final LinearLayout mDotsContainer = (LinearLayout) code_electron_ll.findViewById(R.id.code_dots_container);
                // Clearing before rebuilding keeps the dot count equal to the page count.
                // onPageSelected indexes dots by page position, so stale dots would break that
                // match.
                mDotsContainer.removeAllViews();
                viewPager.removeAllViews();
                mQrCodeViews.clear();

                final int pageSize = detail.getQrCodeListOnTicket().size();

                for (int position = 0; position < pageSize; position++) {
                    String qrCodeUrl = detail.getQrCodeListOnTicket().get(position);
                    View view = View.inflate(this, R.layout.yp_item_order_qr_code_layout, null);
                    ImageView status = (ImageView) view.findViewById(R.id.icon_order_status);
                    TextView codeVerify = (TextView) view.findViewById(R.id.code_verify);
                    View transparentView = view.findViewById(R.id.transparent_view);
                    // Decides whether a code is shown as no longer usable. In refund mode every
                    // code is voided and the status stamp appears only for status "8" with the
                    // refund-success image. Otherwise only the consumed status "5" voids the code,
                    // and the stamp then shows the layout's own image.
                    boolean isSoldOut = false;
                    if (isRefund) {
                        if (("8".equals(detail.getStatusForList()))) {
                            status.setVisibility(View.VISIBLE);
                            status.setImageResource(R.drawable.icon_myshow_order_refund_success);
                            isSoldOut = true;
                        } else {
                            status.setVisibility(View.GONE);
                            isSoldOut = true;
                        }
                    } else {
                        isSoldOut = ORDER_STATUS_CONSUMED.equals(detail.getStatusForList());
                        if (isSoldOut) {
                            status.setVisibility(View.VISIBLE);
                        } else {
                            status.setVisibility(View.GONE);
                        }
                    }
                    // The transparent overlay greys out voided codes; active codes have it
                    // removed.
                    if (isSoldOut) {
                        transparentView.setVisibility(View.VISIBLE);
                    } else {
                        transparentView.setVisibility(View.GONE);
                    }
                    // The label uses the ticket name, and the voided flag is passed so the label
                    // styling matches the code's state.
                    setSeatCodeData(codeVerify, detail.getTicketName(), isSoldOut, true);
                    final ImageView iv_qr_code = (ImageView) view.findViewById(R.id.iv_qr_code);
                    GlideImageLoader.getInstance().loadImage(qrCodeUrl, "", iv_qr_code, R.drawable.icon_order_log_default, R.drawable.icon_order_log_default);
                    // Only active codes get a tap handler. Voided codes cannot be enlarged.
                    if (!isSoldOut) {
                        iv_qr_code.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(PatchProxy.isSupport(new Object[]{view},this,changeQuickRedirect,false,"",4611686018427387904L,new Class[]{View.class},void.class)){
                                    PatchProxy.accessDispatch(new Object[]{view},this,changeQuickRedirect,false,"",new Class[]{View.class},void.class);
                                } else {
                                    // Opens the full-screen pager with the whole per-ticket list,
                                    // not just the tapped code. isQR true makes each large page
                                    // label show the ticket name. The large pager opens on its
                                    // first page, not on the tapped one.
                                    showLargeQRCodeView(detail, detail.getQrCodeListOnTicket(),true);
                                }

                            }
                        });
                    }
                    // 添加显示第几张图片的ImageView
                    ImageView imageView = new ImageView(this);
                    // The first dot starts enabled because the pager opens on page 0;
                    // onPageSelected moves the enabled state as the user swipes.
                    imageView.setImageResource(R.drawable.dot_selector_dot_grey);
                    if (position == 0) {
                        imageView.setEnabled(true);
                    } else {
                        imageView.setEnabled(false);
                    }
                    // LinearLayout.LayoutParams takes pixels, so each dot is 14 by 14 px with 10
                    // px on each side, regardless of screen density.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(14, 14);
                    params.rightMargin = 10;
                    params.leftMargin = 10;
                    // Adding at index position keeps child index equal to page index, which the
                    // lookup getChildAt(i) in onPageSelected relies on.
                    mDotsContainer.addView(imageView, position, params);

                    // 循环添加放图片布局
                    mQrCodeViews.add(view);
                }
                // Only one dot is enabled at a time. For example, with 3 codes and page 2
                // selected, dots 0 and 1 are disabled and dot 2 is enabled.
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        if(PatchProxy.isSupport(new Object[]{position},this,changeQuickRedirect,false,"",4611686018427387904L,new Class[]{int.class},void.class)){
                            PatchProxy.accessDispatch(new Object[]{position},this,changeQuickRedirect,false,"",new Class[]{int.class},void.class);
                        } else {
                            for (int i = 0; i < pageSize; i++) {
                                ImageView dotView = (ImageView) mDotsContainer.getChildAt(i);
                                if (position == i) {
                                    dotView.setEnabled(true);
                                } else {
                                    dotView.setEnabled(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                // A new adapter is created per build and given the freshly filled list, so the
                // pager shows exactly the pages made in this call.
                YPViewPagerAdapter mViewPagerAdapter = new YPViewPagerAdapter();
                viewPager.setAdapter(mViewPagerAdapter);
                mViewPagerAdapter.setViews(mQrCodeViews);
                viewPager.measure(viewPager.getMeasuredWidth(), viewPager.getMeasuredHeight());
                // With a single code there is nothing to swipe to, so the dots row is hidden; two
                // or more codes show it.
                mDotsContainer.setVisibility(pageSize > 1 ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Shows the full-screen QR overlay, inflating its stub on first use, and fills its pager from
     * qrList. A tap on the overlay or on any page hides it again. isQR picks each page's label:
     * the ticket name for per-ticket codes, or the order total for the single order-level code.
     */
    private void showLargeQRCodeView(final YPShowOrderV2 detail, List<String> qrList, boolean isQR) {
        if(PatchProxy.isSupport(new Object[]{detail,qrList,new Byte(isQR ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,"",4611686018427387904L,new Class[]{YPShowOrderV2.class,List.class,boolean.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{detail,qrList,new Byte(isQR ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,"",new Class[]{YPShowOrderV2.class,List.class,boolean.class},void.class);
        } else {
            if (code_electron_large_ll == null) {
                code_electron_large_ll = (RelativeLayout) ((ViewStub) findViewById(R.id.stub_qr_code_large)).inflate();
            }

            // The overlay is reused across opens, so it must be made visible again after a
            // previous tap set it to GONE.
            if (code_electron_large_ll.getVisibility() == View.GONE) {
                code_electron_large_ll.setVisibility(View.VISIBLE);
            }
            // The listener is set again on every open, replacing the previous one; it only hides
            // the overlay, so the replacement changes nothing else.
            code_electron_large_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(PatchProxy.isSupport(new Object[]{view},this,changeQuickRedirect,false,"",4611686018427387904L,new Class[]{View.class},void.class)){
                        PatchProxy.accessDispatch(new Object[]{view},this,changeQuickRedirect,false,"",new Class[]{View.class},void.class);
                    } else {
                        code_electron_large_ll.setVisibility(View.GONE);
                    }

                }
            });

            ViewPager viewPager = (ViewPager) code_electron_large_ll.findViewById(R.id.code_view_pager);
            final LinearLayout mDotsContainer = (LinearLayout) code_electron_large_ll.findViewById(R.id.code_dots_container);
            // The same clear-then-rebuild rule as the inline pager applies here, so reopening
            // never duplicates pages or dots.
            mDotsContainer.removeAllViews();
            viewPager.removeAllViews();
            mQrCodeLargeViews.clear();

            final int pageSize = qrList.size();

            for (int position = 0; position < pageSize; position++) {
                String qrCodeUrl = qrList.get(position);

                View view = View.inflate(this, R.layout.yp_item_show_order_ticket_qr_code_large, null);

                // Each page handles its own tap as well. A tap landing on a page view does not
                // reach the overlay behind it, so without this, tapping the code itself would not
                // close the overlay.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(PatchProxy.isSupport(new Object[]{view},this,changeQuickRedirect,false,"",4611686018427387904L,new Class[]{View.class},void.class)){
                            PatchProxy.accessDispatch(new Object[]{view},this,changeQuickRedirect,false,"",new Class[]{View.class},void.class);
                        } else {
                            code_electron_large_ll.setVisibility(View.GONE);
                        }

                    }
                });
                TextView codeVerify = (TextView) view.findViewById(R.id.code_verify);
                if (isQR) {
                    // Large codes are always labelled as usable, since only active codes can be
                    // opened here.
                    setSeatCodeData(codeVerify, detail.getTicketName(), false, true);
                } else {
                    // For the order-level code, the label is the order total turned into a string,
                    // for example "360.0".
                    setSeatCodeData(codeVerify, detail.getTotalPrice() + "", false, false);
                }
                // A page with an empty URL is still added, so the page count and dots stay in
                // step, but it has no image loaded.
                if (!TextUtils.isEmpty(qrCodeUrl)) {
                    final ImageView iv_qr_code_large = (ImageView) view.findViewById(R.id.iv_qr_code);
                    GlideImageLoader.getInstance().loadImage(qrCodeUrl, "", iv_qr_code_large);
                }

                // 添加显示第几张图片的ImageView
                ImageView imageView = new ImageView(this);
                imageView.setImageResource(R.drawable.dot_selector_dot_grey);
                if (position == 0) {
                    imageView.setEnabled(true);
                } else {
                    imageView.setEnabled(false);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(14, 14);
                params.rightMargin = 10;
                params.leftMargin = 10;
                mDotsContainer.addView(imageView, position, params);

                // 循环添加放图片布局
                mQrCodeLargeViews.add(view);
            }
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if(PatchProxy.isSupport(new Object[]{position},this,changeQuickRedirect,false,"",4611686018427387904L,new Class[]{int.class},void.class)){
                        PatchProxy.accessDispatch(new Object[]{position},this,changeQuickRedirect,false,"",new Class[]{int.class},void.class);
                    } else {
                        for (int i = 0; i < pageSize; i++) {
                            ImageView dotView = (ImageView) mDotsContainer.getChildAt(i);
                            if (position == i) {
                                dotView.setEnabled(true);
                            } else {
                                dotView.setEnabled(false);
                            }
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            YPViewPagerAdapter mViewPagerAdapter = new YPViewPagerAdapter();
            viewPager.setAdapter(mViewPagerAdapter);
            mViewPagerAdapter.setViews(mQrCodeLargeViews);
            viewPager.measure(viewPager.getMeasuredWidth(), viewPager.getMeasuredHeight());
            // As with the inline pager, a single code hides the dots.
            mDotsContainer.setVisibility(pageSize > 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Fills the self-pickup block: phone, fetch code with a state tag, pickup place and an
     * optional order-level QR. isRefund and status together pick the tag background and whether
     * the QR can be enlarged. Rows with no data are hidden, except the phone row, which keeps the
     * layout text when the phone is empty.
     */
    private void generateCodeSelfView(final YPShowOrderV2 detail, boolean isRefund) {
        if(PatchProxy.isSupport(new Object[]{detail,new Byte(isRefund ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,"",4611686018427387904L,new Class[]{YPShowOrderV2.class,boolean.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{detail,new Byte(isRefund ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,"",new Class[]{YPShowOrderV2.class,boolean.class},void.class);
        } else {
            if (detail != null) {
                // Starts from the consumed status "5". The QR part below also forces this to true
                // in refund mode.
                boolean isSoldOut = ORDER_STATUS_CONSUMED.equals(detail.getStatusForList());

                if (code_self_ll == null) {
                    code_self_ll = (LinearLayout) ((ViewStub) findViewById(R.id.stub_ticket_code_self)).inflate();
                }

                TextView tvPhone = (TextView) code_self_ll.findViewById(R.id.code_phone_value);
                TextView fetchCode = (TextView) code_self_ll.findViewById(R.id.code_fetch_code_value);
                TextView place = (TextView) code_self_ll.findViewById(R.id.code_place_value);
                TextView soldOut = (TextView) code_self_ll.findViewById(R.id.code_used_tag);
                // place and place_address look up the same id, so both address writes in this
                // method go to one TextView.
                TextView place_address = (TextView) code_self_ll.findViewById(R.id.code_place_value);
                View fetchType = code_self_ll.findViewById(R.id.fetchtype_layout);
                View tip = code_self_ll.findViewById(R.id.code_tip_value);
                View fetchCodeLayout = code_self_ll.findViewById(R.id.fetch_code_layout);
                View nameLayout = code_self_ll.findViewById(R.id.name_layout);
                View placeLayout = code_self_ll.findViewById(R.id.place_layout);
                // The tip and name rows are never shown for show orders.
                tip.setVisibility(View.GONE);
                nameLayout.setVisibility(View.GONE);
                View qr = code_self_ll.findViewById(R.id.qrcode_layout);
                TextView mTicketPriceTv = (TextView) code_self_ll.findViewById(R.id.ticket_price_tv);
                ImageView codeQR = (ImageView) code_self_ll.findViewById(R.id.iv_qr_code);
                View transparentView = code_self_ll.findViewById(R.id.transparent_view);
                // The place row is made visible only when an address exists; otherwise it keeps
                // its layout visibility.
                if (!TextUtils.isEmpty(detail.getTicketAddress())) {
                    place_address.setText(detail.getTicketAddress());
                    placeLayout.setVisibility(View.VISIBLE);
                }
                // Tag backgrounds depend on the mode. Outside refund, "5" gets the used background
                // and any other status gets unused. In refund mode, statuses "8", "7" and "9" all
                // get the refund background, and any other status hides the tag. setViewData sends
                // only 7, 8 and 9 here in refund mode.
                if (!TextUtils.isEmpty(detail.getOrderCode())) {
                    fetchCode.setText(detail.getOrderCode());
                    if (!isRefund) {
                        if (isSoldOut) {
                            soldOut.setVisibility(View.VISIBLE);
                            soldOut.setText("");
                            soldOut.setBackgroundResource(R.drawable.bg_myshow_fetchcode_used);
                        } else {
                            soldOut.setVisibility(View.VISIBLE);
                            soldOut.setText("");
                            soldOut.setBackgroundResource(R.drawable.bg_myshow_fetchcode_unused);
                        }
                    } else if (isRefund && "8".equals(detail.getStatusForList())) {
                        soldOut.setVisibility(View.VISIBLE);
                        soldOut.setText("");
                        soldOut.setBackgroundResource(R.drawable.bg_myshow_fetchcode_refund_success);
                    } else if (isRefund && ORDER_STATUS_REFUNDING.equals(detail.getStatusForList())) {
                        soldOut.setVisibility(View.VISIBLE);
                        soldOut.setText("");
                        soldOut.setBackgroundResource(R.drawable.bg_myshow_fetchcode_refund_success);
                    } else if (isRefund && ORDER_STATUS_REFUND_FAILED.equals(detail.getStatusForList())) {
                        soldOut.setVisibility(View.VISIBLE);
                        soldOut.setText("");
                        soldOut.setBackgroundResource(R.drawable.bg_myshow_fetchcode_refund_success);
                    } else {
                        soldOut.setVisibility(View.GONE);
                    }
                } else {
                    // Without a fetch code, the whole fetch-code row is hidden, tag included.
                    fetchCodeLayout.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(detail.getMobileNo())) {
                    tvPhone.setText(detail.getMobileNo());
                }
                if (!TextUtils.isEmpty(detail.getTicketAddress())) {
                    place.setText(detail.getTicketAddress());
                }
                // Without an order-level QR, the QR section is hidden and no tap handler is set.
                if (TextUtils.isEmpty(detail.getQrCodeOnOrder())) {
                    qr.setVisibility(View.GONE);
                } else {
                    // Refund mode voids the QR regardless of status. The overlay is shown, the
                    // price text is greyed and no enlarge handler is added.
                    if (isRefund) {
                        isSoldOut = true;
                    }
                    if (isSoldOut) {
                        transparentView.setVisibility(View.VISIBLE);
                        mTicketPriceTv.setTextColor(getResources().getColor(R.color.hint_text_color));
                    } else {
                        transparentView.setVisibility(View.GONE);
                    }
                    // The price line reads ticket name, "*", then count; for example, "VIP" and 2
                    // give "VIP*2".
                    mTicketPriceTv.setText(detail.getTicketName() + "*" + detail.getSalesPlanCount() + "");
                    GlideImageLoader.getInstance().loadImage(detail.getQrCodeOnOrder(), "", codeQR);
                    qr.setVisibility(View.VISIBLE);
                    if (!isSoldOut) {
                        codeQR.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(PatchProxy.isSupport(new Object[]{view},this,changeQuickRedirect,false,"",4611686018427387904L,new Class[]{View.class},void.class)){
                                    PatchProxy.accessDispatch(new Object[]{view},this,changeQuickRedirect,false,"",new Class[]{View.class},void.class);
                                } else {
                                    // The single order-level code is wrapped in a one-item list.
                                    // With isQR false, the large page is labelled with the order
                                    // total, and the dots are hidden because there is only one
                                    // page.
                                    List<String> list = new ArrayList<String>();
                                    list.add(detail.getQrCodeOnOrder());
                                    showLargeQRCodeView(detail, list, false);
                                }

                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Sets a TextView to HTML built by StringUtils.buildTicketInfoHtml from options and the two
     * flags. A null view or empty options leaves the view untouched. An exception while building
     * or parsing is logged, and the view keeps its previous text.
     */
    private void setSeatCodeData(TextView textView, String options, boolean isUsed, boolean isTicket) {
        if(PatchProxy.isSupport(new Object[]{textView,options,new Byte(isUsed ? (byte) 1 : (byte) 0),new Byte(isTicket ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,"",4611686018427387904L,new Class[]{TextView.class,String.class,boolean.class,boolean.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{textView,options,new Byte(isUsed ? (byte) 1 : (byte) 0),new Byte(isTicket ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,"",new Class[]{TextView.class,String.class,boolean.class,boolean.class},void.class);
        } else {
            if (textView != null && !TextUtils.isEmpty(options)) {
                try {

                    textView.setText(Html.fromHtml(new StringBuilder()
                            .append(StringUtils.buildTicketInfoHtml(null, null, isTicket ? options : (options + ""), isUsed, false)).toString()));
                } catch (Exception e) {
                    Log.e(TAG, e.toString(), e);
                }
            }
        }
    }

    /**
     * Fills the payment block, inflating its stub on first use. The tp, point card and vcard rows
     * are always hidden, while the tp title and divider are shown. The discount row appears only
     * when the total exceeds what was paid, and the amount actually paid is always written.
     */
    private void generatePayInfoView(YPShowOrderV2 detail) {
        if(PatchProxy.isSupport(new Object[]{detail},this,changeQuickRedirect,false,"",4611686018427387904L,new Class[]{YPShowOrderV2.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{detail},this,changeQuickRedirect,false,"",new Class[]{YPShowOrderV2.class},void.class);
        } else {
            if (detail != null) {
                if (pay_info_ll == null) {
                    pay_info_ll = (LinearLayout) ((ViewStub) findViewById(R.id.stub_pay_info_ll)).inflate();
                }
                TextView pay_type_value = (TextView) pay_info_ll.findViewById(R.id.pay_type_value);
                TextView order_amount_value = (TextView) pay_info_ll.findViewById(R.id.order_amount_value);
                TextView coupon_value = (TextView) pay_info_ll.findViewById(R.id.coupon_value);
                View coupon_rl = pay_info_ll.findViewById(R.id.coupon_rl);
                TextView order_amount_act_value = (TextView) pay_info_ll.findViewById(R.id.order_amount_act_value);
                TextView vcard_val = (TextView) pay_info_ll.findViewById(R.id.vcard_value);
                View vcard_rl = pay_info_ll.findViewById(R.id.vcard_rl);
                TextView point_card_value = (TextView) pay_info_ll.findViewById(R.id.point_card_value);
                View point_card_rl = pay_info_ll.findViewById(R.id.point_card_rl);
                View tp_layout = pay_info_ll.findViewById(R.id.tp_layout);
                View tp_line = pay_info_ll.findViewById(R.id.tp_line);
                View tp_pay_titel = pay_info_ll.findViewById(R.id.tp_pay_titel);

                tp_layout.setVisibility(View.GONE);
                tp_pay_titel.setVisibility(View.VISIBLE);
                tp_line.setVisibility(View.VISIBLE);
                point_card_rl.setVisibility(View.GONE);
                vcard_rl.setVisibility(View.GONE);
                // Concatenates total, ticket name, "*" and count into one string. For example,
                // 360.0, "VIP" and 2 give "360.0VIP*2".
                order_amount_value.setText(detail.getTotalPrice() + "" + detail.getTicketName() + "*" + detail.getSalesPlanCount() + "");
                // The discount is derived, not read. For example, total 360.0 minus paid 300.0
                // gives 60.0, shown as "- 60.0". A difference of zero or less hides the discount
                // row.
                double couponAmount = detail.getTotalPrice() - detail.getPaymentAmount();
                if (couponAmount > 0) {
                    coupon_value.setText("- " + couponAmount + "");
                } else {
                    coupon_rl.setVisibility(View.GONE);
                }

                order_amount_act_value.setText(detail.getPaymentAmount() + "");
            }
        }
    }

    private void generateOrderInfoView(YPShowOrderV2 detail) {
        if(PatchProxy.isSupport(new Object[]{detail},this,changeQuickRedirect,false,"",4611686018427387904L,new Class[]{YPShowOrderV2.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{detail},this,changeQuickRedirect,false,"",new Class[]{YPShowOrderV2.class},void.class);
        } else {
            if (detail != null) {
                order_id.setText(getString(R.string.my_order_id_text, detail.getOrderId()));
                // createTime goes straight into new Date(long), so it is treated as milliseconds
                // since the epoch.
                String timestamp = DateUtils.formatDateTime(new Date(detail.getCreateTime()));
                order_time.setText(getString(R.string.my_order_timestamp_text, timestamp));
                order_status.setText(detail.getStatusDesc());

                // The pay-time row is always hidden for show orders.
                order_pay_time.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Page for refund statuses 7, 8 and 9. It adds the refund progress block before the other
     * sections, and the code section runs in refund mode, so every ticket code is shown voided.
     */
    private void showRefundView(YPShowOrderV2 order) {
        if(PatchProxy.isSupport(new Object[]{order},this,changeQuickRedirect,false,"",4611686018427387904L,new Class[]{YPShowOrderV2.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{order},this,changeQuickRedirect,false,"",new Class[]{YPShowOrderV2.class},void.class);
        } else {
            if (order != null) {
                generateRefundInfoView(order);
                generateItemInfoView(order);
                generateCodeView(order, true);
                generateVenueView(order);
                generatePayInfoView(order);
                generateOrderInfoView(order);
            }
        }
    }

    /**
     * Page for statuses 4 and 5. It builds the same sections as the refund page minus refund info,
     * with codes in normal mode, so only status "5" codes are voided.
     */
    private void showCompletedView(YPShowOrderV2 order) {
        if(PatchProxy.isSupport(new Object[]{order},this,changeQuickRedirect,false,"",4611686018427387904L,new Class[]{YPShowOrderV2.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{order},this,changeQuickRedirect,false,"",new Class[]{YPShowOrderV2.class},void.class);
        } else {
            if (order != null) {
                generateItemInfoView(order);
                generateCodeView(order, false);
                generateVenueView(order);
                generatePayInfoView(order);
                generateOrderInfoView(order);
            }
        }
    }

    /**
     * Page for every other status. It builds no ticket-code section at all, so no code stub is
     * inflated.
     */
    private void showGeneralView(YPShowOrderV2 order) {
        if(PatchProxy.isSupport(new Object[]{order},this,changeQuickRedirect,false,"",4611686018427387904L,new Class[]{YPShowOrderV2.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{order},this,changeQuickRedirect,false,"",new Class[]{YPShowOrderV2.class},void.class);
        } else {
            if (order != null) {
                generateItemInfoView(order);
                generateVenueView(order);
                generatePayInfoView(order);
                generateOrderInfoView(order);
            }
        }

    }


    /**
     * Fills the refund progress block, inflating its stub on first use. The refund amount shown is
     * the payment amount. The status then picks the look of the completion step: "7" gets a grey
     * round icon, "8" a check icon and theme colour, and "9" only the theme colour. Any other
     * status leaves the layout defaults.
     */
    private void generateRefundInfoView(YPShowOrderV2 detail) {
        if (PatchProxy.isSupport(new Object[]{detail}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{YPShowOrderV2.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{detail}, this, changeQuickRedirect, false, "", new Class[]{YPShowOrderV2.class}, void.class);
        } else {
            if (detail != null) {
                if (refund_info_ll == null) {
                    refund_info_ll = (LinearLayout) ((ViewStub) findViewById(R.id.stub_refund_info_ll)).inflate();
                }

                TextView refund_amount = (TextView) refund_info_ll.findViewById(R.id.refund_amount);
                TextView refund_progressing = (TextView) refund_info_ll.findViewById(R.id.refund_progressing);
                TextView refund_complete = (TextView) refund_info_ll.findViewById(R.id.refund_complete);

                refund_amount.setText(detail.getPaymentAmount() + "" + "");
                if (ORDER_STATUS_REFUNDING.equals(detail.getStatusForList())) {
                    Drawable drawable = getResources().getDrawable(R.drawable.bg_round_gray);
                    // setCompoundDrawables draws using the drawable's current bounds, so the
                    // bounds are set to its minimum size first; without this the icon would have
                    // zero size and not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    refund_complete.setCompoundDrawables(null, drawable, null, null);
                    refund_progressing.setText("");
                } else if ("8".equals(detail.getStatusForList())) {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_check_selected);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    refund_complete.setCompoundDrawables(null, drawable, null, null);
                    refund_complete.setTextColor(getResources().getColor(R.color.theme));
                    refund_complete.setText("");
                } else if (ORDER_STATUS_REFUND_FAILED.equals(detail.getStatusForList())) {
                    refund_complete.setTextColor(getResources().getColor(R.color.theme));
                    refund_complete.setText("");
                }
            }
        }
    }

    /**
     * Parses the status and picks one of three page builders. 2, 3 and 6 give the general page, 4
     * and 5 the completed page, and 7, 8 and 9 the refund page. A string that fails to parse
     * leaves status at 0, so, for example, "abc" or null falls to default and gets the general
     * page.
     */
    private void setViewData(YPShowOrderV2 detail) {
        if(PatchProxy.isSupport(new Object[]{detail},this,changeQuickRedirect,false,"",4611686018427387904L,new Class[]{YPShowOrderV2.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{detail},this,changeQuickRedirect,false,"",new Class[]{YPShowOrderV2.class},void.class);
        } else {
            if (detail != null) {
                int status = 0;
                try {
                    status = Integer.parseInt(detail.getStatusForList());
                } catch (Exception e) {
                    Log.i(TAG, e.toString(), e);
                }
                switch (status) {
                    case 2:
                        showGeneralView(detail);
                        break;
                    case 3:
                        showGeneralView(detail);
                        break;
                    case 4:
                        showCompletedView(detail);  //展示完成页面
                        break;
                    case 5:
                        showCompletedView(detail);
                        break;
                    case 6:
                        showGeneralView(detail);
                        break;
                    case 7:
                        showRefundView(detail);
                        break;
                    case 8:
                        showRefundView(detail);
                        break;
                    case 9:
                        showRefundView(detail);
                        break;
                    default:
                        showGeneralView(detail);
                        break;
                }
            }
        }
    }

    /**
     * 拉取公告信息
     */
    private void loadAnnounce() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,"",4611686018427387904L,new Class[0],void.class)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,"",new Class[0],void.class);
        } else {
            // Requests the announcement, with 18 passed as the argument, and routes the response
            // through the shared scheduler transformer so the callbacks run where they can update
            // views. The subscription joins mSubscription and is cancelled in onDestroy.
            mSubscription.add(DramaApiHolder.getInstance().getRemoteApi().rxGetAnnounce(18)
                    .compose(SchedulerTransformer.<MYAnnounceResponse>getSchedulerTransformer())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            if(PatchProxy.isSupport(new Object[]{o},this,changeQuickRedirect,false,"",4611686018427387904L,new Class[]{Object.class},void.class)){
                                PatchProxy.accessDispatch(new Object[]{o},this,changeQuickRedirect,false,"",new Class[]{Object.class},void.class);
                            } else {
                                MYAnnounceResponse resp = (MYAnnounceResponse) o;
                                // The isFinishing() guard skips banner updates once the page is
                                // closing, for example after initData called finish().
                                if (!isFinishing()) {
                                    // The banner shows only when the response, its announce object
                                    // and noticeInfo are all present and non-empty; any gap hides
                                    // it.
                                    if (resp != null && resp.getMyAnnounce() != null && !TextUtils.isEmpty(resp.getMyAnnounce().noticeInfo)) {
                                        mBoardView.setText(resp.getMyAnnounce().noticeInfo);
                                        mBoardView.show();
                                    } else {
                                        mBoardView.hide();
                                    }
                                }
                            }
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            if(PatchProxy.isSupport(new Object[]{o},this,changeQuickRedirect,false,"",4611686018427387904L,new Class[]{Object.class},void.class)){
                                PatchProxy.accessDispatch(new Object[]{o},this,changeQuickRedirect,false,"",new Class[]{Object.class},void.class);
                            } else {
                                // On a request error the banner is set to GONE directly rather
                                // than through hide().
                                if (!isFinishing()) {
                                    mBoardView.setVisibility(View.GONE);
                                }
                            }

                        }
                    }));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(PatchProxy.isSupport(new Object[]{requestCode,resultCode,data},this,changeQuickRedirect,false,"",4611686018427387904L,new Class[]{int.class,int.class,Intent.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{requestCode,resultCode,data},this,changeQuickRedirect,false,"",new Class[]{int.class,int.class,Intent.class},void.class);
        } else {
            // Only request code 1015 triggers a reload from orderId and the pay-success broadcast.
            // Other results go straight to the base class. The receiver in this class acts only on
            // the cancel action, so this broadcast does not close the page.
            if (requestCode == 1015) {
                getShowOrderDetail(orderId);
                sendBroadcast(new Intent("action_show_order_pay_success"));
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Picks the data source: a full "order" extra wins and is rendered at once. Otherwise a
     * non-empty id starts a fetch. With neither, or if reading the Intent throws, the page
     * finishes.
     */
    private void initData() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,"",4611686018427387904L,new Class[0],void.class)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,"",new Class[0],void.class);
        } else {
            try {
                order = (YPShowOrderV2) getIntent().getSerializableExtra("order");
                orderId = getIntent().getStringExtra("ORDER_ID");
                if (order != null) {
                    setViewData(order);
                    // Returning here means no fetch is made for an object launch, so the page
                    // shows exactly the passed object until a retry or result reload.
                    return;
                }
                if (!TextUtils.isEmpty(orderId)) {
                    getShowOrderDetail(orderId);
                } else {
                    finish();
                }
            } catch (Exception e) {
                Log.i(TAG, e.toString(), e);
                finish();
            }
        }
    }

    /**
     * Fetches the order by id, sending the current user token from UserManager. An empty id does
     * nothing, leaving the loading view as it was. A response with data hides the loading view and
     * renders through setViewData. A null response, missing data or a request error shows the same
     * not-found message through loadFail.
     */
    private void getShowOrderDetail(String orderId) {
        if(PatchProxy.isSupport(new Object[]{orderId},this,changeQuickRedirect,false,"",4611686018427387904L,new Class[]{String.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{orderId},this,changeQuickRedirect,false,"",new Class[]{String.class},void.class);
        } else {
            if (!TextUtils.isEmpty(orderId)) {
                // The subscription joins mSubscription, so clearing it in onDestroy stops a
                // pending response from rendering into a destroyed page.
                mSubscription.add(DramaApiHolder.getInstance().getDefaultApi().rxCreateYPOrderDetail(orderId, UserManager.getInstance().getToken())
                        .compose(SchedulerTransformer.<YPOrderDetailWrapper>getSchedulerTransformer())
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                if(PatchProxy.isSupport(new Object[]{o},this,changeQuickRedirect,false,"",4611686018427387904L,new Class[]{Object.class},void.class)){
                                    PatchProxy.accessDispatch(new Object[]{o},this,changeQuickRedirect,false,"",new Class[]{Object.class},void.class);
                                } else {
                                    YPOrderDetailWrapper resp = (YPOrderDetailWrapper) o;
                                    // The fetched order is rendered but not stored in the order
                                    // field; only the views reflect it.
                                    if (resp != null && resp.getData() != null) {
                                        mLoadView.setVisibility(View.GONE);
                                        setViewData(resp.getData());
                                    } else {
                                        mLoadView.loadFail(R.drawable.icon_no_order, "哎，没有找到订单呢");
                                    }
                                }

                            }
                        }, new Action1() {
                            @Override
                            public void call(Object o) {
                                if(PatchProxy.isSupport(new Object[]{o},this,changeQuickRedirect,false,"",4611686018427387904L,new Class[]{Object.class},void.class)){
                                    PatchProxy.accessDispatch(new Object[]{o},this,changeQuickRedirect,false,"",new Class[]{Object.class},void.class);
                                } else {
                                    mLoadView.loadFail(R.drawable.icon_no_order, "哎，没有找到订单呢");
                                }

                            }
                        }));
            }
        }
    }

    /**
     * Closes the page when the cancel action arrives, matching the action name without regard to
     * case. The pay-success action is registered too but falls through with no effect.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(PatchProxy.isSupport(new Object[]{context,intent},this,changeQuickRedirect,false,"",4611686018427387904L,new Class[]{Context.class,Intent.class},void.class)){
                PatchProxy.accessDispatch(new Object[]{context,intent},this,changeQuickRedirect,false,"",new Class[]{Context.class,Intent.class},void.class);
            } else {
                if (intent != null) {
                    String action = intent.getAction();
                    if (action.equalsIgnoreCase("action_show_order_cancel")) {
                        finish();
                    }
                }
            }
        }
    };

    private void registerBroadcast() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,"",4611686018427387904L,new Class[0],void.class)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,"",new Class[0],void.class);
        } else {
            // The filter lists both actions this page listens for; the receiver decides what each
            // one does.
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_show_order_cancel");
            filter.addAction("action_show_order_pay_success");
            // Not exported: from API 33 only this app's broadcasts reach it; below that only senders
            // that hold the app's own signature permission.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(mReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            }
        }
    }
}
