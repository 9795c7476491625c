/*
 * Stateless object whose constructor does nothing apart from the PatchProxy check; AnalyseCore
 * adds it first among the default processors.
 */
package com.meituan.android.common.analyse.mtanalyse;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StartupHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StartupHandler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a7959f5a5075605b010d1284a4440de", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a7959f5a5075605b010d1284a4440de", new Class[0], Void.TYPE);
        }
    }
}
