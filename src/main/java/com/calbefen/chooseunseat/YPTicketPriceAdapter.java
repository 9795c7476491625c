/*
 * Backs a list of ticket prices, each shown as a selectable row with its price, a status icon and
 * a scrolling description. Each row's look comes from three item fields (stockable, isNormal,
 * isSelected) and the adapter's sold-out flag. A tap on a row goes to the single
 * IPriceClickListener with the row's item and position. The sold-out flag is only read while
 * binding rows.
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
import com.calbefen.model.show.YPShowsPrice;
import com.calbefen.view.MarqueeTextViewDrama;
import com.calbefen.view.MyHorizontalScrollViewDrama;

import java.math.BigDecimal;
import java.util.List;

public class YPTicketPriceAdapter extends BaseAdapter {
    private List<YPShowsPrice> mData;
    private Context mContext;
    private LayoutInflater mInflater;

    // 售罄标记
    private boolean mStockOut;
    private IPriceClickListener mOnPriceClickListener;

    /**
     * Does not refresh the list; the new value shows only when rows are bound again.
     */
    public void setStockOut(boolean stockOut) {
        mStockOut = stockOut;
    }

    /**
     * The list is kept by reference, so changes the caller makes to it appear after the next
     * refresh.
     */
    public YPTicketPriceAdapter(Context context, List<YPShowsPrice> data) {
        mStockOut = false;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    @Override
    public int getCount() {
        return (mData == null || mData.isEmpty()) ? 0 : mData.size();
    }

    @Override
    public YPShowsPrice getItem(int position) {
        return (mData == null || mData.isEmpty()) ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflated without a parent, so the layout params in the row's root layout are not
            // applied.
            view = mInflater.inflate(R.layout.yp_un_seat_price, null);
            holder = new ViewHolder();
            holder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
            holder.tvPriceDescManager = (MyHorizontalScrollViewDrama) view.findViewById(R.id.scroll_view);
            holder.tvPriceDesc = (MarqueeTextViewDrama) view.findViewById(R.id.tv);
            holder.imgReserve = (ImageView) view.findViewById(R.id.img_reserve);
            holder.priceRl = view.findViewById(R.id.price_rl);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final YPShowsPrice item = getItem(position);
        if (item != null) {
            // Starts from the unit price with the row enabled. The non-normal branch below
            // replaces the text with a set total, and the unstocked branch may disable the row.
            holder.tvPrice.setText(mContext.getString(R.string.show_un_seat_price, item.ticketPrice));
            holder.tvPrice.setEnabled(true);
            holder.priceRl.setEnabled(true);
            // Four outcomes. A normal stockable price shows no icon. A stockable price that is not
            // normal shows the reserve icon and the set total. An unstocked price under the
            // sold-out flag shows an icon whose enabled state follows selection. Any other
            // unstocked price shows the grey sold-out icon and disables the row.
            if (item.stockable) {
                if (item.isNormal()) {
                    holder.imgReserve.setVisibility(View.GONE);
                } else {
                    holder.imgReserve.setImageResource(R.drawable.price_item_icon1_selector);
                    holder.imgReserve.setVisibility(View.VISIBLE);
                    // E.g. ticketPrice 120 with setNum 3 formats 360 instead of 120.
                    holder.tvPrice.setText(mContext.getString(R.string.show_un_seat_price, item.ticketPrice.multiply(new BigDecimal(item.setNum))));
                }
            } else {
                if (mStockOut) {
                    holder.imgReserve.setImageResource(R.drawable.price_item_icon4_selector);
                    holder.imgReserve.setVisibility(View.VISIBLE);
                    // With the sold-out flag set, the row stays enabled and only the icon's
                    // enabled state changes.
                    holder.imgReserve.setEnabled(item.isSelected);
                } else {
                    holder.imgReserve.setImageResource(R.drawable.icon_sell_out_grey);
                    holder.imgReserve.setVisibility(View.VISIBLE);
                    // These views are enabled again at the start of each bind, so a recycled row
                    // does not stay disabled when it later shows a price that is in stock.
                    holder.tvPrice.setEnabled(false);
                    holder.priceRl.setEnabled(false);
                }
            }
            String desc = YPUnSeatUtils.getPriceDesc(mContext, item);
            if (!TextUtils.isEmpty(desc)) {
                holder.tvPriceDesc.setText(desc);
                holder.tvPriceDesc.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                holder.tvPriceDescManager.setVisibility(View.VISIBLE);
            } else {
                holder.tvPriceDescManager.setVisibility(View.GONE);
            }
            // Only the selected row's description scrolls; the other rows are stopped so recycled
            // rows do not keep scrolling.
            if (item.isSelected) {
                holder.tvPriceDesc.startScroll();
            } else {
                holder.tvPriceDesc.stopScroll();
            }
            holder.tvPriceDesc.setSelected(item.isSelected);
            holder.tvPrice.setSelected(item.isSelected);
            holder.priceRl.setSelected(item.isSelected);
            // The tag carries the whole item, so code holding only the view can reach the price.
            holder.priceRl.setTag(item);
            // A new click listener is created on each bind so the callback gets the item and
            // position bound now, not those of an earlier use of this recycled view.
            holder.priceRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnPriceClickListener != null) {
                        mOnPriceClickListener.onPriceClick(view, item, position);
                    }
                }
            });
        }
        return view;
    }

    public class ViewHolder {
        public TextView tvPrice;
        public MarqueeTextViewDrama tvPriceDesc;
        public MyHorizontalScrollViewDrama tvPriceDescManager;
        public ImageView imgReserve;
        public View priceRl;

        private ViewHolder() {}
    }

    public void setOnPriceClickListener(IPriceClickListener listener) {
        this.mOnPriceClickListener = listener;
    }

    public interface IPriceClickListener {
        /**
         * The view passed here is the row's price area, and its tag holds the clicked item.
         */
        void onPriceClick(View view, YPShowsPrice price, int position);
    }
}
