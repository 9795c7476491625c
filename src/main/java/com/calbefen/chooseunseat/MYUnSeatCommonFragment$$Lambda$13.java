/*
 * Delivers MYRealNameLimitWrapper items to a MYUnSeatCommonFragment. lambdaFactory$ binds the
 * fragment into a new Action1. Each call casts the emitted Object and forwards it with the
 * fragment to the static _lambda$getRealNameLimit$262. Before either step runs, PatchProxy is
 * asked whether a redirect applies, and if so it replaces the step.
 */
package com.calbefen.chooseunseat;

import com.calbefen.model.show.MYRealNameLimitWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class MYUnSeatCommonFragment$$Lambda$13 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction, so the handler always reports to the fragment it was created for.
     */
    private final MYUnSeatCommonFragment arg$1;

    public MYUnSeatCommonFragment$$Lambda$13(MYUnSeatCommonFragment fragment) {
        this.arg$1 = fragment;
    }

    public static Action1 lambdaFactory$(MYUnSeatCommonFragment fragment) {
        // A supported redirect yields the Action1 from accessDispatch, and no wrapper is created.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "5aff3aa6d928c84e40a7cbc3c500cf60", 4611686018427387904L, new Class[]{MYUnSeatCommonFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "5aff3aa6d928c84e40a7cbc3c500cf60", new Class[]{MYUnSeatCommonFragment.class}, Action1.class);
        }
        return new MYUnSeatCommonFragment$$Lambda$13(fragment);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "14a77afe33e860b9791170d077f11668", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "14a77afe33e860b9791170d077f11668", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Only a MYRealNameLimitWrapper passes this cast; any other type raises ClassCastException
        // before forwarding.
        MYUnSeatCommonFragment._lambda$getRealNameLimit$262(this.arg$1, (MYRealNameLimitWrapper) obj);
    }
}
