/*
 * Registers a listener that forwards each new state only while the subscriber is still subscribed,
 * ties removal of that listener to unsubscription, and only then emits the current state, so the
 * first value always reflects the button at subscribe time.
 */
package com.meituan.android.movie.tradebase.common;

import android.widget.CompoundButton;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

/**
 * Turns a compound button's checked changes into an Observable: the current state first, then
 * each change. Each subscription takes over the button's single listener.
 */
final class CheckedChangeOnSubscribe implements Observable.OnSubscribe<Boolean> {
    private final CompoundButton view;

    CheckedChangeOnSubscribe(CompoundButton view) {
        this.view = view;
    }

    @Override
    public void call(final Subscriber<? super Boolean> subscriber) {
        Preconditions.checkMainThread();
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(isChecked);
                }
            }
        });
        // Added before the first onNext so that unsubscribing from inside that first callback
        // still removes the listener.
        subscriber.add(new MainThreadSubscription() {
            @Override
            protected void onUnsubscribe() {
                view.setOnCheckedChangeListener(null);
            }
        });
        subscriber.onNext(view.isChecked());
    }
}
