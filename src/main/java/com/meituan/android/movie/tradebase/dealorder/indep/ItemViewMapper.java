/*
 * Maps each DealCinemasView to the result of its observePayment method. The mapper keeps no
 * fields, so a single instance is created in the static block at class initialisation and shared
 * through getInstance. call and getInstance both hand off to PatchProxy when it supports them.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.android.movie.tradebase.deal.indep.view.DealCinemasView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ItemViewMapper implements rx.functions.Func1 {


    public static ChangeQuickRedirect patchRedirect;

    public static rx.functions.Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "539804ce9c45cedaddfa42fa7ee0d63b", 4611686018427387904L, new Class[0], rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "539804ce9c45cedaddfa42fa7ee0d63b", new Class[0], rx.functions.Func1.class);
        }
        // Null is returned here if the patched branch of the static block ran.
        return INSTANCE;
    }


    public ItemViewMapper() {
    }

    @Override
    public Object call(Object obj) {
        // When a patch is supported its result is returned as is; otherwise an argument that is
        // not a DealCinemasView throws ClassCastException.
        return PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "d5ee2625bbb5994f10ef6f9aece0156b", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "d5ee2625bbb5994f10ef6f9aece0156b", new Class[]{Object.class}, Object.class) : ((DealCinemasView) obj).observePayment();
    }

    /**
     * Both branches of the static block assign this final field once.
     */
    private static final ItemViewMapper INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "0cf25b289c599c7de4ea038b53ff517d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "0cf25b289c599c7de4ea038b53ff517d", new Class[0], Void.TYPE);
            // a patched initializer creates no instance
            INSTANCE = null;
        } else {
            INSTANCE = new ItemViewMapper();
        }
    }

}
