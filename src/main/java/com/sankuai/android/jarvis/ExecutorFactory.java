package com.sankuai.android.jarvis;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Supplies the ThreadPoolExecutor that ThreadPools.newThreadPool returns once a factory is
 * installed. The name is passed along so implementations can label or track pools.
 */
public interface ExecutorFactory {
    ThreadPoolExecutor createThreadPool(String name,
                                        int corePoolSize,
                                        int maximumPoolSize,
                                        long keepAliveTime,
                                        TimeUnit unit,
                                        BlockingQueue<Runnable> workQueue,
                                        ThreadFactory threadFactory,
                                        RejectedExecutionHandler handler);
}
