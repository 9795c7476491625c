/*
 * Shows a paid deal order's number, payment time and total amount in a white, vertically stacked
 * block that hides itself when it gets no order. The constructor builds the layout once through
 * initView and caches three text views, which setData fills later. Each label is a
 * CopyWriterManager format string with the order value put into it. Every method first asks
 * PatchProxy whether a redirect is registered on changeQuickRedirect; if one is, accessDispatch
 * runs in place of the method's own body.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.deal.model.MovieDealOrder;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DealOrderInfoView extends LinearLayout implements DataReceiver<MovieDealOrder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView orderIdView;
    private TextView payTimeView;
    private MoviePriceTextView amountView;

    public DealOrderInfoView(Context context) {
        super(context);
        // When a redirect is active, accessDispatch replaces construction and initView never runs,
        // so the cached text views stay null.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "50416e5848d9538efbc71de45d7e5154", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "50416e5848d9538efbc71de45d7e5154", new Class[]{Context.class}, Void.TYPE);
        } else {
            initView();
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bedd0aa26ba267ec92bbb28ae02bf5f7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bedd0aa26ba267ec92bbb28ae02bf5f7", new Class[0], Void.TYPE);
            return;
        }
        inflate(getContext(), R.layout.movie_block_deal_order_detail_order_info, this);
        // Only left and right padding come from the shared dimension; top and bottom padding are
        // set to zero.
        int padding = getResources().getDimensionPixelOffset(R.dimen.movie_padding_horizontal);
        setPadding(padding, 0, padding, 0);
        setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        setOrientation(LinearLayout.VERTICAL);
        // The findViewById lookups must come after inflate, because the child views exist only
        // once the layout has been inflated into this view.
        orderIdView = (TextView) findViewById(R.id.order_id);
        payTimeView = (TextView) findViewById(R.id.pay_time);
        amountView = (MoviePriceTextView) findViewById(R.id.amount);
        setupListeners();
    }

    private void setupListeners() {
    }

    @Override
    public void setData(MovieDealOrder data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "13210ab096e185640219984d4bedc815", 4611686018427387904L, new Class[]{MovieDealOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "13210ab096e185640219984d4bedc815", new Class[]{MovieDealOrder.class}, Void.TYPE);
            return;
        }
        // A null order hides the block; a following non-null order makes it visible again.
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The pay-time row is hidden when payTime is null or "", but its text is still formatted
        // and set on the next line.
        ViewUtils.setVisible(payTimeView, !TextUtils.isEmpty(data.payTime));
        payTimeView.setText(CopyWriterManager.getInstance().getFormattedString(R.string.movie_deal_order_pay_time, data.payTime));
        // The id goes through String.valueOf before formatting, so the format string receives
        // text; for example, an id of 1024 becomes "1024".
        orderIdView.setText(CopyWriterManager.getInstance().getFormattedString(R.string.movie_deal_order_id, String.valueOf(data.id)));
        // The amount view formats totalMoney itself, and the total-label format then wraps that
        // price string before it is set on the same view.
        String total = amountView.formatPrice(data.totalMoney);
        amountView.setText(CopyWriterManager.getInstance().getFormattedString(R.string.movie_deal_order_total, total));
    }
}
