/*
 * Wraps a deferred call to DiscoveryReceiver.handleIntent in a Runnable. It captures the receiver
 * and the Intent when created, so whichever thread or queue runs it later replays that intent. The
 * Intent is held by reference, so changes made to it before run executes are seen by handleIntent.
 */
package com.calrevex.main.discovery;

import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DiscoveryReceiveTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DiscoveryReceiver receiver;
    private final Intent intent;

    public DiscoveryReceiveTask(DiscoveryReceiver discoveryReceiver, Intent intent) {
        this.receiver = discoveryReceiver;
        this.intent = intent;
    }

    public static Runnable create(DiscoveryReceiver discoveryReceiver, Intent intent) {
        // Both constructor arguments are passed to PatchProxy with their declared classes; a
        // supported patch supplies the Runnable instead.
        if (PatchProxy.isSupport(new Object[]{discoveryReceiver, intent}, null, changeQuickRedirect, true, "b68c1684a3892b0d5e3f0e9d2d5ac03c", 4611686018427387904L, new Class[]{DiscoveryReceiver.class, Intent.class}, Runnable.class)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{discoveryReceiver, intent}, null, changeQuickRedirect, true, "b68c1684a3892b0d5e3f0e9d2d5ac03c", new Class[]{DiscoveryReceiver.class, Intent.class}, Runnable.class);
        }
        return new DiscoveryReceiveTask(discoveryReceiver, intent);
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "892d599e2fe15a5b87511629555ca244", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "892d599e2fe15a5b87511629555ca244", new Class[0], Void.TYPE);
        } else {
            // This runs on whatever thread executes the Runnable, not on the thread that created
            // it.
            this.receiver.handleIntent(this.intent);
        }
    }
}
