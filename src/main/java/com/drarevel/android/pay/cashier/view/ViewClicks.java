/*
 * Turns clicks on a View into an RxJava Observable<Void>. clicks wraps a ClickOnSubscribe. On each
 * subscription it checks that it runs on the main thread, installs an OnClickListener that emits
 * null per click while the subscriber is still subscribed, and registers a teardown that removes
 * the listener. The Observable never completes by itself; it ends only when it is unsubscribed.
 */
package com.drarevel.android.pay.cashier.view;

import android.os.Looper;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewClicks {
    public static ChangeQuickRedirect quickRedirect;
    public ViewClicks() {

    }

    public static rx.Observable<Void> clicks(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, quickRedirect, true, "51fd7f1ed6d44ea12c4603ea03dd8d16", 4611686018427387904L, new Class[]{View.class}, rx.Observable.class)) {
            return (rx.Observable)PatchProxy.accessDispatch(new Object[]{view}, null, quickRedirect, true, "51fd7f1ed6d44ea12c4603ea03dd8d16", new Class[]{View.class}, rx.Observable.class);
        }
        // Nothing is attached to the view until something subscribes, and each subscription
        // attaches its own listener.
        return rx.Observable.create(new ClickOnSubscribe(view));

    }

    public static final class ClickOnSubscribe implements rx.Observable.OnSubscribe {
        public static ChangeQuickRedirect quickRedirect;
        public View view;

        public ClickOnSubscribe(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "0ebd864355771e192532d0d1bf31b55d", 6917529027641081856L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "0ebd864355771e192532d0d1bf31b55d", new Class[]{View.class}, Void.TYPE);
                return;
            }
            this.view = view;
        }

        @Override
        public void call(Object obj) {
            // Raw OnSubscribe entry point: casts the argument to a Subscriber and forwards it to
            // the typed overload below.
            call((rx.Subscriber) obj);
        }

        public void call(final rx.Subscriber<? super Void> subscriber) {
            if (PatchProxy.isSupport(new Object[]{subscriber}, this, quickRedirect, false, "1d2be2cc7932f86249617ddf53a24b6c", 4611686018427387904L, new Class[]{rx.Subscriber.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{subscriber}, this, quickRedirect, false, "1d2be2cc7932f86249617ddf53a24b6c", new Class[]{rx.Subscriber.class}, Void.TYPE);
                return;
            }
            // Throws IllegalStateException on any other thread, because the listener must be set
            // on the main thread.
            checkMainThread();
            View.OnClickListener simpleListener = new View.OnClickListener() {
                public ChangeQuickRedirect quickRedirect;
                @Override
                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "2c7e1164cb3e230bd229e825a0fe1aaf", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "2c7e1164cb3e230bd229e825a0fe1aaf", new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    // Clicks that arrive after unsubscription are dropped. A Void stream carries
                    // null as its item.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(null);
                    }
                }
            };
            // A View holds only one OnClickListener, so this replaces any listener set earlier,
            // including one from an earlier subscription.
            view.setOnClickListener(simpleListener);
            // MainThreadSubscription runs onUnsubscribe on the main thread, so the listener is
            // cleared there even when unsubscription happens on another thread.
            subscriber.add(new rx.android.MainThreadSubscription() {
                public ChangeQuickRedirect quickRedirect;
                @Override
                public void onUnsubscribe() {
                    if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "55f5cce02c2bb20a9c276fbcc4e666c4", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "55f5cce02c2bb20a9c276fbcc4e666c4", new Class[0], Void.TYPE);
                    } else {
                        // Sets the listener to null rather than restoring whatever listener was
                        // there before.
                        view.setOnClickListener(null);
                    }
                }
            });
        }

        public static void checkMainThread() {
            if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "4c4a199f068788450b022d1eda178fad", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "4c4a199f068788450b022d1eda178fad", new Class[0], Void.TYPE);
            } else if (Looper.getMainLooper() != Looper.myLooper()) {
                throw new IllegalStateException("Must be called from the main thread. Was: " + Thread.currentThread());
            }
        }
    }
}
