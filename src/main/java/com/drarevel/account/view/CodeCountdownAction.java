/*
 * Maps each Long emitted by an RxJava stream through ObtainValidateCodeView's remaining-seconds
 * helper and returns that helper's result as the mapped value. create binds one view per mapper,
 * and both create and call let PatchProxy run a redirected version when it reports support.
 */
package com.drarevel.account.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class CodeCountdownAction implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ObtainValidateCodeView view;

    public CodeCountdownAction(ObtainValidateCodeView obtainValidateCodeView) {
        this.view = obtainValidateCodeView;
    }

    public static Func1 create(ObtainValidateCodeView obtainValidateCodeView) {
        return PatchProxy.isSupport(new Object[]{obtainValidateCodeView}, null, changeQuickRedirect, true, "29e72240ce204d62698a21da7544a05a", 4611686018427387904L, new Class[]{ObtainValidateCodeView.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{obtainValidateCodeView}, null, changeQuickRedirect, true, "29e72240ce204d62698a21da7544a05a", new Class[]{ObtainValidateCodeView.class}, Func1.class) : new CodeCountdownAction(obtainValidateCodeView);
    }

    @Override
    public Object call(Object obj) {
        // The input is cast to Long, so a stream emitting any other non-null type fails here with
        // ClassCastException. The bound view is passed in explicitly because the helper is static.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "0e6c43a27a84a9dbbd5e9a764fd32b82", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "0e6c43a27a84a9dbbd5e9a764fd32b82", new Class[]{Object.class}, Object.class) : ObtainValidateCodeView.callRemainingSeconds(this.view, (Long) obj);
    }
}
