/*
 * Error callback for an RxJava subscription. Each value it receives is cast to Throwable and
 * handed, with the fragment captured by create, to ShowOrderFragment.callOnCancelError.
 */
package com.calrevex.main.order;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CancelErrorAction implements Action1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Fragment that gets the error; this action keeps it referenced for as long as the
     * subscription holds the action.
     */
    private final ShowOrderFragment presenter;

    public CancelErrorAction(ShowOrderFragment _presenter) {
        this.presenter = _presenter;
    }

    public static Action1 create(ShowOrderFragment _presenter) {
        if (PatchProxy.isSupport(new Object[]{_presenter}, null, quickRedirect, true, "79ef01bdc07bb620c861a5e27a404003", 4611686018427387904L, new Class[]{ShowOrderFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{_presenter}, null, quickRedirect, true, "79ef01bdc07bb620c861a5e27a404003", new Class[]{ShowOrderFragment.class}, Action1.class);
        }

        return new CancelErrorAction(_presenter);
    }

    @Override
    public void call(Object _throwable) {
        if (PatchProxy.isSupport(new Object[]{_throwable}, this, quickRedirect, false, "6ab92320740c118c2f909e47ac1ed9d0", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{_throwable}, this, quickRedirect, false, "6ab92320740c118c2f909e47ac1ed9d0", new Class[]{Object.class}, Void.TYPE);
            return;
        }

        ShowOrderFragment.callOnCancelError(this.presenter, (Throwable) _throwable);
    }
}
