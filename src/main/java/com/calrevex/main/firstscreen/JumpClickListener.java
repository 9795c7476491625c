/*
 * Click listener for the guide's last-page button that forwards each click to
 * GuidePageManager.openCoverPage, keeping only a reference to the manager.
 */
package com.calrevex.main.firstscreen;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class JumpClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Final and set once, so every click goes to the manager that created this listener.
     */
    private final GuidePageManager guideManager;

    @SuppressWarnings("All")
    public static View.OnClickListener create(GuidePageManager guideManager) {
        // Factory used by createPageView. Unless a patch supplies a listener, it returns a new one
        // bound to the given manager.
        return PatchProxy.isSupport(new Object[]{guideManager}, null, changeQuickRedirect, true, "5a0313275c16c6e3948e7a227d6de3f6", 4611686018427387904L, new Class[]{GuidePageManager.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{guideManager}, null, changeQuickRedirect, true, "5a0313275c16c6e3948e7a227d6de3f6", new Class[]{GuidePageManager.class}, View.OnClickListener.class) : new JumpClickListener(guideManager);
    }

    public JumpClickListener(GuidePageManager guideManager) {
        this.guideManager = guideManager;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "985b150260256a7086d8782d96773b06", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "985b150260256a7086d8782d96773b06", new Class[]{View.class}, Void.TYPE);
        } else {
            // The clicked view is passed along unchanged.
            guideManager.openCoverPage(v);
        }
    }
}
