/*
 * Shows the discount rows for one seat price: a tag image, then either a single-price row or up to
 * three set-ticket rows. initData drives everything. It sorts the price's set offers and has
 * SeatPriceUtil.getPriceDis compute the two discounts into that class's static fields. It then
 * copies those values, decides visibility and inflates rows into the inner LinearLayout.
 * isAreaInto only takes effect if called before initData, because the flag is read only there.
 */
package com.calbefen.chooseseat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.model.show.YPShowsPrice;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;
import java.util.Iterator;

public class SeatDiscountInfoView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When true, initData hides the view even if a discount exists.
     */
    private boolean isAreaInto;
    private boolean isDisTag;
    private boolean isSetDisTag;
    private Context mContext;
    /**
     * Single-price discount, sellPrice over ticketPrice times 10 (8.50 for 85 over 100); 0 when
     * there is none. Copied from SeatPriceUtil.mDis.
     */
    private BigDecimal mDis;
    /**
     * Lowest set-ticket discount, copied from SeatPriceUtil.mDisSet; 0 when the price has no set
     * offers.
     */
    private BigDecimal mDisSet;
    private LinearLayout mLl;
    private YPShowsPrice mPrice;
    private ImageView mTag;

    public SeatDiscountInfoView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "32cf9d889c05c2c3a03dcc67b00e6868", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "32cf9d889c05c2c3a03dcc67b00e6868", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Starts at zero so the discount fields are not null before initData runs.
        this.mDis = new BigDecimal(0);
        this.mDisSet = new BigDecimal(0);
        init(context);
    }

    public SeatDiscountInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "33e1bb504e0b1cd9bff9974b0d877002", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "33e1bb504e0b1cd9bff9974b0d877002", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.mDis = new BigDecimal(0);
        this.mDisSet = new BigDecimal(0);
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0fe9bca5ee5c59678810602ea5caecc4", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0fe9bca5ee5c59678810602ea5caecc4", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.mContext = context;
        // Inflates with this FrameLayout as root, which attaches the layout, so the two
        // findViewById calls below resolve inside it.
        LayoutInflater.from(this.mContext).inflate(R.layout.seat_price_discount_info, (ViewGroup) this);
        this.mTag = (ImageView) findViewById(R.id.dis_info_tag);
        this.mLl = (LinearLayout) findViewById(R.id.dis_info_text);
    }

    public void isAreaInto(boolean areaInto) {
        this.isAreaInto = areaInto;
    }

    public void initData(YPShowsPrice price) {
        if (PatchProxy.isSupport(new Object[]{price}, this, changeQuickRedirect, false, "2dd60cc74f5239105521e0e20745ac7c", 4611686018427387904L, new Class[]{YPShowsPrice.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{price}, this, changeQuickRedirect, false, "2dd60cc74f5239105521e0e20745ac7c", new Class[]{YPShowsPrice.class}, Void.TYPE);
        } else if (price == null) {
            // 8 is View.GONE; no rows are built.
            setVisibility(8);
        } else {
            // Clears rows from an earlier call, so repeated initData calls do not stack rows.
            this.mLl.removeAllViews();
            // Sorts the set offers in place (the same list comes back), so initSetDisView lists
            // the lowest discounts first.
            price.setSetDiscountInfoList(SeatPriceUtil.getSortSetDiscountInfoList(price));
            this.mPrice = price;
            // Writes SeatPriceUtil's static mDis and mDisSet, which are read right after; any
            // other getPriceDis call in between would overwrite them.
            SeatPriceUtil.getPriceDis(this.mPrice);
            this.mDis = SeatPriceUtil.mDis;
            this.mDisSet = SeatPriceUtil.mDisSet;
            // Hidden (GONE) when both discounts are zero or isAreaInto is set, otherwise VISIBLE
            // (0). The rows below are built either way.
            if ((this.mDis.compareTo(new BigDecimal(0)) == 0 && this.mDisSet.compareTo(new BigDecimal(0)) == 0) || this.isAreaInto) {
                setVisibility(8);
            } else {
                setVisibility(0);
            }
            // compareTo == 1 means greater than zero. The tag drawable marks which rows follow: _2
            // for both kinds, _3 for single-price only, _1 for set only. With neither, the tag
            // keeps its previous image.
            if (this.mDis.compareTo(new BigDecimal(0)) == 1 && this.mDisSet.compareTo(new BigDecimal(0)) == 1) {
                this.mTag.setImageResource(R.drawable.dis_info_tag_2);
                initDisView();
                initSetDisView();
            } else if (this.mDis.compareTo(new BigDecimal(0)) == 1) {
                this.mTag.setImageResource(R.drawable.dis_info_tag_3);
                initDisView();
            } else if (this.mDisSet.compareTo(new BigDecimal(0)) == 1) {
                this.mTag.setImageResource(R.drawable.dis_info_tag_1);
                initSetDisView();
            }
        }
    }

    private void initSetDisView() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4e7f6b8d30833ca1f9d45b129ff1e199", 4611686018427387904L, new Class[0], Void.TYPE)) {
            // Reads the list already sorted by initData: lowest discount first and, among equal
            // discounts, the larger set size first.
            Iterator<YPShowsPrice.setDiscountInfo> it = this.mPrice.getSetDiscountInfoList().iterator();
            while (true) {
                if (!it.hasNext()) {
                    return;
                }
                YPShowsPrice.setDiscountInfo info = it.next();
                // Only the first three set offers are shown
                if (this.mPrice.getSetDiscountInfoList().indexOf(info) < 3) {
                    // Inflated with no parent and attached through addView below.
                    View view = LayoutInflater.from(this.mContext).inflate(R.layout.seat_price_discount_info_item, (ViewGroup) null);
                    ((TextView) view.findViewById(R.id.dis_info_tx)).setText(info.discount + "折  套票仅售" + info.sellPrice + "元， " + " 原价" + this.mPrice.ticketPrice + "元*" + info.setNum + "张");
                    this.mLl.addView(view);
                } else {
                    return;
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4e7f6b8d30833ca1f9d45b129ff1e199", new Class[0], Void.TYPE);
        }
    }

    private void initDisView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cd3ae22bdd6a8161628074fcd3e60bd0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cd3ae22bdd6a8161628074fcd3e60bd0", new Class[0], Void.TYPE);
            return;
        }
        // Only one single-price row is added per call.
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.seat_price_discount_info_item, (ViewGroup) null);
        ((TextView) view.findViewById(R.id.dis_info_tx)).setText(this.mDis + "折" + "  仅售" + this.mPrice.sellPrice + "元， " + " 原价" + this.mPrice.ticketPrice + "元");
        this.mLl.addView(view);
    }
}
