/*
 * An abstract fragment base that adds onTabDuplicateClick, a public hook that does nothing unless
 * a subclass overrides it. Its constructor only consults the Robust PatchProxy, and its plain body
 * is empty.
 */
package com.calbefen.fragment;

import com.calbefen.base.BaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class MainFragment extends BaseFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MainFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2e954024e94128a08fc5b76a690c8f8a", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2e954024e94128a08fc5b76a690c8f8a", new Class[0], Void.TYPE);
        }
    }

    /**
     * Empty by default, so calling it on a subclass that does not override it has no effect.
     */
    public void onTabDuplicateClick() {
    }
}
