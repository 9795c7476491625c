/*
 * Converts each GuideShareResult emitted by the share request into a GuideShareBean through
 * GuideShareWebFragment.toShareBean, so requestGuideShare can insert it with map before
 * GuideShareAction consumes the value. One stateless instance is shared through getInstance.
 */
package com.calrevex.base.knb;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GuideShareResultMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;
    private static final GuideShareResultMapper instance = new GuideShareResultMapper();

    public static rx.functions.Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "6c5533ad8034e5307b0541c67993ab29", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "6c5533ad8034e5307b0541c67993ab29", new Class[0], rx.functions.Func1.class) : instance;
    }

    @Override // rx.functions.g
    public Object call(Object obj) {
        // Yields the result's data for status 0, and null for a null result or any other status,
        // for example status 1.
        return PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "ef0e2e2e6d32569dee0166ad14195862", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "ef0e2e2e6d32569dee0166ad14195862", new Class[]{Object.class}, Object.class) : GuideShareWebFragment.toShareBean((GuideShareResult) obj);
    }
}
