/*
 * Shows a warning line with the union-promotion refund text of a deal order. initView makes the
 * view full width and inflates its single text view. setData hides the view when there is no text;
 * otherwise it sets the themed warning icon and the text, then shows the view.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.BaseLinearView;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderPageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDealOrderUnionPromotionView extends BaseLinearView<MovieDealOrderPageInfo> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView promotionText;

    public MovieDealOrderUnionPromotionView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "8544ea69b23dc5ddeac04c3279b53eab", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "8544ea69b23dc5ddeac04c3279b53eab", new Class[]{Context.class}, Void.TYPE);
        }
    }

    @Override
    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8a06897920e5131751195cef3d557e85", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8a06897920e5131751195cef3d557e85", new Class[0], Void.TYPE);
            return;
        }
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        inflate(getContext(), R.layout.movie_block_deal_order_union_promotion, this);
        promotionText = (TextView) super.findViewById(R.id.promotion_tv);
    }

    /**
     * The view is hidden when the page info, its notice info or the text is missing;
     * TextUtils.isEmpty counts both null and an empty string as missing.
     */
    @Override
    public void setData(MovieDealOrderPageInfo data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "cbce7a5757b3d8e0498e9a215c07b41b", 4611686018427387904L, new Class[]{MovieDealOrderPageInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "cbce7a5757b3d8e0498e9a215c07b41b", new Class[]{MovieDealOrderPageInfo.class}, Void.TYPE);
        } else if (data == null || data.noticeInfo == null || TextUtils.isEmpty(data.noticeInfo.unionPromotionRefundText)) {
            setVisibility(GONE);
        } else {
            TypedArray ta = getContext().obtainStyledAttributes(R.styleable.MovieAttrs);
            // When the theme does not set the warning icon, the id falls back to 0, which
            // setCompoundDrawablesWithIntrinsicBounds treats as no drawable, so the text shows
            // without an icon.
            int warningIcon = ta.getResourceId(R.styleable.MovieAttrs_movieDealOrderWarningIcon, 0);
            promotionText.setCompoundDrawablesWithIntrinsicBounds(warningIcon, 0, 0, 0);
            promotionText.setText(data.noticeInfo.unionPromotionRefundText);
            // Recycled only after the icon id has been read; the id is a plain int and stays
            // usable afterwards.
            ta.recycle();
            setVisibility(VISIBLE);
        }
    }
}
