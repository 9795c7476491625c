/*
 * Turns each CinemaLabel emitted in bindLabels into its map key by delegating to
 * BaseCinemaItemView.labelKey, so toMap keys labels by url followed by name. One shared instance,
 * created in the static initializer, is returned by getInstance.
 */
package com.meituan.android.movie.tradebase.cinema.view;

import com.meituan.android.movie.tradebase.common.CinemaLabel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Maps a loaded label to its lookup key.
 */
public final class LabelKeyFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect quickRedirect;
    private static LabelKeyFunc INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "ee0d5fb60c793df0a917b45d287a8058", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "ee0d5fb60c793df0a917b45d287a8058", new Class[0], void.class);
        } else {
            INSTANCE = new LabelKeyFunc();
        }
    }

    /**
     * Returns the shared instance; the function keeps no state, so one instance serves every row.
     */
    public static rx.functions.Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "5cc9727b0b6683229076fe561df5db8b", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "5cc9727b0b6683229076fe561df5db8b", new Class[0], rx.functions.Func1.class) : INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // The argument must be a CinemaLabel, or the cast throws.
        return PatchProxy.isSupport(new Object[]{o}, this, quickRedirect, false, "42cd64632935a335a98f6d80969b44b6", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{o}, this, quickRedirect, false, "42cd64632935a335a98f6d80969b44b6", new Class[]{Object.class}, Object.class) : BaseCinemaItemView.labelKey((CinemaLabel) o);
    }
}
