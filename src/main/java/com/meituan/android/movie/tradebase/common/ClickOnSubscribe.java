/*
 * Turns clicks on one View into an rx stream: each subscription installs an OnClickListener that
 * emits null to the subscriber, and unsubscribing removes the listener. Subscribing must happen on
 * the main thread. Because a View holds a single click listener, a later subscription replaces the
 * listener of an earlier one.
 */
package com.meituan.android.movie.tradebase.common;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

public final class ClickOnSubscribe implements Observable.OnSubscribe {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View view;

    /**
     * This is the untyped entry point of Observable.OnSubscribe, and the cast assumes Rx always
     * hands in a Subscriber.
     */
    @Override
    public void call(Object obj) {
        subscribe((Subscriber) obj);
    }

    public ClickOnSubscribe(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "599f51768a4f943bb3a878bc4f7fd659", 6917529027641081856L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "599f51768a4f943bb3a878bc4f7fd659", new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.view = view;
    }

    public void subscribe(final Subscriber<? super Void> subscriber) {
        if (PatchProxy.isSupport(new Object[]{subscriber}, this, changeQuickRedirect, false, "924362822aa5279f7bf781ebcbcec8f8", 4611686018427387904L, new Class[]{Subscriber.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{subscriber}, this, changeQuickRedirect, false, "924362822aa5279f7bf781ebcbcec8f8", new Class[]{Subscriber.class}, Void.TYPE);
            return;
        }
        // Throws IllegalStateException off the main thread, before the view is touched.
        Preconditions.checkMainThread();
        View.OnClickListener clickListener = new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "076e20d969430b5ff5db19374e39bae2", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "076e20d969430b5ff5db19374e39bae2", new Class[]{View.class}, Void.TYPE);
                } else if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(null);
                }
            }
        };
        this.view.setOnClickListener(clickListener);
        subscriber.add(new MainThreadSubscription() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onUnsubscribe() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2e182b067a16bee9f902e2ff7668f451", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2e182b067a16bee9f902e2ff7668f451", new Class[0], Void.TYPE);
                } else {
                    // Clears whatever listener the view holds at that moment.
                    // MainThreadSubscription runs this on the main thread even when unsubscribe is
                    // called from another thread.
                    ClickOnSubscribe.this.view.setOnClickListener(null);
                }
            }
        });
    }
}
