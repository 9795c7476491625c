/*
 * Shows a dialog of the user's coupons for one order, where the user can pick a coupon or check a
 * typed coupon code, and reports the pick through ItemCouponSelectResultListener. The caller sets
 * the order context with init and then shows the dialog. onStart clears the list and calls
 * getCoupon, whose handler adds the results to mMyCoupons, builds each coupon's display text with
 * initCouponDesc and passes the list to MYCouponAdapter. Scrolling to the end fetches the next
 * page while the server reports more, and verifyCouponCode puts a checked code at the head of the
 * same list. mMyCoupons, mMYCouponSelected, mPageNO and serverTime are shared by all these
 * callbacks.
 */
package com.calbefen.view.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.calbefen.R;
import com.calbefen.adapter.MYCouponAdapter;
import com.calbefen.model.pay.MYCoupon;
import com.calbefen.model.pay.MYCouponCodeRequest;
import com.calbefen.model.pay.MYCouponListWrapper;
import com.calbefen.net.DramaApiHolder;
import com.calbefen.net.SchedulerTransformer;
import com.calbefen.net.model.Result;
import com.calbefen.util.DateUtils;
import com.calbefen.util.KeyboardUtils;
import com.calbefen.util.StringUtils;
import com.calbefen.util.ToastUtil;
import com.calbefen.util.UserManager;
import com.calbefen.view.CommonLoadView;
import com.calbefen.view.dialog.LoadingDialog;
import com.meituan.android.time.ServerTime;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * Most methods begin with a PatchProxy check: when isSupport returns true, the call is dispatched
 * through changeQuickRedirect, and where a return follows, the rest of the body is skipped. The
 * dialog also listens for clicks on the code-check button in its header.
 */
public class SelectCouponDialog extends Dialog implements View.OnClickListener {

    /**
     * The redirect passed to the PatchProxy checks of this class; the anonymous scroll listener
     * declares its own instance field with the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The order context from init, sent as string request parameters; until init runs, they stay
     * at the int default of 0.
     */
    private int mPerformanceId;
    private int mCategoryId;
    private int mTpId;
    private Context mContext;
    private View mRootView;
    private EditText etCouponCode;
    private Button btCouponCodeCheck;
    private ImageView mClose;
    private ListView mListView;
    private MYCouponAdapter mAdapter;
    /**
     * Holds coupons from all fetched pages plus any checked codes, and is passed to the adapter on
     * each refresh.
     */
    private List<MYCoupon> mMyCoupons = new ArrayList<>();
    /**
     * The order amount, sent in its BigDecimal string form, so the default is sent as "0".
     */
    private BigDecimal mAmount = new BigDecimal("0");
    /**
     * Set from the server's paging flag after a non-empty page; the scroll listener fetches only
     * while it is true.
     */
    private boolean loadMore = true;
    /**
     * The current choice, which sets the adapter's selection and decides whether a failed request
     * still shows a list.
     */
    private MYCoupon mMYCouponSelected;
    private CommonLoadView mLoadView;
    private View mCouponCodeInputView;
    /**
     * Recomputed on every scroll event and read when scrolling stops.
     */
    private boolean mLastItemVisible = false;
    /**
     * Requests ask for 300 items per page; mPageNO starts at 1 and advances only after a non-empty
     * page that reports more.
     */
    private int mPageSize = 300;
    private int mPageNO = 1;
    private Runnable dismissRunnable;
    /**
     * Server clock in milliseconds, taken just before descriptions are built; 0 means it has not
     * been taken yet, and initCouponDesc then skips the expiry countdown.
     */
    private long serverTime = 0;
    private CompositeSubscription mSubscription = new CompositeSubscription();
    /**
     * 86,400,000 ms, well inside int range, used as the divisor for whole days.
     */
    private static final int ONE_DAY_MILLI_SECOND = 1000 * 60 * 60 * 24;
    private LoadingDialog loadingDialog;
    private Handler mHandler;
    private ItemCouponSelectResultListener mICouponSelectResultListener;

    public SelectCouponDialog(Context context) {
        // The delegated constructor does all the view setup with the dialog theme resource.
        this(context, R.style.Theme_Dialog_SaleRemind);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "665cf693fc174998407e2885098a4500", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "665cf693fc174998407e2885098a4500", new Class[]{Context.class}, Void.TYPE);
        }
    }


    public SelectCouponDialog(Context context, int themeResId) {
        super(context, themeResId);

        if (PatchProxy.isSupport(new Object[]{context, themeResId}, this, changeQuickRedirect, false, "76271e032c092f1df533003a215031fb", 6917529027641081856L, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, themeResId}, this, changeQuickRedirect, false, "76271e032c092f1df533003a215031fb", new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        mContext = context;

        // The Back key and touches outside the window both dismiss the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        mRootView = View.inflate(context, R.layout.my_coupon_list_dialog_layout, null);
        // The code-entry layout is inflated on its own because it becomes the list's header view,
        // so it scrolls with the coupons and counts in the list's item total.
        mCouponCodeInputView = View.inflate(context, R.layout.my_coupon_code_input_layout, null);
        etCouponCode = (EditText) mCouponCodeInputView.findViewById(R.id.et_coupon_code);
        btCouponCodeCheck = (Button) mCouponCodeInputView.findViewById(R.id.bt_coupon_code_check);
        // Clicks on the check button are routed to this dialog's onClick.
        btCouponCodeCheck.setOnClickListener(this);

        mClose = (ImageView) mRootView.findViewById(R.id.close_select_coupon);
        mListView = (ListView) mRootView.findViewById(R.id.coupon_list);
        mLoadView = (CommonLoadView) mRootView.findViewById(R.id.load_view);
        setContentView(mRootView);

        mAdapter = new MYCouponAdapter(context);

        mHandler = new Handler();
        // The header is added before setAdapter, the order that older ListView versions need for
        // header views.
        mListView.addHeaderView(mCouponCodeInputView);
        mListView.setAdapter(mAdapter);

        // The listeners use mClose, mAdapter, mLoadView and mListView, so they are set up only
        // after these are found and created.
        initListener();

        Window window = getWindow();
        window.setWindowAnimations(R.style.BottomSelectPhotoDialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        Display d = window.getWindowManager().getDefaultDisplay();
        // The window is placed at x 0 and y equal to the display height, with full width and a
        // fixed height from dimens, and the changed params go to onWindowAttributesChanged.
        lp.x = 0;
        lp.y = d.getHeight();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = context.getResources().getDimensionPixelSize(R.dimen.coupon_select_dialog_height);
        onWindowAttributesChanged(lp);
        // The keyboard starts hidden, and the window resizes when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "828e9d61a865618bda352c6c6153f29b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "828e9d61a865618bda352c6c6153f29b", new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        // On each show, the list is cleared and the spinner starts; the request then uses the
        // current mPageNO, which this method does not set.
        mMyCoupons.clear();
        mLoadView.startLoad();

        // The category and tp ids fill getCoupon's cityId and cinemaNo parameters, and the literal
        // "2" fills orderSource.
        getCoupon(String.valueOf(mPerformanceId), String.valueOf(mCategoryId), String.valueOf(mTpId), "2",
                String.valueOf(mAmount), Integer.toString(mPageSize), Integer.toString(mPageNO));
    }

    /**
     * Call this before show, because onStart reads these fields to build the first request; a null
     * selectedCoupon means nothing is chosen yet.
     */
    public void init(int performanceId, int categoryId, int tpId, BigDecimal amount, MYCoupon selectedCoupon, ItemCouponSelectResultListener callback) {
        if (PatchProxy.isSupport(new Object[]{new Integer(performanceId), new Integer(categoryId), new Integer(tpId), amount, selectedCoupon, callback}, this, changeQuickRedirect, false, "6fd20ee11d4ce6b404188286717e066d", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, BigDecimal.class, MYCoupon.class, ItemCouponSelectResultListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(performanceId), new Integer(categoryId), new Integer(tpId), amount, selectedCoupon, callback}, this, changeQuickRedirect, false, "6fd20ee11d4ce6b404188286717e066d", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, BigDecimal.class, MYCoupon.class, ItemCouponSelectResultListener.class}, Void.TYPE);
            return;
        }
        mPerformanceId = performanceId;
        mCategoryId = categoryId;
        mTpId = tpId;
        mAmount = amount;
        mMYCouponSelected = selectedCoupon;
        mICouponSelectResultListener = callback;
    }

    private void initListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1e28b6481bbb6f0d5901b8f6e324533e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1e28b6481bbb6f0d5901b8f6e324533e", new Class[0], Void.TYPE);
            return;
        }
        // A single Runnable instance is kept, and each delayed dismiss posts that same object.
        dismissRunnable = () -> dismiss();

        mClose.setOnClickListener(view -> dismiss());

        // Tapping a coupon records it, reports it to the listener if one is set, and dismisses the
        // dialog 300 ms later through mHandler.
        mAdapter.setIItemCouponClickListener(item -> {
            mMYCouponSelected = item;
            if (mICouponSelectResultListener != null) {
                mICouponSelectResultListener.onSelectResult(item);
            }
            mHandler.postDelayed(dismissRunnable, 300);
        });

        // Retry from the load view repeats the list request with the current page number.
        mLoadView.setCommonLoadListener(() -> getCoupon(String.valueOf(mPerformanceId), String.valueOf(mCategoryId), String.valueOf(mTpId), "2",
                String.valueOf(mAmount), Integer.toString(mPageSize), Integer.toString(mPageNO)));

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (PatchProxy.isSupport(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false, "4b094c5eb41b78dbfc3244299273a78c", 4611686018427387904L, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false, "4b094c5eb41b78dbfc3244299273a78c", new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // A fetch starts only when scrolling settles with the end in view and the server
                // reported more pages.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (mLastItemVisible && loadMore) {
                        getCoupon(String.valueOf(mPerformanceId), String.valueOf(mCategoryId), String.valueOf(mTpId), "2",
                                String.valueOf(mAmount), Integer.toString(mPageSize), Integer.toString(mPageNO));
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (PatchProxy.isSupport(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, "6c89afdfda58d6a2cd7caebf2346acbb", 4611686018427387904L, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, "6c89afdfda58d6a2cd7caebf2346acbb", new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                } else {
                    // The end counts as visible one item early. With first 10, visible 8 and total
                    // 19, 18 >= 18 is true. totalItemCount includes the header view.
                    mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
                }
            }
        });
    }

    // 将已选择的优惠券放到优惠券列表的第一个
    private void couponTofirst(MYCoupon mMYCouponSelected) {
        if (PatchProxy.isSupport(new Object[]{mMYCouponSelected}, this, changeQuickRedirect, false, "2b1b64039c416d81b729dbdc17acac77", 4611686018427387904L, new Class[]{MYCoupon.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mMYCouponSelected}, this, changeQuickRedirect, false, "2b1b64039c416d81b729dbdc17acac77", new Class[]{MYCoupon.class}, Void.TYPE);
            return;
        }
        // Returns early when there is no selection or the list is empty.
        if (mMYCouponSelected == null || mMyCoupons == null || mMyCoupons.isEmpty()) {
            return;
        }
        MYCoupon temp = null;
        // Matches on couponId with equals. When the selection is missing from the list, it is
        // inserted at index 0; when it is found, the order is left as it is.
        for (MYCoupon item : mMyCoupons) {
            if (item.couponId.equals(mMYCouponSelected.couponId)) {
                temp = item;
                break;
            }
        }
        if (temp == null) {
            mMyCoupons.add(0, mMYCouponSelected);
        }
    }

    private void initCouponData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e29d116877e17dab379eac173c6fe980", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e29d116877e17dab379eac173c6fe980", new Class[0], Void.TYPE);
            return;
        }
        // Rebuilds the text of every coupon in the list, including those from earlier pages;
        // initCouponDesc keeps date strings that are already set.
        for (MYCoupon coupon : mMyCoupons) {
            initCouponDesc(coupon);
        }
    }

    private void initCouponDesc(MYCoupon coupon) {
        if (PatchProxy.isSupport(new Object[]{coupon}, this, changeQuickRedirect, false, "273d82a15dd0c19987beb2c47a9c76dc", 4611686018427387904L, new Class[]{MYCoupon.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{coupon}, this, changeQuickRedirect, false, "273d82a15dd0c19987beb2c47a9c76dc", new Class[]{MYCoupon.class}, Void.TYPE);
            return;
        }
        String desc = "";
        for (MYCoupon.DiscountRuleVO rule : coupon.getDiscountRuleVOs()) {
            // Rules of type 2 or 4, and any rule whose value is "0", are left out of the
            // description; a type 4 rule with a nonzero value supplies ruleStr instead.
            if (rule.type == 2
                    || rule.type == 4
                    || "0".equals(rule.value)) {
                if (rule.type == 4 &&
                        !"0".equals(rule.value)) {
                    coupon.ruleStr = rule.displayText;
                }
            } else {
                // Each kept rule is added with a leading comma, and the first comma is removed
                // afterwards: texts A and B give ",A,B", then "A,B".
                desc = desc + "," + rule.displayText;
            }
        }
        if (desc.length() > 0) {
            desc = desc.substring(1, desc.length());
        }
        // With no kept rules, the generic "通用" label is used.
        coupon.couponDesc = (TextUtils.isEmpty(desc) ? "通用" : desc);
        // Dates are formatted only when unset, so values from an earlier pass stay.
        if (coupon.beginDateStr == null) {
            coupon.beginDateStr = DateUtils.formatDateLocale(new Date(coupon.beginDate), "yyyy-MM-dd");
        }
        if (coupon.endDateStr == null) {
            coupon.endDateStr = DateUtils.formatDateLocale(new Date(coupon.endDate), "yyyy-MM-dd");
        }
        // The countdown needs a server time and a coupon that has already begun. A diff of 1 gives
        // the next-day label and 2 to 5 the days-left label; an end 2.7 days ahead gives diff 2
        // and "还剩2天到期". Any other diff leaves dateDisplayStr unchanged.
        if (serverTime != 0 && serverTime >= coupon.beginDate) {
            int diff = differentDaysByMillisecond(serverTime, coupon.endDate);
            if (diff == 1) {
                coupon.dateDisplayStr = "明日到期";
            } else if (diff >= 2 && diff <= 5) {
                coupon.dateDisplayStr = "还剩" + diff + "天到期";
            }
        }

    }

    public static int differentDaysByMillisecond(long startMillis, long endMillis) {
        if (PatchProxy.isSupport(new Object[]{new Long(startMillis), new Long(endMillis)}, null, changeQuickRedirect, true, "ece0dd805f8a61486f0a3dc65cba8ca2", 4611686018427387904L, new Class[]{Long.TYPE, Long.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Long(startMillis), new Long(endMillis)}, null, changeQuickRedirect, true, "ece0dd805f8a61486f0a3dc65cba8ca2", new Class[]{Long.TYPE, Long.TYPE}, Integer.TYPE)).intValue();
        }
        // Counts whole days by long division, truncated toward zero: a 1.5-day gap of 129,600,000
        // ms gives 1, and an end before the start gives 0 or a negative count.
        int days = (int) ((endMillis - startMillis) / ONE_DAY_MILLI_SECOND);
        return days;
    }

    // Shows the selected coupon in the list.
    private void addSelectedCoupon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2ccc5deef9b1c28eb826d16316f1ec30", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2ccc5deef9b1c28eb826d16316f1ec30", new Class[0], Void.TYPE);
            return;
        }
        // Appends the selection at the end of the list and refreshes the adapter, so a selection
        // still shows when a request returns nothing usable; a null selection changes nothing.
        if (mMYCouponSelected != null) {
            mMyCoupons.add(mMYCouponSelected);
            mAdapter.setSelectedData(mMYCouponSelected);
            mAdapter.setData(mMyCoupons);
        }
    }

    public void getCoupon(String performanceId, String cityId, String cinemaNo,
                          String orderSource, String amount, String pageSize, String pageNo) {
        if (PatchProxy.isSupport(new Object[]{performanceId, cityId, cinemaNo, orderSource, amount, pageSize, pageNo}, this, changeQuickRedirect, false, "82b6848fed405dd83b287088366ff812", 4611686018427387904L, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{performanceId, cityId, cinemaNo, orderSource, amount, pageSize, pageNo}, this, changeQuickRedirect, false, "82b6848fed405dd83b287088366ff812", new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        // The subscription is added to mSubscription, and the response is handled where
        // SchedulerTransformer delivers it.
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi()
                .rxCreateCouponList(
                        UserManager.getInstance().getToken(),
                        performanceId,
                        cityId,
                        cinemaNo,
                        orderSource,
                        amount,
                        pageSize,
                        pageNo)
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(res -> {
                    MYCouponListWrapper response = (MYCouponListWrapper) res;
                    // Success needs a response code of exactly "200".
                    if (response != null && !TextUtils.isEmpty(response.getCode()) && "200".equals(response.getCode())) {
                        if (response.getData() != null && response.getData().size() > 0) {
                            // Pages add up: results are appended to mMyCoupons rather than
                            // replacing it.
                            mMyCoupons.addAll(response.getData());
                            // The selection is inserted before descriptions are built, so it is
                            // formatted too, and serverTime is refreshed just before
                            // initCouponData, so every countdown uses the current clock.
                            couponTofirst(mMYCouponSelected);
                            serverTime = ServerTime.currentTimeMillis();
                            initCouponData();
                            mAdapter.setSelectedData(mMYCouponSelected);
                            mLoadView.loadSuccess();
                            mAdapter.setData(mMyCoupons);
                            // mPageNO advances only when the server reports more pages; otherwise
                            // loadMore stops later scroll fetches.
                            if (response.getPaging() != null && response.getPaging().isHasMore()) {
                                loadMore = true;
                                mPageNO += 1;
                            } else {
                                loadMore = false;
                            }
                        } else {
                            // An empty page shows the selection alone, and the empty-state view
                            // appears only when nothing is selected.
                            addSelectedCoupon();
                            mLoadView.loadSuccess();
                            if (mMYCouponSelected == null) {
                                mLoadView.noData(R.drawable.icon_nowala, "没有可用的哦");
                            }
                        }

                    } else {
                        // A code other than "200" keeps the selection visible and shows the
                        // server's message when there is one.
                        addSelectedCoupon();
                        mLoadView.loadSuccess();
                        if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                            ToastUtil.show(mContext, response.getMsg());
                        }
                    }
                }, error -> {
                    // A request error shows the retry state only when there is no selection to
                    // display; the failure toast appears either way.
                    if (mMYCouponSelected == null) {
                        mLoadView.loadFail();
                    } else {
                        addSelectedCoupon();
                        mLoadView.loadSuccess();
                    }
                    ToastUtil.show(mContext, "获取抵用券列表失败");
                }));
    }

    /**
     * Checks the code against the current order context; on success, the returned coupon is marked
     * isCouponCode, described and placed at index 0.
     */
    public void verifyCouponCode(String couponCode) {
        if (PatchProxy.isSupport(new Object[]{couponCode}, this, changeQuickRedirect, false, "550f384a4ab682cab74ddb46e51d5f10", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{couponCode}, this, changeQuickRedirect, false, "550f384a4ab682cab74ddb46e51d5f10", new Class[]{String.class}, Void.TYPE);
            return;
        }
        mLoadView.startLoad();
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi()
                .rxCreateVerifyCouponCode(
                        new MYCouponCodeRequest(couponCode, String.valueOf(mAmount), String.valueOf(mPerformanceId), String.valueOf(mCategoryId), String.valueOf(mTpId)))
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(res -> {
                    Result<MYCoupon> response = (Result<MYCoupon>) res;
                    if (response != null && response.success()) {
                        if (response.getData() != null) {
                            MYCoupon temp = null;
                            // The duplicate check compares couponId only with the entry at index
                            // 0.
                            if (!mMyCoupons.isEmpty() && mMyCoupons.get(0).couponId.equals(response.getData().couponId)) {
                                temp = mMyCoupons.get(0);
                            }
                            if (temp == null) {
                                mMyCoupons.add(0, response.getData());
                                // serverTime is refreshed so this coupon's countdown uses the
                                // current clock.
                                serverTime = ServerTime.currentTimeMillis();
                                mMyCoupons.get(0).isCouponCode = true;
                                initCouponDesc(mMyCoupons.get(0));
                                mLoadView.loadSuccess();
                                mAdapter.setData(mMyCoupons);
                            } else {
                                ToastUtil.show(mContext, "优惠码重复");
                                mLoadView.loadSuccess();
                            }
                        }
                    } else {
                        // On rejection, the server's message is shown, and the empty state appears
                        // only when no coupons are listed.
                        if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                            ToastUtil.show(mContext, response.getMsg());
                        }
                        mLoadView.loadSuccess();
                        if (mMyCoupons != null && mMyCoupons.isEmpty()) {
                            mLoadView.noData(R.drawable.icon_nowala, "没有可用的哦");
                        }
                    }
                }, error -> {
                    // A request error stops the spinner and leaves the list as it was.
                    mLoadView.loadSuccess();
                    ToastUtil.show(mContext, "优惠码验证失败");
                }));
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "9aa42b4825bca9137804e4b5d59f47cc", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "9aa42b4825bca9137804e4b5d59f47cc", new Class[]{View.class}, Void.TYPE);
            return;
        }
        if (view.getId() == R.id.bt_coupon_code_check) {
            if (etCouponCode != null) {
                // The input is trimmed, so a code of only spaces counts as empty. A code that
                // fails StringUtils.isAlphanumericCode keeps focus in the field, and only a
                // passing code hides the keyboard and is sent to verifyCouponCode.
                String couponCode = etCouponCode.getText().toString().trim();
                if (TextUtils.isEmpty(couponCode)) {
                    ToastUtil.show(mContext, "优惠码不能为空");
                } else if (!StringUtils.isAlphanumericCode(couponCode)) {
                    ToastUtil.show(mContext, "优惠码格式有误");
                    etCouponCode.requestFocus();
                } else {
                    KeyboardUtils.hideKeyboard(etCouponCode);
                    verifyCouponCode(couponCode);
                }

            }
        }


    }

    /**
     * Replaces the callback given to init; it is read when a coupon is tapped, so it can be set
     * after the dialog is shown.
     */
    public void setItemCouponSelectResultListener(ItemCouponSelectResultListener listener) {
        mICouponSelectResultListener = listener;
    }

    /**
     * Receives the tapped coupon before the delayed dismiss runs.
     */
    public interface ItemCouponSelectResultListener {
        void onSelectResult(MYCoupon couponSelected);
    }
}
