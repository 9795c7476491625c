/*
 * Drives a ticket-purchase panel for unreserved seating: the user picks a play (performance), then
 * a price tier, then a sales channel, then a ticket count, and is sent to the order confirmation
 * screen, or leaves a mobile number to register for sold-out stock. Data flows loadPlays → setData
 * → loadQueryOrderLimit → initPlayView → loadPrices → refreshPriceView → loadSalesPlan →
 * initCountView → calculateTotalPrice. Each level stores its choice in a shared field
 * (mLastSelectedItem, mLastSelectedPrice, mSelectedSalePrice), and the *Invalid helpers clear a
 * level and everything below it. Pressing buy re-runs the limit query with toBuy set, which chains
 * toBuy → preData → getFetchTicketMethods → getRealNameLimit → nextPage. Every request is added to
 * mSubscription and cancelled in onDestroy.
 */
package com.calbefen.chooseunseat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.activity.YPShowConfirmOrderActivity;
import com.calbefen.adapter.drama.TicketPlayUtil;
import com.calbefen.base.BaseFragment;
import com.calbefen.bridge.BridgeFactory;
import com.calbefen.model.pay.YPBuyItemInfo;
import com.calbefen.model.pay.YPShowUser;
import com.calbefen.model.show.Drama;
import com.calbefen.model.show.MRegisterStockOutRequest;
import com.calbefen.model.show.MStockOutWrapper;
import com.calbefen.model.show.MYRealNameLimitWrapper;
import com.calbefen.model.show.MYSalesPlanPrice;
import com.calbefen.model.show.MYShowFetchTicketMethodResponse;
import com.calbefen.model.show.MYUnSeatPriceListResponse;
import com.calbefen.model.show.MYUnSeatSalesPlanChannel;
import com.calbefen.model.show.MYUnSeatSalesPlanChannelResponse;
import com.calbefen.model.show.MYUnSeatSalesPlanPriceListResponse;
import com.calbefen.model.show.YPShowItem;
import com.calbefen.model.show.YPShowLimitResponse;
import com.calbefen.model.show.YPShowUnSeatListResponse;
import com.calbefen.model.show.YPShowsItem;
import com.calbefen.model.show.YPShowsPrice;
import com.calbefen.model.theatre.YPShowVenues;
import com.calbefen.net.DramaApiHolder;
import com.calbefen.net.SchedulerTransformer;
import com.calbefen.statistic.StatisticTracker;
import com.calbefen.util.DialogHelper;
import com.calbefen.util.StringUtils;
import com.calbefen.util.ToastUtil;
import com.calbefen.util.UserManager;
import com.calbefen.view.CommonLoadView;
import com.calbefen.view.DramaStatisticHelper;
import com.calbefen.view.popup.StockOutDialog;
import com.calbefen.view.pv.PlayCount;
import com.calbefen.view.pv.PlayViewGroup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx.functions.Actions;

/**
 * Built through newInstance, because setDrama is private and most handlers read mDrama without a
 * null check. The click listener is registered only on the total-price bar.
 */
public class MYUnSeatCommonFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = MYUnSeatCommonFragment.class.getSimpleName();
    /**
     * Phone length used twice: afterTextChanged enables submit at 11 or more characters, and
     * check() requires exactly 11.
     */
    private static final int INPUT_LENGTH = 11;
    public MYTicketPriceView mPriceView;
    protected View mRootView;
    protected TextView mTvTitle;
    protected ImageView mIvClose;
    protected LinearLayout mTotalPriceLy;
    private TextView mTVSumbit;
    protected List<YPShowsItem> mList;
    /**
     * Currently chosen play. playInvalid sets it to null; submit, loadSalesPlan, preData and
     * nextPage read it.
     */
    protected YPShowsItem mLastSelectedItem;
    private YPShowsPrice mLastSelectedPrice;
    protected Drama mDrama;
    protected String mTitle;
    /**
     * Preselected play index from newInstance. initPlayView uses it only when it is greater than 0
     * and inside the list, so index 0 always falls back to TicketPlayUtil's default.
     */
    protected int mSelectPosition;
    protected List<MYUnSeatSalesPlanChannel> salesPlanChannel;
    /**
     * Purchase limits keyed by tpId, filled by rxQueryLimit. getOrderLimitNum looks up the entry
     * whose key equals mSelectedSalePrice.tpId.
     */
    protected Map<Integer, YPShowLimitResponse.PerformanceOrderLimitVO> mOrderLimit;
    private PlayViewGroup mPlayView;
    private MYTicketChannelView mChannelView;
    private MYTicketCountView mCountView;
    private View mDefaultView;
    private View mDiscountView;
    private LinearLayout mTotalPriceView;
    private View mSalePlanView;
    /**
     * Holds at most the one current price, added in initCountView. calculateTotalPrice sums its
     * buyCount, and an empty list blocks purchase in onClick and nextPage.
     */
    private LinkedList<YPShowsPrice> mSelectedPriceList = new LinkedList<YPShowsPrice>();
    private ScrollView mScrollView;
    private Context mContext;
    private YPUnSeatFragment.ICloseUnSeatFragment mListener;
    private TextView mSelectedNum;
    private TextView mResult;
    /**
     * Chosen sales-channel price. Null means no channel is chosen, which clears the total and
     * disables the buy bar.
     */
    private MYSalesPlanPrice mSelectedSalePrice;
    /**
     * Count last settled by calculateTotalPrice or by the limit dialog. toBuy compares it with
     * limitNum, and preData copies it into the order.
     */
    private int mBuyCount;
    /**
     * Set whenever the stock-out request returns any response. It prefills both the inline phone
     * field and the dialog.
     */
    private String mLastStockOutMobile = "";
    protected boolean mTransition = false;
    /**
     * Collects every Rx request so onDestroy can cancel them all and stop callbacks from touching
     * released views.
     */
    private rx.subscriptions.CompositeSubscription mSubscription = new rx.subscriptions.CompositeSubscription();
    private CommonLoadView mLoadView;
    private YPBuyItemInfo mBuyItemInfo;
    private YPShowLimitResponse.PerformanceOrderLimitVO orderLimit = null;
    /**
     * True when the last loadSalesPlan found no channel with inventory. calculateTotalPrice uses
     * it to hide the total in stock-out mode.
     */
    private boolean mSellOut;
    /**
     * Maximum tickets per order, computed by getOrderLimitNum. A value of 0 hides the channel
     * view, the spacer and the total bar.
     */
    private int limitNum;
    private EditText mETStockOut;
    private Button mStockOutSubmit;
    private StockOutDialog dialog;
    /**
     * Tells the loadQueryOrderLimit callback what to do next. It is false after setData, so the
     * result builds the play view, and true after the buy bar is pressed, so the result continues
     * into toBuy().
     */
    private boolean toBuy;
    /**
     * One-shot flag set by the limit dialog. The next calculateTotalPrice forces the count to
     * limitNum and then clears the flag.
     */
    private boolean isResetBuyNum;
    /**
     * The fragment's own copy of the plays from setData. It is rebuilt by initPlayView once the
     * limit query finishes, whether or not the query succeeds.
     */
    private List<YPShowsItem> mShowsItemList = new ArrayList<>();
    private Space mSpaceView;
    /**
     * Dialog submit handler. It records the event for the current play and sends the stock-out
     * registration through submit().
     */
    private StockOutDialog.OnStockOutListener mOnStockOutListener = ((mobile) -> {
        DramaStatisticHelper.onStockDialogSubmit(mDrama.dramaid, "" + mLastSelectedItem.id,
                "" + mDrama.isSelectedSeat(), mobile);
        submit(mobile);
    });

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for string formatting and toasts inside request callbacks.
        mContext = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes any pending requests so their callbacks no longer run.
        mSubscription.clear();
    }

    /**
     * 创建新实例
     *
     * @return MYUnSeatCommonFragment
     */
    public static MYUnSeatCommonFragment newInstance(Drama drama, final List<YPShowsItem> list, String title, int seletedPosition) {

        // Fields are set before any view exists; onCreateView and the loaders read them later.
        MYUnSeatCommonFragment fragment = new MYUnSeatCommonFragment();
        fragment.setDrama(drama, list, title, seletedPosition);
        return fragment;
    }

    public void setTitle(String title) {
    }

    /**
     * A non-empty title makes refreshPriceView pass null instead of the seat-map URL to the price
     * view.
     */
    private void setDrama(Drama drama, List<YPShowsItem> list, String title, int seletedPosition) {
        mDrama = drama;
        mList = list;
        mSelectPosition = seletedPosition;
        mTitle = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN pans the window, instead of resizing it, when the keyboard opens for the
        // stock-out phone field.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The inflated root is reused if onCreateView runs again. initView and initListener still
        // run every time and rebind the views and listeners.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.yp_un_seat_list_fragment, container, false);
        }
        initView();
        initListener();
        initDatas();
        return mRootView;
    }

    /**
     * Called last in onCreateView. It is empty here and public, so a subclass can override it.
     */
    public void initDatas() {

    }

    /**
     * Only looks up views. The stock-out input lives in a ViewStub that showStockOutView inflates
     * on demand.
     */
    public void initView() {
        mLoadView = (CommonLoadView) mRootView.findViewById(R.id.common_loading_view);
        // An ARGB value of 0 makes the loader's background fully transparent.
        mLoadView.setBackgroundColor(0);
        mScrollView = (ScrollView) mRootView.findViewById(R.id.sv_list);
        mTvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        mIvClose = (ImageView) mRootView.findViewById(R.id.iv_un_seat_close);
        mPlayView = (PlayViewGroup) mRootView.findViewById(R.id.my_playview_group);
        mPriceView = (MYTicketPriceView) mRootView.findViewById(R.id.my_priceview);
        mChannelView = (MYTicketChannelView) mRootView.findViewById(R.id.my_channelview);
        mCountView = (MYTicketCountView) mRootView.findViewById(R.id.my_countview);
        mTotalPriceView = (LinearLayout) mRootView.findViewById(R.id.ly_total_price_view);
        mSelectedNum = (TextView) mRootView.findViewById(R.id.total_num);
        mResult = (TextView) mRootView.findViewById(R.id.total_price);
        mTVSumbit = (TextView) mRootView.findViewById(R.id.to_buy);
        mDiscountView = mRootView.findViewById(R.id.dis_info);
        mTotalPriceLy = (LinearLayout) mRootView.findViewById(R.id.total_price_ly);
        mDefaultView = mRootView.findViewById(R.id.sell_out_rl);
        mSalePlanView = mRootView.findViewById(R.id.sale_plan_view);
        mSpaceView = (Space) mRootView.findViewById(R.id.space_view);
    }

    private void showStockOutView() {
        /**如果stock out 的 view 没创建，现在inflate一次*/
        ViewStub vs = (ViewStub) mRootView.findViewById(R.id.vs_stock_out);
        // A ViewStub is replaced when inflated, so this null check keeps the inflate and listener
        // setup from running on an already-inflated stub.
        if (vs != null) {
            vs.inflate();
            mETStockOut = (EditText) mRootView.findViewById(R.id.et_stockout_phone);
            mStockOutSubmit = (Button) mRootView.findViewById(R.id.btn_stockout_submit);
            if (StringUtils.isNotEmpty(mLastStockOutMobile))
                mETStockOut.setText(mLastStockOutMobile);
            mETStockOut.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String number = s.toString();
                    // Only enables the button. Because check() is stricter, "1234567890123"
                    // enables submit but is then rejected with a toast.
                    if (StringUtils.isNotEmpty(number) && number.length() >= INPUT_LENGTH) {
                        mStockOutSubmit.setEnabled(true);
                    } else {
                        mStockOutSubmit.setEnabled(false);
                    }
                }
            });
            mStockOutSubmit.setOnClickListener((view) -> {
                DramaStatisticHelper.onStockSubmit(mDrama.dramaid, mDrama.isSelectedSeat() + "");
                submitPhone();
            });
        }
    }

    /**
     * Validates the typed number before sending the same request that the dialog path sends.
     */
    private void submitPhone() {
        String mobile = mETStockOut.getText().toString();
        if (!check(mobile)) {
            ToastUtil.show(getActivity(), "请填写正确的手机号码");
            return;
        }
        submit(mobile);
    }

    private boolean check(String mobile) {
        /**手机号必须满足：11位，1开头*/
        if (StringUtils.isNotEmpty(mobile) && mobile.length() == INPUT_LENGTH && mobile.startsWith("1")) {
            return true;
        } else {
            return false;
        }
    }

    public void initListener() {
        // Retrying the loader reloads the play list from scratch.
        mLoadView.setCommonLoadListener(() -> loadData(mDrama.dramaid));
        // Returning true consumes every touch on the root, so taps do not reach views behind the
        // panel.
        mRootView.setOnTouchListener((view, motionEvent) -> {
            //拦截所有触摸事件
            boolean flag = true;
            return flag;
        });
        mTotalPriceLy.setOnClickListener(this);
    }

    public void loadData(String dramaId) {
        // vote_type is parsed with Integer.valueOf, which throws NumberFormatException if the text
        // is not numeric.
        loadPlays(dramaId, Integer.valueOf(mDrama.vote_type));
    }

    /**
     * 更新数据
     *
     * @param list
     */
    public void setData(List<YPShowsItem> list) {
        // Copies into the fragment's own list and resets toBuy, so the limit query that follows
        // builds the play view instead of buying. Without a drama, no limit query is made and the
        // view is built directly.
        mShowsItemList.clear();
        mShowsItemList.addAll(list);
        toBuy = false;
        if (mDrama != null)
            loadQueryOrderLimit(mDrama.dramaid);
        else
            initPlayView(list);
    }

    private void initPlayView(List<YPShowsItem> list) {
        if (list != null && !list.isEmpty()) {
            PlayCount playCount = TicketPlayUtil.resetList(list);
            // Example: with 5 plays, position 2 selects item 2, while position 0 or 7 falls back
            // to TicketPlayUtil.getPlaySelectedIndex.
            if (mSelectPosition > 0 && list.size() > mSelectPosition) {
                list.get(mSelectPosition).isSelected = true;
                mLastSelectedItem = list.get(mSelectPosition);
            } else {
                int index = TicketPlayUtil.getPlaySelectedIndex(list);
                list.get(index).isSelected = true;
                mLastSelectedItem = list.get(index);
            }
            mPlayView.initData(list, playCount);
            // A null item means the play was deselected, so prices are hidden and the price,
            // channel and count state is cleared.
            mPlayView.setITicketPlayClickListener((ypShowsItem) -> {
                DramaStatisticHelper.onPlayViewClick(mDrama.isSelectedSeat() && mDrama.isStockOut());
                if (ypShowsItem == null) {
                    mPriceView.setVisibility(View.GONE);
                    priceInvalid();
                } else {
                    initPriceView(ypShowsItem);
                    // After a play is chosen, the view waits 800 ms and scrolls to the bottom so
                    // the newly loaded price and channel sections come into view.
                    new Handler().postDelayed(() -> {
                        mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }, 800);
                }
            });
            mPlayView.setVisibility(View.VISIBLE);
            // Loads prices for the default play at once, without waiting for a click.
            initPriceView(mLastSelectedItem);
        } else {
            mPlayView.setVisibility(View.GONE);
            // No plays means nothing below can be chosen, so all play-level state is cleared.
            playInvalid();
        }
    }

    /**
     * 初始化价格相关
     *
     * @param ypShowsItem
     */
    private void initPriceView(YPShowsItem ypShowsItem) {
        // The play is recorded before the request, so later channel, stock-out and order steps use
        // this play.
        mLastSelectedItem = ypShowsItem;
        loadPrices(ypShowsItem.showId + "");
    }

    private void refreshPriceView(List<YPShowsPrice> priceList) {
        // An empty price list clears the price state and everything below it.
        if (priceList == null || priceList.isEmpty()) {
            mPriceView.setVisibility(View.GONE);
            priceInvalid();
        } else {
            mPriceView.setVisibility(View.VISIBLE);
            // Clears previous selections, then marks the default index as selected and stores it.
            TicketPlayUtil.resetPriceSelect(priceList);
            int index = TicketPlayUtil.getPriceSelectedIndex(priceList);
            priceList.get(index).isSelected = true;
            mLastSelectedPrice = priceList.get(index);
            // The seat-map URL is passed only when no title was given.
            if (TextUtils.isEmpty(mTitle)) {
                mPriceView.initData(priceList, mDrama.seatUrl, mDrama.isStockOut());
            } else {
                mPriceView.initData(priceList, null, mDrama.isStockOut());
            }
            mPriceView.setIPriceClickListener(new MYTicketPriceView.IPriceClickListener() {
                @Override
                public void onPriceClick(YPShowsPrice ypshowsPrice) {
                    DramaStatisticHelper.onPriceViewClick(mDrama.isSelectedSeat() && mDrama.isStockOut());
                    if (ypshowsPrice == null) {
                        // Deselecting a price clears the channel and count but keeps the price
                        // list visible.
                        channelInvalid();
                    } else {
                        mLastSelectedPrice = ypshowsPrice;
                        // Passing true here lets a user click on an unstockable price open the
                        // stock-out dialog.
                        initChannelOrShowStock(true);
                    }
                }

                @Override
                public void onSeatIconClick(View v) {
                    DramaStatisticHelper.onSeatIconClick();
                    // The broadcast is sent only when the drama has a seat-map URL.
                    if (!StringUtils.isEmptyText(mDrama.seatUrl)) {
                        List<String> imgPath = new ArrayList<String>();
                        imgPath.add(mDrama.seatUrl);

                        getActivity().sendBroadcast(new Intent("action_ticket_seat_icon_click"));
                    }
                }
            });
            // The initial load passes false, so opening the panel never pops the stock-out dialog
            // by itself.
            initChannelOrShowStock(false);
        }
    }


    private void initChannelOrShowStock(boolean isClickSeatView) {
        // A stockable price moves on to loading its sales channels; any other price shows the
        // sold-out view and hides the totals.
        if (mLastSelectedPrice != null && mLastSelectedPrice.stockable) {
            initChannelPlan(mLastSelectedPrice);
        } else {
            mDefaultView.setVisibility(View.VISIBLE);
            mTotalPriceView.setVisibility(View.GONE);
            mSalePlanView.setVisibility(View.GONE);
            if (isClickSeatView && mDrama.isStockOut()) {
                showStockOutDialog();
            }
        }
    }

    /**
     * Requests the channels for the current play id together with this price id.
     */
    private void initChannelPlan(YPShowsPrice showsPrices) {
        if (showsPrices == null) {
            mChannelView.setVisibility(View.GONE);
            channelInvalid();
            return;
        }

        loadSalesPlan(mLastSelectedItem.id, showsPrices.id);
    }

    /**
     * The parameter shadows the field of the same name, and the only call passes that field. When
     * the channels are sold out or the price is not stockable, the else branch clears
     * mSelectedSalePrice, so a sold-out fallback channel cannot be bought.
     */
    private void initCountView(YPShowsPrice mLastSelectedPrice, boolean isSellOut) {
        mDefaultView.setVisibility(View.GONE);
        mTotalPriceView.setVisibility(View.VISIBLE);
        mSalePlanView.setVisibility(View.VISIBLE);
        if (mLastSelectedPrice != null && !isSellOut && mLastSelectedPrice.stockable) {
            mSelectedPriceList.clear();
            mSelectedPriceList.add(mLastSelectedPrice);
            // The count view receives a one-element list holding the chosen price.
            mCountView.initData(mSelectedPriceList, mLastSelectedItem, true, mScrollView);
            mCountView.setSaleChannelPrice(mSelectedSalePrice);
            mCountView.setIOnPlusMinusListener(new MYTicketCountView.IOnPlusMinusListener() {
                @Override
                public void onPlus() {
                    Map<String, String> eventar = new HashMap<>();
                    eventar.put("city_id", BridgeFactory.getLocationBridge().getCityCode());
                    StatisticTracker.trackModelClick(new YPUnSeatFragment(),
                            "", "",
                            eventar);
                    doUmengCustomEvent("PlayItemList_TicketNumbar_Plus", "PlayItemList_TicketNumbar_Plus"); //加1个
                    calculateTotalPrice();
                }

                @Override
                public void onMinus(boolean isNote, YPShowsPrice mLastSelectedPrice, View seekBar) {
                    Map<String, String> eventar = new HashMap<>();
                    eventar.put("city_id", BridgeFactory.getLocationBridge().getCityCode());
                    StatisticTracker.trackModelClick(new YPUnSeatFragment(),
                            "", "",
                            eventar);
                    doUmengCustomEvent("PlayItemList_TicketNumbar_Minus", "PlayItemList_TicketNumbar_Minus"); //减1个
                    calculateTotalPrice();
                }
            });

            mCountView.setVisibility(View.VISIBLE);
            //更新单次最高购票限制
            getOrderLimitNum();
            mCountView.setOrderLimitNum(orderLimit, limitNum);

            // With a limit of 0, the channel picker and its spacer are hidden, since nothing can
            // be ordered.
            if (limitNum == 0) {
                mChannelView.setVisibility(View.GONE);
                mSpaceView.setVisibility(View.GONE);
            } else {
                mChannelView.setVisibility(View.VISIBLE);
                mSpaceView.setVisibility(View.VISIBLE);
            }
            calculateTotalPrice();
        } else {
            mSelectedSalePrice = null;
            mCountView.setVisibility(View.GONE);
            clearSubmitView();
            mDefaultView.setVisibility(View.VISIBLE);
            mTotalPriceView.setVisibility(View.GONE);
            mSalePlanView.setVisibility(View.GONE);
        }
    }

    //region 无效数据处理
    private void playInvalid() {
        // Play-level reset. It clears the play, price, channel and count state and empties the
        // total bar.
        mPriceView.setVisibility(View.GONE);
        mChannelView.setVisibility(View.GONE);
        mCountView.setVisibility(View.GONE);
        mLastSelectedItem = null;
        mLastSelectedPrice = null;
        mSelectedPriceList.clear();
        mSelectedSalePrice = null;
        clearSubmitView();
    }

    /**
     * Price-level reset. It keeps the play but clears the price, channel and count.
     */
    private void priceInvalid() {
        mChannelView.setVisibility(View.GONE);
        mCountView.setVisibility(View.GONE);
        mLastSelectedPrice = null;
        mSelectedPriceList.clear();
        mSelectedSalePrice = null;
        clearSubmitView();
    }

    private void channelInvalid() {
        // Channel-level reset. It keeps the play and price.
        mCountView.setVisibility(View.GONE);
        mSelectedSalePrice = null;
        clearSubmitView();
    }

    private void clearSubmitView() {
        mSelectedNum.setText("");
        mDiscountView.setVisibility(View.GONE);
        mResult.setText(Integer.toString(0));
        mTVSumbit.setText("");
        // Disabling the bar blocks onClick, so nothing can be bought until calculateTotalPrice
        // enables it again.
        mTotalPriceLy.setEnabled(false);
    }
    //endregion

    // region 总价和提交相关
    private void calculateTotalPrice() {
        // The bar is shown first and then hidden by any early return. In stock-out mode with an
        // unstockable or sold-out price, or with a limit of 0, the bar stays hidden. With no
        // channel, it shows an empty count, a total of 0 and is disabled.
        mTotalPriceView.setVisibility(View.VISIBLE);
        if (mDrama.isStockOut() && (mLastSelectedPrice == null || !mLastSelectedPrice.stockable || mSellOut)) {//缺货登记模式,并有缺货登记按钮
            mTotalPriceView.setVisibility(View.GONE);
            return;
        }
        if (limitNum == 0) {
            mTotalPriceView.setVisibility(View.GONE);
            return;
        }
        mTVSumbit.setText("");
        BigDecimal price = new BigDecimal(0);
        if (mSelectedSalePrice == null) {
            //清空
            mSelectedNum.setText("");
            mDiscountView.setVisibility(View.GONE);
            mResult.setText(Integer.toString(0));
            mTotalPriceLy.setEnabled(false);
            return;
        }
        if (mSelectedPriceList == null || mSelectedPriceList.isEmpty()) {
            return;
        }
        int count = 0;
        for (YPShowsPrice tPrice : mSelectedPriceList) {
            count += tPrice.buyCount;
        }

        // The count is capped by the channel's stock. For example, a chosen count of 3 with
        // currentAmount 2 becomes 2.
        count = Math.min(count, mSelectedSalePrice.currentAmount);
        if (isResetBuyNum) {
            count = limitNum;
            isResetBuyNum = false;
        }

        // The sell-price list is indexed by count, with entry count-1 holding the total for that
        // many tickets. With [100, 190, 270] and a count of 2, the total is 190. A count of 0
        // reads entry 0. A count larger than the list leaves the price at 0.
        if (mSelectedSalePrice.getSellPriceList() != null && count <= mSelectedSalePrice.getSellPriceList().size())
            price = mSelectedSalePrice.getSellPriceList().get(count == 0 ? 0 : count - 1);

        // This count is what toBuy and preData use.
        mBuyCount = count;
        if (mSelectedPriceList.get(0).isNormal()) {
            mSelectedNum.setText(mContext.getString(R.string.show_un_seat_price_count_3, count));
        } else {
            mSelectedNum.setText(mContext.getString(R.string.show_un_seat_price_count_3, count));//套票模式
        }

        mDiscountView.setVisibility(View.GONE);
        mResult.setText("" + price);
        mTotalPriceLy.setEnabled(true);
        // Tells the channel view the current count.
        mChannelView.updateByCount(count);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.total_price_ly:
                if (mDrama == null) {
                    break;
                }
                // Checks play, price and channel before logging the event and starting the
                // purchase chain.
                if (mLastSelectedPrice == null) {
                    ToastUtil.show(getActivity(), "");
                    return;
                }
                if (mLastSelectedItem == null) {
                    ToastUtil.show(getActivity(), "");
                    return;
                }
                if (mSelectedSalePrice == null) {
                    ToastUtil.show(getActivity(), "请先选择购票渠道");
                    return;
                }
                Map<String, String> eventar = new HashMap<>();
                eventar.put("drama_id", "" + mDrama.dramaid);
                eventar.put("play_id", "" + mLastSelectedItem.id);
                eventar.put("price_id", "" + mLastSelectedPrice.id);
                eventar.put("channel_id", mSelectedSalePrice == null ? "" : "" + mSelectedSalePrice.salesPlanId);
                eventar.put("number", Integer.toString(mBuyCount));
                eventar.put("city_id", BridgeFactory.getLocationBridge().getCityCode());
                StatisticTracker.trackModelClick(new YPUnSeatFragment(),
                        "", "",
                        eventar);
                doUmengCustomEvent("PlayItemList_NextStepButtonClick", "PlayItemList_NextStepButtonClick");
                if (mSelectedPriceList == null || mSelectedPriceList.isEmpty()) {
                    ToastUtil.show(getActivity(), "");
                } else {
                    // Marks the limit query as a purchase, so its callback calls toBuy() instead
                    // of rebuilding the plays.
                    toBuy = true;
                    //判断用户是否登录
                    if (UserManager.getInstance().isLoggedIn()) {
                        if (mLoadView != null) {
                            mLoadView.startLoad();
                        }
                        loadQueryOrderLimit(mDrama.dramaid);
                    } else {
                        UserManager
                                .getInstance()
                                .login(getActivity(), (userInfo) -> {
                                    if (mLoadView != null) {
                                        mLoadView.startLoad();
                                    }
                                    loadQueryOrderLimit(mDrama.dramaid);
                                });
                    }
                }
                break;
            default:
                break;
        }
    }
    //endregion

    //region 缺货登记相关
    private void showStockOutDialog() {
        // One dialog is created and reused. Its mobile and listener are reset on each call, and
        // show() is skipped if the dialog is already open.
        if (dialog == null)
            dialog = new StockOutDialog(getContext());
        dialog.setMobile(mLastStockOutMobile);
        dialog.setOnStockOutListener(mOnStockOutListener);
        if (!dialog.isShowing())
            dialog.show();
    }


    /**
     * Needs a current play and price; it reads showId from the play and ticketClassId from the
     * price. The entered mobile is remembered after any response, whether or not result.success()
     * is true.
     */
    private void submit(String mobile) {
        MRegisterStockOutRequest request = new MRegisterStockOutRequest();
        request.setSellChannel("8");
        request.setPerformanceId("" + mDrama.performanceId);
        request.setShowId("" + mLastSelectedItem.showId);
        request.setTicketClassId("" + mLastSelectedPrice.ticketClassId);
        request.setUserMobileNo(mobile);
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi()
                .rxStockOut(UserManager.getInstance().getToken(), request)
                .compose(SchedulerTransformer.<MStockOutWrapper>getSchedulerTransformer())
                .subscribe((result) -> {
                    mLastStockOutMobile = mobile;
                    ToastUtil.showInView(mScrollView, result.success() ? "" : "");

                }, (throwable) -> {
                    ToastUtil.showInView(mScrollView, "");
                })
        );
    }

    //endregion

    //region 购票处理

    public void loadQueryOrderLimit(String dramaId) {
        // One query serves two flows, chosen by toBuy. In browse mode, every outcome, including
        // failure, still builds the play view, and mOrderLimit is replaced only by non-null data.
        // In purchase mode, a failure stops the loader and shows a toast.
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi()
                .rxQueryLimit(dramaId)
                .compose(SchedulerTransformer.<YPShowLimitResponse>getSchedulerTransformer())
                .subscribe((response) -> {
                    if (response != null && response.getData() != null) {
                        mOrderLimit = response.getData();
                        if (toBuy) {
                            if (mLoadView != null) {
                                mLoadView.loadSuccess();
                            }
                            toBuy();
                        } else {
                            initPlayView(mShowsItemList);
                        }
                    } else {
                        if (toBuy) {
                            if (mLoadView != null) {
                                mLoadView.loadSuccess();
                            }
                            ToastUtil.show(mContext, response != null ? response.getMsg() : getString(R.string.network_error_message));
                        } else {
                            initPlayView(mShowsItemList);
                        }
                    }
                }, (throwable) -> {
                    if (toBuy) {
                        if (mLoadView != null) {
                            mLoadView.loadSuccess();
                        }
                        ToastUtil.show(mContext, getString(R.string.network_error_message));
                    } else {
                        initPlayView(mShowsItemList);
                    }
                }));
    }

    /**
     * Example with limitNum 4: a count of 3 goes to confirmation, a count of 6 opens the limit
     * dialog, and a count of 0 does nothing. With limitNum 0, an oversized count hides the total
     * bar instead.
     */
    private void toBuy() {
        getOrderLimitNum();
        if (mBuyCount > 0 && mBuyCount <= limitNum) {
            confirmBuyTicket();
        } else if (mBuyCount > limitNum) {
            if (limitNum != 0) {
                showDialog();
            } else {
                mCountView.setOrderLimitNum(orderLimit, limitNum);
                mTotalPriceView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Confirming only lowers the count to the limit. The user must press buy again to continue.
     */
    private void showDialog() {
        DialogHelper.getInstance().showConfirmDialog(getActivity(), "", "" + limitNum + "", new DialogHelper.DialogCallback() {
            @Override
            public void reDo() {
                // Makes the next calculateTotalPrice replace the count with limitNum. mBuyCount is
                // set again afterwards so it matches the limit.
                isResetBuyNum = true;
                mCountView.setOrderLimitNum(orderLimit, limitNum);
                calculateTotalPrice();
                mBuyCount = limitNum;
                if (limitNum == 0)
                    mTotalPriceView.setVisibility(View.GONE);
            }

            @Override
            public void cancelDo() {
            }
        });
    }

    /**
     * Without a tpId match, the limit is the channel's smallest cap, where a maxBuyLimit of 0
     * means unlimited. Example: maxBuyLimit 0, currentAmount 10 and 6 sell prices give 6. With a
     * match, the per-order and per-user limits are divided by setNum and the channel caps are
     * applied again. For a logged-in user with per-order 8, remaining 5 and setNum 2, that gives
     * min(4, 2) = 2. A remaining quota of 0 yields 0.
     */
    private void getOrderLimitNum() {
        int num = 0;
        if (mSelectedSalePrice != null) {
            num = Math.min(mSelectedSalePrice.maxBuyLimit == 0 ? Integer.MAX_VALUE : mSelectedSalePrice.maxBuyLimit, mSelectedSalePrice.currentAmount);
            num = Math.min(num, mSelectedSalePrice.getSellPriceList().size());
        }
        if (mOrderLimit != null) {
            for (int tpId : mOrderLimit.keySet()) {
                if (mSelectedSalePrice != null && mSelectedSalePrice.tpId == tpId) {
                    orderLimit = mOrderLimit.get(tpId);
                    break;
                }
            }
            if (orderLimit != null && mSelectedSalePrice != null) {
                if (UserManager.getInstance().isLoggedIn()) {
                    // Logged-in users are limited by their remaining quota.
                    num = Math.min(
                            orderLimit.getMaxBuyLimitPerOrder() == 0 ? Integer.MAX_VALUE : orderLimit.getMaxBuyLimitPerOrder() / mSelectedSalePrice.setNum,
                            orderLimit.getUserRemainBuyNum() / mSelectedSalePrice.setNum
                    );
                } else {
                    // Guests are limited by the static per-user maximum, where 0 means unlimited.
                    num = Math.min(
                            orderLimit.getMaxBuyLimitPerOrder() == 0 ? Integer.MAX_VALUE : orderLimit.getMaxBuyLimitPerOrder() / mSelectedSalePrice.setNum,
                            orderLimit.getMaxBuyLimitPerUser() == 0 ? Integer.MAX_VALUE : orderLimit.getMaxBuyLimitPerUser() / mSelectedSalePrice.setNum
                    );
                }
                num = Math.min(num, mSelectedSalePrice.maxBuyLimit == 0 ? Integer.MAX_VALUE : mSelectedSalePrice.maxBuyLimit);
                num = Math.min(num, mSelectedSalePrice.currentAmount);
                num = Math.min(num, mSelectedSalePrice.getSellPriceList().size());
            }
        }
        limitNum = num;
    }

    private void confirmBuyTicket() {
        preData();
    }

    /**
     * 购票，参数数据准备
     */
    public void preData() {

        // Builds the order payload from the chosen play, price and channel. The item id is the
        // play's performanceId.
        mBuyItemInfo = new YPBuyItemInfo();
        mBuyItemInfo.salesPlanPrice = mSelectedSalePrice;
        mBuyItemInfo.selectedPrice = mLastSelectedPrice;
        mBuyItemInfo.item = new YPShowItem();
        mBuyItemInfo.item.setId(String.valueOf(mLastSelectedItem.performanceId));
        mBuyItemInfo.item.setCn_name(mDrama.dramaname);
        mBuyItemInfo.item.categoryId = mDrama.categoryId;
        YPShowVenues venues = new YPShowVenues();
        venues.setName(mDrama.theatrenames);
        mBuyItemInfo.item.setVenue(venues);

        mBuyItemInfo.number = mBuyCount;
        // The total is read from the same count-indexed list that calculateTotalPrice uses, so the
        // shown total and the ordered total match.
        if (mSelectedSalePrice.getSellPriceList() != null && mBuyCount <= mSelectedSalePrice.getSellPriceList().size())
            mBuyItemInfo.totalPrice = mSelectedSalePrice.getSellPriceList().get(mBuyCount == 0 ? 0 : mBuyCount - 1);

        mBuyItemInfo.show = mLastSelectedItem;

        mBuyItemInfo.user = new YPShowUser();
        mBuyItemInfo.user.mobile = UserManager.getInstance().getMobile();
        // Starts the user with an empty bonus list and then chains fetch methods → real-name
        // limits → confirmation.
        mBuyItemInfo.user.setBonus(new ArrayList<>());
        getFetchTicketMethods(mSelectedSalePrice.salesPlanId + "");
    }

    public void getFetchTicketMethods(String salesPlanId) {
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi()
                .rxFetchTicketMethod(salesPlanId)
                .compose(SchedulerTransformer.<MYShowFetchTicketMethodResponse>getSchedulerTransformer())
                .subscribe((response) -> {
                    //获取取票方式后，进入判断实名制逻辑
                    if (response != null && response.getMethodList() != null && response.getMethodList().size() > 0) {
                        // Delivery methods are attached only when the list is non-empty. Otherwise
                        // a toast is shown, and the chain still continues.
                        mLastSelectedItem.setDeliveryList(response.getMethodList());
                        mBuyItemInfo.show = mLastSelectedItem;
                    } else {
                        ToastUtil.show(getActivity(), response.getMsg());
                    }
                    // The real-name step runs only if a channel is still selected; without one,
                    // the chain stops here.
                    if (mSelectedSalePrice != null) {
                        getRealNameLimit(String.valueOf(mDrama.dramaid), String.valueOf(mSelectedSalePrice.tpId));
                    }
                }, (throwable) -> {
                    if (mLoadView != null)
                        mLoadView.loadSuccess();
                    ToastUtil.show(getActivity(), getString(R.string.network_error_message));
                }));
    }

    public void getRealNameLimit(String dramaid, String price_id) {
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi()
                .rxCreateMYRealNameLimit(UserManager.getInstance().getToken(), dramaid, price_id)
                .compose(SchedulerTransformer.<MYRealNameLimitWrapper>getSchedulerTransformer())
                .subscribe((result) -> {
                    if (mLoadView != null)
                        mLoadView.loadSuccess();
                    // Copies the real-name requirement and the per-ID buy limit onto the play. The
                    // confirmation screen opens even when these fields are missing.
                    if (result != null && result.getData() != null) {
                        mLastSelectedItem.has_id_number = result.getData().needRealName;
                        mLastSelectedItem.real_name_limit = result.getData().maxBuyLimitPerId;
                        mBuyItemInfo.show = mLastSelectedItem;
                    } else {
                        if (!TextUtils.isEmpty(result.getMsg())) {
                            ToastUtil.show(getActivity(), result.getMsg());
                        }
                    }
                    nextPage(mBuyItemInfo);
                }, (throwable) -> {
                    if (mLoadView != null)
                        mLoadView.loadSuccess();
                    // On error, the chain stops without opening the confirmation screen.
                    ToastUtil.show(getActivity(), throwable.getMessage());
                }));
    }



    /**
     * 获取渠道
     *
     * @param dramaid
     */
    public void getSalesPlanChannel(String dramaid) {
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi()
                .rxChannel(dramaid, "false")
                .compose(SchedulerTransformer.<MYUnSeatSalesPlanChannelResponse>getSchedulerTransformer())
                .subscribe((result) -> {
                }, Actions.empty())
        );
    }

    /**
     * 获取价格
     *
     * @param showId
     */
    private void loadPrices(String showId) {
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi()
                .rxPriceList(showId)
                .compose(SchedulerTransformer.<MYUnSeatPriceListResponse>getSchedulerTransformer())
                .subscribe((result) -> {
                    // A non-empty price list fills the price view. If the fragment is attached, an
                    // empty one shows the sold-out view and hides the totals, price and sales-plan
                    // sections.
                    if (result != null && result.getPrices() != null && result.getPrices().size() > 0) {
                        refreshPriceView(result.getPrices());
                    } else if (getActivity() != null && mLoadView != null) {
                        mLoadView.loadSuccess();
                        mLoadView.setVisibility(View.GONE);
                        mDefaultView.setVisibility(View.VISIBLE);
                        mTotalPriceView.setVisibility(View.GONE);
                        mPriceView.setVisibility(View.GONE);
                        mSalePlanView.setVisibility(View.GONE);
                    }
                }, (throwable) -> {

                    if (getActivity() != null && mLoadView != null) {
                        mLoadView.loadFail();
                    }
                    ToastUtil.show(getActivity(), getString(R.string.network_error_message));
                }));
    }

    /**
     * 获取渠道
     *
     * @param playId
     * @param priceId
     */
    public void loadSalesPlan(String playId, String priceId) {
        // Shows the loader while the channels load. Both outcomes stop it.
        if (mLoadView != null) {
            mLoadView.startLoad();
        }
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi()
                .rxSalePlan(playId, priceId)
                .compose(SchedulerTransformer.<MYUnSeatSalesPlanPriceListResponse>getSchedulerTransformer())
                .subscribe((result) -> {
                    if (mLoadView != null) {
                        mLoadView.loadSuccess();
                    }
                    if (result != null && result.getSalesPlanPrices() != null && result.getSalesPlanPrices().size() > 0) {
                        // Chooses the first channel with inventory. If none has any, it falls back
                        // to the first channel and flags the tier as sold out.
                        boolean isSellOut = true;
                        for (MYSalesPlanPrice item : result.getSalesPlanPrices()) {
                            if (item.hasInventory()) {
                                mSelectedSalePrice = item;
                                isSellOut = false;
                                break;
                            }
                        }
                        mSellOut = isSellOut;
                        if (isSellOut) {
                            mSelectedSalePrice = result.getSalesPlanPrices().get(0);
                        }
                        final boolean isSellOutFinal = isSellOut;
                        mChannelView.initData(result.getSalesPlanPrices(), mLastSelectedPrice, mSelectedSalePrice);
                        mChannelView.setIChannelClickListener(((item, select) -> {
                            Map<String, String> eventar = new HashMap<>();
                            eventar.put("city_id", BridgeFactory.getLocationBridge().getCityCode());
                            eventar.put("tpid", "" + item.salesPlanId);
                            StatisticTracker.trackModelClick(new YPUnSeatFragment(),
                                    "", "",
                                    eventar);
                            // Deselecting a channel sets it to null, so calculateTotalPrice clears
                            // the total and disables buy.
                            mSelectedSalePrice = select ? item : null;
                            mCountView.setSaleChannelPrice(mSelectedSalePrice);
                            calculateTotalPrice();
                        }));
                        mChannelView.setVisibility(View.VISIBLE);
                        // Passes the sold-out flag so the count view is hidden for a sold-out
                        // tier.
                        initCountView(mLastSelectedPrice, isSellOutFinal);
                    } else {
                        // With no channels, the channel and count state is cleared and the
                        // sold-out view is shown.
                        mChannelView.setVisibility(View.GONE);
                        channelInvalid();
                        calculateTotalPrice();
                        mDefaultView.setVisibility(View.VISIBLE);
                        mTotalPriceView.setVisibility(View.GONE);
                        mSalePlanView.setVisibility(View.GONE);
                    }
                }, (throwable) -> {
                    if (mLoadView != null) {
                        mLoadView.loadFail();
                    }
                    ToastUtil.show(getActivity(), getString(R.string.network_error_message));
                }));
    }

    private void loadPlays(String dramaId, int category) {
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi()
                .rxShowList(dramaId, category)
                .compose(SchedulerTransformer.<YPShowUnSeatListResponse>getSchedulerTransformer())
                .subscribe((result) -> {
                    if (mLoadView != null)
                        mLoadView.loadSuccess();
                    // Only a non-empty play list reaches setData; an empty list just shows the
                    // server message, if any.
                    if (result != null && result.getList() != null && result.getList().size() > 0) {
                        setData(result.getList());
                    } else {
                        if (!TextUtils.isEmpty(result.getMsg())) {
                            ToastUtil.show(getActivity(), result.getMsg());
                        }
                    }
                }, (throwable) -> {
                    if (mLoadView != null)
                        mLoadView.loadFail();
                })
        );
    }

    private void nextPage(YPBuyItemInfo mBuyItemInfo) {
        if (mSelectedPriceList != null && !mSelectedPriceList.isEmpty()) {

            // The final flag is true when the first price is not normal, which this file's
            // count-text branch marks as set-ticket (套票) mode.
            YPShowConfirmOrderActivity.launch(mContext, true, mLastSelectedItem, mBuyItemInfo, mSelectedSalePrice.tpId, mDrama.categoryId, mDrama.sellstate, !mSelectedPriceList.get(0).isNormal());
        }
    }
    //endregion

}
