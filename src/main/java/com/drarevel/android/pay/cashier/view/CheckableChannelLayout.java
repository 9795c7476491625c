/*
 * A channel row that toggle can select but never unselect, so tapping an already chosen channel
 * leaves it chosen. Before its own logic, toggle asks PatchProxy.isSupport whether a patch is
 * registered in quickRedirect, and if so runs that patch through accessDispatch and returns.
 */
package com.drarevel.android.pay.cashier.view;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CheckableChannelLayout extends CashierCompoundLayout {
    public static ChangeQuickRedirect quickRedirect;
    public CheckableChannelLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "32f7ec85c2cc0b6409b34028bf8622ff", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "32f7ec85c2cc0b6409b34028bf8622ff", new Class[]{Context.class}, Void.TYPE);
        }
    }

    @Override public void toggle() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a01c19cb80bab6f9f70bc83af8934729", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a01c19cb80bab6f9f70bc83af8934729", new Class[0], Void.TYPE);
            return;
        }
        // Only the move from unchecked to checked is passed on. A checked row ignores toggle, so
        // unchecking has to go through setChecked.
        if (!isChecked()) {
            super.toggle();
        }
    }
}
