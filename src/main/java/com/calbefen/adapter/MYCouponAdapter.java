/*
 * Backs a coupon picker list: setData fills an internal list, getView binds one coupon per
 * recycled row, and a row click toggles which single coupon is chosen. The chosen coupon is kept
 * in mSelectedCoupon, and the select icon of the last marked row is kept in
 * mLastSelectedCouponView. Both are shared between binding and click handling, so a new pick can
 * clear the previous icon. Each pick or un-pick is reported through IItemCouponClickListener, with
 * null meaning no coupon. A description longer than one line is collapsed to one line with a
 * tap-to-expand toggle, which is decided only after the text has been laid out.
 */
package com.calbefen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.model.pay.MYCoupon;
import com.calbefen.util.ScreenUtil;
import com.calbefen.util.ToastUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券adapter
 */
public class MYCouponAdapter extends BaseAdapter {
    /**
     * Hook for the Robust patch library: each method first asks PatchProxy.isSupport, and when it
     * answers true, PatchProxy.accessDispatch runs instead and the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<MYCoupon> mCoupons;//优惠券列表
    private Context mContext;
    private MYCoupon mSelectedCoupon;//选中的优惠券
    /**
     * Holds only the select icon of a row, not the whole row view; it is set both while binding a
     * chosen row and after every row click.
     */
    private View mLastSelectedCouponView;//上次点击的优惠券view
    /**
     * Text colours are parsed once in the constructor, and each name follows its hex value; for
     * example, color_520 is #ff5200.
     */
    private int color_ccc;
    private int color_520;
    private int color_333;
    private int color_999;

    public MYCouponAdapter(Context context) {
        // When a patch is active the whole constructor is delegated, and the fields below are not
        // set here.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "bfa3ee2408d04c3ad73607bf0dfdc29a", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "bfa3ee2408d04c3ad73607bf0dfdc29a", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        mCoupons = new ArrayList<>();
        mContext = context;
        color_ccc = Color.parseColor("#cccccc");
        color_520 = Color.parseColor("#ff5200");
        color_333 = Color.parseColor("#333333");
        color_999 = Color.parseColor("#999999");
    }

    /**
     * 设置优惠券列表数据源
     * @param coupons 优惠券列表
     */
    public void setData(List<MYCoupon> coupons) {
        if (PatchProxy.isSupport(new Object[]{coupons}, this, changeQuickRedirect, false, "746ff7f9a246c3635a99aa3fabdb8500", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{coupons}, this, changeQuickRedirect, false, "746ff7f9a246c3635a99aa3fabdb8500", new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Copies the caller's items into the adapter's own list, so later changes to the passed
        // list show only after another setData. A null list makes addAll throw.
        // notifyDataSetChanged then makes the list rebind its rows.
        mCoupons.clear();
        mCoupons.addAll(coupons);
        notifyDataSetChanged();
    }

    /**
     * 设置选中的优惠券
     * @param coupon 选中的优惠券
     */
    public void setSelectedData(MYCoupon coupon) {
        // Only stores the choice; rows show it the next time getView runs, for example after
        // setData or notifyDataSetChanged.
        mSelectedCoupon = coupon;
    }

    @Override
    public int getCount() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2708638cc5dba39de6a6267532ad4b6e", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2708638cc5dba39de6a6267532ad4b6e", new Class[0], Integer.TYPE)).intValue() : mCoupons.size();
    }

    @Override
    public Object getItem(int position) {
        return PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, "3f31e233245b7678bc9aa0b02d745a94", 4611686018427387904L, new Class[]{Integer.TYPE}, Object.class) ? PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, "3f31e233245b7678bc9aa0b02d745a94", new Class[]{Integer.TYPE}, Object.class) : mCoupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the coupon, across
        // setData calls.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), view, viewGroup}, this, changeQuickRedirect, false, "96b5537a8b718ba2ae33c61ef6690946", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), view, viewGroup}, this, changeQuickRedirect, false, "96b5537a8b718ba2ae33c61ef6690946", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder as its tag, so findViewById runs only for
        // freshly inflated rows.
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the root layout params from the XML file are not
            // applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.my_coupon_item, null);
            viewHolder.iconSelect = (ImageView) view.findViewById(R.id.select_item);
            viewHolder.denomination = (TextView) view.findViewById(R.id.denomination_tv);
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.time = (TextView) view.findViewById(R.id.time);
            viewHolder.desc = (TextView) view.findViewById(R.id.desc);
            viewHolder.ruleTv = (TextView) view.findViewById(R.id.rule_tv);
            viewHolder.expendTv = (TextView) view.findViewById(R.id.tv_expend);
            viewHolder.couponDescLayout = view.findViewById(R.id.coupon_desc_layout);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final MYCoupon coupon = mCoupons.get(position);
        //         选中状态
        if (coupon != null && mSelectedCoupon != null && mSelectedCoupon.couponId.equals(coupon.couponId)) {
            viewHolder.iconSelect.setVisibility(View.VISIBLE);
            viewHolder.iconSelect.setSelected(true);
            // Remembered so that a later click on another row can clear this icon.
            mLastSelectedCouponView = viewHolder.iconSelect;
        } else {
            // Both visibility and the selected state are set in every case, because a recycled row
            // may have shown a chosen coupon before.
            viewHolder.iconSelect.setVisibility(View.INVISIBLE);
            viewHolder.iconSelect.setSelected(false);
        }
        if (coupon != null) {

            // Only the leading ¥ (span 0 to 1) gets the absolute size from ToastUtil.spToPx for
            // 15sp. For a denomination of 20 the text is "¥20", and "20" keeps the TextView's own
            // size.
            SpannableString spannableString = new SpannableString("¥" + coupon.denomination.toString());
            spannableString.setSpan(new AbsoluteSizeSpan(ToastUtil.spToPx(mContext, 15.0F)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.denomination.setText(spannableString);

            viewHolder.title.setText(coupon.title);
            // With no display string, the begin and end strings are joined by 至; for example,
            // begin B and end E show "B至E".
            viewHolder.time.setText(TextUtils.isEmpty(coupon.dateDisplayStr) ? coupon.beginDateStr + "至" + coupon.endDateStr : coupon.dateDisplayStr);

            // GONE rather than INVISIBLE, so a coupon with no rule text leaves no gap.
            if (!TextUtils.isEmpty(coupon.ruleStr)) {
                viewHolder.ruleTv.setText(coupon.ruleStr);
                viewHolder.ruleTv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ruleTv.setVisibility(View.GONE);
            }

            viewHolder.desc.setText(coupon.couponDesc);

            // An unavailable coupon is drawn all in color_ccc, and its icon is hidden even if it
            // matched the selection above. An available coupon resets every colour, because the
            // recycled row may have been greyed out before.
            if (!coupon.available) {
                viewHolder.denomination.setTextColor(color_ccc);
                viewHolder.ruleTv.setTextColor(color_ccc);
                viewHolder.expendTv.setTextColor(color_ccc);
                viewHolder.desc.setTextColor(color_ccc);
                viewHolder.time.setTextColor(color_ccc);
                viewHolder.title.setTextColor(color_ccc);
                viewHolder.iconSelect.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.denomination.setTextColor(color_520);
                viewHolder.ruleTv.setTextColor(color_520);
                viewHolder.expendTv.setTextColor(color_999);
                viewHolder.desc.setTextColor(color_999);
                viewHolder.time.setTextColor(color_999);
                viewHolder.title.setTextColor(color_333);
            }

            // A final copy, so the posted runnable and its click listener can reach this row's
            // views.
            final ViewHolder expendHolder = viewHolder;

            //优惠描述展开收起
            viewHolder.desc.post(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fab70bf1440097ff0e899c3aff5da8ca", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fab70bf1440097ff0e899c3aff5da8ca", new Class[0], Void.TYPE);
                    } else if (expendHolder.desc.getLineCount() > 1) {
                        // With more than one line, the toggle is shown, the description starts
                        // collapsed to one line, and the whole description area handles taps.
                        expendHolder.expendTv.setVisibility(View.VISIBLE);
                        expendHolder.couponDescLayout.setClickable(true);
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_pulldown);
                        // setCompoundDrawables draws with the drawable's own bounds, so the bounds
                        // are set to 11 by 6 dp first; with empty bounds the arrow would not
                        // appear.
                        drawable.setBounds(0, 0, ScreenUtil.dpToPx(mContext, 11.0F), ScreenUtil.dpToPx(mContext, 6.0F));
                        expendHolder.expendTv.setCompoundDrawables(null, null, drawable, null);
                        expendHolder.desc.setMaxLines(1);
                        expendHolder.couponDescLayout.setOnClickListener(new View.OnClickListener() {
                            public ChangeQuickRedirect changeQuickRedirect;
                            // Each run of the runnable installs a fresh listener with isExpend
                            // false, which matches the one-line state just applied.
                            public boolean isExpend = false;

                            @Override
                            public void onClick(View view) {
                                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "e25baa876160983f0b14a3ed7e4a68c8", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "e25baa876160983f0b14a3ed7e4a68c8", new Class[]{View.class}, Void.TYPE);
                                    return;
                                }
                                if (!isExpend) {
                                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_pullup);
                                    drawable.setBounds(0, 0, ScreenUtil.dpToPx(mContext, 11.0F), ScreenUtil.dpToPx(mContext, 6.0F));
                                    expendHolder.expendTv.setCompoundDrawables(null, null, drawable, null);
                                    // When expanded, the description is capped at 10 lines, not
                                    // left unlimited.
                                    expendHolder.desc.setMaxLines(10);
                                } else {
                                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_pulldown);
                                    drawable.setBounds(0, 0, ScreenUtil.dpToPx(mContext, 11.0F), ScreenUtil.dpToPx(mContext, 6.0F));
                                    expendHolder.expendTv.setCompoundDrawables(null, null, drawable, null);
                                    expendHolder.desc.setMaxLines(1);
                                }
                                isExpend = !isExpend;
                            }
                        });
                    } else {
                        // A single-line description hides the toggle but keeps its space, and taps
                        // on the area do nothing.
                        expendHolder.expendTv.setVisibility(View.INVISIBLE);
                        expendHolder.couponDescLayout.setClickable(false);
                    }
                }
            });
        }

        //为 view 绑定事件
        view.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "5e62eb20d515bc86693260bee7f31388", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "5e62eb20d515bc86693260bee7f31388", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Clicks on an unavailable coupon or a null entry change nothing.
                if (coupon != null && coupon.available) {
                    // A second click on the chosen row un-picks it: the listener gets null, and
                    // mSelectedCoupon is cleared.
                    if (((ViewHolder) v.getTag()).iconSelect.isSelected()) {
                        ((ViewHolder) v.getTag()).iconSelect.setSelected(false);
                        ((ViewHolder) v.getTag()).iconSelect.setVisibility(View.INVISIBLE);
                        if (mListener != null)
                            mListener.onSelected(null);
                        mSelectedCoupon = null;
                    } else {
                        // The previously lit icon is cleared before this one is lit, so the other
                        // row stops showing as chosen.
                        if (mLastSelectedCouponView != null && mLastSelectedCouponView != v && mLastSelectedCouponView.isSelected()) {
                            mLastSelectedCouponView.setSelected(false);
                            mLastSelectedCouponView.setVisibility(View.INVISIBLE);
                        }
                        ((ViewHolder) v.getTag()).iconSelect.setSelected(true);
                        ((ViewHolder) v.getTag()).iconSelect.setVisibility(View.VISIBLE);

                        if (mListener != null) {
                            mListener.onSelected(coupon);
                        }
                        mSelectedCoupon = coupon;
                    }
                    // Recorded in both branches, so after an un-pick it points at this row's now
                    // cleared icon.
                    mLastSelectedCouponView = ((ViewHolder) v.getTag()).iconSelect;
                }
            }
        });

        return view;
    }

    /**
     * Optional; each use in the click handler checks it for null first.
     */
    private IItemCouponClickListener mListener;

    public void setIItemCouponClickListener(IItemCouponClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the newly chosen coupon, or null when the choice is removed.
     */
    public interface IItemCouponClickListener {
        void onSelected(MYCoupon coupon);
    }

    /**
     * Cached child views of one row, stored as the row's tag and read back by getView and by the
     * row click handler.
     */
    public static class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ImageView iconSelect;
        private TextView denomination;
        private TextView title;
        private TextView time;
        private TextView desc;
        private TextView ruleTv;//满减规则
        private TextView expendTv;//展开收起
        private View couponDescLayout;

        public ViewHolder() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d3792e0fac1b39afa2a42381c8e94e41", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d3792e0fac1b39afa2a42381c8e94e41", new Class[0], Void.TYPE);
            }
        }
    }

}
