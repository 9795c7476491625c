/*
 * Binds a list of sales plans for one ticket price into selectable rows. Each row shows the seller
 * name, a total price picked from the plan's per-count price list, a stock state and a discount or
 * premium tag. Callers supply the plans, the shared price object whose buyCount drives every row,
 * and the currently chosen plan. updateData swaps all three and updateByCount changes only the
 * count; both trigger a rebind. getView reads that shared state, clamps buyCount in place, and
 * records the checked row's position, so a row click can report the previous position to the
 * registered listener before the new plan becomes the selection.
 */
package com.calbefen.chooseunseat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.model.show.MYSalesPlanPrice;
import com.calbefen.model.show.YPShowsPrice;
import com.calbefen.util.ToastUtil;
import com.calbefen.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;

public class MYSaleChannelAdapter extends BaseAdapter {
    private static final String TAG = MYSaleChannelAdapter.class.getSimpleName();
    /**
     * Maximum seller-name length in characters before hideSelf2 hides the second self-supply
     * label.
     */
    private static final int NAME_LENGTH = 12;
    /**
     * Checked by PatchProxy in the methods below. When PatchProxy.isSupport reports true, the call
     * is dispatched through accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    private List<MYSalesPlanPrice> mList;
    /**
     * Shared price object whose buyCount every row reads. getView and updateByCount write to it,
     * so the caller also sees the changed count.
     */
    private YPShowsPrice mSelectedPrice;

    /**
     * Plan currently checked, matched to rows by salesPlanId. A row click replaces it without
     * notifying the adapter.
     */
    private MYSalesPlanPrice mSelecteSalePrice;
    /**
     * Position of the checked row as of the last bind or click. It is -1 until one of them runs,
     * and it is passed to the listener as the previous position.
     */
    private int lastSelectPosition = -1;

    public MYSaleChannelAdapter(Context context, List<MYSalesPlanPrice> list,
                                YPShowsPrice selectedPrice,
                                MYSalesPlanPrice selectSalePrice) {
        mContext = context;
        mList = list;
        mSelectedPrice = selectedPrice;
        mSelecteSalePrice = selectSalePrice;
    }

    public void updateData(List<MYSalesPlanPrice> list,
                           YPShowsPrice selectedPrice,
                           MYSalesPlanPrice selectSalePrice) {
        mList = list;
        mSelectedPrice = selectedPrice;
        mSelecteSalePrice = selectSalePrice;
        // Rebinds every visible row so prices, stock state and the checkmark follow the new data.
        this.notifyDataSetChanged();
    }

    /**
     * Leaves the rows untouched when no price object is held, since there is nowhere to store the
     * count.
     */
    public void updateByCount(int buyCount) {
        if (null != mSelectedPrice) {
            mSelectedPrice.buyCount = buyCount;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Assumes a non-null list has been supplied.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // SalePlanViewHolder stores itself as the view's tag, which is why its return value
            // can be dropped here.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_show_sale_plan, null);
            new SalePlanViewHolder(convertView);
        }
        SalePlanViewHolder holder = (SalePlanViewHolder) convertView.getTag();
        final MYSalesPlanPrice price = mList.get(position);
        if (null != price) {
            holder.tpName.setText(price.tpName);
            if (StringUtils.isNotEmpty(price.name)) {
                holder.saleName.setText(price.name);
                holder.saleName.setVisibility(View.VISIBLE);
            } else {
                holder.saleName.setVisibility(View.GONE);
            }
            // Default text, replaced below only when both a selection and a price object exist.
            holder.totalPrice.setText("¥" + price.sellPrice);
            if (mSelecteSalePrice != null && mSelectedPrice != null) {

                // Clamps the count to the chosen plan's limit and writes it back to the shared
                // object, so later rows and the caller see the reduced value.
                if (mSelectedPrice.buyCount > mSelecteSalePrice.maxBuyLimit) {
                    mSelectedPrice.buyCount = mSelecteSalePrice.maxBuyLimit;
                }
                if (price.getSellPriceList() != null && price.hasInventory()) {
                    // Entry i of the price list is the price for i+1 tickets. With buyCount 3,
                    // currentAmount 10 and five entries, entry 2 is shown.
                    if (mSelectedPrice.buyCount <= price.currentAmount && mSelectedPrice.buyCount <= price.getSellPriceList().size()) {
                        holder.totalPrice.setText("¥" + price.getSellPriceList().get(mSelectedPrice.buyCount == 0 ? 0 : mSelectedPrice.buyCount - 1));
                    } else {
                        // When stock is below the count, the price for the remaining stock is
                        // shown instead. buyCount 4, currentAmount 2 and five entries gives entry
                        // 1.
                        if (price.currentAmount <= mSelectedPrice.buyCount && price.currentAmount <= price.getSellPriceList().size()) {
                            int i = price.currentAmount == 0 ? 0 : price.currentAmount - 1;
                            if (price.getSellPriceList().size() > i) {
                                holder.totalPrice.setText("¥" + String.valueOf(price.getSellPriceList().get(i)));
                            }
                        }
                    }
                }
            } else {
                holder.totalPrice.setText("¥" + price.sellPrice);
            }
            holder.stock.setText("");
            holder.stock.setVisibility(View.GONE);
            // There are three states. Stock below the count marks the row short of stock, stock
            // covering it makes the row selectable, and no inventory marks it sold out. Disabled
            // rows don't fire the click listener set below.
            if (price.hasInventory() && mSelectedPrice != null && price.currentAmount < mSelectedPrice.buyCount) {
                holder.statusSale.setText("库存不足");
                holder.priceInfo.setVisibility(View.GONE);
                holder.selectSalePlan.setVisibility(View.GONE);
                holder.statusSale.setVisibility(View.VISIBLE);
                holder.viewItem.setEnabled(false);
            } else if (price.hasInventory()) {

                holder.priceInfo.setVisibility(View.VISIBLE);
                holder.selectSalePlan.setVisibility(View.VISIBLE);
                holder.statusSale.setVisibility(View.GONE);
                holder.viewItem.setEnabled(true);
            } else {
                holder.statusSale.setText("已售罄");
                holder.priceInfo.setVisibility(View.GONE);
                holder.selectSalePlan.setVisibility(View.GONE);
                holder.statusSale.setVisibility(View.VISIBLE);
                holder.viewItem.setEnabled(false);
            }
            BigDecimal sellPrice = null;
            BigDecimal ticketPrice = null;

            //票价列表覆盖当前购买张数时，按列表中的价格计算
            if (mSelecteSalePrice != null && mSelectedPrice != null && price.getSellPriceList() != null && mSelectedPrice.buyCount > 0 && mSelectedPrice.buyCount <= price.getSellPriceList().size()) {

                sellPrice = price.getSellPriceList().get(mSelectedPrice.buyCount == 0 ? 0 : mSelectedPrice.buyCount - 1);
                // The list entry is a total for buyCount tickets, so face value is scaled to the
                // same count. ticketPrice 100, setNum 1, buyCount 2 and entry 170 compare 170
                // against 200.
                ticketPrice = price.ticketPrice.multiply(new BigDecimal(price.setNum)).multiply(new BigDecimal(mSelectedPrice.buyCount));
            }
            if (sellPrice == null) {
                // Without a usable list entry, the comparison falls back to one set at the unit
                // sell and face prices.
                sellPrice = price.sellPrice.multiply(new BigDecimal(price.setNum));
                ticketPrice = price.ticketPrice.multiply(new BigDecimal(price.setNum));
            }

            BigDecimal p = sellPrice.subtract(ticketPrice);
            if (p.compareTo(new BigDecimal(0)) > 0) {//卖价减去分账票面价，大于0说明是加价
                holder.priceTag.setVisibility(View.VISIBLE);
                holder.priceTag.setText("溢价");
                holder.priceTag.setTextColor(Color.parseColor("#ff5200"));
                holder.priceTag.setBackgroundColor(Color.parseColor("#ffffffff"));
            } else if (p.compareTo(new BigDecimal(0)) == 0) {

                holder.priceTag.setVisibility(View.INVISIBLE);
            } else {
                holder.priceTag.setVisibility(View.VISIBLE);
                // The ratio is kept to two significant digits, then scaled to tenths. 170 over 200
                // is 0.85, giving 8.5 and the label "8.5折".
                BigDecimal v = sellPrice.divide(ticketPrice,new MathContext(2, RoundingMode.HALF_DOWN)).multiply(
                        new BigDecimal(10));
                if (v.doubleValue() < 10) {//小于10说明卖价相比分账票面价打折了
                    String s = String.format(Locale.getDefault(), "%.1f", v);
                    holder.priceTag.setText(s + "折");
                    holder.priceTag.setTextColor(Color.WHITE);
                    holder.priceTag.setBackgroundResource(R.drawable.bg_show_shape);
                } else if (ToastUtil.compare(v.doubleValue(), 10) == 0) {

                    holder.priceTag.setVisibility(View.INVISIBLE);
                } else {
                    holder.priceTag.setVisibility(View.VISIBLE);
                    holder.priceTag.setText("溢价");
                    holder.priceTag.setTextColor(Color.parseColor("#ff5200"));
                    holder.priceTag.setBackgroundColor(Color.parseColor("#ffffffff"));
                }
            }

            //自供
            holder.selfSupply.setVisibility(price.selfSupply ? View.VISIBLE : View.GONE);
            // hideSelf2 reads measured widths, so the result depends on the row's last layout
            // pass.
            holder.self2.setVisibility(hideSelf2(holder, price.tpName) ? View.GONE : View.VISIBLE);
            // Records the bound row's position as the selection, so a later click can report it as
            // the previous one.
            if (mSelecteSalePrice != null && mSelecteSalePrice.salesPlanId == price.salesPlanId) {
                holder.selectSalePlan.setBackgroundResource(R.drawable.icon_check_selected);
                lastSelectPosition = position;
            } else {
                holder.selectSalePlan.setBackgroundResource(R.drawable.icon_check_normal);
            }
            holder.viewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicking the already checked plan does nothing. Otherwise the clicked row's
                    // icon is checked directly, the listener gets the old position first, and only
                    // then is the new plan stored.
                    if (mSelecteSalePrice == null || mSelecteSalePrice.salesPlanId != price.salesPlanId) {
                        View cLayout = view.findViewById(R.id.select_sale_plan_tp);
                        cLayout.setBackgroundResource(R.drawable.icon_check_selected);
                        if (mSaleListener != null) {
                            mSaleListener.onSelected(price, true, lastSelectPosition);
                        }
                        mSelecteSalePrice = price;
                        lastSelectPosition = position;
                    }
                }
            });
            holder.tpTel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(StringUtils.isNotEmpty(price.tpServiceNo)) {
                        // ACTION_DIAL opens the dialer with the number filled in rather than
                        // placing the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + price.tpServiceNo));
                        mContext.startActivity(intent);
                    } else {
                        ToastUtil.showToast(mContext,"无客服电话");
                    }

                }
            });
        }
        return convertView;
    }

    private boolean hideSelf2(SalePlanViewHolder holder, String tpName) {
        if (PatchProxy.isSupport(new Object[]{holder, tpName}, this, changeQuickRedirect, false, "ea5a107c2ec3ba958290229dcfb3c055", 4611686018427387904L, new Class[]{SalePlanViewHolder.class, String.class}, boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{holder, tpName}, this, changeQuickRedirect, false, "ea5a107c2ec3ba958290229dcfb3c055", new Class[]{SalePlanViewHolder.class, String.class}, boolean.class);
        }
        // 除掉自供标签长度，其余数据宽度
        int useWidth = holder.ticketInfoLayout.getMeasuredWidth()
                - holder.tpName.getMeasuredWidth() - holder.tpTel.getMeasuredWidth()
                - holder.self1.getMeasuredWidth() * 2;
        // Hides the second label when the row overflows, or when the name is longer than
        // NAME_LENGTH even with room left.
        if (useWidth < 0){
            return true;
        }else{
            if (StringUtils.isNotEmpty(tpName) && tpName.length() > NAME_LENGTH) {//如果剩下的空间小于票店名称则不展示第二个自供标签
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Holds the row's subviews so getView finds them through the view tag instead of searching on
     * each bind.
     */
    public static class SalePlanViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView tpName;

        private ImageView tpTel;

        private TextView saleName;

        private TextView priceTag;

        private TextView totalPrice;

        private TextView stock;

        private ImageView selectSalePlan;

        private LinearLayout priceInfo;

        private TextView statusSale;

        private View viewItem;
        private LinearLayout selfSupply;
        private TextView self1;
        private TextView self2;

        private RelativeLayout ticketInfoLayout;


        public SalePlanViewHolder(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "e82b9e89ef3ac12096c3ce1c935eebbd", 6917529027641081856L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "e82b9e89ef3ac12096c3ce1c935eebbd", new Class[]{View.class}, Void.TYPE);
                return;
            }
            tpName = view.findViewById(R.id.tp_name);
            tpTel = view.findViewById(R.id.tp_tel);
            saleName = view.findViewById(R.id.sale_name);
            priceTag = view.findViewById(R.id.price_tag);
            totalPrice = view.findViewById(R.id.sale_total_price);
            stock = view.findViewById(R.id.current_num);
            selectSalePlan = view.findViewById(R.id.select_sale_plan_tp);
            priceInfo = view.findViewById(R.id.price_info);
            statusSale = view.findViewById(R.id.status_sale);
            viewItem = view.findViewById(R.id.view_rl_item);
            selfSupply = view.findViewById(R.id.ll_self_supply);
            self1 = view.findViewById(R.id.tv_self1);
            self2 = view.findViewById(R.id.tv_self2);
            ticketInfoLayout = view.findViewById(R.id.rl_ticketinfo);

            // getView reads the holder back through this tag; without it, the cast in getView
            // yields null.
            view.setTag(this);
        }
    }

    private IItemSalePriceClickListener mSaleListener;

    /**
     * Only one listener is held; setting another replaces it.
     */
    public void setIItemSalePriceClickListener(IItemSalePriceClickListener listener) {
        mSaleListener = listener;
    }

    public interface IItemSalePriceClickListener {
        /**
         * isSelected is always true from this adapter; lastPosition is the previously checked row,
         * or -1.
         */
        void onSelected(MYSalesPlanPrice selectSalesPlanPrice, boolean isSelected, int lastPosition);
    }
}
