/*
 * A LinearLayout that carries a checked flag and publishes it through the drawable state, so
 * state-dependent backgrounds and drawables can follow it. setChecked and toggle change the flag
 * and then refresh the drawable state, which makes the framework call onCreateDrawableState again.
 * That method appends checkedState only while isChecked is true. Every member except isChecked
 * first asks PatchProxy.isSupport whether to hand the call to PatchProxy.accessDispatch, and when
 * it does, the normal body is skipped.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCheckableLayout extends LinearLayout implements Checkable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds exactly one state value, which onCreateDrawableState merges in when checked; the
     * single extra slot requested there is sized for this one-element array.
     */
    private static int[] checkedState;
    private boolean checked;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ec348892940a1a17528449fc973185a3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ec348892940a1a17528449fc973185a3", new Class[0], Void.TYPE);
        } else {
            checkedState = new int[]{16842912};
        }
    }

    public MovieCheckableLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "c37397ebba4ebf6585ac4a56e07a6051", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "c37397ebba4ebf6585ac4a56e07a6051", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Same value as the field default, so a constructor whose body is skipped by the dispatch
        // check still starts unchecked.
        this.checked = false;
    }

    public MovieCheckableLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "8c988cb9aa4f71dcba8b6978e846636b", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "8c988cb9aa4f71dcba8b6978e846636b", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.checked = false;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        if (PatchProxy.isSupport(new Object[]{new Byte(checked ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "eef9d186eb17f8cdf67e0f4d20ef7c7e", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(checked ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "eef9d186eb17f8cdf67e0f4d20ef7c7e", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The flag must be stored before refreshDrawableState, because the refresh reads it back
        // through isChecked in onCreateDrawableState.
        this.checked = checked;
        refreshDrawableState();
    }

    @Override // android.view.View
    public int[] onCreateDrawableState(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "fb011c3c4a96f48d1cfc191c82f5ce70", 4611686018427387904L, new Class[]{Integer.TYPE}, int[].class)) {
            return (int[]) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "fb011c3c4a96f48d1cfc191c82f5ce70", new Class[]{Integer.TYPE}, int[].class);
        }
        // Asks for one more slot than requested so mergeDrawableStates has room to copy the single
        // checkedState entry; without it the merge would have no free space to write into.
        int[] onCreateDrawableState = super.onCreateDrawableState(i + 1);
        if (isChecked()) {
            mergeDrawableStates(onCreateDrawableState, checkedState);
        }
        return onCreateDrawableState;
    }

    @Override // android.widget.Checkable
    public void toggle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d56df0bdb1c3f5f406806e874f8df11a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d56df0bdb1c3f5f406806e874f8df11a", new Class[0], Void.TYPE);
        } else {
            // Goes through setChecked rather than flipping the field directly, so the drawable
            // state is refreshed as well.
            setChecked(!this.checked);
        }
    }
}
