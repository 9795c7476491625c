/*
 * Adapts a DealOrderListFragment to the list view's item-click callback: each tap is handed, with
 * its parent, view, position and id, to the fragment's static dispatchItemClick bridge, which
 * calls the fragment's private onItemClick. Both the factory and the callback first ask PatchProxy
 * whether a dispatched replacement should run instead of their own body.
 */
package com.calrevex.trade.order.deal;

import android.view.View;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealOrderItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * The fragment that receives every click, fixed at construction.
     */
    private final DealOrderListFragment fragment;
    /**
     * Static hook read by both PatchProxy checks in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect ;

    public DealOrderItemClickListener(DealOrderListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Factory used by the fragment's onViewCreated; when PatchProxy.isSupport accepts the call,
     * the object from accessDispatch is returned instead of a new listener.
     */
    public static AdapterView.OnItemClickListener create(DealOrderListFragment fragment) {
        return PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "5b7a5f8148f395a998e2956e01736999", 4611686018427387904L, new Class[]{DealOrderListFragment.class}, AdapterView.OnItemClickListener.class)
                ? (AdapterView.OnItemClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "5b7a5f8148f395a998e2956e01736999", new Class[]{DealOrderListFragment.class}, AdapterView.OnItemClickListener.class)
                : new DealOrderItemClickListener(fragment);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position and id are boxed so they fit the Object[] argument array; a dispatched call
        // skips the forward below.
        if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "33dbe016fad0d73b62d8d149b5d9b42a", 4611686018427387904L, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "33dbe016fad0d73b62d8d149b5d9b42a", new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
        } else {
            DealOrderListFragment.dispatchItemClick(fragment, parent, view, position, id);
        }
    }
}
