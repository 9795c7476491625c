/*
 * Attaches the views of one theatre pager item to the fields of a
 * TheatreAdapterDelegate.PagerHolder, and later detaches them. The constructor looks up five views
 * by resource id inside target and writes them into the holder. unbind clears the same five
 * fields, so it must come after the constructor and may run only once per binding. Each method
 * first asks PatchProxy whether a patch replaces it; if one does, it dispatches there and skips
 * its own body.
 */
package com.calrevex.main.discovery.delegate;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calrevex.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PagerHolderBinding<T extends TheatreAdapterDelegate.PagerHolder> implements Unbinder {
    /**
     * Patch hook checked by every PatchProxy call in this class.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holder whose view fields this binding fills and clears. It is null once unbind has run,
     * which is how a repeated unbind is detected.
     */
    protected T holder;

    public PagerHolderBinding(T holder, Finder finder, Object target) {
        if (PatchProxy.isSupport(new Object[]{holder, finder, target}, this, patchRedirect, false, "0a05a4eec74380ff25d7b8ef853eb095", 6917529027641081856L, new Class[]{TheatreAdapterDelegate.PagerHolder.class, Finder.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, finder, target}, this, patchRedirect, false, "0a05a4eec74380ff25d7b8ef853eb095", new Class[]{TheatreAdapterDelegate.PagerHolder.class, Finder.class, Object.class}, Void.TYPE);
            return;
        }
        this.holder = holder;
        // findRequiredView throws when the id is absent from target, so a layout missing any of
        // these ids fails here at bind time rather than leaving a null field. The AsType lookups
        // below also check that the view has the expected class.
        holder.mTheatreDetailBtn = finder.findRequiredView(target, R.id.theatre_detail_btn, "field 'mTheatreDetailBtn'");
        holder.mTheatreName = finder.findRequiredViewAsType(target, R.id.theatre_title, "field 'mTheatreName'", TextView.class);
        holder.mTheatreSale = finder.findRequiredViewAsType(target, R.id.theatre_on_sale, "field 'mTheatreSale'", TextView.class);
        holder.mDramaOne = finder.findRequiredViewAsType(target, R.id.theatre_drama_one, "field 'mDramaOne'", LinearLayout.class);
        holder.mDramaTwo = finder.findRequiredViewAsType(target, R.id.theatre_drama_two, "field 'mDramaTwo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "69dfb168cfda2e84cf05c26ae326276e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "69dfb168cfda2e84cf05c26ae326276e", new Class[0], Void.TYPE);
            return;
        }
        T holder = this.holder;
        // A second unbind, or one after a patched constructor that never stored holder, ends here
        // with an exception instead of doing nothing.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            holder.mTheatreDetailBtn = null;
            holder.mTheatreName = null;
            holder.mTheatreSale = null;
            holder.mDramaOne = null;
            holder.mDramaTwo = null;
            this.holder = null;
        }
    }
}
