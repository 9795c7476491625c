/*
 * RxJava Action1 that holds one View. For each value it receives, it casts the value to Boolean
 * and passes the view and that flag to AccountUtils.dispatchEnabledDirect. Both create and call
 * first let a PatchProxy hot patch take over.
 */
package com.drarevel.account.utils;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ViewToggleAction implements Action1 {

    // Robust hot-fix redirect; when a patch is installed, calls are dispatched to it
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The same view receives every flag this action is given.
     */
    private final View view;

    public ViewToggleAction(View view) {
        this.view = view;
    }

    public static Action1 create(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, patchRedirect, true, "979ea368c60103a8754d1019c15661b5", 4611686018427387904L, new Class[]{View.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{view}, null, patchRedirect, true, "979ea368c60103a8754d1019c15661b5", new Class[]{View.class}, Action1.class);
        }
        return new ViewToggleAction(view);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "3ffc2e4b5a8022c5d973ac50748248a1", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "3ffc2e4b5a8022c5d973ac50748248a1", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A non-Boolean value throws ClassCastException. A null passes the cast and reaches
            // dispatchEnabledDirect as null.
            AccountUtils.dispatchEnabledDirect(view, (Boolean) o);
        }
    }
}
