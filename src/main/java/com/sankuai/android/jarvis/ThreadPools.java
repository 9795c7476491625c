package com.sankuai.android.jarvis;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {
    private static volatile ExecutorFactory executorFactory;

    public static ThreadPoolExecutor newThreadPool(String threadName,
                                                   int corePoolSize,
                                                   int maximumPoolSize,
                                                   long keepAliveTime,
                                                   TimeUnit unit,
                                                   BlockingQueue<Runnable> workQueue,
                                                   ThreadFactory threadFactory) {
        // When a patch is installed for this method, it handles the call and none of the logic
        // below runs.
        if(PatchProxy.isSupport(new Object[]{threadName, new Integer(corePoolSize),new Integer(maximumPoolSize), new Long(keepAliveTime),unit, workQueue, threadFactory}, null, quickRedirect, true, "bc9e5a2be3b4ad41415d0a50c10e2b68", 4611686018427387904L, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Long.TYPE, TimeUnit.class, BlockingQueue.class, ThreadFactory.class}, ThreadPoolExecutor.class)){
            return (ThreadPoolExecutor)PatchProxy.accessDispatch(new Object[]{threadName, new Integer(corePoolSize), new Integer(maximumPoolSize), new Long(keepAliveTime), unit, workQueue, threadFactory}, null, quickRedirect, true, "bc9e5a2be3b4ad41415d0a50c10e2b68", new Class[]{String.class, Integer.TYPE, Integer.TYPE, Long.TYPE, TimeUnit.class, BlockingQueue.class, ThreadFactory.class}, ThreadPoolExecutor.class);
        }else {
            // A name is required even when no factory is set and the name goes unused, so callers
            // fail the same way in both paths.
            if (TextUtils.isEmpty(threadName)) {
                throw new IllegalArgumentException("thread name must not be null");
            }

            // Reads the volatile field once so the null check and the call below see the same
            // factory.
            ExecutorFactory factory = executorFactory;

            if (factory == null) {
                // With no factory, a plain executor is built and the name is dropped, with the
                // default rejection handler.
                return new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
            } else {
                // The handler is always null here, so the factory decides which rejection policy
                // to use.
                return factory.createThreadPool(threadName, corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, null);
            }
        }
    }

    public static ChangeQuickRedirect quickRedirect;
}
