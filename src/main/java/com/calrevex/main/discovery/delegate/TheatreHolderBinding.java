/*
 * Connects the title text, the more view and the content group of a
 * TheatreAdapterDelegate.TheatreHolder to views found under target. unbind later sets those three
 * fields back to null. The constructor must run first, and unbind works only once before it
 * throws. Both methods defer to a patch when PatchProxy reports one.
 */
package com.calrevex.main.discovery.delegate;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calrevex.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TheatreHolderBinding<T extends TheatreAdapterDelegate.TheatreHolder> implements Unbinder {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holder currently bound. It becomes null after unbind, and the null check there relies on
     * that.
     */
    protected T holder;

    public TheatreHolderBinding(T holder, Finder finder, Object target) {
        if (PatchProxy.isSupport(new Object[]{holder, finder, target}, this, patchRedirect, false, "53086d725c0116117a05c829a3b82ebf", 6917529027641081856L, new Class[]{TheatreAdapterDelegate.TheatreHolder.class, Finder.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, finder, target}, this, patchRedirect, false, "53086d725c0116117a05c829a3b82ebf", new Class[]{TheatreAdapterDelegate.TheatreHolder.class, Finder.class, Object.class}, Void.TYPE);
            return;
        }
        this.holder = holder;
        // Each lookup throws when its id is missing from target. theatreMore uses the untyped
        // lookup, so that view only has to exist, while the other two must also be a TextView and
        // a LinearLayout.
        holder.theatreTitle = finder.findRequiredViewAsType(target, R.id.discovery_title_txt, "field 'theatreTitle'", TextView.class);
        holder.theatreMore = finder.findRequiredView(target, R.id.discovery_title_more_txt, "field 'theatreMore'");
        holder.mHotTheatreGroup = finder.findRequiredViewAsType(target, R.id.hot_theatre_content, "field 'mHotTheatreGroup'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f0cb60b3e80db00c6c00be661cd0b100", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f0cb60b3e80db00c6c00be661cd0b100", new Class[0], Void.TYPE);
            return;
        }
        T holder = this.holder;
        // Reached on any call after the first successful unbind, so double unbinding fails loudly.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            holder.theatreTitle = null;
            holder.theatreMore = null;
            holder.mHotTheatreGroup = null;
            // Dropping holder after clearing its fields releases the reference and makes the check
            // above reject further calls.
            this.holder = null;
        }
    }
}
