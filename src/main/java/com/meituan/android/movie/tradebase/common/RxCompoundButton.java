/*
 * Builds an Observable of checked-state changes for a CompoundButton by wrapping the button in
 * CheckedChangeOnSubscribe. Creating the Observable does not touch the button.
 */
package com.meituan.android.movie.tradebase.common;

import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class RxCompoundButton {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Observable<Boolean> checkedChanges(CompoundButton compoundButton) {
        if (PatchProxy.isSupport(new Object[]{compoundButton}, null, changeQuickRedirect, true, "bd2cbd0a34e8260c883c78d3f6e70047", 4611686018427387904L, new Class[]{CompoundButton.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{compoundButton}, null, changeQuickRedirect, true, "bd2cbd0a34e8260c883c78d3f6e70047", new Class[]{CompoundButton.class}, Observable.class);
        }
        // Fails fast with NullPointerException here, when the Observable is created, instead of
        // later when something subscribes.
        Preconditions.requireNonNull(compoundButton, "view == null");
        return Observable.create(new CheckedChangeOnSubscribe(compoundButton));
    }
}
