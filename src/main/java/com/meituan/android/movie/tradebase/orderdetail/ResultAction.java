/*
 * Forwards every value emitted to this RxJava Action1, without casting it, to
 * OrderDetailFragment.checkStoragePermission along with the stored fragment. The factory and call
 * defer to PatchProxy.accessDispatch whenever PatchProxy.isSupport is true.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ResultAction implements Action1 {

    // Hot-patch redirect consulted by PatchProxy
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Fragment captured at creation and passed as the first argument on every call.
     */
    private final OrderDetailFragment fragment;

    public ResultAction(OrderDetailFragment orderDetailFragment) {
        fragment = orderDetailFragment;
    }

    public static Action1 create(OrderDetailFragment orderDetailFragment) {
        // When a patch claims this factory, the dispatched Action1 is returned instead of a new
        // ResultAction.
        return (PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, patchRedirect, true, "0d5704c5a72033d8c56fae3e2b5703e3", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, Action1.class)) ? (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, patchRedirect, true, "0d5704c5a72033d8c56fae3e2b5703e3", new Class[]{OrderDetailFragment.class}, Action1.class) : new ResultAction(orderDetailFragment);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "7e6843fbbe40ba5cf50a12e6e9168ef9", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "7e6843fbbe40ba5cf50a12e6e9168ef9", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Unlike the sibling actions, the value is passed as a plain Object, so any emitted
            // type, including null, reaches the fragment without a cast failure.
            OrderDetailFragment.checkStoragePermission(this.fragment, obj);
        }
    }
}
