/*
 * Tip row for VIP card info. It inflates movie_show_card_tip_item into itself, keeps references to
 * its label, title and process TextViews, and fills them from a MovieShowVipInfo via setData. The
 * constructor binds the initial data once, and through DataReceiver the row can be rebound with
 * new data or with null. A null bind hides the row; non-null data shows it, with the braced parts
 * of title and process coloured.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.android.movie.tradebase.model.MovieShowVipInfo;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VipInfoTipView extends LinearLayout implements DataReceiver<MovieShowVipInfo> {
    // Robust hot-fix redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView memberCardLabel;
    private TextView titleView;
    private TextView processView;

    public VipInfoTipView(final Context context, MovieShowVipInfo data) {
        super(context);
        // super(context) must run before this check; on the patched path no layout is inflated and
        // the TextView fields stay null.
        if (PatchProxy.isSupport(new Object[]{context, data}, this, changeQuickRedirect, false, "1be6f4096031862345c7f15963907253",
                6917529027641081856L, new Class[]{Context.class, MovieShowVipInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, data}, this, changeQuickRedirect, false, "1be6f4096031862345c7f15963907253",
                    new Class[]{Context.class, MovieShowVipInfo.class}, void.class);
            return;
        }
        inflate(getContext(), R.layout.movie_show_card_tip_item, this);
        memberCardLabel = (TextView) findViewById(R.id.movie_member_card_label);
        // super.findViewById is the same lookup as findViewById here, because this class does not
        // override it.
        titleView = (TextView) super.findViewById(R.id.title);
        processView = (TextView) super.findViewById(R.id.process);
        // Called only after all three lookups, since setData writes into those fields.
        setData(data);
    }

    @Override
    public void setData(MovieShowVipInfo data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "84e419c9a5cd0834cddfe5826668970d",
                4611686018427387904L, new Class[]{MovieShowVipInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "84e419c9a5cd0834cddfe5826668970d",
                    new Class[]{MovieShowVipInfo.class}, void.class);
            return;
        }
        // Hiding leaves the old text in place; a later non-null bind overwrites it and shows the
        // row again.
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        ViewUtils.setTextOrGone(memberCardLabel, data.tag);
        // Text between "{" and "}" is coloured with movie_color_ff9900. The other two arguments
        // are passed unchanged to ViewUtils.setColorSpanText.
        ViewUtils.setColorSpanText(titleView, data.getTitle(), "{", "}", ContextCompat.getColor(getContext(), R.color.movie_color_ff9900), 12, true);
        ViewUtils.setColorSpanText(processView, data.getProcess(),"{", "}", ContextCompat.getColor(getContext(), R.color.movie_color_ff9900), 12, true);
        setVisibility(VISIBLE);
    }
}
