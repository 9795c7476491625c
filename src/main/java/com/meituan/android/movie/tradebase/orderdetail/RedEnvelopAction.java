/*
 * Turns each RxJava emission, which carries no payload, into a call to a static fragment helper
 * together with the envelope bound at construction. The factory and the callback both give
 * PatchProxy the first chance to redirect them through patchRedirect.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.seatorder.model.RedEnvelopFloat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Rx callback that binds one red envelope at creation and calls onRedEnvelopFloatClick for each
 * emission.
 */
public final class RedEnvelopAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Bound once, so every emission reports the same envelope object.
     */
    private final RedEnvelopFloat redEnvelop;
    /**
     * The fragment passed as the static helper's first argument.
     */
    private final OrderDetailFragment presenter;

    public RedEnvelopAction(OrderDetailFragment orderDetailFragment, RedEnvelopFloat redEnvelopFloat) {
        this.presenter = orderDetailFragment;
        this.redEnvelop = redEnvelopFloat;
    }

    /**
     * Returns a fresh instance unless a redirect supplies the Action1.
     */
    public static rx.functions.Action1 create(OrderDetailFragment orderDetailFragment, RedEnvelopFloat redEnvelopFloat) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, redEnvelopFloat}, null, patchRedirect, true, "9df2a7e0a8b5839bcf8c0b925b7dd199", 4611686018427387904L, new Class[]{OrderDetailFragment.class, RedEnvelopFloat.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment, redEnvelopFloat}, null, patchRedirect, true, "9df2a7e0a8b5839bcf8c0b925b7dd199", new Class[]{OrderDetailFragment.class, RedEnvelopFloat.class}, rx.functions.Action1.class);
        }
        return new RedEnvelopAction(orderDetailFragment, redEnvelopFloat);
    }

    @Override
    public void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "f81f2905d12bdece8ca7d8daf05177ff", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "f81f2905d12bdece8ca7d8daf05177ff", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast to Void succeeds only for null, since Void has no instances; any other
            // emitted object throws ClassCastException.
            OrderDetailFragment.onRedEnvelopFloatClick(this.presenter, this.redEnvelop, (Void) value);
        }
    }
}
