/*
 * Base for presenters that hold their RxJava subscriptions in one CompositeSubscription, built by
 * the constructor. Each subscription registered through addSubscription is ended by a single
 * unsubscribe call. Subclasses supply start().
 */
package com.drarevel.account.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseSubscriptionPresenter
{
    /**
     * Robust patch hook. When a patch for one of these methods is registered here, PatchProxy runs
     * the patch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    public abstract void start();

    private rx.subscriptions.CompositeSubscription subscriptions;

    public BaseSubscriptionPresenter()
    {
        // If the constructor is patched, the container is never created, so both methods below
        // guard against null.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "baa3f394c849d980ad840dda07b87332", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "baa3f394c849d980ad840dda07b87332", new Class[0], Void.TYPE);
        } else {
            subscriptions = new rx.subscriptions.CompositeSubscription();
        }
    }

    public void unsubscribe()
    {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "54557d16d7d12b2fa9e2085ebbbb9cb0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "54557d16d7d12b2fa9e2085ebbbb9cb0", new Class[0], Void.TYPE);
            return;
        }
        // After this call the composite stays unsubscribed, and in RxJava 1 any subscription added
        // to it later is unsubscribed at once.
        if (subscriptions != null)
            subscriptions.unsubscribe();
    }

    public void addSubscription(rx.Subscription subscription)
    {
        if (PatchProxy.isSupport(new Object[]{subscription}, this, patchRedirect, false, "dcb44507c72cdde29513063104ad8316", 4611686018427387904L, new Class[]{rx.Subscription.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{subscription}, this, patchRedirect, false, "dcb44507c72cdde29513063104ad8316", new Class[]{rx.Subscription.class}, Void.TYPE);
            return;
        }
        if (subscriptions != null) {
            subscriptions.add(subscription);
        }
    }
}
