/*
 * A form-style row that shows a fixed title and an arrow, and becomes visible only when a
 * pre-order carries promotion info. The two-argument constructor does all the setup. It inflates
 * the shared form item layout, hides the price subtitle, shows the arrow, sets the title text and
 * applies an optional title color from the MovieFormDefaultItem styleable. The one-argument
 * constructor forwards a null attribute set. As in the sibling views, PatchProxy.isSupport on
 * patchRedirect can send a call to PatchProxy.accessDispatch instead of running its body.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.pay.model.MovieDealPreOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDealPayMoreDetailBlock extends LinearLayout {
    public static ChangeQuickRedirect patchRedirect;
    private TextView titleView;
    private MoviePriceTextView subtitleView;
    private ImageView arrowView;

    public MovieDealPayMoreDetailBlock(Context context) {
        // Java requires this(...) first, so all view setup has finished before the check below;
        // that check guards an empty body.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "177e59a70b65618d65f1117b59754f6b", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "177e59a70b65618d65f1117b59754f6b", new Class[]{Context.class}, Void.TYPE);
            return;
        }
    }

    public MovieDealPayMoreDetailBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "9dd3ff710a358f9072f7820a42f5743d", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "9dd3ff710a358f9072f7820a42f5743d", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // initViews must run before the next three lines, which dereference the views it looks up.
        initViews();
        // The subtitle is GONE (8) and the arrow is VISIBLE (0), so this row shows only a title
        // and an arrow and never a price.
        this.subtitleView.setVisibility(8);
        this.arrowView.setVisibility(0);
        this.titleView.setText("更多套餐详情");
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.MovieFormDefaultItem);
        // A default of -1 means "not set". Since -1 is also opaque white (0xFFFFFFFF), an XML
        // title color of exactly white is treated as absent and the layout's own color stays.
        int color = obtainStyledAttributes.getColor(R.styleable.MovieFormDefaultItem_formItemTitleColor, -1);
        if (color != -1) {
            this.titleView.setTextColor(color);
        }
        // recycle hands the TypedArray back to the framework, so it must come after the last read
        // from it.
        obtainStyledAttributes.recycle();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "289b569aecdff4e3d1d3d997e0944734", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "289b569aecdff4e3d1d3d997e0944734", new Class[0], Void.TYPE);
            return;
        }
        // Inflating with this as root makes the form item's views children of this LinearLayout,
        // so the findViewById calls below can find them.
        inflate(getContext(), R.layout.movie_view_form_item, this);
        this.titleView = (TextView) findViewById(R.id.movie_view_form_item_title);
        this.subtitleView = (MoviePriceTextView) findViewById(R.id.movie_view_form_item_subtitle);
        this.arrowView = (ImageView) findViewById(R.id.movie_view_form_item_arrow);
    }

    public void setData(MovieDealPreOrder movieDealPreOrder) {
        if (PatchProxy.isSupport(new Object[]{movieDealPreOrder}, this, patchRedirect, false, "13c76a7446c8bfcca5fb77c3690e15f9", 4611686018427387904L, new Class[]{MovieDealPreOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDealPreOrder}, this, patchRedirect, false, "13c76a7446c8bfcca5fb77c3690e15f9", new Class[]{MovieDealPreOrder.class}, Void.TYPE);
        } else if (movieDealPreOrder == null || movieDealPreOrder.promotionInfo == null || movieDealPreOrder.promotionInfo.noPromotionInfo()) {
            setVisibility(8);
        } else {
            setVisibility(0);
        }
    }
}
