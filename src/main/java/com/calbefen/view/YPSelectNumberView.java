/*
 * A plus/minus counter for how many of one price item to buy, bounded below by 1 and above by the
 * limit passed to setData. Taps on the two image buttons go through onMinusClick or onPlusClick
 * into minus or plus. Each of those adjusts mBuyCount, writes it straight into the shared
 * YPShowsPrice's buyCount, notifies the registered listener, then calls refreshBtn. refreshBtn
 * re-clamps the count, enables or disables each button and redraws the number. setData must run
 * after construction and before any tap, because minus, plus and refreshBtn all dereference
 * mPrice.
 */
package com.calbefen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.model.show.MYSalesPlanPrice;
import com.calbefen.model.show.YPShowLimitResponse;
import com.calbefen.model.show.YPShowsItem;
import com.calbefen.model.show.YPShowsPrice;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class YPSelectNumberView extends LinearLayout {
    /**
     * Static hook read by every PatchProxy.isSupport check below; when a check passes,
     * accessDispatch runs in place of that method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Set by minus when the count was already 1 and could not drop; while it is true, onMinusClick
     * ignores taps.
     */
    private boolean isRemove;//是否删除
    private ImageView mPlus;
    private ImageView mMinus;
    private TextView mTvNumber;
    private YPShowsPrice mPrice;
    private YPShowsItem mItem;
    /**
     * Mirrors mPrice.buyCount; each of minus, plus and refreshBtn copies it into the price object
     * and back.
     */
    private int mBuyCount;
    /**
     * Stays -1 until setData replaces it with limitNum.
     */
    private int mBuyMaxNum;//购买的最大数量  号别最大购买张数
    private int mLimitNum;
    private YPShowLimitResponse.PerformanceOrderLimitVO mOrderLimt;
    private IPlusMiunsOnClickListener mIPlusMiunsOnClickListener;

    public YPSelectNumberView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "ba18abbb34e798511b565e40c19c178a", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "ba18abbb34e798511b565e40c19c178a", new Class[]{Context.class}, Void.TYPE);
        } else {
            // Defaults until setData: count 1 and a negative maximum.
            this.mBuyMaxNum = -1;
            this.mBuyCount = 1;
            init(context);
        }
    }

    public YPSelectNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "7ab4f2c66a978638d1f6b3f350aac96b", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "7ab4f2c66a978638d1f6b3f350aac96b", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.mBuyMaxNum = -1;
        this.mBuyCount = 1;
        init(context);
    }

    public YPSelectNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "c12d72470dbb42d816e899b4deb56fc3", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "c12d72470dbb42d816e899b4deb56fc3", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.mBuyMaxNum = -1;
        this.mBuyCount = 1;
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "323a021ed722f1869fd36590f1b682fd", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "323a021ed722f1869fd36590f1b682fd", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.mContext = context;
        // Inflating with this as the root attaches the layout to this view, so the three lookups
        // search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.yp_select_number, this);
        this.mPlus = (ImageView) view.findViewById(R.id.iv_plus);
        this.mMinus = (ImageView) view.findViewById(R.id.iv_minus);
        this.mTvNumber = (TextView) view.findViewById(R.id.tv_number);
        // Listeners are attached here, but a tap before setData reaches minus or plus with mPrice
        // still null.
        this.mMinus.setOnClickListener(MinusClickListener.lambdaFactory$(this));
        this.mPlus.setOnClickListener(PlusClickListener.lambdaFactory$(this));
    }

    /**
     * Static target of the minus button's click listener; the clicked view is not used.
     */
    public static void onMinusClick(YPSelectNumberView view, View clicked) {
        if (PatchProxy.isSupport(new Object[]{view, clicked}, null, changeQuickRedirect, true, "efb84aab2e0b908570798516b43bd435", 4611686018427387904L, new Class[]{YPSelectNumberView.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, clicked}, null, changeQuickRedirect, true, "efb84aab2e0b908570798516b43bd435", new Class[]{YPSelectNumberView.class, View.class}, Void.TYPE);
            return;
        }
        if (!view.isRemove) {
            view.minus();
        }
    }

    public static void onPlusClick(YPSelectNumberView view, View clicked) {
        if (PatchProxy.isSupport(new Object[]{view, clicked}, null, changeQuickRedirect, true, "d610a1053514de1c15a6c72ef517c931", 4611686018427387904L, new Class[]{YPSelectNumberView.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, clicked}, null, changeQuickRedirect, true, "d610a1053514de1c15a6c72ef517c931", new Class[]{YPSelectNumberView.class, View.class}, Void.TYPE);
            return;
        }
        view.plus();
    }

    private void minus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5914033a154c77bf419dc2f8cae8d6e0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5914033a154c77bf419dc2f8cae8d6e0", new Class[0], Void.TYPE);
            return;
        }
        // Pulls an out-of-range count back to the limit, but only when the limit is positive, so
        // the -1 default or a 0 limit leaves it untouched; e.g. count 5 with limit 3 becomes 3.
        if (this.mBuyCount > this.mBuyMaxNum && this.mBuyMaxNum > 0) {
            this.mBuyCount = this.mBuyMaxNum;
        }
        this.mPrice.buyCount = this.mBuyCount;
        // Continuing that example, 3 drops to 2 and isRemove becomes false; a count of 1 stays 1
        // and isRemove becomes true, which the listener receives as onMinus(true, price).
        if (this.mPrice.buyCount > 1) {
            this.mPrice.buyCount--;
            this.isRemove = false;
        } else {
            this.isRemove = true;
        }
        this.mBuyCount = this.mPrice.buyCount;
        if (this.mIPlusMiunsOnClickListener != null) {
            this.mIPlusMiunsOnClickListener.onMinus(this.isRemove, this.mPrice);
        }
        refreshBtn();
    }

    private void plus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8cec4c654ececec59f6870ce29342ee1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8cec4c654ececec59f6870ce29342ee1", new Class[0], Void.TYPE);
            return;
        }
        // Unlike minus, this clamp has no positive-limit check, so a limit of 0 forces the count
        // to 0.
        if (this.mBuyCount > this.mBuyMaxNum) {
            this.mBuyCount = this.mBuyMaxNum;
        }
        this.mPrice.buyCount = this.mBuyCount;
        // With limit 4, count 2 becomes 3 while count 4 stays 4.
        if (this.mPrice.buyCount < this.mBuyMaxNum) {
            this.mPrice.buyCount++;
        }
        this.mBuyCount = this.mPrice.buyCount;
        if (this.mIPlusMiunsOnClickListener != null) {
            this.mIPlusMiunsOnClickListener.onPlus();
        }
        refreshBtn();
    }

    private void refreshBtn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "876498efe7915b89bcc8b95a107eae71", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "876498efe7915b89bcc8b95a107eae71", new Class[0], Void.TYPE);
            return;
        }
        // Clamps again so the label and buttons never show more than the limit, and writes the
        // result back into the shared price object.
        if (this.mBuyCount > this.mBuyMaxNum) {
            this.mBuyCount = this.mBuyMaxNum;
        }
        this.mPrice.buyCount = this.mBuyCount;
        int buyCount = this.mPrice.buyCount;
        // Minus is disabled at 1 or below, plus at or above the limit; e.g. count 1 with limit 1
        // disables both.
        if (buyCount <= 1) {
            this.mMinus.setEnabled(false);
        } else {
            this.mMinus.setEnabled(true);
        }
        if (buyCount >= this.mBuyMaxNum) {
            this.mPlus.setEnabled(false);
        } else {
            this.mPlus.setEnabled(true);
        }
        // Both branches of the condition format the same string with the current count.
        this.mTvNumber.setText(this.mPrice.isNormal() ? this.mContext.getResources().getString(R.string.show_un_seat_price_count_3, new Object[]{Integer.valueOf(this.mPrice.buyCount)}) : this.mContext.getResources().getString(R.string.show_un_seat_price_count_3, new Object[]{Integer.valueOf(this.mPrice.buyCount)}));
    }

    /**
     * Stores the price, item, order limit and limitNum; salesPrice is not stored. The starting
     * count comes from price.buyCount and the maximum from limitNum. price must be non-null.
     */
    public void setData(YPShowsPrice price, YPShowsItem item, MYSalesPlanPrice salesPrice, YPShowLimitResponse.PerformanceOrderLimitVO limt, int limitNum) {
        if (PatchProxy.isSupport(new Object[]{price, item, salesPrice, limt, new Integer(limitNum)}, this, changeQuickRedirect, false, "dfe9e6939b6d0b9c8c4f97d726a94541", 4611686018427387904L, new Class[]{YPShowsPrice.class, YPShowsItem.class, MYSalesPlanPrice.class, YPShowLimitResponse.PerformanceOrderLimitVO.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{price, item, salesPrice, limt, new Integer(limitNum)}, this, changeQuickRedirect, false, "dfe9e6939b6d0b9c8c4f97d726a94541", new Class[]{YPShowsPrice.class, YPShowsItem.class, MYSalesPlanPrice.class, YPShowLimitResponse.PerformanceOrderLimitVO.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.mPrice = price;
        this.mItem = item;
        this.mOrderLimt = limt;
        this.mLimitNum = limitNum;
        this.mBuyCount = this.mPrice.buyCount;
        this.mBuyMaxNum = this.mLimitNum;
        this.mTvNumber.setText(this.mContext.getResources().getString(R.string.show_un_seat_price_count_3, new Object[]{Integer.valueOf(price.buyCount)}));
        refreshBtn();
    }

    /**
     * Returns 0 if any argument is null. Otherwise it takes the smaller of the sale plan's
     * per-purchase limit and the size of its sell price list.
     */
    private int getBuyMaxNum(YPShowsPrice price, YPShowsItem item, MYSalesPlanPrice salesPrice) {
        if (PatchProxy.isSupport(new Object[]{price, item, salesPrice}, this, changeQuickRedirect, false, "d7f7c9e68375bab011a37dac1c317e9e", 4611686018427387904L, new Class[]{YPShowsPrice.class, YPShowsItem.class, MYSalesPlanPrice.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{price, item, salesPrice}, this, changeQuickRedirect, false, "d7f7c9e68375bab011a37dac1c317e9e", new Class[]{YPShowsPrice.class, YPShowsItem.class, MYSalesPlanPrice.class}, Integer.TYPE)).intValue();
        } else if (price == null || item == null || salesPrice == null) {
            return 0;
        } else {
            int maxBuyNum = 0;
            // A positive limit is used as is, 0 means unlimited (Integer.MAX_VALUE) and a negative
            // limit gives 0; e.g. limit 0 with 3 prices yields 3, and limit 6 with 4 prices yields
            // 4.
            if (salesPrice.maxBuyLimit > 0) {
                maxBuyNum = salesPrice.maxBuyLimit > 0 ? salesPrice.maxBuyLimit : 0;
            } else if (salesPrice.maxBuyLimit == 0) {
                maxBuyNum = Integer.MAX_VALUE;
            }
            return Math.min(maxBuyNum, salesPrice.getSellPriceList().size());
        }
    }

    public void setIPlusMiunsOnClickListener(IPlusMiunsOnClickListener listener) {
        this.mIPlusMiunsOnClickListener = listener;
    }

    /**
     * The callback receives the price object for minus only, but the count in that same shared
     * object is already updated after either button.
     */
    public interface IPlusMiunsOnClickListener {
        void onMinus(boolean isRemove, YPShowsPrice price);

        void onPlus();
    }
}
