/*
 * Stateless Rx Func1 that casts each item to String and returns whatever PointCardView.isNotEmpty
 * yields for it, so it can be handed to Rx operators. One shared instance is built in the static
 * initializer and handed out by getInstance. Each method first asks PatchProxy whether a
 * replacement is registered; if so, the call goes through accessDispatch and the local body is
 * skipped.
 */
package com.meituan.android.movie.tradebase.pay.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/** Maps a string through PointCardView.isNotEmpty. */
public final class PayViewStringMapper implements rx.functions.Func1 {
    /**
     * Static hook passed to every PatchProxy check in this class, so it is shared by all callers.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One instance can be shared because the mapper holds no per-call state.
     */
    private static PayViewStringMapper INSTANCE;
    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "6265290022273f99507655b4f4258c15",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "6265290022273f99507655b4f4258c15", new Class[0], Void.TYPE);
        } else
            INSTANCE = new PayViewStringMapper();
    }

    public static rx.functions.Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "c71936f588766fa10b56368041894190",
                4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy
                .accessDispatch(new Object[0], null, changeQuickRedirect, true,
                        "c71936f588766fa10b56368041894190", new Class[0], rx.functions.Func1.class) : INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // The cast to String throws ClassCastException for any other item type. A null item passes
        // the cast and reaches isNotEmpty as null.
        return PatchProxy.isSupport(new Object[] { o }, this, changeQuickRedirect, false,
                "9ea558fc2ea3024df33f50cb3faadfcd", 4611686018427387904L, new Class[] { Object.class },
                Object.class) ? (Object) PatchProxy.accessDispatch(new Object[] { o }, this, changeQuickRedirect, false,
                        "9ea558fc2ea3024df33f50cb3faadfcd", new Class[] { Object.class },
                        Object.class) : PointCardView.isNotEmpty((String) o);
    }
}
