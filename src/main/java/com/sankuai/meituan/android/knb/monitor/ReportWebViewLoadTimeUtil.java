/*
 * Holds deprecated WebView load callbacks for page start, page finish and errors, none of which do
 * anything. Only the constructor has code, the patch check.
 */
package com.sankuai.meituan.android.knb.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 上报WebView的性能数据的util
 */
@Deprecated
public class ReportWebViewLoadTimeUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ReportWebViewLoadTimeUtil() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f6e0a1fc8a8cba8b7d8af3af3065e3ff", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f6e0a1fc8a8cba8b7d8af3af3065e3ff", new Class[0], Void.TYPE);
        }
    }

    /**
     * Empty, so calling any of these three methods has no effect.
     */
    public void reportOnPageStarted(String url) {
    }

    public void reportOnPageFinished(String url) {
    }

    public void reportOnReceivedError(String url) {
    }
}
