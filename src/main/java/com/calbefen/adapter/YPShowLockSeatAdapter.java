/*
 * Lists seats as rows of seat name, price and remove icon in a BaseAdapter for list views. setData
 * copies the seats into the adapter's own list and can also store optimal price results. For each
 * row getView asks getDiscountPrice for a per-seat price for the row's sales plan. It then shows
 * either the plain ticket price or a coloured discount price followed by the struck-out original.
 * Tapping the remove icon only reports the position and seat to IRemoveSeatListener; the list
 * itself changes only through a later setData call.
 */
package com.calbefen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.model.show.YPShowSeat;
import com.calbefen.model.show.YPShowSeatsWrapper;
import com.calbefen.util.ToastUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class YPShowLockSeatAdapter extends BaseAdapter {
    
    /**
     * Patch hook checked at the top of each method: when PatchProxy.isSupport reports a patch,
     * PatchProxy.accessDispatch runs instead of the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled by copying in setData, so later changes to the caller's list are not shown until
     * setData is called again; getDiscountPrice also counts seats in it.
     */
    private List<YPShowSeat> mListSeatInfo;
    /**
     * Stays null until a setData call passes a non-null list; while it is null every row shows the
     * plain ticket price.
     */
    private List<YPShowSeatsWrapper.OptimalPriceResult> mOptimalPriceResultList;
    private Context mContext;
    private IRemoveSeatListener mListener;
    
    public interface IRemoveSeatListener {
        
        void OnRemove(int position, YPShowSeat seat);
    }

    /**
     * Holds the row's three child views on the row through setTag, so recycled rows skip
     * findViewById.
     */
    public class ViewHolder {
        public TextView price;
        public ImageView removeSeatIcon;
        public TextView seatAdd;

        ViewHolder() {
        }
    }

    public YPShowLockSeatAdapter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "f42ee904960e3120e26533733d1e3eb4", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "f42ee904960e3120e26533733d1e3eb4", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.mListSeatInfo = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * Leaves any stored optimal price results in place, so discounts computed from them still
     * apply to the new seats.
     */
    public void setData(List<YPShowSeat> seatInfoList) {
        if (PatchProxy.isSupport(new Object[]{seatInfoList}, this, changeQuickRedirect, false, "54a3575241de5de618d726a1874d7801", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatInfoList}, this, changeQuickRedirect, false, "54a3575241de5de618d726a1874d7801", new Class[]{List.class}, Void.TYPE);
            return;
        }
        this.mListSeatInfo.clear();
        this.mListSeatInfo.addAll(seatInfoList);
        notifyDataSetChanged();
    }

    public void setData(List<YPShowSeat> seatInfoList, List<YPShowSeatsWrapper.OptimalPriceResult> optimalPriceResultList) {
        if (PatchProxy.isSupport(new Object[]{seatInfoList, optimalPriceResultList}, this, changeQuickRedirect, false, "9b3de9faf73f6e9e2f2a8355968dc747", 4611686018427387904L, new Class[]{List.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatInfoList, optimalPriceResultList}, this, changeQuickRedirect, false, "9b3de9faf73f6e9e2f2a8355968dc747", new Class[]{List.class, List.class}, Void.TYPE);
            return;
        }
        this.mListSeatInfo.clear();
        this.mListSeatInfo.addAll(seatInfoList);
        // A null argument keeps the previous optimal results instead of clearing them.
        if (optimalPriceResultList != null) {
            this.mOptimalPriceResultList = optimalPriceResultList;
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "945eaba8732e3e96a1883cd8c40d2ebb", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "945eaba8732e3e96a1883cd8c40d2ebb", new Class[0], Integer.TYPE)).intValue() : this.mListSeatInfo.size();
    }

    /**
     * Returns null for an empty list; with a non-empty list an out-of-range position still throws
     * from List.get.
     */
    public Object getItem(int position) {
        return PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "488fa8d506a670f501a0a30ece4f56f3", 4611686018427387904L, new Class[]{Integer.TYPE}, Object.class) ? PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "488fa8d506a670f501a0a30ece4f56f3", new Class[]{Integer.TYPE}, Object.class) : this.mListSeatInfo.isEmpty() ? null : this.mListSeatInfo.get(position);
    }

    /**
     * Ids are positions, so they do not stay the same for a seat across setData calls.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, "60aa24a8b629be155ea109b9e327efbf", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, "60aa24a8b629be155ea109b9e327efbf", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        ViewHolder holder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the root layout params without
            // adding the view to the parent.
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.selected_seat_info_item, parent, false);
            holder = new ViewHolder();
            holder.seatAdd = (TextView) convertView.findViewById(R.id.seat_address);
            holder.price = (TextView) convertView.findViewById(R.id.seat_price);
            holder.removeSeatIcon = (ImageView) convertView.findViewById(R.id.seat_remove_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        YPShowSeat bean = this.mListSeatInfo.get(position);
        holder.seatAdd.setText(bean.seat_name);
        double discountPrice = getDiscountPrice(bean.tpSalesPlanID);
        // The plain price is shown when no discount was found (0.0) or the discount equals the
        // ticket price, going by ToastUtil.compare returning 0.
        if (ToastUtil.compare(discountPrice, 0.0d) == 0 || ToastUtil.compare(bean.ticketPrice.doubleValue(), discountPrice) == 0) {
            holder.price.setText("¥" + bean.ticketPrice);
        } else {
            // Example: a discount of 33.33 and a ticket price of 40 give "¥33.33¥40"; the last ¥
            // marks where the original price starts, and the spans below measure from it.
            String priceText = "¥" + discountPrice + "¥" + bean.ticketPrice;
            SpannableString spannableString = new SpannableString(priceText);
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE and 34 is SPAN_EXCLUSIVE_INCLUSIVE; this
            // span colours the leading discount part, and the next two grey out and strike through
            // the text from the last ¥ to the end.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5200")), 0, priceText.lastIndexOf("¥") - 1, 33);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), priceText.lastIndexOf("¥"), priceText.length(), 34);
            spannableString.setSpan(new StrikethroughSpan(), priceText.lastIndexOf("¥"), priceText.length(), 33);
            holder.price.setText(spannableString);
        }
        // A new listener is set on every bind, so the captured position and seat belong to the
        // row's current data.
        holder.removeSeatIcon.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "33f3c0642efb0956e0ea5d8e48d8fa14", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "33f3c0642efb0956e0ea5d8e48d8fa14", new Class[]{View.class}, Void.TYPE);
                } else if (YPShowLockSeatAdapter.this.mListener != null) {
                    // Only reports the tap; the adapter removes nothing itself.
                    YPShowLockSeatAdapter.this.mListener.OnRemove(position, bean);
                }
            }
        });
        return convertView;
    }

    /**
     * Scans the results in order and returns the per-seat price from the first pool, under a
     * result with this plan ID, whose totalSetNum equals the number of listed seats with that ID;
     * 0.0 means no discount.
     */
    private double getDiscountPrice(String tpSalesPlanID) {
        if (PatchProxy.isSupport(new Object[]{tpSalesPlanID}, this, changeQuickRedirect, false, "fcc21878d93a0241c5ed7b8869c27883", 4611686018427387904L, new Class[]{String.class}, Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[]{tpSalesPlanID}, this, changeQuickRedirect, false, "fcc21878d93a0241c5ed7b8869c27883", new Class[]{String.class}, Double.TYPE)).doubleValue();
        }
        double discountPrice = 0.0d;
        // No optimal results or an empty plan ID means no discount.
        if (!(this.mOptimalPriceResultList == null || TextUtils.isEmpty(tpSalesPlanID))) {
            for (YPShowSeatsWrapper.OptimalPriceResult optimalPriceResult : this.mOptimalPriceResultList) {
                if (TextUtils.equals(tpSalesPlanID, optimalPriceResult.tpSalesPlanID)) {
                    // The count covers the whole seat list, not only this row, so a pool for a set
                    // of N seats applies only when exactly N seats of the plan are listed.
                    int countNum = 0;
                    for (YPShowSeat seat : this.mListSeatInfo) {
                        if (TextUtils.equals(tpSalesPlanID, seat.tpSalesPlanID)) {
                            countNum++;
                        }
                    }
                    for (YPShowSeatsWrapper.OptimalPriceList optPriceItem : optimalPriceResult.getOptimalPricePools()) {
                        if (countNum == optPriceItem.totalSetNum) {
                            // Divides to 2 decimal places with rounding mode 4, ROUND_HALF_UP; for
                            // example, optimalTotalPrice 100.00 over 3 seats gives 33.33.
                            return optPriceItem.optimalTotalPrice.divide(new BigDecimal(countNum), 2, 4).doubleValue();
                        }
                    }
                    continue;
                }
            }
        }
        return discountPrice;
    }

    /**
     * Replaces any earlier listener; with null, taps on the remove icon do nothing.
     */
    public void setListener(IRemoveSeatListener listener) {
        this.mListener = listener;
    }
}
