/*
 * Supplies the ButterKnife binding for TheatreAdapterDelegate.TheatreHolder. Before doing their
 * normal work, both the constructor and bind pass the static patchRedirect field to
 * PatchProxy.isSupport. When that returns true, PatchProxy.accessDispatch handles the call and
 * bind hands back its result as the Unbinder. In the normal case bind returns a new
 * TheatreHolderBinding built from the holder, finder and source object.
 */
package com.calrevex.main.discovery.delegate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TheatreAdapterDelegate$TheatreHolder_ViewBinder implements ViewBinder<TheatreAdapterDelegate.TheatreHolder> {
    /**
     * Shared across instances and read by every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect patchRedirect;
    public TheatreAdapterDelegate$TheatreHolder_ViewBinder() {

        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e92312e23be9db4a18a7e37fe5fd0bef", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e92312e23be9db4a18a7e37fe5fd0bef", new Class[0], Void.TYPE);
            return;
        }
    }
    @Override
    public Unbinder bind(Finder finder, TheatreAdapterDelegate.TheatreHolder theatreHolder, Object obj) {
        return (Unbinder) (PatchProxy.isSupport(new Object[]{finder, theatreHolder, obj}, this, patchRedirect, false, "d594b9913a9f82aa48c184e9a7ff0a63", 4611686018427387904L, new Class[]{Finder.class, TheatreAdapterDelegate.TheatreHolder.class, Object.class}, Unbinder.class) ? PatchProxy.accessDispatch(new Object[]{finder, theatreHolder, obj}, this, patchRedirect, false, "d594b9913a9f82aa48c184e9a7ff0a63", new Class[]{Finder.class, TheatreAdapterDelegate.TheatreHolder.class, Object.class}, Unbinder.class) : new TheatreHolderBinding<>(theatreHolder, finder, obj));
    }
}
