/*
 * Reduces a StateType stream to a single true once a state other than LOADING arrives after the
 * stream's first item. It uses the same skip-and-filter steps as EmptyOrNormalTransformer but
 * ignores which settled state was reached, so ERROR, EMPTY and NORMAL all yield true. Each method
 * defers to PatchProxy.accessDispatch when PatchProxy.isSupport reports a patch.
 */
package com.drarevel.android.presentation.base.viewmodel;

import com.drarevel.android.presentation.base.state.StateType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NotLoadingTransformer implements rx.Observable.Transformer<StateType, Boolean> {
    public static ChangeQuickRedirect redirect;

    public NotLoadingTransformer() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "46e4b52534fb2bdede3d00383ea8f081", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "46e4b52534fb2bdede3d00383ea8f081", new Class[0], Void.TYPE);
        }
    }

    @Override
    public rx.Observable<Boolean> call(rx.Observable<StateType> dVar) {
        // Example: LOADING, LOADING, EMPTY yields true at EMPTY. If the source completes with only
        // LOADING states after its first item, or with just one item, first raises
        // NoSuchElementException.
        return PatchProxy.isSupport(new Object[]{dVar}, this, redirect, false, "43d354aae4582fa7a920e6daab5e45d0", 4611686018427387904L, new Class[]{rx.Observable.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{dVar}, this, redirect, false, "43d354aae4582fa7a920e6daab5e45d0", new Class[]{rx.Observable.class}, rx.Observable.class) : dVar.skip(1).first(new rx.functions.Func1<StateType, Boolean>() {
            public ChangeQuickRedirect redirect;

            @Override
            public Boolean call(StateType stateType) {
                return PatchProxy.isSupport(new Object[]{stateType}, this, redirect, false, "c95f46e893bc71fed74fab1b3e32fd15", 4611686018427387904L, new Class[]{StateType.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{stateType}, this, redirect, false, "c95f46e893bc71fed74fab1b3e32fd15", new Class[]{StateType.class}, Boolean.class) : Boolean.valueOf(stateType != StateType.LOADING);
            }
        }).map(new rx.functions.Func1<StateType, Boolean>() {
            public ChangeQuickRedirect redirect;

            @Override
            public Boolean call(StateType stateType) {
                // The value is constant, so the fact that something is emitted is the signal, not
                // its content.
                return PatchProxy.isSupport(new Object[]{stateType}, this, redirect, false, "6a92734dcc66c31336f8a8abc152d286", 4611686018427387904L, new Class[]{StateType.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{stateType}, this, redirect, false, "6a92734dcc66c31336f8a8abc152d286", new Class[]{StateType.class}, Boolean.class) : Boolean.valueOf(true);
            }
        }).first();
    }
}
