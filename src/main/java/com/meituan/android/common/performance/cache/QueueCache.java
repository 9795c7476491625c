/*
 * Keeps elements in an unbounded LinkedBlockingQueue in place of CacheBase's empty storage
 * methods. It asks its flusher to flush once the queue grows past a positive threshold.
 */
package com.meituan.android.common.performance.cache;

import java.util.Collection;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 基于AbstractQueue的阻塞实现的Cache
 */
public class QueueCache<E> extends CacheBase<E> {
    private BlockingQueue<E> queue;

    public QueueCache(Flushable flusher) {
        super(flusher);
        this.queue = new LinkedBlockingQueue<>();
    }

    @Override
    public boolean offer(E e) {
        boolean ret = queue.offer(e);

        // With threshold 3, the offer that makes the size 4 triggers a flush, as does every later
        // one; the default of -1 never triggers one.
        if (ret && queue.size() > threshold && threshold > 0) {
            this.flush();
        }
        return ret;
    }

    @Override
    public void drainTo(Collection<? super E> c) {
        queue.drainTo(c);
    }

    @Override
    public int size() {
        return queue.size();
    }

    @Override
    public void clear() {
        queue.clear();
    }
}
