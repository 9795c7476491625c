/*
 * AdapterView item-click listener that forwards the parent, the clicked view, the position and the
 * row id unchanged to ShowOrderFragment.callOnItemClick, together with the stored fragment.
 */
package com.calrevex.main.order;

import android.view.View;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderItemClickListener implements AdapterView.OnItemClickListener {

    public static ChangeQuickRedirect redirectInfo;
    private final ShowOrderFragment presenter;

    public OrderItemClickListener(ShowOrderFragment presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns a new listener bound to presenter, unless PatchProxy.isSupport accepts the call and
     * accessDispatch supplies the listener.
     */
    public static AdapterView.OnItemClickListener create(ShowOrderFragment presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, redirectInfo, true, "e5efa156d989c3182e738109278e646f", 4611686018427387904L, new Class[]{ShowOrderFragment.class}, AdapterView.OnItemClickListener.class)) {
            return (AdapterView.OnItemClickListener) PatchProxy.accessDispatch(new Object[]{presenter}, null, redirectInfo, true, "e5efa156d989c3182e738109278e646f", new Class[]{ShowOrderFragment.class}, AdapterView.OnItemClickListener.class);
        }
        return new OrderItemClickListener(presenter);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The primitive position and id are boxed as Integer and Long for PatchProxy, while the
        // Class array keeps int.class and long.class so the signature still matches the
        // primitives.
        if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, redirectInfo, false, "61ae2273045d57ede4c76b2f9f51d504", 4611686018427387904L, new Class[]{AdapterView.class, View.class, int.class, long.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, redirectInfo, false, "61ae2273045d57ede4c76b2f9f51d504", new Class[]{AdapterView.class, View.class, int.class, long.class}, void.class);
            return;
        }
        // No range check on position happens here; negative or out-of-range positions reach the
        // fragment method as given.
        ShowOrderFragment.callOnItemClick(presenter, parent, view, position, id);
    }
}
