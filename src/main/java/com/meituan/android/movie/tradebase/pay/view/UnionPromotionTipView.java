/*
 * Shows a single promotion tip line, or hides itself when the tip is empty. The constructor does
 * no layout work. The tip layout is inflated by showPromotionTip the first time it gets a
 * non-empty tip, and later calls reuse the text view found then. setData only forwards to
 * showPromotionTip.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UnionPromotionTipView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until the first non-empty tip arrives; its null state is what marks the layout as not
     * yet inflated.
     */
    private TextView promotionTipText;

    @SuppressWarnings("UnusedDeclaration")
    public UnionPromotionTipView(Context context) {
        // Nothing is inflated here, so the view stays visible but empty until setData is called.
        super(context);

        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "bc0e5b53256519890b7c306408c0c6b0", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "bc0e5b53256519890b7c306408c0c6b0", new Class[]{Context.class}, Void.TYPE);
        }

    }


    public void setData(String promotionTip) {
        if (PatchProxy.isSupport(new Object[]{promotionTip}, this, changeQuickRedirect, false, "2916d004db6836c48cd20ea35d26a9a8", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{promotionTip}, this, changeQuickRedirect, false, "2916d004db6836c48cd20ea35d26a9a8", new Class[]{String.class}, Void.TYPE);
            return;
        }
        showPromotionTip(promotionTip);
    }

    public void showPromotionTip(String promotionTip) {
        if (PatchProxy.isSupport(new Object[]{promotionTip}, this, changeQuickRedirect, false, "2fb78a814962ab3b4c1f79a90484aee5", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{promotionTip}, this, changeQuickRedirect, false, "2fb78a814962ab3b4c1f79a90484aee5", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // TextUtils.isEmpty treats null and an empty string alike, so both hide the view; text set
        // earlier stays in the hidden child.
        if (TextUtils.isEmpty(promotionTip)) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);
            // Gravity and background are applied again on every non-empty call, which has the same
            // effect each time.
            this.setGravity(Gravity.CENTER_VERTICAL);
            this.setBackgroundResource(R.drawable.movie_bg_white_selector);
            // Inflates the layout into this view once, on the first call with a non-empty tip.
            if (promotionTipText == null) {
                inflate(getContext(), R.layout.movie_view_pay_union_promotion_tip, this);
                promotionTipText = (TextView) super.findViewById(R.id.union_promotion_tip);
            }

            ViewUtils.setTextOrGone(promotionTipText, promotionTip);
        }
    }
}
