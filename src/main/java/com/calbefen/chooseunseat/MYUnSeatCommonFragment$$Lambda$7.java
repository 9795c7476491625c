/*
 * Binds two values, the fragment and a String, when it is created. On each RxJava call it passes
 * both, together with the emitted MStockOutWrapper, to the static _lambda$submit$256. The String
 * is therefore fixed per adapter, and a different string needs a new adapter from lambdaFactory$.
 * PatchProxy may replace the factory or call when it reports a patch.
 */
package com.calbefen.chooseunseat;

import com.calbefen.model.show.MStockOutWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class MYUnSeatCommonFragment$$Lambda$7 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MYUnSeatCommonFragment arg$1;
    /**
     * It is captured at construction, and the same value is reused for every call on this adapter.
     */
    private final String arg$2;

    public MYUnSeatCommonFragment$$Lambda$7(MYUnSeatCommonFragment mYUnSeatCommonFragment, String str) {
        this.arg$1 = mYUnSeatCommonFragment;
        this.arg$2 = str;
    }

    public static Action1 lambdaFactory$(MYUnSeatCommonFragment mYUnSeatCommonFragment, String str) {
        // Both captured arguments appear in the dispatch arrays in constructor order, fragment
        // first and then the String.
        if (PatchProxy.isSupport(new Object[]{mYUnSeatCommonFragment, str}, null, changeQuickRedirect, true, "ff216194264609681f62f300a149f223", 4611686018427387904L, new Class[]{MYUnSeatCommonFragment.class, String.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{mYUnSeatCommonFragment, str}, null, changeQuickRedirect, true, "ff216194264609681f62f300a149f223", new Class[]{MYUnSeatCommonFragment.class, String.class}, Action1.class);
        }
        return new MYUnSeatCommonFragment$$Lambda$7(mYUnSeatCommonFragment, str);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "e032822788c83e4428c67d04b5c91c85", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "e032822788c83e4428c67d04b5c91c85", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The arguments go in this order: fragment, captured String, then the cast wrapper.
        MYUnSeatCommonFragment._lambda$submit$256(this.arg$1, this.arg$2, (MStockOutWrapper) obj);
    }
}
