/*
 * Turns a View click into a call to OrderDetailFragment.onRedEnvelopClose on the captured
 * fragment, passing the clicked view along. The create factory and onClick both consult PatchProxy
 * first and switch to accessDispatch when a redirect is reported, so either construction or click
 * handling can be replaced. Its counterpart on the opening side is RedEnvelopHandler.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.view.View;
import android.view.View.OnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DetailClickListener implements OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The fragment whose close handler runs on each click.
     */
    private final OrderDetailFragment target;

    public DetailClickListener(OrderDetailFragment orderDetailFragment) {
        this.target = orderDetailFragment;
    }

    public static OnClickListener create(OrderDetailFragment orderDetailFragment) {
        return (!PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, quickRedirect, true, "d01d6d49bf784458a74b6bc5e1fa3070", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, OnClickListener.class)) ? new DetailClickListener(orderDetailFragment) : (OnClickListener) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, quickRedirect, true, "d01d6d49bf784458a74b6bc5e1fa3070", new Class[]{OrderDetailFragment.class}, OnClickListener.class);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed through unchanged, so the fragment can tell which view
        // triggered the close.
        if (!PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "db5e225df7fed820bd62f029fc48b901", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            OrderDetailFragment.onRedEnvelopClose(this.target, view);
        } else {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "db5e225df7fed820bd62f029fc48b901", new Class[]{View.class}, Void.TYPE);
        }
    }
}
