/*
 * Hands out the SessionInfo used by the analytics classes through one static LazyValue holder
 * whose createValue returns a new SessionInfo; getInstance reads it from that holder unless a
 * patch supplies the object.
 */
package com.calrevex.base.analyzer;

import com.calrevex.base.LazyValue;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SessionHolder {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Assigned only in the unpatched static initializer; what it yields goes to both the
     * StatusStore and the AnalyticsProvider.
     */
    private static LazyValue<SessionInfo> holder;

    static {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "c4febbd50829a7c69ed0db136b854cca", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "c4febbd50829a7c69ed0db136b854cca", new Class[0], Void.TYPE);
        } else {
            holder = new LazyValue<SessionInfo>() {
                public ChangeQuickRedirect quickRedirect;

                @Override
                public SessionInfo createValue() {
                    return createSessionInfo();
                }

                public SessionInfo createSessionInfo() {
                    return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a8d66f5c4dfa03113a5ff2fc127a9538", 4611686018427387904L, new Class[0], SessionInfo.class) ? (SessionInfo) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a8d66f5c4dfa03113a5ff2fc127a9538", new Class[0], SessionInfo.class) : new SessionInfo();
                }
            };
        }
    }

    public static SessionInfo getInstance() {
        // Called by both holders in AnalyticsLocator, so the StatusStore and the AnalyticsProvider
        // share one SessionInfo when the holder returns the same object each time.
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "84e5e804795643b94d3db131e0ba1212", 4611686018427387904L, new Class[0], SessionInfo.class) ? (SessionInfo) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "84e5e804795643b94d3db131e0ba1212", new Class[0], SessionInfo.class) : holder.getValue();
    }
}
