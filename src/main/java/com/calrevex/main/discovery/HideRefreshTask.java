/*
 * Deferred hide of the swipe-refresh spinner: DiscoveryFragment.hideRefresh posts an instance of
 * this task to the refresh layout's queue, and running it calls hideRefreshIndicator on the
 * fragment. Since it runs from that queue, it comes after any show request posted earlier.
 */
package com.calrevex.main.discovery;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HideRefreshTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Factory used by hideRefresh; each call returns a new task tied to the given fragment.
     */
    public static Runnable create(DiscoveryFragment discoveryFragment) {
        if (PatchProxy.isSupport(new Object[]{discoveryFragment}, null, patchRedirect, true, "e50ea0bce9a15ecc493aff968e72ad2c", 4611686018427387904L, new Class[]{DiscoveryFragment.class}, Runnable.class)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{discoveryFragment}, null, patchRedirect, true, "e50ea0bce9a15ecc493aff968e72ad2c", new Class[]{DiscoveryFragment.class}, Runnable.class);
        }
        return new HideRefreshTask(discoveryFragment);
    }

    /**
     * Holds the fragment until the task runs.
     */
    private final DiscoveryFragment discoveryFragment;

    public HideRefreshTask(DiscoveryFragment discoveryFragment) {
        this.discoveryFragment = discoveryFragment;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7e8d995731b2616d7e0e4d9866da6ab6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7e8d995731b2616d7e0e4d9866da6ab6", new Class[0], Void.TYPE);
        } else {
            // Turns the spinner off on the fragment that created this task.
            discoveryFragment.hideRefreshIndicator();
        }
    }
}
