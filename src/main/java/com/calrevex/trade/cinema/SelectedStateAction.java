/*
 * Applies Boolean values from a stream to a view's selected state. create captures the view, and
 * each call unboxes the emitted value and passes it to View.setSelected. Both methods hand the
 * call to a Robust patch first when PatchProxy reports one.
 */
package com.calrevex.trade.cinema;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class SelectedStateAction implements Action1 {
    public static ChangeQuickRedirect redirect;
    private final View view;

    public SelectedStateAction(View view) {
        this.view = view;
    }

    public static Action1 create(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, redirect, true, "449b05b490ce61e4f49ccc618d7f5f93", 4611686018427387904L, new Class[]{View.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{view}, null, redirect, true, "449b05b490ce61e4f49ccc618d7f5f93", new Class[]{View.class}, Action1.class);
        }
        return new SelectedStateAction(view);
    }

    @Override
    public void call(Object selected) {
        if (PatchProxy.isSupport(new Object[]{selected}, this, redirect, false, "29084fbfb6c81660390dfd4014083d01", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{selected}, this, redirect, false, "29084fbfb6c81660390dfd4014083d01", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A null value throws NullPointerException on unboxing, and a non-Boolean throws
        // ClassCastException; otherwise the view's selected state follows each emitted value.
        this.view.setSelected(((Boolean) selected).booleanValue());
    }
}
