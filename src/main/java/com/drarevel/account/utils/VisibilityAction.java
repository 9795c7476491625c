/*
 * Wraps one View in an rx Action1 that passes each emitted value, cast to Boolean, to
 * AccountUtils.dispatchEnabled together with that view. As in the other classes here, every method
 * first checks PatchProxy for a registered redirect and lets PatchProxy.accessDispatch run instead
 * of the body when there is one.
 */
package com.drarevel.account.utils;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VisibilityAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final View view;

    public VisibilityAction(View view) {
        this.view = view;
    }

    /**
     * Builds a new instance on each call, and each instance holds the view it was given for as
     * long as the action is referenced.
     */
    public static rx.functions.Action1 create(View view) {
        return PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "f40a4db1c8fb6f45798b9acf83eb8767", 4611686018427387904L, new Class[]{View.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "f40a4db1c8fb6f45798b9acf83eb8767", new Class[]{View.class}, rx.functions.Action1.class) : new VisibilityAction(view);
    }

    @Override
    public void call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, "051364c238d3b7587ca003b25df77fba", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, "051364c238d3b7587ca003b25df77fba", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A non-Boolean value throws ClassCastException, while a null value passes the cast as
        // null.
        AccountUtils.dispatchEnabled(this.view, (Boolean) t);
    }
}
