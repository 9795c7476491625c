/*
 * Base class for reporters that queue StatisticsRecords in a Cache obtained from CacheProvider
 * under the session id. init fetches that cache and sets its name, category and priority, and
 * release removes the cache under the same key. Because the id defaults to the runtime class name,
 * every instance of one subclass shares a single cache.
 */
package com.meituan.android.common.performance.statistics;

import com.meituan.android.common.performance.cache.CacheProvider;
import com.meituan.android.common.performance.cache.Cache;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StatisticsReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until init runs, so init must come before any subclass offers a record.
     */
    protected Cache<StatisticsRecord> cache;

    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8cd581e39856c26782603aa01b85c0d1", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8cd581e39856c26782603aa01b85c0d1", new Class[0], Void.TYPE);
            return;
        }
        // getSessionId is called each time rather than stored, so a subclass that overrides it
        // controls both the lookup key and the key that release removes.
        this.cache = CacheProvider.getInstance().getCache(getSessionId());
        this.cache.setName(getSessionId());
        this.cache.setCategory("http://report.example/api/collect");
        this.cache.setPriority(10);
    }

    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b3be9938e43a1fc51867a7b29046a7c5", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b3be9938e43a1fc51867a7b29046a7c5", new Class[0], Void.TYPE);
        } else {
            // Uses the same key as init, so this affects every reporter that shares the session
            // id.
            CacheProvider.getInstance().removeCache(getSessionId());
        }
    }

    public String getSessionId() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0ee8bf910aa54cacfaa55f104909f81a", 6917529027641081856L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0ee8bf910aa54cacfaa55f104909f81a", new Class[0], String.class) : getClass().getName();
    }

    public StatisticsReporter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "194c5a87df491b40b6de4de0d6565e0f", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "194c5a87df491b40b6de4de0d6565e0f", new Class[0], Void.TYPE);
        }
    }
}
