/*
 * Builds an Observable that emits null on each click of a View. It is backed by ClickOnSubscribe,
 * which installs the listener only when a subscriber arrives.
 */
package com.meituan.android.movie.tradebase.common;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class RxView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Observable<Void> clicks(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "1d5cd2d52ad5045668ba2b471434123e", 4611686018427387904L, new Class[]{View.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "1d5cd2d52ad5045668ba2b471434123e", new Class[]{View.class}, Observable.class);
        }
        // Rejects a null view when the Observable is created rather than when it is subscribed.
        Preconditions.requireNonNull(view, "view == null");
        return Observable.create(new ClickOnSubscribe(view));
    }
}
