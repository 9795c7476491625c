/*
 * Wraps a Context in a public mutable field; AnalyseCore creates one as its second default
 * collector, right after EventContext. The field stays null when construction is redirected
 * through PatchProxy.
 */
package com.meituan.android.common.analyse.mtanalyse;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ContextHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    public ContextHolder(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "a41a6c85baf7a0e62c8ee6b0f62f00be", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "a41a6c85baf7a0e62c8ee6b0f62f00be", new Class[]{Context.class}, Void.TYPE);
        } else {
            this.context = context;
        }
    }
}
