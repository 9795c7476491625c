/*
 * Adapts an RxJava subscriber callback into an account state update. create builds an Action1 that
 * holds a UserAccount and a Context, and each emitted value is cast to AccountEvent and handed,
 * with both, to UserAccount.dispatchStateChange.
 */
package com.calrevex.base;

import android.content.Context;

import com.drarevel.account.AccountManager.AccountEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AccountLoginAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect redirector;
    private final UserAccount target;
    private final Context context;


    public AccountLoginAction(UserAccount target, Context context) {
        this.target = target;
        this.context = context;
    }

    public static rx.functions.Action1 create(final UserAccount target, final Context context) {
        // If a patch is registered for this factory, its result is returned; otherwise a new
        // instance is built, so each unpatched call yields a separate object.
        return PatchProxy.isSupport(new Object[]{target, context}, null, redirector, true, "0a2a0b3ebbe4ede3977fb1a5604edfe8", 4611686018427387904L, new Class[]{UserAccount.class, Context.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{target, context}, null, redirector, true, "0a2a0b3ebbe4ede3977fb1a5604edfe8", new Class[]{UserAccount.class, Context.class}, rx.functions.Action1.class) : new AccountLoginAction(target, context);
    }

    @Override
    public void call(final Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, redirector, false, "127d86ec1f7869fdec0dc69829494aab", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, redirector, false, "127d86ec1f7869fdec0dc69829494aab", new Class[]{Object.class}, void.class);
        } else {
            // A value that is not an AccountEvent throws ClassCastException here.
            UserAccount.dispatchStateChange(target, context, (AccountEvent) o);
        }
    }

}
