/*
 * A horizontal, centered row inflated from the movie_view_vip_price layout that shows a VIP label
 * beside a price. setVipPriceName and setVipPrice look up their child view by id on each call and
 * set its text, so they only work after the three-argument constructor has inflated the layout.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieVipPriceView extends LinearLayout {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Chains to the two-argument constructor, which chains to the three-argument one, so the
     * layout is already inflated before this patch check runs; a patch here cannot skip that
     * setup.
     */
    public MovieVipPriceView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "57d89c627b370527a980ad916d1314eb", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "57d89c627b370527a980ad916d1314eb", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieVipPriceView(Context context, AttributeSet attributeSet) {
        // The 0 passed on means no default style attribute is applied.
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "846b26da3a903c1a587f30ab100b329e", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "846b26da3a903c1a587f30ab100b329e", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public MovieVipPriceView(Context context, AttributeSet attributeSet, int i) {
        // Only this constructor does the setup; the other two reach it through this(...).
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, patchRedirect, false, "9d6c902bd4f7cfd54356b7ea15de7121", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, patchRedirect, false, "9d6c902bd4f7cfd54356b7ea15de7121", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Passing this as the root attaches the inflated views directly under this LinearLayout,
        // so the ids used by the setters are found among its descendants.
        inflate(getContext(), R.layout.movie_view_vip_price, this);
    }

    /**
     * Looks up movie_show_vip_name on every call and casts it to TextView; the layout must keep
     * that id on a TextView, or the cast fails.
     */
    public void setVipPriceName(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, patchRedirect, false, "778184ee1281d7fafda971368b6801bf", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{name}, this, patchRedirect, false, "778184ee1281d7fafda971368b6801bf", new Class[]{String.class}, Void.TYPE);
        } else {
            ((TextView) findViewById(R.id.movie_show_vip_name)).setText(name);
        }
    }

    /**
     * Passes the string unchanged to MoviePriceTextView.setPriceText, so any price formatting
     * happens in that view.
     */
    public void setVipPrice(String price) {
        if (PatchProxy.isSupport(new Object[]{price}, this, patchRedirect, false, "9c1502a6119f8640d0fbaf1e886251d2", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{price}, this, patchRedirect, false, "9c1502a6119f8640d0fbaf1e886251d2", new Class[]{String.class}, Void.TYPE);
        } else {
            ((MoviePriceTextView) findViewById(R.id.movie_show_vip_price)).setPriceText(price);
        }
    }
}
