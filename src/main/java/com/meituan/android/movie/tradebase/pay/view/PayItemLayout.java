/*
 * Base RelativeLayout for the rows of a price list. The constructor calls init, and init applies
 * layout params through the overridable initLayoutParams, then sets a white selector background
 * and 15 dp horizontal padding. Overrides such as those in DealUnionPromotionView call
 * super.init() first to keep these defaults and then add their own views.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class PayItemLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PayItemLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "a08abefd364fdfd98fe7f92fe8692a0b", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "a08abefd364fdfd98fe7f92fe8692a0b", new Class[]{Context.class}, Void.TYPE);
        } else {
            // init is called from the constructor, so a subclass's override runs before that
            // subclass's constructor body does.
            init();
        }
    }

    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "19309dd5f6889f0f78713ec5f17a8af0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "19309dd5f6889f0f78713ec5f17a8af0", new Class[0], Void.TYPE);
            return;
        }
        // Layout params are set first through an overridable hook, so a subclass can change the
        // row's size without touching the background or padding below.
        initLayoutParams();
        setBackgroundResource(R.drawable.movie_bg_white_selector);
        int padding = TradeUtils.dpToPx(getContext(), 15.0f);
        // Padding is horizontal only; vertical placement comes from the fixed row height and the
        // centering rule in initLayoutParams.
        setPadding(padding, 0, padding, 0);
    }

    public void initLayoutParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "92eae4d118a20f4db3243c144c323fde", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "92eae4d118a20f4db3243c144c323fde", new Class[0], Void.TYPE);
            return;
        }
        // -1 is MATCH_PARENT, so rows span the full width; the height is 43 dp converted to pixels
        // for the device, and 15 is CENTER_VERTICAL.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, TradeUtils.dpToPx(getContext(), 43.0f));
        layoutParams.addRule(15);
        setLayoutParams(layoutParams);
    }
}
