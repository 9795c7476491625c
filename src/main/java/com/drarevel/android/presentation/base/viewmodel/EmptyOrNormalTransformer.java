/*
 * Reduces a stream of StateType values to one Boolean that tells whether the first settled state
 * after the stream's first item is EMPTY or NORMAL. The first item is dropped, later LOADING items
 * are passed over, and the first other state maps to true for EMPTY or NORMAL and to false for
 * anything else, such as ERROR. Each method first asks PatchProxy whether a patch covers it and,
 * if so, returns PatchProxy.accessDispatch instead of running its own body.
 */
package com.drarevel.android.presentation.base.viewmodel;

import com.drarevel.android.presentation.base.state.StateType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EmptyOrNormalTransformer implements rx.Observable.Transformer<StateType, Boolean> {
    public static ChangeQuickRedirect redirect;

    public EmptyOrNormalTransformer() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "df65d9599c3bfd32a478501aa5ee6a70", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "df65d9599c3bfd32a478501aa5ee6a70", new Class[0], Void.TYPE);
        }
    }

    @Override
    public rx.Observable<Boolean> call(rx.Observable<StateType> dVar) {
        // Example: NORMAL, LOADING, ERROR gives false, because skip drops NORMAL, LOADING fails
        // the filter and ERROR is taken. If the source completes before such a state arrives,
        // first signals NoSuchElementException instead of a value.
        return PatchProxy.isSupport(new Object[]{dVar}, this, redirect, false, "2d2d4954e6cd104539e730a43d70ec00", 4611686018427387904L, new Class[]{rx.Observable.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{dVar}, this, redirect, false, "2d2d4954e6cd104539e730a43d70ec00", new Class[]{rx.Observable.class}, rx.Observable.class) : dVar.skip(1).first(new rx.functions.Func1<StateType, Boolean>() {
            public ChangeQuickRedirect redirect;

            @Override
            public Boolean call(StateType stateType) {
                return PatchProxy.isSupport(new Object[]{stateType}, this, redirect, false, "e40a54979989c1c1c12ead46e33629f1", 4611686018427387904L, new Class[]{StateType.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{stateType}, this, redirect, false, "e40a54979989c1c1c12ead46e33629f1", new Class[]{StateType.class}, Boolean.class) : Boolean.valueOf(stateType != StateType.LOADING);
            }
        }).map(new rx.functions.Func1<StateType, Boolean>() {
            public ChangeQuickRedirect redirect;

            @Override
            public Boolean call(StateType stateType) {
                // Both count as a finished load with a usable outcome.
                return PatchProxy.isSupport(new Object[]{stateType}, this, redirect, false, "6ab49057776c746be96485f22b39b75d", 4611686018427387904L, new Class[]{StateType.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{stateType}, this, redirect, false, "6ab49057776c746be96485f22b39b75d", new Class[]{StateType.class}, Boolean.class) : Boolean.valueOf(stateType == StateType.EMPTY || stateType == StateType.NORMAL);
            }
        }).first();
    }
}
