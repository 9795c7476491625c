/*
 * Stateless object whose constructor does nothing beyond the PatchProxy check; AnalyseCore appends
 * it as the third and last default processor.
 */
package com.meituan.android.common.analyse.mtanalyse;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IdleHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public IdleHandler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3b7554769bebd8e8a018a43068ec12e7", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3b7554769bebd8e8a018a43068ec12e7", new Class[0], Void.TYPE);
        }
    }
}
