/*
 * A click listener that forwards each tap to CouponItemView.copyToClipboard, together with the
 * coupon view and builder it was created with. It holds no state beyond those two final
 * references. It does nothing on its own besides that forwarding, so the effect of a tap depends
 * entirely on copyToClipboard.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed unchanged as the first argument to copyToClipboard on every click.
     */
    private final CouponItemView presenter;
    /**
     * Passed unchanged as the second argument to copyToClipboard on every click.
     */
    private final CouponItemView.CouponItemBuilder callback;

    /**
     * Static factory; returns a patched listener if PatchProxy reports one, otherwise a new
     * instance.
     */
    public static View.OnClickListener create(CouponItemView view, CouponItemView.CouponItemBuilder builder) {
        if (PatchProxy.isSupport(new Object[]{view, builder}, null, changeQuickRedirect, true,
                "bb7f3f787b6f5b8ffc4ebe9e4af9dfe2", 4611686018427387904L,
                new Class[]{CouponItemView.class, CouponItemView.CouponItemBuilder.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{view, builder}, null,
                    changeQuickRedirect, true, "bb7f3f787b6f5b8ffc4ebe9e4af9dfe2",
                    new Class[]{CouponItemView.class, CouponItemView.CouponItemBuilder.class},
                    View.OnClickListener.class);
        }
        return new ItemClickListener(view, builder);
    }

    public ItemClickListener(CouponItemView presenter, CouponItemView.CouponItemBuilder callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false,
                "386f62668f3a186e0736d0431f41462f", 4611686018427387904L, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false,
                    "386f62668f3a186e0736d0431f41462f", new Class[]{View.class}, void.class);
            return;
        }
        // The tapped View is passed as the third argument, next to the stored view and builder.
        CouponItemView.copyToClipboard(presenter, callback, view);
    }
}
