/*
 * Holds one presenter together with a CompositeSubscription that collects the RxJava 1
 * subscriptions made on its behalf. Callers set the presenter, register subscriptions with
 * addSubscription, and call release when done. release drops the presenter reference and
 * unsubscribes everything collected.
 */
package com.meituan.android.movie.tradebase.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 一个容器，用来保存 presenter，和管理这个 presenter 的订阅
 *
 * @param <T> presenter type
 */
public class PresenterHolder<T extends HostClassProvider> {
    public static ChangeQuickRedirect patchRedirect;
    public T presenter;
    /**
     * Null only when the constructor's redirect branch ran, which is why release and
     * addSubscription check it.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    public PresenterHolder() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "16acadf27a56730c480a7ba45b2c0a80", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "16acadf27a56730c480a7ba45b2c0a80", new Class[0], Void.TYPE);
        } else {
            subscriptions = new rx.subscriptions.CompositeSubscription();
        }
    }

    public void setPresenter(T presenter) {
        this.presenter = presenter;
    }

    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "55ab3ee751a4ca47e3ef56cbf86a7908", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "55ab3ee751a4ca47e3ef56cbf86a7908", new Class[0], Void.TYPE);
            return;
        }
        presenter = null;
        if (subscriptions != null) {
            // An unsubscribed CompositeSubscription stays unsubscribed. Any subscription added
            // after release is unsubscribed at once, so the holder cannot be reused after release.
            subscriptions.unsubscribe();
        }
    }

    public void addSubscription(rx.Subscription subscription) {
        if (PatchProxy.isSupport(new Object[]{subscription}, this, patchRedirect, false, "8db0e3e5f6073f39db3c1e8536c2a209", 4611686018427387904L, new Class[]{rx.Subscription.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{subscription}, this, patchRedirect, false, "8db0e3e5f6073f39db3c1e8536c2a209", new Class[]{rx.Subscription.class}, Void.TYPE);
        } else if (subscriptions != null) {
            subscriptions.add(subscription);
        }
    }
}
