/*
 * Lays out one list as headers, then the normal items counted by the superclass, then footers, and
 * maps each adapter position to a view type and a view. Each header and footer is stored with its
 * own view type taken from a per-instance counter, so createItemView returns the very View that
 * was added when asked for that type and falls through to createNormalView otherwise. Binding runs
 * only for normal positions, shifted by the header count before bindNormalView. Most methods first
 * ask PatchProxy whether a replacement is registered on changeRedirect2 and, if so, return its
 * result instead of running their own body.
 */
package com.drarevel.android.common.view.recyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class HeaderFooterAdapter<D> extends ViewHolderAdapter<D> {
    
    /**
     * Passed to every PatchProxy.isSupport and accessDispatch call in this class.
     */
    public static ChangeQuickRedirect changeRedirect2;
    /**
     * Caps that addHeader and addFooter check against the current list size. They are static and
     * public, so a change applies to every instance. If the static initializer's dispatch branch
     * runs, they keep the default 0 and every add throws.
     */
    public static int maxHeaderCount;
    public static int maxFooterCount;
    // header view types count up from Integer.MIN_VALUE, footer view types from Integer.MIN_VALUE / 2
    private int nextHeaderType;
    private int nextFooterType;
    /**
     * Added headers in display order, so header i sits at adapter position i. Each item's type is
     * what createItemView matches against RecyclerView's view type.
     */
    private List<HeaderFooterItem> headers;
    /**
     * Added footers in display order; footer i sits at adapter position headerCount + itemCount +
     * i.
     */
    private List<HeaderFooterItem> footers;

    /**
     * Pairs a header or footer view with the view type it was given when added; both fields are
     * final.
     */
    public static class HeaderFooterItem {
        public final int type;
        public final View view;
        public HeaderFooterItem(int type, View view) {
            this.type = type;
            this.view = view;
        }
    }

    static {
        // Sets both caps to 10 unless PatchProxy dispatches the static initializer.
        if (PatchProxy.isSupport(new Object[0], null, HeaderFooterAdapter.changeRedirect2, true, "d3c971331bacf9abe0dd88b88ab11141", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, HeaderFooterAdapter.changeRedirect2, true, "d3c971331bacf9abe0dd88b88ab11141", new Class[0], Void.TYPE);
        } else {
            maxHeaderCount = 10;
            maxFooterCount = 10;
        }
    }

    /**
     * Chains to the two-argument constructor with a null data list, so the header and footer state
     * is already set up before this constructor's own PatchProxy check runs.
     */
    public HeaderFooterAdapter(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, (Object)this, HeaderFooterAdapter.changeRedirect2, false, "3dc204ce23dd216199a30286c5c18202", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, (Object)this, HeaderFooterAdapter.changeRedirect2, false, "3dc204ce23dd216199a30286c5c18202", new Class[]{Context.class}, Void.TYPE);
        }
    }
    
    public HeaderFooterAdapter(Context context, List<D> data) {
        super(context, data);
        // If this dispatch branch runs, the else block is skipped: the lists stay null and both
        // counters stay 0. The null checks in createItemView, removeFooter, clearHeadersAndFooters
        // and getFooterViews cover that state.
        if (PatchProxy.isSupport(new Object[]{context, data}, (Object)this, HeaderFooterAdapter.changeRedirect2, false, "f85cf91b55b5d25a03459ad57b304417", 6917529027641081856L, new Class[] { Context.class, List.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { context, data }, (Object)this, HeaderFooterAdapter.changeRedirect2, false, "f85cf91b55b5d25a03459ad57b304417", new Class[] { Context.class, List.class }, Void.TYPE);
        } else {
            // Types are assigned once per add and never reused, not even after
            // clearHeadersAndFooters.
            this.nextHeaderType = Integer.MIN_VALUE;
            this.nextFooterType = Integer.MIN_VALUE / 2;
            this.headers = new ArrayList<HeaderFooterItem>();
            this.footers = new ArrayList<HeaderFooterItem>();
        }
    }
    
    /**
     * Final, so subclasses supply normal types through getNormalItemViewType; header and footer
     * types come from their stored items.
     */
    @Override
    public final int getItemViewType(final int position) {
        if (PatchProxy.isSupport(new Object[] { position }, (Object)this, HeaderFooterAdapter.changeRedirect2, false, "c53bf5d16ef9ffb7b7a3c1f01c1f869c", 4611686018427387904L, new Class[] { Integer.TYPE }, Integer.TYPE)) {
            return (int)PatchProxy.accessDispatch(new Object[] { position }, (Object)this, HeaderFooterAdapter.changeRedirect2, false, "c53bf5d16ef9ffb7b7a3c1f01c1f869c", new Class[] { Integer.TYPE }, Integer.TYPE);
        }
        // Example with 2 headers, 5 items and 1 footer: positions 0 and 1 return the header types,
        // 2 to 6 return getNormalItemViewType(0) to (4), and 7 returns the footer's type. A
        // position of 8 or more fails in footers.get.
        final int headerCount = this.getHeaderCount();
        if (position < headerCount) {
            return this.headers.get(position).type;
        }
        // Uses the superclass count on purpose, because this class's getItemCount also includes
        // the headers and footers.
        final int itemCount = super.getItemCount();
        if (position < headerCount + itemCount) {
            return this.getNormalItemViewType(position - headerCount);
        }
        return this.footers.get(position - headerCount - itemCount).type;
    }
    
    @Override
    public final int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], (Object)this, HeaderFooterAdapter.changeRedirect2, false, "e7eee13e6514a73e9390b1d9257b08d4", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return (int)PatchProxy.accessDispatch(new Object[0], (Object)this, HeaderFooterAdapter.changeRedirect2, false, "e7eee13e6514a73e9390b1d9257b08d4", new Class[0], Integer.TYPE);
        }
        return this.getHeaderCount() + this.getFooterCount() + super.getItemCount();
    }
    
    public int getFooterCount() {
        if (PatchProxy.isSupport(new Object[0], (Object)this, HeaderFooterAdapter.changeRedirect2, false, "20f217964df30ffc4a551ae3e2e81464", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return (int)PatchProxy.accessDispatch(new Object[0], (Object)this, HeaderFooterAdapter.changeRedirect2, false, "20f217964df30ffc4a551ae3e2e81464", new Class[0], Integer.TYPE);
        }
        return this.footers.size();
    }
    
    public int getHeaderCount() {
        if (PatchProxy.isSupport(new Object[0], (Object)this, HeaderFooterAdapter.changeRedirect2, false, "4fc07db84302ff9d7a154c76a49b2d94", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return (int)PatchProxy.accessDispatch(new Object[0], (Object)this, HeaderFooterAdapter.changeRedirect2, false, "4fc07db84302ff9d7a154c76a49b2d94", new Class[0], Integer.TYPE);
        }
        return this.headers.size();
    }
    
    /**
     * Appends after the existing headers. The cap is checked before the null test, so a null
     * header still throws at the cap. Below the cap a null is ignored, but notifyDataSetChanged
     * still runs.
     */
    public void addHeader(final View header) {
        if (PatchProxy.isSupport(new Object[] { header }, (Object)this, HeaderFooterAdapter.changeRedirect2, false, "7016d6bf5a9cf577715846a0ebb06ccf", 4611686018427387904L, new Class[] { View.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { header }, (Object)this, HeaderFooterAdapter.changeRedirect2, false, "7016d6bf5a9cf577715846a0ebb06ccf", new Class[] { View.class }, Void.TYPE);
            return;
        }
        if (this.headers.size() >= HeaderFooterAdapter.maxHeaderCount) {
            throw new UnsupportedOperationException("HEADER COUNT CAN'T EXCEED MAX_HEADER_COUNT!");
        }
        if (header != null) {
            // Post-increment: the first header on a new adapter gets Integer.MIN_VALUE, the second
            // Integer.MIN_VALUE + 1.
            this.headers.add(new HeaderFooterItem(this.nextHeaderType++, header));
        }
        // A full refresh, since a new header shifts every later position by one.
        this.notifyDataSetChanged();
    }
    
    /**
     * Same steps as addHeader, but with the footer list, counter and cap.
     */
    public void addFooter(final View footer) {
        if (PatchProxy.isSupport(new Object[] { footer }, (Object)this, HeaderFooterAdapter.changeRedirect2, false, "f99bcb9b63d42dcf43405ba74cd34f5a", 4611686018427387904L, new Class[] { View.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { footer }, (Object)this, HeaderFooterAdapter.changeRedirect2, false, "f99bcb9b63d42dcf43405ba74cd34f5a", new Class[] { View.class }, Void.TYPE);
            return;
        }
        if (this.footers.size() >= HeaderFooterAdapter.maxFooterCount) {
            throw new UnsupportedOperationException("FOOTER COUNT CAN'T EXCEED MAX_HEADER_COUNT!");
        }
        if (footer != null) {
            this.footers.add(new HeaderFooterItem(this.nextFooterType++, footer));
        }
        this.notifyDataSetChanged();
    }
    
    /**
     * Removes every footer whose view equals the argument, so a view added twice is removed in one
     * call. Removing through the iterator avoids ConcurrentModificationException. It notifies even
     * when nothing matched or the view is null.
     */
    public void removeFooter(final View footer) {
        if (PatchProxy.isSupport(new Object[] { footer }, (Object)this, HeaderFooterAdapter.changeRedirect2, false, "1afc1486b7f78d620779e7dd9d0c4976", 4611686018427387904L, new Class[] { View.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { footer }, (Object)this, HeaderFooterAdapter.changeRedirect2, false, "1afc1486b7f78d620779e7dd9d0c4976", new Class[] { View.class }, Void.TYPE);
            return;
        }
        if (null != footer && null != this.footers) {
            final Iterator<HeaderFooterItem> iterator = this.footers.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().view.equals(footer)) {
                    iterator.remove();
                }
            }
        }
        this.notifyDataSetChanged();
    }
    
    /**
     * Called by createItemView for view types that match no current header or footer.
     */
    public abstract View createNormalView(final ViewGroup parent, final int viewType);
    
    /**
     * The default puts all normal items in view type 0. The argument is the data index (adapter
     * position minus header count). Overrides must return types distinct from every header and
     * footer type, or createItemView hands back that header or footer view instead.
     */
    public int getNormalItemViewType(final int normalPosition) {
        return 0;
    }
    
    /**
     * Returns the stored header or footer View itself, not a new one. Headers are searched before
     * footers, and each search scans its list linearly.
     */
    @Override
    public final View createItemView(final ViewGroup parent, final int viewType) {
        if (PatchProxy.isSupport(new Object[] { parent, viewType }, (Object)this, HeaderFooterAdapter.changeRedirect2, false, "270b695a707ab266801fa29bec68c63d", 4611686018427387904L, new Class[] { ViewGroup.class, Integer.TYPE }, View.class)) {
            return (View)PatchProxy.accessDispatch(new Object[] { parent, viewType }, (Object)this, HeaderFooterAdapter.changeRedirect2, false, "270b695a707ab266801fa29bec68c63d", new Class[] { ViewGroup.class, Integer.TYPE }, View.class);
        }
        if (this.headers != null) {
            for (final HeaderFooterItem item : this.headers) {
                if (item.type == viewType) {
                    return item.view;
                }
            }
        }
        if (this.footers != null) {
            for (final HeaderFooterItem item : this.footers) {
                if (item.type == viewType) {
                    return item.view;
                }
            }
        }
        return this.createNormalView(parent, viewType);
    }
    
    /**
     * Header and footer holders are not bound here; they show their views as added. Example: with
     * 3 headers, adapter position 3 binds data index 0.
     */
    @Override
    public final void bindItemView(final ItemViewHolder item, final int position) {
        if (PatchProxy.isSupport(new Object[] { item, position }, (Object)this, HeaderFooterAdapter.changeRedirect2, false, "3d3410669358250eb458cb4ea73fb81f", 4611686018427387904L, new Class[] { ItemViewHolder.class, Integer.TYPE }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { item, position }, (Object)this, HeaderFooterAdapter.changeRedirect2, false, "3d3410669358250eb458cb4ea73fb81f", new Class[] { ItemViewHolder.class, Integer.TYPE }, Void.TYPE);
            return;
        }
        if (this.isNormalPosition(position)) {
            this.bindNormalView(item, position - this.getHeaderCount());
        }
    }
    
    /**
     * Receives the data index, already shifted past the headers, not the adapter position.
     */
    public abstract void bindNormalView(final ItemViewHolder holder, final int position);
    
    /**
     * True for positions in [headerCount, headerCount + itemCount); for example, 2 headers and 5
     * items give 2 through 6.
     */
    public boolean isNormalPosition(final int position) {
        if (PatchProxy.isSupport(new Object[] { position }, (Object)this, HeaderFooterAdapter.changeRedirect2, false, "aaa836cd4ebadce20b516872020db113", 4611686018427387904L, new Class[] { Integer.TYPE }, Boolean.TYPE)) {
            return (boolean)PatchProxy.accessDispatch(new Object[] { position }, (Object)this, HeaderFooterAdapter.changeRedirect2, false, "aaa836cd4ebadce20b516872020db113", new Class[] { Integer.TYPE }, Boolean.TYPE);
        }
        return position >= this.getHeaderCount() && position < this.getHeaderCount() + super.getItemCount();
    }
    
    /**
     * Passes the position to the superclass unchanged, with no header offset; use getNormalItem
     * for adapter positions.
     */
    @Override
    public D getItem(final int position) {
        if (PatchProxy.isSupport(new Object[] { position }, (Object)this, HeaderFooterAdapter.changeRedirect2, false, "437516cd3ed859fcb06e17bd9000e88f", 4611686018427387904L, new Class[] { Integer.TYPE }, Object.class)) {
            return (D)PatchProxy.accessDispatch(new Object[] { position }, (Object)this, HeaderFooterAdapter.changeRedirect2, false, "437516cd3ed859fcb06e17bd9000e88f", new Class[] { Integer.TYPE }, Object.class);
        }
        return (D) super.getItem(position);
    }
    
    /**
     * Takes an adapter position and returns null for header and footer positions. Otherwise it
     * calls getItem with the data index: with 2 headers, position 2 reads item 0.
     */
    public D getNormalItem(final int position) {
        if (PatchProxy.isSupport(new Object[] { position }, (Object)this, HeaderFooterAdapter.changeRedirect2, false, "1946ca76099ecf2f0dacb228df0eea79", 4611686018427387904L, new Class[] { Integer.TYPE }, Object.class)) {
            return (D)PatchProxy.accessDispatch(new Object[] { position }, (Object)this, HeaderFooterAdapter.changeRedirect2, false, "1946ca76099ecf2f0dacb228df0eea79", new Class[] { Integer.TYPE }, Object.class);
        }
        if (this.isNormalPosition(position)) {
            return this.getItem(position - this.getHeaderCount());
        }
        return null;
    }
    
    /**
     * Empties both lists but sends no change notification, so callers must notify the adapter
     * afterwards for RecyclerView to see the new count.
     */
    public void clearHeadersAndFooters() {
        if (PatchProxy.isSupport(new Object[0], (Object)this, HeaderFooterAdapter.changeRedirect2, false, "eeb740632e21593b92874d6122185cc1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], (Object)this, HeaderFooterAdapter.changeRedirect2, false, "eeb740632e21593b92874d6122185cc1", new Class[0], Void.TYPE);
            return;
        }
        if (this.headers != null) {
            this.headers.clear();
        }
        if (this.footers != null) {
            this.footers.clear();
        }
        // The counters are not reset: a later header or footer gets a new type, so a pooled holder
        // that still holds a cleared view is never handed out for it.
    }
    
    /**
     * Returns a new list of the footer views in display order, so changes to it do not reach the
     * adapter. It returns null only when the footer list was never created.
     */
    public List<View> getFooterViews() {
        if (PatchProxy.isSupport(new Object[0], (Object)this, HeaderFooterAdapter.changeRedirect2, false, "506f57db0626e9a6a6614b2ef9e549b9", 4611686018427387904L, new Class[0], List.class)) {
            return (List<View>)PatchProxy.accessDispatch(new Object[0], (Object)this, HeaderFooterAdapter.changeRedirect2, false, "506f57db0626e9a6a6614b2ef9e549b9", new Class[0], List.class);
        }
        if (this.footers == null) {
            return null;
        }
        final List<View> result = new ArrayList<View>(this.footers.size());
        for (final HeaderFooterItem item : this.footers) {
            result.add(item.view);
        }
        return result;
    }
}
