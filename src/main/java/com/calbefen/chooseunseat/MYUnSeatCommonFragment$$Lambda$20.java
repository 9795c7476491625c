/*
 * Adapts an RxJava Action1 callback to the fragment. Each emitted value is cast to
 * YPShowUnSeatListResponse and handed, together with the fragment captured at construction, to the
 * static _lambda$loadPlays$270. Both the factory and call first ask PatchProxy whether a
 * replacement is registered, and take that path instead when one is.
 */
package com.calbefen.chooseunseat;

import com.calbefen.model.show.YPShowUnSeatListResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class MYUnSeatCommonFragment$$Lambda$20 implements Action1 {
    /**
     * This static field is shared by every instance, and PatchProxy reads it to decide whether a
     * patched body replaces the shown code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * It is set once in the constructor, so every call on this adapter reaches the same fragment.
     */
    private final MYUnSeatCommonFragment arg$1;

    public MYUnSeatCommonFragment$$Lambda$20(MYUnSeatCommonFragment mYUnSeatCommonFragment) {
        this.arg$1 = mYUnSeatCommonFragment;
    }

    public static Action1 lambdaFactory$(MYUnSeatCommonFragment mYUnSeatCommonFragment) {
        // When PatchProxy reports support, the patch's result is returned; otherwise a new adapter
        // is built on each call.
        if (PatchProxy.isSupport(new Object[]{mYUnSeatCommonFragment}, null, changeQuickRedirect, true, "530b4d53fbc36364ff67cd07ffe623f8", 4611686018427387904L, new Class[]{MYUnSeatCommonFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{mYUnSeatCommonFragment}, null, changeQuickRedirect, true, "530b4d53fbc36364ff67cd07ffe623f8", new Class[]{MYUnSeatCommonFragment.class}, Action1.class);
        }
        return new MYUnSeatCommonFragment$$Lambda$20(mYUnSeatCommonFragment);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "d31c2bb5cf5b479a7fc209266a896aa5", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "d31c2bb5cf5b479a7fc209266a896aa5", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A value of any other type fails here with ClassCastException, while null passes the cast
        // unchanged.
        MYUnSeatCommonFragment._lambda$loadPlays$270(this.arg$1, (YPShowUnSeatListResponse) obj);
    }
}
