/*
 * Dialog button listener that forwards each click, with the dialog and the clicked button index,
 * to MoviePayActivity.releaseOrder for the activity captured at creation. The create factory and
 * onClick both check PatchProxy first, and when changeQuickRedirect supports the method they run
 * accessDispatch instead.
 */
package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MoviePayActivity presenter;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The int button index is boxed into the argument array so PatchProxy can pass it as an
        // Object, while Integer.TYPE in the class array records its declared primitive type.
        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, "29af4a1ecf343da99b79a211a3125dfd", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, "29af4a1ecf343da99b79a211a3125dfd", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else {
            // The activity is passed explicitly to the static helper, and this listener holds no
            // other state.
            MoviePayActivity.releaseOrder(presenter, dialogInterface, i);
        }
    }

    public DialogClickListener(MoviePayActivity presenter) {
        this.presenter = presenter;
    }

    public static DialogInterface.OnClickListener create(MoviePayActivity presenter) {
        return !PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "3b7e2f668fde0b526fe92a4dfcdf2d4d", 4611686018427387904L, new Class[]{MoviePayActivity.class}, DialogInterface.OnClickListener.class) ? new DialogClickListener(presenter) : (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "3b7e2f668fde0b526fe92a4dfcdf2d4d", new Class[]{MoviePayActivity.class}, DialogInterface.OnClickListener.class);
    }
}
