/*
 * Static holder for the context and union-id provider that LogCenter reads when it initializes and
 * queues uploads; init must run before logging can start.
 */
package com.dianping.base.push.pushservice.log;

import android.content.Context;

public class PushLogContext {
    private static Context context;
    private static UnionIdProvider provider;
    private static boolean enabled = true;

    public static void init(Context context, UnionIdProvider provider) {
        PushLogContext.context = context;
        PushLogContext.provider = provider;
    }

    /**
     * Returns an empty string without a provider, which makes enqueueSend skip the request.
     */
    static String currentUnionId() {
        return provider != null ? provider.getUnionId() : "";
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public interface UnionIdProvider {
        String getUnionId();
    }
}
