/*
 * Drives the purchase bar at the bottom of a drama detail screen. initView stores the activity,
 * drama and callback, then refreshView picks a layout from the int returned by
 * DramaDetailBottomHelper.viewStatus, or falls back to normal, which works from the drama's sell
 * state. Presale layouts compute the remaining time and a switch-over gap in initCountDownParam,
 * then start the countdown view, whose tick and finish events come back through onTick and
 * onFinish. Clicks from the buy, seat, on-site and sale-reminder views meet in onClick, which
 * records a statistic with the city code and hands the action to ICallBack. clear stops the timer
 * and hides every part, and initView must run again to rebuild the bar.
 */
package com.calbefen.view.detail;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.bridge.BridgeFactory;
import com.calbefen.model.show.Drama;
import com.calbefen.statistic.StatisticTracker;
import com.calbefen.util.DateUtils;
import com.calbefen.util.StringUtils;
import com.calbefen.util.ToastUtil;
import com.calbefen.view.popup.SaleRemindDialog;
import com.calbefen.view.timer.SaleRemindCountDownView;

import java.util.HashMap;
import java.util.Map;

public class DramaDetailBottomView extends FrameLayout implements View.OnClickListener, SaleRemindCountDownView.OnCountDownFinishListener {
    private static final String TAG = DramaDetailBottomView.class.getSimpleName();

    /**
     * Receives buy, buy-type, reminder and countdown-finish events; onClick and the reminder
     * dialog check it for null, so a view without a callback still tracks clicks but forwards
     * nothing.
     */
    private ICallBack mICallBack;

    private LinearLayout mLinearBuyTicket;

    private TextView mBuyTicket;

    //二合一选座界面
    private View mRlBuyTicket;

    /**
     * 选座购票按钮
     */
    private TextView mBuyTicketSeat;

    /**
     * 现场购票按钮
     */
    private TextView mBuyTicketUnseat;

    //售卖提醒
    private SaleRemindView mSellRemind;

    //预售
    private LinearLayout mLLPreSale;
    private TextView mPreSaleTime;
    private SaleRemindCountDownView mCountDownView;

    private Activity mActivity;
    /**
     * Time left until the sale opens, saleTime minus the drama's current time; it stays 0 until
     * initCountDownParam finds a non-empty sale time.
     */
    private long mLeftTime = 0L;
    private String mSaleTime = "";

    private String mCountDownTime = "";
    /**
     * Remaining time at or below which ticks switch the bar into the presale layout; see
     * initCountDownParam for how it is derived.
     */
    private long mCountDownTimeGap = 0L;

    /**
     * Last number confirmed in the reminder dialog, used to prefill the dialog the next time it
     * opens.
     */
    private String mLastSaleRemindMobile = "";

    private Drama mDrama;

    public DramaDetailBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated into this FrameLayout, so every findViewById below searches that
        // inflated tree.
        LayoutInflater.from(context).inflate(R.layout.layout_drama_detail_button, this);
        mLinearBuyTicket = (LinearLayout) findViewById(R.id.ll_buyticket);
        mSellRemind = (SaleRemindView) findViewById(R.id.drama_detail_sell_remind);
        mBuyTicket = (TextView) findViewById(R.id.show_detail_buyticket);
        mRlBuyTicket = findViewById(R.id.rl_buyticket_type);
        mBuyTicketSeat = (TextView) findViewById(R.id.show_detail_buyticket_seat);
        mBuyTicketUnseat = (TextView) findViewById(R.id.show_detail_buyticket_unseat);
        mLLPreSale = (LinearLayout) findViewById(R.id.ll_pre_sale);
        mPreSaleTime = (TextView) findViewById(R.id.tv_pre_sale_time);
        mCountDownView = (SaleRemindCountDownView) findViewById(R.id.countdownview);
        // Only these four views route to onClick; refreshView and normal later replace the buy
        // button's listener with toast lambdas in not-yet-on-sale states.
        mSellRemind.setOnClickListener(this);
        mBuyTicket.setOnClickListener(this);
        mBuyTicketSeat.setOnClickListener(this);
        mBuyTicketUnseat.setOnClickListener(this);
    }

    /**
     * Toggles only the outer buy container; the visibility of the inner views set by refreshView
     * is left as it was.
     */
    public void show() {
        mLinearBuyTicket.setVisibility(VISIBLE);
    }

    public void hide() {
        mLinearBuyTicket.setVisibility(GONE);
    }

    public void clear() {
        // Stops the countdown first, so no late tick or finish re-shows views that the following
        // lines hide.
        cancel();
        if (mLLPreSale != null) {
            mLLPreSale.setVisibility(GONE);
        }
        //刷新bottom订票界面UI内容
        if (mBuyTicket != null) {
            mBuyTicket.setText("");
            mBuyTicket.setVisibility(GONE);
            // Detaching the listener means the buy button stays inert until refreshView or
            // onCountDownFinish assigns a new one.
            mBuyTicket.setOnClickListener(null);
        }
        if (mRlBuyTicket != null) {
            mRlBuyTicket.setVisibility(GONE);
        }
        if (mSellRemind != null) {
            mSellRemind.setVisibility(GONE);
        }
        hide();
    }

    //倒计时结束，切换到购票状态
    private void onCountDownFinish() {
        mLLPreSale.setVisibility(GONE);
        mSellRemind.setVisibility(GONE);
        //刷新bottom订票界面UI内容
        if (mBuyTicket != null) {
            mBuyTicket.setEnabled(true);
            mBuyTicket.setOnClickListener(this);
        }
        // Vote type "1" is checked before the seating type, so a voting drama never shows the
        // two-button row.
        if (mDrama != null && "1".equals(mDrama.vote_type)) {
            //投票，不显示选座和现场购票
            if (mBuyTicket != null) {
                mBuyTicket.setVisibility(VISIBLE);
            }
            mRlBuyTicket.setVisibility(GONE);
            if (mBuyTicket != null) {
                mBuyTicket.setText("");
                mBuyTicket.setBackgroundResource(R.drawable.btn_drama_buyticket_seat);
            }
        } else if (mDrama != null && mDrama.isSelectedUnseat()) {
            //无座演出，只显示一个购票按钮
            if (mBuyTicket != null) {
                mBuyTicket.setVisibility(VISIBLE);
            }
            mRlBuyTicket.setVisibility(GONE);
            if (mBuyTicket != null) {
                String text = "";
                // The finish result is reported only when the reminder object exists and its
                // on-sale status is non-empty: status "2" reports "2" and any other status reports
                // "3".
                if (mDrama != null && mDrama.getSaleRemindVO() != null
                        && StringUtils.isNotEmpty(mDrama.getSaleRemindVO().getOnSaleStatus())) {
                    //把开售状态回调出去
                    if ("2".equals(mDrama.getSaleRemindVO().getOnSaleStatus())) {
                        text = "";
                        if (mICallBack != null) {
                            mICallBack.onDownFinish("2");
                        }
                    } else {
                        text = "";
                        if (mICallBack != null) {
                            mICallBack.onDownFinish("3");
                        }
                    }

                }
                mBuyTicket.setText(text);
                mBuyTicket.setBackgroundResource(R.drawable.btn_drama_buyticket_red);
            }
        } else {
            if (mBuyTicket != null) {
                mBuyTicket.setVisibility(GONE);
            }
            mRlBuyTicket.setVisibility(VISIBLE);
        }
    }

    /**
     * Called on every tick, so once the remaining time drops to the gap, refresh2CountDown runs
     * again on each later tick and re-applies the same views. Example: gap 3000 gives no switch at
     * 3500 remaining and a switch at 3000 and at each tick after.
     */
    private void onCountDownTick(long millisUntilFinished) {
        if (millisUntilFinished <= mCountDownTimeGap) {//已经进入倒计时
            refresh2CountDown();
        }
    }

    /**
     * 如果是正常销售到预售
     */
    private void refresh2CountDown() {
        // A NeedRemind value of 1 shows the reminder and, if the user has already registered, puts
        // it in its set state; any other value hides it.
        if (mDrama.getSaleRemindVO().getNeedRemind() == 1) {//需要再次提醒则展示售卖提醒，否则不展示
            mSellRemind.setVisibility(VISIBLE);
            if (hasRegister()) {
                mSellRemind.set();
            }
        } else {
            mSellRemind.setVisibility(GONE);
        }
        mLLPreSale.setVisibility(VISIBLE);
        mPreSaleTime.setText(DateUtils.formatMonthDayTime(mDrama.getSaleRemindVO().getOnSaleTime()) + "");
        mBuyTicket.setVisibility(GONE);
    }

    public void initView(Activity activity, Drama drama, ICallBack iCallBack) {
        mActivity = activity;
        mDrama = drama;
        mICallBack = iCallBack;
        refreshView(drama);
    }

    /**
     * Cases 1 to 4 keep the buy button visible but swap its listener for a toast, so onClick's buy
     * branch is not reached before the sale opens. Cases 4 to 6 also start the countdown, and case
     * 5 and case 6 replace the button with the presale row.
     */
    private void refreshView(Drama drama) {
        switch (DramaDetailBottomHelper.viewStatus(drama)) {
            case 1://未开售，点击提示
                mBuyTicket.setVisibility(VISIBLE);
                mRlBuyTicket.setVisibility(GONE);
                mBuyTicket.setText("");
                mBuyTicket.setOnClickListener(v -> ToastUtil.show(mActivity, "还未开售，请耐心等待哦!"));
                break;

            case 2://未开售，显示售卖提醒
                mSellRemind.setVisibility(VISIBLE);
                if (hasRegister()) {
                    mSellRemind.set();
                }
                mBuyTicket.setVisibility(VISIBLE);
                mBuyTicket.setText("");
                mBuyTicket.setOnClickListener(v -> ToastUtil.show(mActivity, "还未开售，请耐心等待哦!"));
                break;

            case 3://显示开售时间
                mBuyTicket.setVisibility(VISIBLE);
                // The sale time string goes to DateUtils for display; the + "" turns the result
                // into a String even when it is null.
                mBuyTicket.setText(DateUtils.formatMonthDayTime(drama.getSaleRemindVO().getOnSaleTime()) + "");
                mBuyTicket.setOnClickListener(v -> ToastUtil.show(mActivity, "还未开售，请耐心等待哦!"));
                break;

            case 4://显示开售时间和售卖提醒，并开始倒计时
                mSellRemind.setVisibility(VISIBLE);
                if (hasRegister()) {
                    mSellRemind.set();
                }
                mBuyTicket.setVisibility(VISIBLE);
                mBuyTicket.setText(DateUtils.formatMonthDayTime(drama.getSaleRemindVO().getOnSaleTime()) + "");
                mBuyTicket.setOnClickListener(v -> ToastUtil.show(mActivity, "还未开售，请耐心等待哦!"));
                //开始倒计时
                initCountDownParam(drama);
                startTimer();
                break;
            case 5:
                //预售倒计时
                mLLPreSale.setVisibility(VISIBLE);
                mPreSaleTime.setText(DateUtils.formatMonthDayTime(drama.getSaleRemindVO().getOnSaleTime()) + "");
                mBuyTicket.setVisibility(GONE);
                //开始倒计时
                initCountDownParam(drama);
                startTimer();
                break;
            case 6:
                //预售倒计时，并显示售卖提醒
                mSellRemind.setVisibility(VISIBLE);
                if (hasRegister()) {
                    mSellRemind.set();
                }
                mLLPreSale.setVisibility(VISIBLE);
                mPreSaleTime.setText(DateUtils.formatMonthDayTime(drama.getSaleRemindVO().getOnSaleTime()) + "");
                mBuyTicket.setVisibility(GONE);
                //开始倒计时
                initCountDownParam(drama);
                startTimer();
                break;
            default:
                // Any status outside 1 to 6 falls through to the sell-state layout.
                normal(drama);
        }
    }

    /**
     * Derives both countdown values from the same sale time, using the countdown start time as the
     * base when it is present and the current time when it is not. Example: sale 10000, current
     * 4000, countdown 7000 gives left 6000 and gap 3000; with no countdown time the gap equals the
     * left time, so the first tick already switches. A non-numeric string makes Long.valueOf throw
     * NumberFormatException, and an empty sale time leaves both fields unchanged.
     */
    private void initCountDownParam(Drama drama) {
        mSaleTime = drama.getSaleRemindVO().getOnSaleTime();
        if (!StringUtils.isEmptyText(mSaleTime)) {
            mLeftTime = Long.valueOf(mSaleTime) - drama.curTime;
            //倒计时信息
            mCountDownTime = drama.getSaleRemindVO().getCountdownTime();
            long baseTime = Long.valueOf(StringUtils.isEmptyText(mCountDownTime) ? drama.curTime : Long.valueOf(mCountDownTime));
            mCountDownTimeGap = Long.valueOf(mSaleTime) - baseTime;
        }
    }

    /**
     * 是否已登记售卖提醒
     */
    private boolean hasRegister() {
        return mDrama != null && mDrama.getSaleRemindVO() != null && mDrama.getSaleRemindVO().getRegister();
    }

    /**
     * Opens the dialog prefilled with the last number. On confirm it tracks the click, forwards
     * the number, and remembers it only when a callback is present; either way it marks the
     * reminder view as set if it was not already.
     */
    private void showSaleRemindDialog() {
        SaleRemindDialog dialog = new SaleRemindDialog(getContext());
        dialog.init(mDrama.dramaname, mLastSaleRemindMobile, mobile -> {
            Map<String, String> params = new HashMap<>();
            params.put("city_id", getCityCode());
            params.put("phone", "" + mobile);
            StatisticTracker.trackModelClick((Object) null, "", "", params);
            if (mICallBack != null) {
                mICallBack.onSaleRemind(mobile);
                mLastSaleRemindMobile = mobile;
            }
            if (!mSellRemind.hasSet()) {
                mSellRemind.set();
            }

        });
        dialog.show();
    }

    /**
     * 获得城市ID 优先获取当前选择的城市
     */
    private String getCityCode() {
        return BridgeFactory.getLocationBridge().getSelectedCityId() > 0 ? String.valueOf(BridgeFactory.getLocationBridge().getSelectedCityId())
                : BridgeFactory.getLocationBridge().getLocatedCityId() > 0 ?
                String.valueOf(BridgeFactory.getLocationBridge().getLocatedCityId()) : "";
    }

    private void normal(Drama drama) {
        // An empty sell state leaves every view as it was.
        if (StringUtils.isNotEmpty(drama.sellstate)) {
            mBuyTicket.setVisibility(VISIBLE);
            mRlBuyTicket.setVisibility(GONE);
            // Any state other than 0, 1, 4 or 5 counts as on sale, and the button routes to
            // onClick. Seated dramas get one button, unseated ones get one button with the red
            // background, and all others get the seat and on-site pair.
            if (!"0".equals(drama.sellstate)
                    && !"1".equals(drama.sellstate)
                    && !"4".equals(drama.sellstate)
                    && !"5".equals(drama.sellstate)) {
                mBuyTicket.setEnabled(true);
                mBuyTicket.setOnClickListener(this);
                if (mDrama.isSelectedSeat()) {
                    mBuyTicket.setVisibility(VISIBLE);
                    mRlBuyTicket.setVisibility(GONE);
                    mBuyTicket.setText("");
                    mBuyTicket.setBackgroundResource(R.drawable.btn_drama_buyticket_seat);
                } else if (mDrama.isSelectedUnseat()) {
                    //无座演出，只显示一个购票按钮
                    mBuyTicket.setVisibility(VISIBLE);
                    mRlBuyTicket.setVisibility(GONE);
                    String text="";
                    if ("2".equals(drama.sellstate)) {
                        text = "";
                    } else {
                        text = "";
                    }
                    mBuyTicket.setText(text);
                    mBuyTicket.setBackgroundResource(R.drawable.btn_drama_buyticket_red);
                } else {
                    mBuyTicket.setVisibility(GONE);
                    mRlBuyTicket.setVisibility(VISIBLE);
                }
            } else {//其他情况
                // Disabled by default here; only state 1, and state 4 when stock is out or the
                // drama is unseated, turn it back on.
                mBuyTicket.setEnabled(false);
                // State 1 keeps the button clickable only to track the click and show a
                // not-on-sale toast; it never reaches onBuy.
                if ("1".equals(drama.sellstate)) {//待售
                    mBuyTicket.setText("");
                    mBuyTicket.setEnabled(true);
                    mBuyTicket.setOnClickListener(v -> {
                        //统计点击并提示未开售
                        Map<String, String> params = new HashMap<>();
                        params.put("city_id", getCityCode());
                        StatisticTracker.trackModelClick((Object) null, "", "", params);
                        ToastUtil.show(mActivity, "还未开售，请耐心等待哦");
                    });
                } else if ("4".equals(drama.sellstate)) {
                    mBuyTicket.setBackgroundResource(R.drawable.btn_drama_buyticket_red);

                    // In state 4 the button is enabled and wired to onClick only when isStockOut
                    // is true, and an unseated drama overrides this so the button is clickable
                    // either way.
                    boolean stockOut = mDrama.isStockOut();
                    mBuyTicket.setEnabled(stockOut);
                    if (stockOut) {
                        mBuyTicket.setOnClickListener(this);
                    }
                    mBuyTicket.setText(stockOut ? "" : "");
                    if (drama.isSelectedUnseat()) {
                        mBuyTicket.setEnabled(true);
                        mBuyTicket.setOnClickListener(this);
                    }
                } else if ("5".equals(drama.sellstate)) {
                    mBuyTicket.setText("");
                } else if ("0".equals(drama.sellstate)) {
                    mBuyTicket.setText("");
                }
            }
        }
    }

    /**
     * Dispatches by view id. The buy and seat branches and the reminder branch track the click
     * with the city code, while the on-site branch forwards type 1 without tracking.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.drama_detail_sell_remind) {//售卖提醒
            Map<String, String> params = new HashMap<>();
            params.put("city_id", getCityCode());
            StatisticTracker.trackModelClick((Object) null, "", "", params);
            showSaleRemindDialog();
        } else if (v.getId() == R.id.show_detail_buyticket) {
            Map<String, String> params = new HashMap<>();
            params.put("city_id", getCityCode());
            StatisticTracker.trackModelClick((Object) null, "", "", params);
            // onBuy is called only when a drama has been set; a click before initView only tracks.
            if (mDrama != null) {
                mBuyTicket.setEnabled(true);
                //购票
                if (mICallBack != null) {
                    mICallBack.onBuy();
                }
            }
        } else if (v.getId() == R.id.show_detail_buyticket_seat) {//选座购票
            Map<String, String> params = new HashMap<>();
            params.put("city_id", getCityCode());
            StatisticTracker.trackModelClick((Object) null, "", "", params);
            if (mICallBack != null) {
                mICallBack.onBuyType(2);
            }
        } else if (v.getId() == R.id.show_detail_buyticket_unseat) {//现场购票
            if (mICallBack != null) {
                mICallBack.onBuyType(1);
            }
        }
    }

    //开始计时
    public void startTimer() {
        mCountDownView.setLeftTime(mLeftTime);
        mCountDownView.setOnCountDownFinishListener(this);
        mCountDownView.start();
    }

    //取消计时器
    public void cancel() {
        if (mCountDownView != null) {
            mCountDownView.stop();
        }
    }

    @Override
    public void onFinish() {
        onCountDownFinish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        onCountDownTick(millisUntilFinished);
    }

    /**
     * Host-side contract: onBuyType receives 1 for on-site and 2 for seat selection, and
     * onDownFinish receives "2" or "3" from the unseated branch of onCountDownFinish.
     */
    public interface ICallBack {
        /**
         * 购票
         */
        void onBuy();

        /**
         * 1对应现场购票、2对应选座购票
         */
        void onBuyType(int type);

        /**
         * 售卖提醒
         */
        void onSaleRemind(String phone);

        /**
         * 倒计时结束
         */
        void onDownFinish(String result);
    }
}
