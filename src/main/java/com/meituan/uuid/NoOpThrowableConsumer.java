/*
 * Provides a ThrowableConsumer whose consume method ignores every throwable it receives, so
 * passing it where a consumer is required silences those errors without side effects or
 * rethrowing.
 */
package com.meituan.uuid;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NoOpThrowableConsumer implements ThrowableConsumer {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NoOpThrowableConsumer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bb01d3d6e513654658384a62ba4cd0a3", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bb01d3d6e513654658384a62ba4cd0a3", new Class[0], Void.TYPE);
        }
    }

    @Override // com.meituan.uuid.ThrowableConsumer
    public void consume(Throwable throwable) {
    }
}
