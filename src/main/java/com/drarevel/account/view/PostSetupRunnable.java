/*
 * Defers RegisterPasswordView's post-inflation setup to a later run of the UI message queue.
 * initView posts an instance, and run reaches the view's private setup through the static
 * runSetup. PatchProxy may redirect creation or run.
 */
package com.drarevel.account.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PostSetupRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RegisterPasswordView view;

    public PostSetupRunnable(RegisterPasswordView registerPasswordView) {
        this.view = registerPasswordView;
    }

    public static Runnable createPostRunnable(RegisterPasswordView registerPasswordView) {
        return PatchProxy.isSupport(new Object[]{registerPasswordView}, null, changeQuickRedirect, true, "a821b7519146318079e9e87077b94383", 4611686018427387904L, new Class[]{RegisterPasswordView.class}, Runnable.class) ? (Runnable) PatchProxy.accessDispatch(new Object[]{registerPasswordView}, null, changeQuickRedirect, true, "a821b7519146318079e9e87077b94383", new Class[]{RegisterPasswordView.class}, Runnable.class) : new PostSetupRunnable(registerPasswordView);
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e7f7d9e16894e169e715d8f9c4b2d7b8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e7f7d9e16894e169e715d8f9c4b2d7b8", new Class[0], Void.TYPE);
        } else {
            // Runs only after the post queued in initView is dequeued, so anything set on the view
            // before then, such as its type, is already in place.
            RegisterPasswordView.runSetup(this.view);
        }
    }
}
