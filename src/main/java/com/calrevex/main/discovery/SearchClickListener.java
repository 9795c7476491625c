/*
 * Handles taps on the discovery search text by passing the holder and the clicked view to
 * DiscoveryTopBarHolder.dispatchOpenSearch, which opens the search screen. The holder creates one
 * through create in its constructor. Unlike the city listener, it stores no parent view, because
 * openSearch needs only the clicked view and the holder's context.
 */
package com.calrevex.main.discovery;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SearchClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    private final DiscoveryTopBarHolder holder;

    public SearchClickListener(DiscoveryTopBarHolder discoveryTopBarHolder) {
        this.holder = discoveryTopBarHolder;
    }

    public static View.OnClickListener create(DiscoveryTopBarHolder discoveryTopBarHolder) {
        // If PatchProxy.isSupport returns true, the listener comes from accessDispatch rather than
        // from a new instance.
        if (PatchProxy.isSupport(new Object[]{discoveryTopBarHolder}, null, changeRedirect, true, "e0fd777111283f83a28eb5b4c32e494f", 4611686018427387904L, new Class[]{DiscoveryTopBarHolder.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{discoveryTopBarHolder}, null, changeRedirect, true, "e0fd777111283f83a28eb5b4c32e494f", new Class[]{DiscoveryTopBarHolder.class}, View.OnClickListener.class);
        }
        return new SearchClickListener(discoveryTopBarHolder);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // When accessDispatch does not take the call, the tap goes to the holder, and the clicked
        // view supplies the context for the search event.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeRedirect, false, "d4c04ccf5d7c8fce28e88f9078c1a4ed", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, "d4c04ccf5d7c8fce28e88f9078c1a4ed", new Class[]{View.class}, Void.TYPE);
        } else {
            DiscoveryTopBarHolder.dispatchOpenSearch(this.holder, view);
        }
    }
}
