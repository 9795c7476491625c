/*
 * Tip row for super VIP membership info. It inflates movie_show_super_vip_tip_item into itself,
 * caches its label, title and process TextViews, and renders a MovieShowSuperVipInfo through
 * setData. The constructor binds the initial data by calling setData once, and as a DataReceiver
 * the view can be rebound later with new data or with null. Title and process text get their
 * braced parts coloured, and a null bind hides the whole row.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.android.movie.tradebase.model.MovieShowSuperVipInfo;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SuperVipInfoTipView extends LinearLayout implements DataReceiver<MovieShowSuperVipInfo> {
    // Robust hot-fix redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView memberCardLabel;
    private TextView titleView;
    private TextView processView;

    public SuperVipInfoTipView(final Context context, MovieShowSuperVipInfo data) {
        super(context);
        // The patch check follows super(context) because a constructor must call super first; on
        // the patched path nothing is inflated and the three TextView fields stay null.
        if (PatchProxy.isSupport(new Object[]{context, data}, this, changeQuickRedirect, false, "c950c0a86e481c91bbed0db4b5aa6487",
                6917529027641081856L, new Class[]{Context.class, MovieShowSuperVipInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, data}, this, changeQuickRedirect, false, "c950c0a86e481c91bbed0db4b5aa6487",
                    new Class[]{Context.class, MovieShowSuperVipInfo.class}, void.class);
            return;
        }
        // Passing this as the root attaches the inflated children to this view, which is what lets
        // the findViewById lookups below find them.
        inflate(getContext(), R.layout.movie_show_super_vip_tip_item, this);
        memberCardLabel = (TextView) findViewById(R.id.movie_member_card_label);
        titleView = (TextView) findViewById(R.id.title);
        processView = (TextView) findViewById(R.id.process);
        // setData runs after the lookups because it writes into the three cached TextViews.
        setData(data);
    }

    @Override
    public void setData(MovieShowSuperVipInfo data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "7cd94558333fa763166f1e64602f722f",
                4611686018427387904L, new Class[]{MovieShowSuperVipInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "7cd94558333fa763166f1e64602f722f",
                    new Class[]{MovieShowSuperVipInfo.class}, void.class);
            return;
        }
        // A null bind only hides the row; the TextViews keep their previous text.
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        ViewUtils.setTextOrGone(memberCardLabel, data.tag);
        // Text inside "{" and "}" is coloured with movie_color_ff9900. The remaining arguments are
        // passed through to ViewUtils.setColorSpanText unchanged.
        ViewUtils.setColorSpanText(titleView, data.getTitle(), "{", "}", ContextCompat.getColor(getContext(), R.color.movie_color_ff9900), 12, true);
        ViewUtils.setColorSpanText(processView, data.getProcess(),"{", "}", ContextCompat.getColor(getContext(), R.color.movie_color_ff9900), 12, true);
        // Resetting to VISIBLE lets a row hidden by an earlier null bind reappear when real data
        // arrives.
        setVisibility(VISIBLE);
    }
}
