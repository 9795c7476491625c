/*
 * Calls OrderDetailFragment.onRedEnvelopOpen with the bound fragment and a RedEnvelopFloat
 * captured at creation whenever the subscribed stream emits. It pairs with DetailClickListener,
 * which routes the close path to onRedEnvelopClose. Factory and call each check PatchProxy and
 * switch to accessDispatch when a redirect is registered.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.seatorder.model.RedEnvelopFloat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class RedEnvelopHandler implements Action1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The envelope captured in create and handed to the fragment on every emission.
     */
    private final RedEnvelopFloat envelope;
    private final OrderDetailFragment target;

    public RedEnvelopHandler(OrderDetailFragment orderDetailFragment, RedEnvelopFloat redEnvelopFloat) {
        this.target = orderDetailFragment;
        this.envelope = redEnvelopFloat;
    }

    /**
     * The fragment and envelope are given to PatchProxy in the same order as the constructor takes
     * them, each with its declared class.
     */
    public static Action1 create(OrderDetailFragment orderDetailFragment, RedEnvelopFloat redEnvelopFloat) {
        return (!PatchProxy.isSupport(new Object[]{orderDetailFragment, redEnvelopFloat}, null, quickRedirect, true, "850025879362308d8192261c0ae18251", 4611686018427387904L, new Class[]{OrderDetailFragment.class, RedEnvelopFloat.class}, Action1.class)) ? new RedEnvelopHandler(orderDetailFragment, redEnvelopFloat) : (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment, redEnvelopFloat}, null, quickRedirect, true, "850025879362308d8192261c0ae18251", new Class[]{OrderDetailFragment.class, RedEnvelopFloat.class}, Action1.class);
    }

    @Override
    public void call(Object obj) {
        if (!PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "0dded1d1dbfadc5419a8b8d7a4139e8a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            // The emission is cast to Void, so only null passes; any non-null value throws
            // ClassCastException, and the envelope argument comes from the captured field rather
            // than from the stream.
            OrderDetailFragment.onRedEnvelopOpen(this.target, this.envelope, (Void) obj);
        } else {
            PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "0dded1d1dbfadc5419a8b8d7a4139e8a", new Class[]{Object.class}, Void.TYPE);
        }
    }
}
