/*
 * Shared dialog click listener that forwards the dialog and the clicked button index to
 * MoviePayActivity.CountDownHelper.dismissDialog. One instance is built in the static initializer
 * and returned by getInstance; it holds no fields, so that one object serves every dialog it is
 * attached to.
 */
package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StaticDialogClickListener implements DialogInterface.OnClickListener{




    public static ChangeQuickRedirect patchRedirect;
    private static StaticDialogClickListener INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "b939ef4e8af45bdacf47d9ecef4a917a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "b939ef4e8af45bdacf47d9ecef4a917a", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new StaticDialogClickListener();
        }
    }

    public static DialogInterface.OnClickListener getInstance(){
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "14dc9f92d05a8c267962fd8c7f76a2d1", 4611686018427387904L, new Class[0], DialogInterface.OnClickListener.class) ? (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "14dc9f92d05a8c267962fd8c7f76a2d1", new Class[0], DialogInterface.OnClickListener.class) : INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i){
        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(i)}, this, patchRedirect, false, "3740513f1b310ea314fb443f3909ca1a", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(i)}, this, patchRedirect, false, "3740513f1b310ea314fb443f3909ca1a", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else {
            MoviePayActivity.CountDownHelper.dismissDialog(dialogInterface, i);
        }
    }
}
