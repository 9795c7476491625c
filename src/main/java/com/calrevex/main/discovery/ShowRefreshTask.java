/*
 * Deferred show of the swipe-refresh spinner: DiscoveryFragment.showRefresh posts an instance of
 * this task when the list has not yet been laid out, and running it calls showRefreshIndicator on
 * the fragment. It therefore runs after the layout that was still pending when it was posted.
 */
package com.calrevex.main.discovery;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowRefreshTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Factory used by showRefresh; each call returns a new task tied to the given fragment.
     */
    public static Runnable create(DiscoveryFragment discoveryFragment) {
        if (PatchProxy.isSupport(new Object[]{discoveryFragment}, null, patchRedirect, true, "1ec512a38b07213aac7d7ebee731e237", 4611686018427387904L, new Class[]{DiscoveryFragment.class}, Runnable.class)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{discoveryFragment}, null, patchRedirect, true, "1ec512a38b07213aac7d7ebee731e237", new Class[]{DiscoveryFragment.class}, Runnable.class);
        }
        return new ShowRefreshTask(discoveryFragment);
    }

    /**
     * Holds the fragment until the task runs.
     */
    private final DiscoveryFragment discoveryFragment;

    public ShowRefreshTask(DiscoveryFragment discoveryFragment) {
        this.discoveryFragment = discoveryFragment;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "23e03e157d0a4f9a0eba5c4f1432e901", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "23e03e157d0a4f9a0eba5c4f1432e901", new Class[0], Void.TYPE);
        } else {
            // Turns the spinner on without checking layout again, because the post already waited
            // for it.
            discoveryFragment.showRefreshIndicator();
        }
    }
}
