/*
 * Lets WeiboLoginPresenter act as an Rx OnSubscribe. Each subscription to an observable built from
 * it passes the subscriber to the presenter, and the presenter then decides what to emit.
 */
package com.drarevel.account.auth;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WeiboLoginAction implements rx.Observable.OnSubscribe {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept for the object's lifetime, and every subscription goes to this presenter.
     */
    private final WeiboLoginPresenter presenter;

    public WeiboLoginAction(WeiboLoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns a new wrapper on every call, unless a PatchProxy redirect supplies the result.
     */
    public static rx.Observable.OnSubscribe create(WeiboLoginPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "32314e432477fd0bb7e0fec05f1fc9ec", 4611686018427387904L, new Class[]{WeiboLoginPresenter.class}, rx.Observable.OnSubscribe.class)) {
            return (rx.Observable.OnSubscribe) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "32314e432477fd0bb7e0fec05f1fc9ec", new Class[]{WeiboLoginPresenter.class}, rx.Observable.OnSubscribe.class);
        }
        return new WeiboLoginAction(presenter);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "6c1c57b5c8c412f1f304db6fa0c16369", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "6c1c57b5c8c412f1f304db6fa0c16369", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The raw cast means any subscriber type is accepted. The presenter owns emission and
            // termination from then on.
            this.presenter.bindSubscriber((rx.Subscriber) o);
        }
    }
}
