/*
 * Shows a refund notice block with two labels that are toggled independently by a RefundTag's
 * supportExpireRefund and supportTimeRefund flags. initView inflates the layout, hides the block
 * and looks up both labels. setData then decides whether the block is shown and which labels
 * appear. PatchProxy may reroute each call through patchRedirect.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.BaseLinearView;
import com.meituan.android.movie.tradebase.pay.model.MovieDealPreOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDealPayRefundBlock extends BaseLinearView<MovieDealPreOrder.RefundTag> {
    public static ChangeQuickRedirect patchRedirect;
    private TextView expireRefundText;
    private TextView anytimeRefundText;

    public MovieDealPayRefundBlock(Context context) {
        // Adds nothing beyond forwarding a null attribute set to the two-argument constructor.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "a0cdefa63d0120d5bdb9745c318bf775", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "a0cdefa63d0120d5bdb9745c318bf775", new Class[]{Context.class}, Void.TYPE);
            return;
        }
    }

    public MovieDealPayRefundBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "268132ca1387939b8c35c0ab6ccc8e9c", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "268132ca1387939b8c35c0ab6ccc8e9c", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
    }

    @Override
    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "77d8e6cf14feae607750a4a4a7100901", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "77d8e6cf14feae607750a4a4a7100901", new Class[0], Void.TYPE);
            return;
        }
        // Inflates into this view and starts GONE, so the block takes no space until setData
        // receives a non-null tag.
        inflate(getContext(), R.layout.movie_view_deal_order_refund_anyway, this);
        setVisibility(8);
        this.expireRefundText = (TextView) findViewById(R.id.refund_expreid);
        this.anytimeRefundText = (TextView) findViewById(R.id.refund_anytime);
    }

    @Override
    public void setData(MovieDealPreOrder.RefundTag refundTag) {
        if (PatchProxy.isSupport(new Object[]{refundTag}, this, patchRedirect, false, "724bc4437c789dd72de88e2e03e8dbc7", 4611686018427387904L, new Class[]{MovieDealPreOrder.RefundTag.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{refundTag}, this, patchRedirect, false, "724bc4437c789dd72de88e2e03e8dbc7", new Class[]{MovieDealPreOrder.RefundTag.class}, Void.TYPE);
        } else if (refundTag == null) {
            // A null tag hides the whole block and leaves the labels' visibility as it was.
            setVisibility(8);
        } else {
            setVisibility(0);
            // Only the value 1 shows a label; 0, 2 or any other value hides it. For example,
            // supportExpireRefund = 1 with supportTimeRefund = 0 shows only the first label, and
            // both set to 0 give a visible block with no labels.
            if (refundTag.supportExpireRefund == 1) {
                this.expireRefundText.setVisibility(0);
            } else {
                this.expireRefundText.setVisibility(8);
            }
            if (refundTag.supportTimeRefund == 1) {
                this.anytimeRefundText.setVisibility(0);
            } else {
                this.anytimeRefundText.setVisibility(8);
            }
        }
    }
}
