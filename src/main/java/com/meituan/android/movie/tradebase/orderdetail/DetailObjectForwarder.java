/*
 * Passes every value from an RxJava stream, with no cast, to OrderDetailFragment.onPullRefresh on
 * the fragment given to create. Because the parameter stays Object, any emission type can drive
 * it. Construction and each call both defer to PatchProxy.accessDispatch when a redirect is
 * registered for them.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class DetailObjectForwarder implements Action1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The fragment whose refresh handler runs for every value, set once by the constructor.
     */
    private final OrderDetailFragment target;

    public DetailObjectForwarder(OrderDetailFragment orderDetailFragment) {
        this.target = orderDetailFragment;
    }

    public static Action1 create(OrderDetailFragment orderDetailFragment) {
        // When PatchProxy reports a redirect, the returned object is whatever accessDispatch
        // produces, cast to Action1.
        return (!PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, quickRedirect, true, "182a8e6893dc2000305975814636e7bc", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, Action1.class)) ? new DetailObjectForwarder(orderDetailFragment) : (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, quickRedirect, true, "182a8e6893dc2000305975814636e7bc", new Class[]{OrderDetailFragment.class}, Action1.class);
    }

    @Override
    public void call(Object obj) {
        // The object goes through as is, so null or any type reaches onPullRefresh unchanged; a
        // registered patch replaces the reload.
        if (!PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "553ec77c9feb257eb8819c49e4d2b20d", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            OrderDetailFragment.onPullRefresh(this.target, obj);
        } else {
            PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "553ec77c9feb257eb8819c49e4d2b20d", new Class[]{Object.class}, Void.TYPE);
        }
    }
}
