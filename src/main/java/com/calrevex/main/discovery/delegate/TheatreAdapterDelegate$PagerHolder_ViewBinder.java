/*
 * Builds the ButterKnife binding for TheatreAdapterDelegate.PagerHolder. The constructor and bind
 * each first ask PatchProxy.isSupport whether the static patchRedirect field redirects that call.
 * If it does, PatchProxy.accessDispatch runs instead, and bind returns its result cast to
 * Unbinder. Otherwise bind creates a PagerHolderBinding from the holder, finder and source object.
 */
package com.calrevex.main.discovery.delegate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TheatreAdapterDelegate$PagerHolder_ViewBinder implements ViewBinder<TheatreAdapterDelegate.PagerHolder> {
    /**
     * Static, so one value governs every instance; each PatchProxy check in this class is passed
     * this field.
     */
    public static ChangeQuickRedirect patchRedirect;
    public TheatreAdapterDelegate$PagerHolder_ViewBinder() {

        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "039c7e0bf96a90bfb2b58931be0e79fc", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "039c7e0bf96a90bfb2b58931be0e79fc", new Class[0], Void.TYPE);
            return;
        }
    }
    @Override
    public Unbinder bind(Finder finder, TheatreAdapterDelegate.PagerHolder pagerHolder, Object obj) {
        return (Unbinder) (PatchProxy.isSupport(new Object[]{finder, pagerHolder, obj}, this, patchRedirect, false, "d322f44fd12924b0cb4fb946c11bd4d6", 4611686018427387904L, new Class[]{Finder.class, TheatreAdapterDelegate.PagerHolder.class, Object.class}, Unbinder.class) ? PatchProxy.accessDispatch(new Object[]{finder, pagerHolder, obj}, this, patchRedirect, false, "d322f44fd12924b0cb4fb946c11bd4d6", new Class[]{Finder.class, TheatreAdapterDelegate.PagerHolder.class, Object.class}, Unbinder.class) : new PagerHolderBinding<>(pagerHolder, finder, obj));
    }
}
