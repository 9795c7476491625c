/*
 * Provides one shared DialogInterface.OnClickListener that keeps no state and forwards each
 * click's dialog and button index to the static MoviePayActivity.dismissOnSingletonClick. The
 * static initializer builds the shared instance once when the class is initialised, and
 * getInstance hands it out; each of these steps and onClick first check PatchProxy.
 */
package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @this {@link PayPresenter}
 */
public final class SingletonDialogClickListener implements DialogInterface.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * The constructor is public, so callers can still build extra instances; getInstance is the
     * shared path.
     */
    public SingletonDialogClickListener() {
    }

    // stays null when the patch dispatch handles the static initializer
    private static SingletonDialogClickListener INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "999ac35fa452dc1fcd2891242b06f511", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "999ac35fa452dc1fcd2891242b06f511", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new SingletonDialogClickListener();
        }
    }

    public static DialogInterface.OnClickListener getInstance() {
        // Returns the patch-supplied listener when one is reported, otherwise the instance built
        // by the static initializer.
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "8008e66950d833b04691c9559d76b29f", 4611686018427387904L, new Class[0], DialogInterface.OnClickListener.class) ? (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "8008e66950d833b04691c9559d76b29f", new Class[0], DialogInterface.OnClickListener.class) : INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, "cd345f3c67bcb0a1425dcc45efca8296", 4611686018427387904L, new Class[]{DialogInterface.class, int.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, "cd345f3c67bcb0a1425dcc45efca8296", new Class[]{DialogInterface.class, int.class}, Void.TYPE);
        }else {
            // No presenter is needed because dismissOnSingletonClick is static and receives only
            // the dialog and the button index.
            MoviePayActivity.dismissOnSingletonClick(dialog, which);
        }
    }
}
