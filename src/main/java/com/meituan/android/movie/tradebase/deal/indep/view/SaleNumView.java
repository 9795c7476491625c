/*
 * A deal item row that shows a sales count. getRealContent, an override of DealItemView, inflates
 * the row's layout and keeps a reference to its text view. setNumText then fills that text view
 * with a formatted count. setNumText needs getRealContent to have run first, because that is the
 * only place saleNumText is assigned.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.deal.view.DealItemView;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SaleNumView extends DealItemView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until getRealContent runs; setNumText writes to whichever layout was inflated last.
     */
    private TextView saleNumText;

    public SaleNumView(Context context) {
        super(context);
        // The constructor does nothing beyond the patch check; any setup comes from DealItemView.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false,
                "3a3228423fecea14614212e7b7a7e39d", 6917529027641081856L, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false,
                    "3a3228423fecea14614212e7b7a7e39d", new Class[]{Context.class}, void.class);
        }
    }

    @Override
    public View getRealContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "c776130919de4509577ae0c39c3fac20", 4611686018427387904L, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "c776130919de4509577ae0c39c3fac20", new Class[0], View.class);
        }
        // Inflated with a null root, so the layout is not attached here and the caller decides
        // where it goes.
        View layout = inflate(getContext(), R.layout.movie_view_deal_item_sale_num, null);
        // Each call inflates a fresh layout and replaces this reference, so setNumText only
        // updates the most recent layout.
        saleNumText = (TextView) layout.findViewById(R.id.buy);
        return layout;
    }

    public void setNumText(int num) {
        if (PatchProxy.isSupport(new Object[]{new Integer(num)}, this, changeQuickRedirect, false,
                "9fbb2facaf5c6da8bd72fd684c59a5a6", 4611686018427387904L, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(num)}, this, changeQuickRedirect, false,
                    "9fbb2facaf5c6da8bd72fd684c59a5a6", new Class[]{int.class}, void.class);
            return;
        }
        // The count is turned into a string before formatting; for num 25 the format receives the
        // argument "25". Zero and negative values are formatted the same way.
        ViewUtils.setTextOrGone(saleNumText,
                CopyWriterManager.getInstance().getFormattedString(R.string.movie_deal_order_sales_format,
                        new Object[]{String.valueOf(num)}));
    }
}
