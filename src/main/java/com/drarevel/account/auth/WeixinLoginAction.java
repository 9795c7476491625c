/*
 * Lets WeixinLogin act as an Rx OnSubscribe. Each subscription to an observable built from it
 * passes the subscriber to WeixinLogin.bindSubscriber, which then controls what is emitted.
 */
package com.drarevel.account.auth;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WeixinLoginAction implements rx.Observable.OnSubscribe {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept for the object's lifetime, and every subscription goes to this instance.
     */
    private final WeixinLogin weixinLogin;

    public WeixinLoginAction(WeixinLogin weixinLogin) {
        this.weixinLogin = weixinLogin;
    }

    /**
     * Returns a new wrapper on every call, unless a PatchProxy redirect supplies the result.
     */
    public static rx.Observable.OnSubscribe create(WeixinLogin weixinLogin) {
        if (PatchProxy.isSupport(new Object[]{weixinLogin}, null, changeQuickRedirect, true, "b98f4ad61a735d8dbac27f2e59896e93", 4611686018427387904L, new Class[]{WeixinLogin.class}, rx.Observable.OnSubscribe.class)) {
            return (rx.Observable.OnSubscribe) PatchProxy.accessDispatch(new Object[]{weixinLogin}, null, changeQuickRedirect, true, "b98f4ad61a735d8dbac27f2e59896e93", new Class[]{WeixinLogin.class}, rx.Observable.OnSubscribe.class);
        }
        return new WeixinLoginAction(weixinLogin);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "acb1b27e4eba2913c4b0382490191e66", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "acb1b27e4eba2913c4b0382490191e66", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The unchecked cast accepts any subscriber. WeixinLogin owns emission and termination
            // from here on.
            this.weixinLogin.bindSubscriber((rx.Subscriber) o);
        }
    }
}
