/*
 * Shows whether a deal order supports refund at any time and refund after expiry, each as a text
 * line with an icon and a color. initView sizes and pads this view and inflates the two text
 * views. setData picks, for each refund kind, index 0 when it is supported or 1 when it is not,
 * and reads parallel arrays of strings, icons and colors at that index.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.BaseLinearView;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderPageInfo;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDealOrderRefundView extends BaseLinearView<MovieDealOrderPageInfo> {

    /**
     * Static hook read by the PatchProxy checks; when they report support, the dispatched call
     * replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView refundAnytimeText;
    private TextView refundExpireText;

    public MovieDealOrderRefundView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "8eac26b30e685d60fe3167dcbc103eb6", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "8eac26b30e685d60fe3167dcbc103eb6", new Class[]{Context.class}, Void.TYPE);
        }
    }

    @Override
    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "88ef131e26ddf251983567b54f50c708", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "88ef131e26ddf251983567b54f50c708", new Class[0], Void.TYPE);
            return;
        }
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the 10 dp padding is applied
        // only at top and bottom.
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        setPadding(0, ViewUtils.dpToPx(getContext(), 10.0f), 0, ViewUtils.dpToPx(getContext(), 10.0f));
        inflate(getContext(), R.layout.movie_block_deal_order_header_refund_cell, this);
        refundAnytimeText = (TextView) super.findViewById(R.id.refund_anytime);
        refundExpireText = (TextView) super.findViewById(R.id.refund_expire);
    }

    @Override
    public void setData(MovieDealOrderPageInfo data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "862b5ac228e5eca1a5205f539fc7fd44", 4611686018427387904L, new Class[]{MovieDealOrderPageInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "862b5ac228e5eca1a5205f539fc7fd44", new Class[]{MovieDealOrderPageInfo.class}, Void.TYPE);
        } else if (data == null) {
            setVisibility(GONE);
        } else {
            int index1, index2;
            // Reads theme attributes so a theme can replace the not-supported icon and color; the
            // array is recycled after the last lookup below.
            TypedArray ta = getContext().obtainStyledAttributes(R.styleable.MovieAttrs);
            // Each pair holds the supported entry at 0 and the not-supported entry at 1, matching
            // the indices chosen below.
            int[] refundTimeValue = {R.string.movie_deal_time_refund, R.string.movie_deal_time_refund_not_support};
            int[] refundExpireValue = {R.string.movie_deal_expire_refund, R.string.movie_deal_expire_refund_not_support};
            // Only the not-supported icon and color come from the theme; when the theme leaves
            // them unset, movie_ic_sign_no and movie_color_ff9712 are used.
            int[] refundDrawable = {R.drawable.movie_ic_sign_yes,
                    ta.getResourceId(R.styleable.MovieAttrs_movieOrderNonsupportIcon, R.drawable.movie_ic_sign_no)};
            int[] refundTextColor = {R.color.movie_color_6cbd03,
                    ta.getResourceId(R.styleable.MovieAttrs_movieOrderNonsupportColor, R.color.movie_color_ff9712)};

            // Example: time refund supported but expiry refund not gives index1 0 and index2 1.
            // The first line then shows the yes icon in movie_color_6cbd03, and the second shows
            // the themed or default not-supported icon and color.
            index1 = data.isSupportTimeRefund() ? 0 : 1;
            index2 = data.isSupportExpireRefund() ? 0 : 1;
            refundAnytimeText.setText(CopyWriterManager.getInstance().getString(refundTimeValue[index1]));
            refundExpireText.setText(CopyWriterManager.getInstance().getString(refundExpireValue[index2]));

            refundAnytimeText.setCompoundDrawablesWithIntrinsicBounds(refundDrawable[index1], 0, 0, 0);
            refundAnytimeText.setTextColor(getResources().getColor(refundTextColor[index1]));
            refundExpireText.setCompoundDrawablesWithIntrinsicBounds(refundDrawable[index2], 0, 0, 0);
            refundExpireText.setTextColor(getResources().getColor(refundTextColor[index2]));
            ta.recycle();

            // Set explicitly so that a view hidden by an earlier null call shows again once data
            // arrives.
            setVisibility(VISIBLE);
        }
    }
}
