/*
 * Stateless Rx mapping function that converts a MovieNumberPicker.ValueChange through
 * DealOrderActivityPresenter.toQuantity, shared through one static instance. Unlike the other
 * adapters here it holds no presenter, because toQuantity takes only the change.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.common.view.MovieNumberPicker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealValueMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Shared instance, created in the static initializer when PatchProxy does not take that
     * initializer over; getInstance returns it.
     */
    private static DealValueMapper INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "6c0820d31338e16c2b6510c54f45689f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "6c0820d31338e16c2b6510c54f45689f", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new DealValueMapper();
        }
    }

    public static rx.functions.Func1 getInstance() {
        // Returns the same instance on every call, so subscribers share one stateless mapper.
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "9956982b58fa6d0f74b6294986a93b39", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "9956982b58fa6d0f74b6294986a93b39", new Class[0], rx.functions.Func1.class) : INSTANCE;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // Input must be a MovieNumberPicker.ValueChange or the cast throws ClassCastException.
        return PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "dbb49af615756f5962d15baf602747e1", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "dbb49af615756f5962d15baf602747e1", new Class[]{Object.class}, Object.class) : DealOrderActivityPresenter.toQuantity((MovieNumberPicker.ValueChange) obj);
    }
}
