/*
 * Wraps a PayPresenter as a Func1 that calls the static MoviePayActivity.createConfirmIntent on
 * each trigger and emits its result. Both create and call defer to a matching Robust patch before
 * running their own code.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Maps a Void trigger to the presenter's createConfirmIntent result.
 */
public final class SeatIntentFunc implements rx.functions.Func1 {

    /**
     * Static and shared by every instance. When a patch matches the hashed signature, that patch
     * replaces the local body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This must be a MoviePayActivity at call time, or the cast in call throws ClassCastException.
     */
    private final PayPresenter presenter;

    public SeatIntentFunc(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    public static rx.functions.Func1 create(PayPresenter payPresenter) {
        // When a patch claims this factory, the patch supplies the Func1, and no new
        // SeatIntentFunc is built.
        return PatchProxy.isSupport(new Object[]{payPresenter}, null, patchRedirect, true, "4abebc20d9de613e79deaf597a58b475", 4611686018427387904L, new Class[]{PayPresenter.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, patchRedirect, true, "4abebc20d9de613e79deaf597a58b475", new Class[]{PayPresenter.class}, rx.functions.Func1.class) : new SeatIntentFunc(payPresenter);
    }

    @Override
    public final Object call(Object value) {
        // Only null passes the Void cast, so a non-null upstream item throws ClassCastException
        // before createConfirmIntent is reached.
        return PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "4da44246df7f1497934839b144c06eab", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "4da44246df7f1497934839b144c06eab", new Class[]{Object.class}, Object.class) : MoviePayActivity.createConfirmIntent((MoviePayActivity) this.presenter, (Void) value);
    }
}
