/*
 * Forwards web view download requests to AdActivity.handleDownloadStart with all five arguments
 * unchanged and in the same order. The listener is built by lambdaFactory$ around a single
 * activity. Each method first lets PatchProxy decide, from the shared static changeQuickRedirect,
 * whether a redirect handles the call.
 */
package com.calrevex.activity.common;

import android.webkit.DownloadListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AdActivity$$Lambda$5 implements DownloadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction; every download on the owning web view reaches this same activity.
     */
    private final AdActivity arg$1;

    public AdActivity$$Lambda$5(AdActivity adActivity) {
        this.arg$1 = adActivity;
    }

    private static DownloadListener get$Lambda(AdActivity adActivity) {
        if (PatchProxy.isSupport(new Object[]{adActivity}, null, changeQuickRedirect, true, "82f7c36ff37cbfcf0c73d6951d77d13d", 4611686018427387904L, new Class[]{AdActivity.class}, DownloadListener.class)) {
            return (DownloadListener) PatchProxy.accessDispatch(new Object[]{adActivity}, null, changeQuickRedirect, true, "82f7c36ff37cbfcf0c73d6951d77d13d", new Class[]{AdActivity.class}, DownloadListener.class);
        }
        return new AdActivity$$Lambda$5(adActivity);
    }

    /**
     * Returns a new listener per call, so setting it twice installs two distinct objects.
     */
    public static DownloadListener lambdaFactory$(AdActivity adActivity) {
        if (PatchProxy.isSupport(new Object[]{adActivity}, null, changeQuickRedirect, true, "f539bd8789b6e13142f411339866393a", 4611686018427387904L, new Class[]{AdActivity.class}, DownloadListener.class)) {
            return (DownloadListener) PatchProxy.accessDispatch(new Object[]{adActivity}, null, changeQuickRedirect, true, "f539bd8789b6e13142f411339866393a", new Class[]{AdActivity.class}, DownloadListener.class);
        }
        return new AdActivity$$Lambda$5(adActivity);
    }

    @Override // android.webkit.DownloadListener
    public void onDownloadStart(String str, String str2, String str3, String str4, long j) {
        // The primitive length is boxed into a Long to fit the Object array, while Long.TYPE in
        // the class array still records the parameter as a primitive long.
        if (PatchProxy.isSupport(new Object[]{str, str2, str3, str4, new Long(j)}, this, changeQuickRedirect, false, "4fa9301fe3dedb4772f7d490749e0924", 4611686018427387904L, new Class[]{String.class, String.class, String.class, String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, str2, str3, str4, new Long(j)}, this, changeQuickRedirect, false, "4fa9301fe3dedb4772f7d490749e0924", new Class[]{String.class, String.class, String.class, String.class, Long.TYPE}, Void.TYPE);
        } else {
            // Nothing is filtered here; null strings or a negative length reach the activity as
            // given.
            this.arg$1.handleDownloadStart(str, str2, str3, str4, j);
        }
    }
}
