/*
 * Keeps the DbHelperWrapper it is given, so it shares AnalyseCore's wrapper and, through it, the
 * single database helper. AnalyseCore registers it as the second default processor; the field is
 * null if construction is redirected.
 */
package com.meituan.android.common.analyse.mtanalyse;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DbEventHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DbHelperWrapper dbWrapper;

    public DbEventHandler(DbHelperWrapper dbWrapper) {
        if (PatchProxy.isSupport(new Object[]{dbWrapper}, this, changeQuickRedirect, false, "7d96d0fb211256804b491081cc19f966", 6917529027641081856L, new Class[]{DbHelperWrapper.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dbWrapper}, this, changeQuickRedirect, false, "7d96d0fb211256804b491081cc19f966", new Class[]{DbHelperWrapper.class}, Void.TYPE);
        } else {
            this.dbWrapper = dbWrapper;
        }
    }
}
