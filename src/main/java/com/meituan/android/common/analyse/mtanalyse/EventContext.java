/*
 * Holds a Context in a public field; AnalyseCore adds it as the first default collector, before
 * ContextHolder, with the same Context. If PatchProxy redirects construction, the field remains
 * null.
 */
package com.meituan.android.common.analyse.mtanalyse;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EventContext {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    public EventContext(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0b7fe8927c68aa93f5e94f55382243c4", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0b7fe8927c68aa93f5e94f55382243c4", new Class[]{Context.class}, Void.TYPE);
        } else {
            this.context = context;
        }
    }
}
