/*
 * Runs the order confirmation page. onCreate reads the intent extras and quits when no buy item
 * info came; otherwise it fills the views and starts three loads: the address list, the coupons
 * and the point cards. Every request goes into one CompositeSubscription and answers through small
 * Action1 classes that call the static on* methods here. Submitting checks the address and the
 * real-name users, creates the order, may ask the user to confirm a server message, then requests
 * pre-pay and opens the cashier or the pay-success page. onActivityResult takes back the address,
 * the real-name users, the point card and the pay outcomes.
 */
package com.calbefen.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.base.BaseActivity;
import com.calbefen.bridge.BridgeFactory;
import com.calbefen.bridge.ContextHolder;
import com.calbefen.chooseseat.lock.YPShowLockSeatFragment;
import com.calbefen.model.AddAddressWrapper;
import com.calbefen.model.MYAllRegion;
import com.calbefen.model.MYAllRegionResponse;
import com.calbefen.model.pay.MYCoupon;
import com.calbefen.model.pay.MYCouponListWrapper;
import com.calbefen.model.pay.MYPointCard;
import com.calbefen.model.pay.MYPointCardWrapper;
import com.calbefen.model.pay.MYPrePayInfoResponse;
import com.calbefen.model.pay.OrderCancelWrapper;
import com.calbefen.model.pay.YPBuyItemInfo;
import com.calbefen.model.show.MYSaveRealNameUser;
import com.calbefen.model.show.MYShowOrderWrapper;
import com.calbefen.model.show.MYShowSeatsLockResponse;
import com.calbefen.model.YPAddressInfo;
import com.calbefen.model.show.YPShowAddressResponse;
import com.calbefen.model.show.YPShowSeat;
import com.calbefen.model.show.YPShowSeatsWrapper;
import com.calbefen.model.show.YPShowsArea;
import com.calbefen.model.show.YPShowsItem;
import com.calbefen.model.MemberAddress;
import com.calbefen.net.DramaApiHolder;
import com.calbefen.net.FingerprintClient;
import com.calbefen.net.SchedulerTransformer;
import com.calbefen.util.AppInfoUtil;
import com.calbefen.util.ScreenUtil;
import com.calbefen.util.StringUtils;
import com.calbefen.util.ToastUtil;
import com.calbefen.util.UserManager;
import com.calbefen.view.PinkActionBar;
import com.calbefen.view.dialog.CommonDialog;
import com.calbefen.view.popup.CityDialog;
import com.calbefen.view.popup.SelectCouponDialog;
import com.drarevel.android.pay.cashier.CashierLauncher;
import com.meituan.robust.ChangeQuickRedirect;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Actions;
import rx.subscriptions.CompositeSubscription;

/**
 * Confirm a show order: shows the show, the session and the tickets that were chosen (seats of a
 * seated show, or a price and a count of an unseated one), the delivery address, the real-name
 * users, a coupon and a point card; then creates the order and pays it through the cashier, and
 * goes on to the pay-success page. Opened by {@link #launch} from the unseated page and by
 * {@link #launchForResult} from the seat page.
 */
public class YPShowConfirmOrderActivity extends BaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Intent keys that launch and launchForResult write and onCreate reads. launch never writes
     * the sale-ticket, seats, area, lock-response or optimal-price keys, so those fields stay null
     * on that path. launchForResult never writes EXTRA_SET_PRICE, so mSetPrice reads false there.
     */
    public static final String EXTRA_UN_SEAT = "is_un_seat";
    public static final String EXTRA_SHOW = "show";
    public static final String EXTRA_SALE_TICKET = "sale_ticket";
    public static final String EXTRA_BUY_ITEM_INFO = "buy_item_info";
    public static final String EXTRA_SEATS = "seats";
    public static final String EXTRA_AREA = "area";
    public static final String EXTRA_LOCK_RESPONSE = "lock_response";
    public static final String EXTRA_TP_ID = "tp_id";
    public static final String EXTRA_CATEGORY_ID = "category_id";
    public static final String EXTRA_SELL_STATE = "sell_state";
    public static final String EXTRA_SET_PRICE = "set_price";
    public static final String EXTRA_OPTIMAL_PRICES = "optimal_prices";

    /**
     * Request codes for the pages started from here; onActivityResult tells the returns apart by
     * these codes.
     */
    private static final int REQUEST_ADDRESS = 1001;
    private static final int REQUEST_REAL_NAME = 1008;
    private static final int REQUEST_CASHIER = 1010;
    private static final int REQUEST_PAY_RESULT = 1011;
    private static final int REQUEST_POINT_CARD = 1012;
    /**
     * Result codes paired with the requests. For the real-name and point-card pages, and for the
     * address page, onActivityResult reads the returned data only when resultCode equals the
     * matching value.
     */
    private static final int RESULT_ADDRESS = 1002;
    private static final int RESULT_REAL_NAME = 1009;
    private static final int RESULT_POINT_CARD = 1013;
    /** The folded height of the ticket list, in lines. */
    private static final int FOLDED_LINES = 2;

    /**
     * Holds the subscription of every request. onDestroy clears it, which unsubscribes them all.
     */
    private final CompositeSubscription mSubscription = new CompositeSubscription();

    /**
     * onCreate copies these from the intent and nothing changes them afterwards, except mShow,
     * which may fall back to the show inside mBuyItemInfo.
     */
    private boolean mUnSeat;
    private YPShowsItem mShow;
    private ArrayList<String> mSaleTicket;
    private YPBuyItemInfo mBuyItemInfo;
    private List<YPShowSeat> mSeats;
    private YPShowsArea mArea;
    private MYShowSeatsLockResponse mLockResponse;
    private int mTpId;
    private int mCategoryId;
    private String mSellState;
    private boolean mSetPrice;
    private List<YPShowSeatsWrapper.OptimalPriceResult> mOptimalPrices;

    /**
     * Null means there is no usable address: the add-address form is shown and createShowOrder
     * refuses to submit.
     */
    private YPAddressInfo mAddress;
    private MYAllRegion mAllRegion;
    /**
     * Set by the onClickCity callback of the city dialog. saveAddress requires mProvince and sends
     * empty strings for a city or district that is missing.
     */
    private MYAllRegion.SimpleRegion mProvince, mCity, mDistrict;
    /**
     * onCouponsLoaded fills mCoupons. mSelectedCoupon is the coupon picked in the coupon dialog,
     * and payAmount subtracts it.
     */
    private List<MYCoupon> mCoupons;
    private MYCoupon mSelectedCoupon;
    /**
     * mPointCards comes from the point-card load. mSelectedPointCard comes from the result of the
     * point-card page and is sent as pointCardCode.
     */
    private List<MYPointCard> mPointCards;
    private MYPointCard mSelectedPointCard;
    /**
     * Starts empty and is replaced, never with null, when the real-name page returns. An empty
     * list blocks submission when the show needs real names.
     */
    private List<MYSaveRealNameUser> mRealNameUsers = new ArrayList<>();
    /**
     * Id of the order created last. It is cleared after a cancel succeeds, and after the cashier
     * returns it is the order passed to the pay-success page.
     */
    private String mOrderId;
    /**
     * True while the ticket list is unfolded; the arrow click toggles it.
     */
    private boolean mTicketInfoExpanded;

    private PinkActionBar mActionBar;
    private TextView mShowName, mShowTime, mShowVenue, mTicketInfo, mTicketInfoArrow;
    private View mAddressView, mAddAddressView;
    private TextView mAddressName, mAddressPhone, mAddressDetail, mAddressRegion;
    private EditText mEtAddressName, mEtAddressPhone, mEtAddressDetail;
    private View mRealNameView, mCouponView, mPointCardView;
    private TextView mRealNameText, mCouponText, mPointCardText, mTotalPrice;
    private CityDialog mCityDialog;

    /** From the unseated page: a price and a count of one session. */
    public static void launch(Context context, boolean unSeat, YPShowsItem show, YPBuyItemInfo buyItemInfo, int tpId, int categoryId, String sellState, boolean setPrice) {
        Intent intent = new Intent(context, YPShowConfirmOrderActivity.class);
        intent.putExtra(EXTRA_UN_SEAT, unSeat);
        intent.putExtra(EXTRA_SHOW, show);
        intent.putExtra(EXTRA_BUY_ITEM_INFO, buyItemInfo);
        intent.putExtra(EXTRA_TP_ID, tpId);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        intent.putExtra(EXTRA_SELL_STATE, sellState);
        intent.putExtra(EXTRA_SET_PRICE, setPrice);
        // A context that is not an Activity has no task of its own, so Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** From the seat page: the seats locked in one area; the result goes back to the fragment. */
    public static void launchForResult(Fragment fragment, boolean unSeat, YPShowsItem show, ArrayList<String> saleTicket, YPBuyItemInfo buyItemInfo, List<YPShowSeat> seats, YPShowsArea area, MYShowSeatsLockResponse lockResponse, int tpId, int categoryId, String sellState, List<YPShowSeatsWrapper.OptimalPriceResult> optimalPrices) {
        Intent intent = new Intent(fragment.getActivity(), YPShowConfirmOrderActivity.class);
        intent.putExtra(EXTRA_UN_SEAT, unSeat);
        intent.putExtra(EXTRA_SHOW, show);
        intent.putStringArrayListExtra(EXTRA_SALE_TICKET, saleTicket);
        intent.putExtra(EXTRA_BUY_ITEM_INFO, buyItemInfo);
        // The lists are copied into ArrayList because putExtra takes a Serializable, which the
        // List interface is not; null stays null.
        intent.putExtra(EXTRA_SEATS, seats == null ? null : new ArrayList<>(seats));
        intent.putExtra(EXTRA_AREA, area);
        intent.putExtra(EXTRA_LOCK_RESPONSE, lockResponse);
        intent.putExtra(EXTRA_TP_ID, tpId);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        intent.putExtra(EXTRA_SELL_STATE, sellState);
        intent.putExtra(EXTRA_OPTIMAL_PRICES, optimalPrices == null ? null : new ArrayList<>(optimalPrices));
        // The result goes to the fragment under YPShowLockSeatFragment.REQUEST_CODE. This page
        // sets RESULT_OK once the pay-result page returns.
        fragment.startActivityForResult(intent, YPShowLockSeatFragment.REQUEST_CODE);
    }

    @Override
    public int getContentView() {
        return R.layout.yp_activity_show_confirm_order;
    }

    @Override
    public boolean enableActionBarOverlay() {
        // Returns true; initView then offsets the page's own action bar by the status-bar height.
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mUnSeat = intent.getBooleanExtra(EXTRA_UN_SEAT, false);
        mShow = (YPShowsItem) intent.getSerializableExtra(EXTRA_SHOW);
        mSaleTicket = intent.getStringArrayListExtra(EXTRA_SALE_TICKET);
        mBuyItemInfo = (YPBuyItemInfo) intent.getSerializableExtra(EXTRA_BUY_ITEM_INFO);
        // Unchecked casts: the extras were written as ArrayLists of these types, and a key that is
        // absent gives null.
        mSeats = (List<YPShowSeat>) intent.getSerializableExtra(EXTRA_SEATS);
        mArea = (YPShowsArea) intent.getSerializableExtra(EXTRA_AREA);
        mLockResponse = (MYShowSeatsLockResponse) intent.getSerializableExtra(EXTRA_LOCK_RESPONSE);
        // Ids that are missing default to 0, and that 0 goes into the coupon and order requests as
        // it is.
        mTpId = intent.getIntExtra(EXTRA_TP_ID, 0);
        mCategoryId = intent.getIntExtra(EXTRA_CATEGORY_ID, 0);
        mSellState = intent.getStringExtra(EXTRA_SELL_STATE);
        mSetPrice = intent.getBooleanExtra(EXTRA_SET_PRICE, false);
        mOptimalPrices = (List<YPShowSeatsWrapper.OptimalPriceResult>) intent.getSerializableExtra(EXTRA_OPTIMAL_PRICES);
        // Without buy item info the page closes before any view is set up, because setViewData,
        // ticketInfo, payAmount and orderParams all dereference mBuyItemInfo.
        if (mBuyItemInfo == null) {
            finish();
            return;
        }
        // mShow may still be null after this fallback, so later code checks it before most uses.
        if (mShow == null) {
            mShow = mBuyItemInfo.show;
        }
        hideActionBar();
        initView();
        initListener();
        setViewData();
        // A null id makes the address callback pick the default address, or failing that the first
        // one.
        loadAddressList(null);
        getCoupon();
        getPointCardList();
    }

    private void initView() {
        mActionBar = (PinkActionBar) findViewById(R.id.pink_actionbar);
        mActionBar.setTitle(R.string.show_confirm_order_title);
        ((LinearLayout.LayoutParams) mActionBar.getLayoutParams()).topMargin = ScreenUtil.getStatusBarResHeight(this);
        mShowName = (TextView) findViewById(R.id.tv_show_name);
        mShowTime = (TextView) findViewById(R.id.tv_show_time);
        mShowVenue = (TextView) findViewById(R.id.tv_show_venue);
        mTicketInfo = (TextView) findViewById(R.id.tv_ticket_info);
        mTicketInfoArrow = (TextView) findViewById(R.id.tv_ticket_info_arrow);
        mAddressView = findViewById(R.id.ll_address);
        mAddressName = (TextView) findViewById(R.id.tv_address_name);
        mAddressPhone = (TextView) findViewById(R.id.tv_address_phone);
        mAddressDetail = (TextView) findViewById(R.id.tv_address_detail);
        mAddAddressView = findViewById(R.id.ll_add_address);
        mEtAddressName = (EditText) findViewById(R.id.et_address_name);
        mEtAddressPhone = (EditText) findViewById(R.id.et_address_phone);
        mAddressRegion = (TextView) findViewById(R.id.tv_address_region);
        mEtAddressDetail = (EditText) findViewById(R.id.et_address_detail);
        mRealNameView = findViewById(R.id.ll_real_name);
        mRealNameText = (TextView) findViewById(R.id.tv_real_name_users);
        mCouponView = findViewById(R.id.ll_coupon);
        mCouponText = (TextView) findViewById(R.id.tv_coupon);
        mPointCardView = findViewById(R.id.ll_point_card);
        mPointCardText = (TextView) findViewById(R.id.tv_point_card);
        mTotalPrice = (TextView) findViewById(R.id.tv_total_price);
    }

    private void initListener() {
        // The left key goes through the ConfirmOrderBackListener factory, not through this class's
        // onClick.
        mActionBar.setLeftKey(ConfirmOrderBackListener.lambdaFactory$(this));
        mTicketInfoArrow.setOnClickListener(this);
        mAddressView.setOnClickListener(this);
        mAddressRegion.setOnClickListener(this);
        findViewById(R.id.btn_save_address).setOnClickListener(this);
        mRealNameView.setOnClickListener(this);
        mCouponView.setOnClickListener(this);
        mPointCardView.setOnClickListener(this);
        findViewById(R.id.btn_submit_order).setOnClickListener(this);
    }

    /**
     * Static entry that runs the normal back handling for the given activity.
     */
    static void onBackClick(YPShowConfirmOrderActivity activity) {
        activity.onBackPressed();
    }

    private void setViewData() {
        // Each text is set only when its source exists, so a missing item or venue leaves the text
        // from the layout.
        if (mBuyItemInfo.item != null) {
            mShowName.setText(mBuyItemInfo.item.getCn_name());
            if (mBuyItemInfo.item.getVenue() != null) {
                mShowVenue.setText(mBuyItemInfo.item.getVenue().getName());
            }
        }
        if (mShow != null) {
            mShowTime.setText(mShow.name);
        }
        mTicketInfo.setText(ticketInfo());
        // Starts folded at FOLDED_LINES, which matches the folded height that
        // expandTextViewWithAnim animates to.
        mTicketInfo.setMaxLines(FOLDED_LINES);
        // The real-name row appears only for a known show with a non-zero real_name_limit, the
        // same rule that createShowOrder enforces.
        mRealNameView.setVisibility(mShow != null && mShow.real_name_limit != 0 ? View.VISIBLE : View.GONE);
        // The coupon and point-card rows stay hidden until their loads succeed with something to
        // show.
        mCouponView.setVisibility(View.GONE);
        mPointCardView.setVisibility(View.GONE);
        showTotalPrice();
    }

    /** The chosen tickets, one a line: the seats of a seated show, else the price times the count. */
    String ticketInfo() {
        StringBuilder builder = new StringBuilder();
        // The seated path lists the sale-ticket strings, one per line. When mUnSeat is false but
        // no sale tickets came, the price branch runs instead: a name of "VIP" with number 2 gives
        // "VIP x 2", and a null name gives " x 2". With no price plan the result is empty.
        if (!mUnSeat && mSaleTicket != null) {
            for (String ticket : mSaleTicket) {
                if (builder.length() > 0) builder.append('\n');
                builder.append(ticket);
            }
        } else if (mBuyItemInfo.salesPlanPrice != null) {
            builder.append(mBuyItemInfo.salesPlanPrice.name == null ? "" : mBuyItemInfo.salesPlanPrice.name);
            builder.append(" x ").append(mBuyItemInfo.number);
        }
        return builder.toString();
    }

    /** What is to pay: the total less the chosen coupon, never below nothing. */
    BigDecimal payAmount() {
        // A null total counts as zero. Example: a total of 100 with a coupon of 30 gives 70; with
        // a coupon of 120 the difference of -20 is clamped to 0.
        BigDecimal total = mBuyItemInfo.totalPrice == null ? BigDecimal.ZERO : mBuyItemInfo.totalPrice;
        if (mSelectedCoupon != null && mSelectedCoupon.denomination != null) {
            total = total.subtract(mSelectedCoupon.denomination);
        }
        return total.signum() < 0 ? BigDecimal.ZERO : total;
    }

    private void showTotalPrice() {
        // stripTrailingZeros then toPlainString makes 70.00 show as "70" and 12.50 as "12.5";
        // toPlainString keeps the stripped 70 from printing as "7E+1".
        mTotalPrice.setText(getString(R.string.show_confirm_order_total, payAmount().stripTrailingZeros().toPlainString()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_ticket_info_arrow) {
            expandTextViewWithAnim(!mTicketInfoExpanded);
        } else if (id == R.id.ll_address) {
            // The address page comes back through REQUEST_ADDRESS, after which the list is
            // reloaded.
            UserAcceptAddressActivity.launch(this, true, REQUEST_ADDRESS);
        } else if (id == R.id.tv_address_region) {
            showCityDialog();
        } else if (id == R.id.btn_save_address) {
            saveAddress();
        } else if (id == R.id.ll_real_name) {
            // A real_name_limit of 1 asks for one real-name user per ticket, and any other
            // non-zero value asks for one user in all, so 3 tickets give 3 or 1. mShow is non-null
            // here because the row is shown only when it is.
            int realNameNum = mShow.real_name_limit == 1 ? mBuyItemInfo.number : 1;
            MYRealNameUserListActivity.launch(this, mShow.performanceId, mTpId, mBuyItemInfo.number, REQUEST_REAL_NAME, realNameNum, mRealNameUsers);
        } else if (id == R.id.ll_coupon) {
            // The coupon row becomes visible only through onCouponsLoaded, which needs getCoupon
            // to have run, and getCoupon returns early without mShow; so mShow is set here.
            SelectCouponDialog dialog = new SelectCouponDialog(this);
            dialog.init(mShow.performanceId, mCategoryId, mTpId, mBuyItemInfo.totalPrice, mSelectedCoupon, coupon -> {
                // The callback replaces the selection, possibly with null, and recomputes the
                // shown total.
                mSelectedCoupon = coupon;
                mCouponText.setText(coupon == null ? "" : coupon.title);
                showTotalPrice();
            });
            dialog.show();
        } else if (id == R.id.ll_point_card) {
            Intent intent = new Intent(this, MYShowPointCardActivity.class);
            // The point-card page receives the amount after the coupon, not the raw total.
            intent.putExtra("totalPrice", payAmount());
            intent.putExtra(MYShowPointCardActivity.MYPOINTCARD_SELECTED, mSelectedPointCard);
            startActivityForResult(intent, REQUEST_POINT_CARD);
        } else if (id == R.id.btn_submit_order) {
            createShowOrder();
        }
    }

    //region address
    private void loadAddressList(String addressId) {
        // When addressId is given, it names the address to select in the reloaded list; the
        // results go to onAddressListLoaded and onAddressListError.
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi().rxAddressList(UserManager.getInstance().getToken())
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(AddressListLoadedAction.lambdaFactory$(this, addressId), AddressListErrorAction.lambdaFactory$(this)));
    }

    /** Picks the address of the given id, else the default one, else the first. */
    static void onAddressListLoaded(YPShowConfirmOrderActivity activity, String addressId, YPShowAddressResponse response) {
        // Returns early once the page reports that it is finished, so the views of a closing page
        // are not touched.
        if (activity.isFinished()) return;
        YPAddressInfo picked = null;
        if (response != null && response.success() && response.getList() != null) {
            // A match on either id or recipientAddressId wins and ends the loop; until then the
            // first default seen is kept. Example: id "7", with a default A first and then B whose
            // recipientAddressId is 7, picks A and then replaces it with B.
            for (YPAddressInfo info : response.getList()) {
                if (addressId != null && (addressId.equals(info.id) || addressId.equals(String.valueOf(info.recipientAddressId)))) {
                    picked = info;
                    break;
                }
                if (picked == null && info.is_default == 1) {
                    picked = info;
                }
            }
            // With no match and no default, the first address is used. An empty or failed list
            // leaves null, which shows the add-address form.
            if (picked == null && !response.getList().isEmpty()) {
                picked = response.getList().get(0);
            }
        }
        activity.showAddress(picked);
    }

    static void onAddressListError(YPShowConfirmOrderActivity activity, Throwable throwable) {
        if (activity.isFinished()) return;
        // A failed load is treated as no address, so the user can still enter one in the form.
        activity.showAddress(null);
        ToastUtil.show(activity, R.string.network_error_message);
    }

    private void showAddress(YPAddressInfo address) {
        mAddress = address;
        // With no address, the inline form replaces the address row. The regions the form needs
        // are fetched here only while mAllRegion is still null.
        if (address == null) {
            mAddressView.setVisibility(View.GONE);
            mAddAddressView.setVisibility(View.VISIBLE);
            if (mAllRegion == null) getAllRegion();
            return;
        }
        mAddAddressView.setVisibility(View.GONE);
        mAddressView.setVisibility(View.VISIBLE);
        mAddressName.setText(address.recv_person);
        mAddressPhone.setText(address.recv_mobile);
        // Shows the full address when there is one, else the short one.
        mAddressDetail.setText(TextUtils.isEmpty(address.full_addr) ? address.addr : address.full_addr);
    }

    private void getAllRegion() {
        // Actions.empty swallows errors, which leaves mAllRegion null.
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi().rxAllRegion(UserManager.getInstance().getToken())
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(AllRegionLoadedAction.lambdaFactory$(this), Actions.empty()));
    }

    static void onAllRegionLoaded(YPShowConfirmOrderActivity activity, MYAllRegionResponse response) {
        // Stores the regions, and hands them to the city dialog if the dialog was built before
        // they arrived.
        if (response != null && response.getRegion() != null) {
            activity.mAllRegion = response.getRegion();
            if (activity.mCityDialog != null) {
                activity.mCityDialog.setData(activity.mAllRegion);
            }
        }
    }

    private void showCityDialog() {
        // The dialog is built once and then reused. It gets the regions now if they are loaded;
        // otherwise a fresh fetch delivers them through onAllRegionLoaded.
        if (mCityDialog == null) {
            mCityDialog = new CityDialog(this, R.style.DetailDiaLog, 3);
            mCityDialog.setConfirmClickListener(new CityDialog.OnConfirmClickListener() {
                @Override
                public void onClick(String province, String city, String district) {
                    // This only shows the names; the region objects saved for the request come
                    // from onClickCity.
                    mAddressRegion.setText(province + "-" + city + "-" + district);
                    mCityDialog.cancel();
                }

                @Override
                public void onClickCity(MYAllRegion.SimpleRegion province, MYAllRegion.SimpleRegion city, MYAllRegion.SimpleRegion district) {
                    mProvince = province;
                    mCity = city;
                    mDistrict = district;
                }
            });
            if (mAllRegion != null) {
                mCityDialog.setData(mAllRegion);
            } else {
                getAllRegion();
            }
        }
        mCityDialog.show();
    }

    /** Saves the address typed into the page's form, as the address page does. */
    private void saveAddress() {
        String name = mEtAddressName.getText().toString().trim();
        String phone = mEtAddressPhone.getText().toString().trim();
        String detail = mEtAddressDetail.getText().toString().trim();
        // The checks run in this order, and the first failure shows its toast and stops: name,
        // phone present, phone format, province, detail.
        if (StringUtils.isEmptyText(name)) {
            ToastUtil.showToast(this, R.string.tip_name_null);
        } else if (StringUtils.isEmptyText(phone)) {
            ToastUtil.showToast(this, R.string.tip_phone_null);
        } else if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtil.showToast(this, R.string.tip_phone_error);
        } else if (mProvince == null) {
            ToastUtil.showToast(this, R.string.tip_city_null);
        } else if (StringUtils.isEmptyText(detail)) {
            ToastUtil.showToast(this, R.string.tip_address_null);
        } else {
            Map<String, String> params = new HashMap<>();
            // The new address is saved as the default. The city and district codes go as empty
            // strings when none was chosen.
            params.put("isDefault", "1");
            params.put("provinceName", mProvince.text);
            params.put("provinceRegionCode", mProvince.value);
            params.put("cityName", mCity == null ? "" : mCity.text);
            params.put("cityRegionCode", mCity == null ? "" : mCity.value);
            params.put("districtName", mDistrict == null ? "" : mDistrict.text);
            params.put("districtRegionCode", mDistrict == null ? "" : mDistrict.value);
            params.put("recipientMobileNo", phone);
            params.put("recipientName", name);
            params.put("detailedAddress", detail);
            params.put("token", UserManager.getInstance().getToken());
            // Both onAddressSaved and onSaveAddressError dismiss this loading indicator.
            showLoading("");
            mSubscription.add(DramaApiHolder.getInstance().getDefaultApi().rxCreateAddress(params)
                    .compose(SchedulerTransformer.getSchedulerTransformer())
                    .subscribe(AddressSavedAction.lambdaFactory$(this), SaveAddressErrorAction.lambdaFactory$(this)));
        }
    }

    static void onAddressSaved(YPShowConfirmOrderActivity activity, AddAddressWrapper wrapper) {
        activity.dismissloading();
        // On success the list is reloaded with the id of the new record from getData, so the
        // address just saved is selected. A failure toasts the server message, or a network error
        // when there is none.
        if (wrapper != null && wrapper.success()) {
            activity.loadAddressList(wrapper.getData() == null ? null : String.valueOf(wrapper.getData()));
        } else {
            ToastUtil.show(activity, wrapper != null && !TextUtils.isEmpty(wrapper.getMsg()) ? wrapper.getMsg() : activity.getString(R.string.network_error_message));
        }
    }

    static void onSaveAddressError(YPShowConfirmOrderActivity activity, Throwable throwable) {
        activity.dismissloading();
        ToastUtil.show(activity, R.string.network_error_message);
    }
    //endregion

    /** Unfolds the ticket list to its full height, or folds it back, in a short animation. */
    private void expandTextViewWithAnim(boolean expand) {
        mTicketInfoExpanded = expand;
        // Each height is the line height times a line count. With 40-pixel lines and 5 lines,
        // folded is 80 and full is 200; a single line gives 40 for both. max(1, ...) keeps a line
        // count of zero from giving a zero height.
        int folded = mTicketInfo.getLineHeight() * Math.min(FOLDED_LINES, Math.max(1, mTicketInfo.getLineCount()));
        int full = mTicketInfo.getLineHeight() * Math.max(1, mTicketInfo.getLineCount());
        // Lifts the line limit so all the text can lay out; from here on, the layout height set on
        // each frame does the clipping.
        mTicketInfo.setMaxLines(Integer.MAX_VALUE);
        ValueAnimator animator = expand ? ValueAnimator.ofInt(folded, full) : ValueAnimator.ofInt(full, folded);
        animator.setDuration(200);
        // On each frame, updateTicketInfoHeight writes the animated value into the layout height
        // of the view.
        animator.addUpdateListener(TicketInfoHeightUpdateListener.lambdaFactory$(this));
        animator.start();
        // The arrow switches to the label of the opposite action.
        mTicketInfoArrow.setText(expand ? R.string.show_confirm_order_fold : R.string.show_confirm_order_unfold);
    }

    static void updateTicketInfoHeight(YPShowConfirmOrderActivity activity, ValueAnimator animator) {
        ViewGroup.LayoutParams params = activity.mTicketInfo.getLayoutParams();
        // The cast holds because the animator was built with ofInt.
        params.height = (Integer) animator.getAnimatedValue();
        activity.mTicketInfo.setLayoutParams(params);
    }

    //region coupon and point card
    private void getCoupon() {
        // Without a show there is no performance id to ask with, so the coupon row stays hidden.
        if (mShow == null) return;
        // The amount sent is the order total before any coupon; "8" is the same value that
        // orderParams sends as sellChannel.
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi().rxCreateCouponList(UserManager.getInstance().getToken(),
                String.valueOf(mShow.performanceId), String.valueOf(mCategoryId), String.valueOf(mTpId), "8",
                mBuyItemInfo.totalPrice == null ? "0" : mBuyItemInfo.totalPrice.toPlainString(), "20", "1")
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(CouponsLoadedAction.lambdaFactory$(this), CouponsErrorAction.lambdaFactory$(this)));
    }

    /** The coupon row shows how many of the coupons can be used on this order. */
    static void onCouponsLoaded(YPShowConfirmOrderActivity activity, MYCouponListWrapper wrapper) {
        if (activity.isFinished()) return;
        // A failed or unsuccessful response counts as no coupons.
        activity.mCoupons = wrapper != null && wrapper.success() ? wrapper.getData() : null;
        int available = 0;
        if (activity.mCoupons != null) {
            for (MYCoupon coupon : activity.mCoupons) {
                // Only coupons flagged available are counted; the row hides when the count is
                // zero.
                if (coupon.available) available++;
            }
        }
        activity.mCouponView.setVisibility(available > 0 ? View.VISIBLE : View.GONE);
        activity.mCouponText.setText(activity.getString(R.string.show_confirm_order_coupons, available));
    }

    static void onCouponsError(YPShowConfirmOrderActivity activity, Throwable throwable) {
        if (activity.isFinished()) return;
        // An error only hides the row; no retry follows.
        activity.mCouponView.setVisibility(View.GONE);
    }

    private void getPointCardList() {
        // onActivityResult runs this again after a card is bound on the point-card page.
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi().rxCreateMYPointCardList(UserManager.getInstance().getToken())
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(PointCardsLoadedAction.lambdaFactory$(this), PointCardsErrorAction.lambdaFactory$(this)));
    }

    static void onPointCardsLoaded(YPShowConfirmOrderActivity activity, MYPointCardWrapper wrapper) {
        if (activity.isFinished()) return;
        // The list comes from the data in the wrapper; a failure or missing data counts as none
        // and hides the row.
        activity.mPointCards = wrapper != null && wrapper.success() && wrapper.getData() != null ? wrapper.getData().getPointCardVOList() : null;
        boolean has = activity.mPointCards != null && !activity.mPointCards.isEmpty();
        activity.mPointCardView.setVisibility(has ? View.VISIBLE : View.GONE);
        // The count text is written only while no card is selected, so a reload after binding
        // keeps the code of the chosen card.
        if (has && activity.mSelectedPointCard == null) {
            activity.mPointCardText.setText(activity.getString(R.string.show_confirm_order_point_cards, activity.mPointCards.size()));
        }
    }

    static void onPointCardsError(YPShowConfirmOrderActivity activity, Throwable throwable) {
        if (activity.isFinished()) return;
        activity.mPointCardView.setVisibility(View.GONE);
    }
    //endregion

    //region order and pay
    private Map<String, String> orderParams() {
        // Every value is a string. A field whose source is null is sent empty or left out, as each
        // line shows.
        Map<String, String> map = new HashMap<>();
        map.put("token", UserManager.getInstance().getToken());
        map.put("sellChannel", "8");
        map.put("performanceId", mShow == null ? "" : String.valueOf(mShow.performanceId));
        map.put("showId", mShow == null ? "" : String.valueOf(mShow.showId));
        map.put("tpId", String.valueOf(mTpId));
        if (mBuyItemInfo.salesPlanPrice != null) {
            map.put("salesPlanId", String.valueOf(mBuyItemInfo.salesPlanPrice.salesPlanId));
            map.put("ticketClassId", String.valueOf(mBuyItemInfo.salesPlanPrice.ticketClassId));
        }
        map.put("quantity", String.valueOf(mBuyItemInfo.number));
        // Sent as "true" or "false". It is false on the seated path because launchForResult never
        // sets it.
        map.put("setPrice", String.valueOf(mSetPrice));
        // For a seated order the seat ids are joined with commas: seats 11 and 12 give "11,12".
        if (!mUnSeat && mSeats != null) {
            StringBuilder seatIds = new StringBuilder();
            for (YPShowSeat seat : mSeats) {
                if (seatIds.length() > 0) seatIds.append(',');
                seatIds.append(seat.id);
            }
            map.put("seatIds", seatIds.toString());
            if (mArea != null) map.put("areaName", mArea.name);
        }
        // The amount sent is the one after the coupon, the same figure the page shows.
        map.put("totalPrice", payAmount().toPlainString());
        map.put("mobile", mBuyItemInfo.user == null || mBuyItemInfo.user.mobile == null ? "" : mBuyItemInfo.user.mobile);
        if (mAddress != null) map.put("recipientAddressId", String.valueOf(mAddress.recipientAddressId));
        if (mSelectedCoupon != null) map.put("couponId", mSelectedCoupon.couponId);
        if (mSelectedPointCard != null) map.put("pointCardCode", mSelectedPointCard.cardCode);
        // Real-name user ids are joined with commas like the seat ids; the key is left out when
        // none are chosen.
        if (!mRealNameUsers.isEmpty()) {
            StringBuilder ids = new StringBuilder();
            for (MYSaveRealNameUser user : mRealNameUsers) {
                if (ids.length() > 0) ids.append(',');
                ids.append(user.id);
            }
            map.put("realNameIds", ids.toString());
        }
        // Device and app details are added last; prePay sends the same three.
        map.put("uuid", BridgeFactory.getBaseBridge().getUUID());
        map.put("fingerprint", FingerprintClient.getFingerprintClient().buildFingerprint());
        map.put("version", AppInfoUtil.getVersionName(ContextHolder.getContext()));
        return map;
    }

    private void createShowOrder() {
        // The address must exist. The real-name rule below matches the row visibility set in
        // setViewData.
        if (mAddress == null) {
            ToastUtil.show(this, R.string.tip_address_null);
            return;
        }
        if (mShow != null && mShow.real_name_limit != 0 && mRealNameUsers.isEmpty()) {
            ToastUtil.show(this, R.string.show_confirm_order_real_name_null);
            return;
        }
        // The loading indicator is dismissed in both outcomes.
        showLoading("");
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi().rxCreateShowOrder(orderParams())
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(ShowOrderCreatedAction.lambdaFactory$(this), CreateShowOrderErrorAction.lambdaFactory$(this)));
    }

    /** A new order goes to pay; where the server sends a word with it, the user confirms it first. */
    static void onShowOrderCreated(YPShowConfirmOrderActivity activity, MYShowOrderWrapper wrapper) {
        activity.dismissloading();
        // A success without an order id is treated as a failure.
        if (wrapper != null && wrapper.success() && wrapper.getOrderId() != null) {
            // Stored so that a cancel and the cashier return know which order to use.
            activity.mOrderId = String.valueOf(wrapper.getOrderId());
            // A message from the server means the user must choose to pay or to cancel first.
            if (!TextUtils.isEmpty(wrapper.getMsg())) {
                activity.showReConfirmDialog(wrapper);
            } else {
                activity.createPrePay(activity.mOrderId);
            }
        } else {
            ToastUtil.show(activity, wrapper != null && !TextUtils.isEmpty(wrapper.getMsg()) ? wrapper.getMsg() : activity.getString(R.string.network_error_message));
        }
    }

    static void onCreateShowOrderError(YPShowConfirmOrderActivity activity, Throwable throwable) {
        activity.dismissloading();
        ToastUtil.show(activity, R.string.network_error_message);
    }

    private void showReConfirmDialog(MYShowOrderWrapper wrapper) {
        // Go pay runs onGoPayClick with this wrapper, and cancel runs onCancelOrderClick.
        CommonDialog dialog = new CommonDialog(this, R.string.show_confirm_order_go_pay, GoPayClickListener.lambdaFactory$(this, wrapper),
                R.string.show_confirm_order_cancel, CancelOrderClickListener.lambdaFactory$(this));
        dialog.setContentText(wrapper.getMsg());
        dialog.show();
    }

    static void onGoPayClick(YPShowConfirmOrderActivity activity, MYShowOrderWrapper wrapper, Object dialog) {
        // Uses the order id from the wrapper, the same one stored in mOrderId.
        activity.createPrePay(String.valueOf(wrapper.getOrderId()));
    }

    static void onCancelOrderClick(YPShowConfirmOrderActivity activity, Object dialog) {
        activity.cancelOrder();
    }

    private void cancelOrder() {
        // There is nothing to cancel without an order id, which is also the case after a cancel
        // has succeeded.
        if (TextUtils.isEmpty(mOrderId)) return;
        showLoading("");
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi().rxCreateOrderCancel(mOrderId, UserManager.getInstance().getToken(), "2")
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(OrderCancelledAction.lambdaFactory$(this), CancelOrderErrorAction.lambdaFactory$(this)));
    }

    static void onOrderCancelled(YPShowConfirmOrderActivity activity, OrderCancelWrapper wrapper) {
        activity.dismissloading();
        // The order counts as cancelled only when the data is Boolean TRUE. Clearing mOrderId
        // makes a second cancel do nothing.
        if (wrapper != null && wrapper.success() && Boolean.TRUE.equals(wrapper.getData())) {
            activity.mOrderId = null;
            ToastUtil.show(activity, R.string.show_confirm_order_cancelled);
        } else {
            ToastUtil.show(activity, R.string.network_error_message);
        }
    }

    static void onCancelOrderError(YPShowConfirmOrderActivity activity, Throwable throwable) {
        activity.dismissloading();
        ToastUtil.show(activity, R.string.network_error_message);
    }

    private Map<String, String> prePay() {
        Map<String, String> map = new HashMap<>();
        map.put("version", AppInfoUtil.getVersionName(ContextHolder.getContext()));
        map.put("fingerprint", FingerprintClient.getFingerprintClient().buildFingerprint());
        map.put("uuid", BridgeFactory.getBaseBridge().getUUID());
        return map;
    }

    private void createPrePay(String orderId) {
        showLoading("");
        // PrePayLoadedAction captures the order id, which comes back to onPrePayLoaded along with
        // the response.
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi().rxPrePay(orderId, prePay())
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(PrePayLoadedAction.lambdaFactory$(this, orderId), PrePayErrorAction.lambdaFactory$(this)));
    }

    static void onPrePayLoaded(YPShowConfirmOrderActivity activity, String orderId, MYPrePayInfoResponse response) {
        activity.dismissloading();
        // needRedirect skips the cashier and opens the pay-success page at once. Otherwise the
        // cashier opens with the trade number and the pay token and reports back to
        // REQUEST_CASHIER. A success without pre-pay info only hides the loading indicator.
        if (response != null && response.success()) {
            if (response.getPrePayInfo() != null) {
                if (response.getPrePayInfo().needRedirect)
                    YPShowPaySuccessActivity.launch(activity, REQUEST_PAY_RESULT, orderId);
                else
                    CashierLauncher.launch(activity, response.getPrePayInfo().tradeNo, response.getPrePayInfo().payToken, REQUEST_CASHIER);
            }
        } else if (response != null && !TextUtils.isEmpty(response.getMsg())) {
            ToastUtil.show(activity, response.getMsg());
        }
    }

    static void onPrePayError(YPShowConfirmOrderActivity activity, Throwable throwable) {
        activity.dismissloading();
        ToastUtil.show(activity, R.string.network_error_message);
    }
    //endregion

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the address page reloads the list: with the id of the returned address
        // when there is one, else with the id of the current selection.
        if (requestCode == REQUEST_ADDRESS) {
            if (resultCode == RESULT_ADDRESS && data != null) {
                MemberAddress address = (MemberAddress) data.getSerializableExtra("SHOW_BUY_TICKET_ADDRESS");
                loadAddressList(address == null ? null : address.addressid);
            } else {
                loadAddressList(mAddress == null ? null : mAddress.id);
            }
        } else if (requestCode == REQUEST_REAL_NAME && resultCode == RESULT_REAL_NAME && data != null) {
            List<MYSaveRealNameUser> users = (List<MYSaveRealNameUser>) data.getSerializableExtra(MYRealNameUserListActivity.MYREALNAME_SELECTED);
            // A null list becomes an empty one so the field stays non-null; the names are shown
            // separated by commas.
            mRealNameUsers = users == null ? new ArrayList<>() : users;
            StringBuilder names = new StringBuilder();
            for (MYSaveRealNameUser user : mRealNameUsers) {
                if (names.length() > 0) names.append(", ");
                names.append(user.userName);
            }
            mRealNameText.setText(names.toString());
        } else if (requestCode == REQUEST_POINT_CARD && resultCode == RESULT_POINT_CARD && data != null) {
            // A null card clears the selection; the text changes only for a card that is not null.
            mSelectedPointCard = (MYPointCard) data.getSerializableExtra(MYShowPointCardActivity.MYPOINTCARD_SELECTED);
            if (mSelectedPointCard != null) mPointCardText.setText(mSelectedPointCard.cardCode);
            // After a bind succeeds, the card list is reloaded.
            if (data.getBooleanExtra(MYShowPointCardActivity.BIND_POINTCARD_SUCCESS, false)) getPointCardList();
        } else if (requestCode == REQUEST_CASHIER) {
            // Only a successful cashier result goes on to the pay-success page, which gets the
            // stored order id.
            if (resultCode == RESULT_OK) {
                YPShowPaySuccessActivity.launch(this, REQUEST_PAY_RESULT, mOrderId);
            }
        } else if (requestCode == REQUEST_PAY_RESULT) {
            // The order is placed: the page closes once the pay result is seen.
            setResult(RESULT_OK);
            // post defers finish to a later main-thread message instead of finishing inside
            // onActivityResult.
            mTotalPrice.post(FinishAfterPayRunnable.lambdaFactory$(this));
        }
    }

    static void finishAfterPayResult(YPShowConfirmOrderActivity activity) {
        // Static entry that only finishes the page.
        activity.finish();
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy, so the pending requests are unsubscribed while the page
        // still exists.
        mSubscription.clear();
        super.onDestroy();
    }
}
