/*
 * Lists a deal order's terms as label-and-value rows, with dividers between this view's children
 * on a movie_bg background. initView inflates the block and caches termsLayout, the container that
 * holds the rows. setData rebuilds those rows from the list, one OrderDetailTermsItemView per
 * term, or hides the block when the list is null or empty.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.android.movie.tradebase.deal.model.MovieDealTerm;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class TermsView extends LinearLayout implements DataReceiver<List<MovieDealTerm>> {
    public
    static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout termsLayout;

    public TermsView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "3cd261f48e4744d98b64cbf60fad75ef", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "3cd261f48e4744d98b64cbf60fad75ef", new Class[]{Context.class}, Void.TYPE);
        } else {
            initView();
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e6a51fd3d671ce611b97346a826aa3d9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e6a51fd3d671ce611b97346a826aa3d9", new Class[0], Void.TYPE);
            return;
        }
        setBackgroundResource(R.color.movie_bg);
        inflate(getContext(), R.layout.movie_block_deal_order_detail_terms, this);
        // Middle dividers are drawn between this view's own children, not between the term rows
        // inside termsLayout.
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        setDividerDrawable(getResources().getDrawable(R.drawable.movie_divider_horizontal));
        termsLayout = (LinearLayout) findViewById(R.id.terms_layout);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void setData(List<MovieDealTerm> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "9963702a52bdb1ef776a134493642c97", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "9963702a52bdb1ef776a134493642c97", new Class[]{List.class}, Void.TYPE);
            return;
        }
        // A null list and an empty list both hide the block and leave any rows added earlier in
        // place.
        if (data == null || data.size() <= 0) {
            setVisibility(GONE);
        } else {
            // Old rows are cleared first, so a repeated setData replaces the list instead of
            // adding to it; for three terms, termsLayout ends with exactly three rows.
            termsLayout.removeAllViews();
            for (MovieDealTerm term : data) {
                // Each row takes the term's title as its label and its content as its value, and
                // is built with this view's context.
                OrderDetailTermsItemView termsView = OrderDetailTermsItemView.TermsItemBuilder.create(getContext()).setLabel(term.title).setValue(term.content).build();
                termsLayout.addView(termsView);

            }
        }
    }
}
