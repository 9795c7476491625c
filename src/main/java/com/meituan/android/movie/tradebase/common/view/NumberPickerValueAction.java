/*
 * RxJava Action1 bound to one MovieNumberPicker that forwards each emitted value, with the picker,
 * to the static MovieNumberPicker.onValueChanged.
 */
package com.meituan.android.movie.tradebase.common.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Uses the raw Action1 type, so call receives a plain Object and must cast it.
 */
public final class NumberPickerValueAction implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieNumberPicker picker;

    public NumberPickerValueAction(MovieNumberPicker picker) {
        this.picker = picker;
    }

    /**
     * Equivalent to the constructor; when PatchProxy supports the call, its dispatch result is
     * returned instead.
     */
    public static Action1 create(MovieNumberPicker picker) {
        if (PatchProxy.isSupport(new Object[]{picker}, null, changeQuickRedirect, true, "b8713fb6f72803569d6720aae583da88", 4611686018427387904L, new Class[]{MovieNumberPicker.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{picker}, null, changeQuickRedirect, true, "b8713fb6f72803569d6720aae583da88", new Class[]{MovieNumberPicker.class}, Action1.class);
        }
        return new NumberPickerValueAction(picker);
    }

    @Override
    public void call(Object valueChange) {
        if (PatchProxy.isSupport(new Object[]{valueChange}, this, changeQuickRedirect, false, "b7a1018b19b28e8c98914785582d6ae4", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{valueChange}, this, changeQuickRedirect, false, "b7a1018b19b28e8c98914785582d6ae4", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Any emitted object that is not a MovieNumberPicker.ValueChange throws ClassCastException
        // here, while null passes the cast unchanged.
        MovieNumberPicker.onValueChanged(picker, (MovieNumberPicker.ValueChange) valueChange);
    }
}
