/*
 * Backs a list of ticket prices where each row shows the price multiplied by its set count, an
 * optional description line, a quantity picker and, when a limit applies, how many may be bought
 * in this order. Callers push state through setData, setSalePrice and setOrderLimitNum. Each of
 * these stores its values and calls notifyDataSetChanged, so getView rebinds every row from the
 * latest fields. Plus and minus taps on a row's picker first reset that price and then go to the
 * single registered IBuyTicketListener.
 */
package com.calbefen.chooseunseat;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.model.show.MYSalesPlanPrice;
import com.calbefen.model.show.YPShowLimitResponse;
import com.calbefen.model.show.YPShowsItem;
import com.calbefen.model.show.YPShowsPrice;
import com.calbefen.util.ToastUtil;
import com.calbefen.view.MarqueeTextViewDrama;
import com.calbefen.view.YPSelectNumberView;

import java.math.BigDecimal;
import java.util.List;

public class YPBuyTicketListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<YPShowsPrice> mData;
    /**
     * Only affects row 0: when false, that row's price area is hidden with INVISIBLE, so it still
     * takes up space.
     */
    private boolean mIsFirstShow = false;
    private IBuyTicketListener mListener;
    private YPShowsItem mItem;
    private MYSalesPlanPrice mSalePrice;
    /**
     * -1 until setOrderLimitNum is called. 0 raises a toast, and a positive value shows the
     * per-order limit label.
     */
    private int mLimitNum = -1;
    private YPShowLimitResponse.PerformanceOrderLimitVO mOrderlimit;
    /**
     * Anchor view for the toast shown when the limit is 0.
     */
    private View mParentView;

    public interface IBuyTicketListener {
        /**
         * The row's price view is passed along with the price, and its tag holds the price id.
         */
        void onMinus(boolean isZero, YPShowsPrice showsPrice, View view);

        void onPlus();
    }

    public YPBuyTicketListAdapter(Context context, View parentView) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mParentView = parentView;
    }

    /**
     * The list is kept by reference, so clearData empties the caller's list too.
     */
    public void setData(List<YPShowsPrice> data, YPShowsItem item, boolean isFirstShow) {
        mData = data;
        mItem = item;
        mIsFirstShow = isFirstShow;
        notifyDataSetChanged();
    }

    public void setSalePrice(MYSalesPlanPrice salePrice) {
        this.mSalePrice = salePrice;
        notifyDataSetChanged();
    }

    /**
     * A limit of 0 shows the toast on every call, before the rows are refreshed.
     */
    public void setOrderLimitNum(YPShowLimitResponse.PerformanceOrderLimitVO orderlimit, int limitNum) {
        this.mOrderlimit = orderlimit;
        this.mLimitNum = limitNum;
        if (mLimitNum == 0) {
            ToastUtil.showInView(mParentView, "您的累计购买记录，已超出限购数量");
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        if (mData != null) {
            mData.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (mData == null || mData.isEmpty()) ? 0 : mData.size();
    }

    @Override
    public YPShowsPrice getItem(int position) {
        // Returns null on an empty or missing list; a position past the end would still throw from
        // List.get.
        return (mData == null || mData.isEmpty()) ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row reuses its holder, so every bind below must set each view's state again.
        if (view == null) {
            view = mInflater.inflate(R.layout.yp_select_ticket_list_item, viewGroup, false);
            holder = new ViewHolder();
            holder.ticketPrice = (TextView) view.findViewById(R.id.ticket_price);
            holder.tvDiscount = (MarqueeTextViewDrama) view.findViewById(R.id.tv_dis);
            holder.selectNumber = (YPSelectNumberView) view.findViewById(R.id.select_num);
            holder.removeIcon = (ImageView) view.findViewById(R.id.ticket_remove_icon);
            holder.scrollView = view.findViewById(R.id.scroll_view);
            holder.priceView = view.findViewById(R.id.price_rl);
            holder.divider = view.findViewById(R.id.divider);
            holder.view = view.findViewById(R.id.view);
            holder.limitNum = (TextView) view.findViewById(R.id.limit_num);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //第一个价格需要暂时隐藏
        if (position == 0) {
            if (mIsFirstShow) {
                holder.priceView.setVisibility(View.VISIBLE);
            } else {
                holder.priceView.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.priceView.setVisibility(View.VISIBLE);
        }
        final YPShowsPrice price = getItem(position);
        if (price != null) {
            holder.removeIcon.setVisibility(View.GONE);
            String desc = YPUnSeatUtils.getPriceDesc(mContext, price);
            if (!TextUtils.isEmpty(desc)) {
                holder.tvDiscount.setText(desc);
                holder.tvDiscount.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                holder.scrollView.setVisibility(View.VISIBLE);
            } else {
                holder.scrollView.setVisibility(View.GONE);
            }
            // Shows the total for the set rather than the unit price, e.g. ticketPrice 180 with
            // setNum 2 formats 360.
            holder.ticketPrice.setText(mContext.getString(R.string.show_un_seat_price, price.ticketPrice.multiply(new BigDecimal(price.setNum))));
            // When mSalePrice is null, the limit label keeps whatever visibility it had from its
            // previous bind.
            if (mSalePrice != null) {
                // Both the limit object and a positive count are needed. With mLimitNum 3 the
                // label reads the limit as 3 portions.
                if (mOrderlimit != null && mLimitNum > 0) {
                    holder.limitNum.setText("本单最多可购" + mLimitNum + "份");
                    holder.limitNum.setVisibility(View.VISIBLE);
                } else {
                    holder.limitNum.setVisibility(View.GONE);
                }
            }
            // Tags the price area with the price id, so the view handed to onMinus can be matched
            // to its price.
            holder.priceView.setTag(price.id);
            holder.selectNumber.setData(price, mItem, mSalePrice, mOrderlimit, mLimitNum);
            final View priceView = holder.priceView;
            // The listener is replaced on each bind so it closes over this row's price and price
            // view, not a recycled row's.
            holder.selectNumber.setIPlusMiunsOnClickListener(new YPSelectNumberView.IPlusMiunsOnClickListener() {
                @Override
                public void onPlus() {
                    // Resets the price from this bind before the outer listener is told.
                    price.resetData();
                    if (mListener != null) {
                        mListener.onPlus();
                    }
                }

                @Override
                public void onMinus(boolean isZero, YPShowsPrice showPrice) {
                    // Resets the price that the picker reports, not the one captured at bind time.
                    showPrice.resetData();
                    if (mListener != null) {
                        mListener.onMinus(isZero, showPrice, priceView);
                    }
                }
            });
        }
        return view;
    }

    public class ViewHolder {
        public TextView ticketPrice;
        public MarqueeTextViewDrama tvDiscount;
        public YPSelectNumberView selectNumber;
        public ImageView removeIcon;
        public View scrollView;
        public View priceView;
        public View view;
        public View divider;
        public TextView limitNum;

        private ViewHolder() {}
    }

    /**
     * Only one listener is held, and a new call replaces the old one.
     */
    public void setIBuyTicketListener(IBuyTicketListener listener) {
        mListener = listener;
    }
}
