/*
 * A RecyclerView that accepts only a HeaderFooterAdapter, forwards header and footer operations to
 * it, and passes its own measure and draw passes on to an optional PinnedHeaderListener.
 * setAdapter stores the adapter in headerFooterAdapter, which addHeaderView, addFooterView,
 * removeHeaderView, the count getters and isHeaderView then read, so those calls need a
 * HeaderFooterAdapter to have been set first. The listener sees each pass only after the
 * RecyclerView has finished its own work, so it can paint over the laid-out rows. Every method
 * except setPinnedHeaderListeners first asks PatchProxy whether a replacement is registered and,
 * if so, dispatches there instead of running its body.
 */
package com.drarevel.android.common.view.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HeaderFooterRcview extends RecyclerView {
    /**
     * Passed to every PatchProxy check in this class; nothing in this class assigns it, and being
     * static it is shared by all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public HeaderFooterRcview(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "63ef13bd5ec3e62ac4bbc7b44c8c141b", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "63ef13bd5ec3e62ac4bbc7b44c8c141b", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public HeaderFooterRcview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "18458944c1cb883457866cbd89d213c4", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "18458944c1cb883457866cbd89d213c4", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    /**
     * Null until setPinnedHeaderListeners is called; while null, measuring and drawing behave
     * exactly as in a plain RecyclerView.
     */
    private PinnedHeaderListener pinnedHeaderListener;

    /**
     * Written only by setAdapter, after the type check, and read by all header and footer methods
     * without a null check.
     */
    protected HeaderFooterAdapter<?> headerFooterAdapter;

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "fd63d43ba8aa8e5e8cdf08124bb1a241", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "fd63d43ba8aa8e5e8cdf08124bb1a241", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        // Children are drawn first, so anything the listener paints appears on top of the rows
        // rather than beneath them.
        super.dispatchDraw(canvas);
        if (pinnedHeaderListener != null) {
            pinnedHeaderListener.onDraw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthSpec), new Integer(heightSpec)}, this, changeQuickRedirect, false, "cca4e44b7e3f916fbdaf8fb65362d2be", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthSpec), new Integer(heightSpec)}, this, changeQuickRedirect, false, "cca4e44b7e3f916fbdaf8fb65362d2be", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The listener gets the same specs the parent was given; PinnedHeaderDecoration keeps only
        // their modes and takes sizes from the measured width and height, which are set once
        // super.onMeasure has returned.
        super.onMeasure(widthSpec, heightSpec);
        if (pinnedHeaderListener != null) {
            pinnedHeaderListener.onMeasure(widthSpec, heightSpec);
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, false, "f691ffcef41899094c999c2a835283b4", 4611686018427387904L, new Class[]{RecyclerView.Adapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, false, "f691ffcef41899094c999c2a835283b4", new Class[]{RecyclerView.Adapter.class}, Void.TYPE);
        } else if (adapter == null) {
            super.setAdapter(null);
        } else if (!(adapter instanceof HeaderFooterAdapter)) {
            // Any other adapter type is rejected here, which is what makes the cast below always
            // succeed.
            throw new UnsupportedOperationException("HeaderFooterRcview only support HeaderFooterAdapter!");
        } else {
            // The base class takes the adapter first; if super.setAdapter throws, the field keeps
            // its previous adapter.
            super.setAdapter(adapter);
            this.headerFooterAdapter = (HeaderFooterAdapter) adapter;
        }
    }

    /**
     * Delegates to the adapter, so it throws NullPointerException if no HeaderFooterAdapter has
     * been set yet.
     */
    public void addHeaderView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "21eed3fd7cb3603a535755f04029361d", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "21eed3fd7cb3603a535755f04029361d", new Class[]{View.class}, Void.TYPE);
        } else {
            this.headerFooterAdapter.addHeader(view);
        }
    }

    public void addFooterView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "a894b8e2ee913c82f3b8cc917e4e2e6d", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "a894b8e2ee913c82f3b8cc917e4e2e6d", new Class[]{View.class}, Void.TYPE);
        } else {
            this.headerFooterAdapter.addFooter(view);
        }
    }

    public void removeHeaderView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "310a0c4727323e22a7eaff11c4eaa451", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "310a0c4727323e22a7eaff11c4eaa451", new Class[]{View.class}, Void.TYPE);
        } else {
            this.headerFooterAdapter.removeFooter(view);
        }
    }

    /**
     * PinnedHeaderDecoration compares the first visible position with this count to decide whether
     * rows are still in the header area.
     */
    public int getHeaderCount() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9c8ffb388e91ccdbcbb4d87f5da8b003", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9c8ffb388e91ccdbcbb4d87f5da8b003", new Class[0], Integer.TYPE)).intValue() : this.headerFooterAdapter.getHeaderCount();
    }

    public int getFooterCount() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "73560ebe43c72c25ce9411266449d4ba", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "73560ebe43c72c25ce9411266449d4ba", new Class[0], Integer.TYPE)).intValue() : this.headerFooterAdapter.getFooterCount();
    }

    public boolean isHeaderView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "d4b3ed9460d121c3bf1e132438cc6f0e", 4611686018427387904L, new Class[]{View.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "d4b3ed9460d121c3bf1e132438cc6f0e", new Class[]{View.class}, Boolean.TYPE)).booleanValue();
        }
        // A null list from the adapter yields false; otherwise views are matched by identity with
        // ==, not equals, so only the same instance counts.
        if (this.headerFooterAdapter.getFooterViews() != null) {
            for (View candidate : this.headerFooterAdapter.getFooterViews()) {
                if (candidate == view) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Holds one listener at a time: a later call replaces the earlier one, and null turns
     * forwarding off. PinnedHeaderDecoration registers itself through this method.
     */
    public void setPinnedHeaderListeners(PinnedHeaderListener listener) {
        this.pinnedHeaderListener = listener;
    }
}
