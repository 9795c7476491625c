/*
 * Lets an Rx chain swap a Void trigger for the result of a static helper on MoviePayActivity that
 * takes the presenter; the Void item is still cast and passed along.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Rx mapping from a Void trigger to the stream returned by textInputChanges for the held presenter.
 */
public final class PayVoidMapperF implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This is cast to MoviePayActivity each time call runs, so it must be that type.
     */
    private final PayPresenter presenter;

    public PayVoidMapperF(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    public static rx.functions.Func1 create(PayPresenter payPresenter) {
        return PatchProxy.isSupport(new Object[]{payPresenter}, null, patchRedirect, true, "b9585cea3791def299081fd9c1350ba5", 4611686018427387904L, new Class[]{PayPresenter.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, patchRedirect, true, "b9585cea3791def299081fd9c1350ba5", new Class[]{PayPresenter.class}, rx.functions.Func1.class) : new PayVoidMapperF(payPresenter);
    }

    @Override
    public Object call(Object obj) {
        // Void has no instances, so null is the only item that passes this cast; the patched or
        // unpatched result is returned as the mapped value.
        return PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "362b8d026fe1a871e0f0efe743b7ff05", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "362b8d026fe1a871e0f0efe743b7ff05", new Class[]{Object.class}, Object.class) : MoviePayActivity.textInputChanges((MoviePayActivity) this.presenter, (Void) obj);
    }
}
