/*
 * Wraps CouponListAdapter.emitWithActivity as an Action1, so a Boolean stream can drive it through
 * doOnNext or subscribe. Each value is cast to Boolean and passed along with the captured adapter.
 * A PatchProxy replacement runs instead when one is installed.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class SelectionToggleAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Adapter whose emitWithActivity helper receives every value.
     */
    private final CouponListAdapter adapter;

    public SelectionToggleAction(CouponListAdapter adapter) {
        this.adapter = adapter;
    }

    public static Action1 create(CouponListAdapter adapter) {
        return PatchProxy.isSupport(new Object[]{adapter}, null, patchRedirect, true, "d06688df204cb3f69a3bfe54163fe7a3", 4611686018427387904L, new Class[]{CouponListAdapter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{adapter}, null, patchRedirect, true, "d06688df204cb3f69a3bfe54163fe7a3", new Class[]{CouponListAdapter.class}, Action1.class) : new SelectionToggleAction(adapter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "1911fa5adce9a67f0139a643ca0a0bd8", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "1911fa5adce9a67f0139a643ca0a0bd8", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A non-Boolean value throws ClassCastException, while null passes through the cast
            // unchanged.
            CouponListAdapter.emitWithActivity(this.adapter, (Boolean) obj);
        }
    }
}
