/*
 * Relays each emitted OrderDetailPresenter.CartoonListHolder to OrderDetailFragment.openCartoon on
 * the bound fragment. Apart from the target method it matches DetailIntentForwarder, so the two
 * can be attached to different streams of the same holder type. Both the factory and call give way
 * to PatchProxy.accessDispatch when a redirect is registered.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.orderdetail.intent.OrderDetailPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class DetailIntentHandler implements Action1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The fragment that opens the cartoon for each holder received.
     */
    private final OrderDetailFragment target;

    public DetailIntentHandler(OrderDetailFragment orderDetailFragment) {
        this.target = orderDetailFragment;
    }

    public static Action1 create(OrderDetailFragment orderDetailFragment) {
        return (!PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, quickRedirect, true, "c269a9b262a8b85dad167b0698fe8e2f", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, Action1.class)) ? new DetailIntentHandler(orderDetailFragment) : (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, quickRedirect, true, "c269a9b262a8b85dad167b0698fe8e2f", new Class[]{OrderDetailFragment.class}, Action1.class);
    }

    @Override
    public void call(Object obj) {
        // The cast requires a CartoonListHolder; other types throw ClassCastException, and null is
        // forwarded as null.
        if (!PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "7b3dfc690d9f56f864c331187729afc5", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            OrderDetailFragment.openCartoon(this.target, (OrderDetailPresenter.CartoonListHolder) obj);
        } else {
            PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "7b3dfc690d9f56f864c331187729afc5", new Class[]{Object.class}, Void.TYPE);
        }
    }
}
