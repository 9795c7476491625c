/*
 * Maps a StateType to true only when it is LOADING, so a state stream can drive a busy flag; any
 * other state, null included, gives false. When PatchProxy.isSupport reports a patch for a method,
 * PatchProxy.accessDispatch runs in its place.
 */
package com.drarevel.android.presentation.base.viewmodel;

import com.drarevel.android.presentation.base.state.StateType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IsLoadingMapper implements rx.functions.Func1<StateType, Boolean> {
    public static ChangeQuickRedirect redirect;

    public IsLoadingMapper() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "50b09eb02aae3207af623b93b0ad6912", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "50b09eb02aae3207af623b93b0ad6912", new Class[0], Void.TYPE);
        }
    }

    @Override
    public Boolean call(StateType stateType) {
        // Reference comparison is enough because each enum constant is a single instance.
        return PatchProxy.isSupport(new Object[]{stateType}, this, redirect, false, "7e420dad329094deb6d15b9fc622060a", 4611686018427387904L, new Class[]{StateType.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{stateType}, this, redirect, false, "7e420dad329094deb6d15b9fc622060a", new Class[]{StateType.class}, Boolean.class) : Boolean.valueOf(stateType == StateType.LOADING);
    }
}
