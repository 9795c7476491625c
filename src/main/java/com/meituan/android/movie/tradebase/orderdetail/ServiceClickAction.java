/*
 * Turns the static OrderQuestionHelper.onServiceClick handler into an Rx Action1 bound to one
 * helper. create builds the action, and call forwards each emitted value together with that
 * helper. Both steps consult PatchProxy first, and a matching patch replaces the default result or
 * handling.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Action1 bound to the question helper, not the fragment, which routes a String to the online
 * service click.
 */
public final class ServiceClickAction implements Action1 {

    // Hot-patch redirect consulted by PatchProxy
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Final and assigned only in the constructor, so every emission goes to the same helper.
     */
    private final OrderDetailFragment.OrderQuestionHelper questionHelper;

    public ServiceClickAction(OrderDetailFragment.OrderQuestionHelper orderQuestionHelper) {
        questionHelper = orderQuestionHelper;
    }

    /**
     * The factory takes the helper instance; a patch may return its own action instead.
     */
    public static Action1 create(OrderDetailFragment.OrderQuestionHelper orderQuestionHelper) {
        // Builds a new action per call unless a patch answers, in which case the patch's Action1
        // is returned as it is.
        return (PatchProxy.isSupport(new Object[]{orderQuestionHelper}, null, patchRedirect, true, "a4f537efbea9ccf6b0b5901bc263be90", 4611686018427387904L, new Class[]{OrderDetailFragment.OrderQuestionHelper.class}, Action1.class)) ? (Action1) PatchProxy.accessDispatch(new Object[]{orderQuestionHelper}, null, patchRedirect, true, "a4f537efbea9ccf6b0b5901bc263be90", new Class[]{OrderDetailFragment.OrderQuestionHelper.class}, Action1.class) : new ServiceClickAction(orderQuestionHelper);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "5b4dde98a1a42411dc1b3a0fabf433f7", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            // In the patched branch the patch handles the value alone, and onServiceClick is
            // skipped for it.
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "5b4dde98a1a42411dc1b3a0fabf433f7", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Elements must be String or null; other types throw ClassCastException on the cast.
            OrderDetailFragment.OrderQuestionHelper.onServiceClick(this.questionHelper, (String) obj);
        }
    }
}
