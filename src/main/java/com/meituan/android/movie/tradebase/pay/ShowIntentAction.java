package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.show.intent.MutablePair;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Action that forwards each MutablePair to onPayError; the stream's values are not changed.
 */
public final class ShowIntentAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect patchRedirect;
    private final PayPresenter presenter;

    public ShowIntentAction(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    public static rx.functions.Action1 create(PayPresenter payPresenter) {
        // A patch that claims this method replaces the constructor call.
        return PatchProxy.isSupport(new Object[]{payPresenter}, null, patchRedirect, true, "c969f88204f816535cfe7012898f8f00", 4611686018427387904L, new Class[]{PayPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, patchRedirect, true, "c969f88204f816535cfe7012898f8f00", new Class[]{PayPresenter.class}, rx.functions.Action1.class) : new ShowIntentAction(payPresenter);
    }

    @Override
    public final void call(Object value) {
        // When a patch claims call, onPayError is not run locally.
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "89229227d84c7bf13c62b9ee9aa8c5c3", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "89229227d84c7bf13c62b9ee9aa8c5c3", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The unchecked cast to MutablePair throws ClassCastException on any other item type.
            MoviePayActivity.onPayError((MoviePayActivity) this.presenter, (MutablePair) value);
        }
    }
}
