/*
 * Routes a row click in a PopupListDialog to that dialog's selection callback. When a callback is
 * present, it reads the clicked row's text from the dialog's items through the dialog's static
 * accessors. It then passes the row view, that text and the position to the callback.
 */
package com.drarevel.android.common.view;

import android.view.View;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PopupItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Must point at the dialog whose list this listener is attached to before any click arrives,
     * because the click path reads the dialog's callback and items through it.
     */
    public PopupListDialog popup;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "8ff45efa3d075213644d8de8873a4691", 4611686018427387904L, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "8ff45efa3d075213644d8de8873a4691", new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
        } else if (PopupListDialog.getCallback(popup) != null) {
            PopupListDialog.getCallback(popup).onItemSelected(view, PopupListDialog.getItems(popup)[position], position);
        }
    }

}
