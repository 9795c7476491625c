/*
 * A capacity-limited FIFO hand-off between producer threads and a blocking consumer, built on a
 * ConcurrentLinkedQueue plus a separate atomic size counter. offer never blocks: it rejects
 * elements once the counter reaches capacity, and it wakes a parked consumer through the shared
 * lock and the waiting flag. take parks on the lock only when the queue looks empty.
 */
package com.meituan.android.common.holmes.trace;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class BoundedQueue<T> {

    private AtomicBoolean waiting = new AtomicBoolean(false);
    private final Object lock = new Object();
    private AtomicInteger size = new AtomicInteger();
    private volatile ConcurrentLinkedQueue<T> queue;
    private int capacity;

    public BoundedQueue(int cap) {
        this.capacity = cap;
        queue = new ConcurrentLinkedQueue<>();
    }

    /**
     * 入队方法
     *
     * @param obj trace对象
     * @return 是否入队
     */
    public boolean offer(T element) {
        if (element == null) throw new NullPointerException();
        final AtomicInteger queueSize = this.size;
        boolean isAdded = false;
        if (queueSize.get() < capacity) {//未超过最大容量,正常offer数据
            if (queue.offer(element)) queueSize.incrementAndGet();//放入queue，并递增size
            //通知消费者
            if (waiting.compareAndSet(true, false)) {
                synchronized (lock) {
                    lock.notifyAll();
                }
            }
            isAdded = true;
        }
        return isAdded;
    }

    /**
     * 拿出对象的方法
     *
     * @return Object
     * @throws InterruptedException
     */
    public T take() throws InterruptedException {
        final AtomicInteger queueSize = this.size;
        if (queue.isEmpty()) {//阻塞消费
            synchronized (lock) {
                waiting.set(true);
                // Checked again after the flag is set: an offer made in between skipped its notify.
                if (queue.isEmpty()) {
                    lock.wait();
                }
            }
        }
        // After a wake-up, poll can still return null if another taker removed the element first;
        // the counter is decremented only on a real removal.
        T result = queue.poll();
        if (result != null) queueSize.decrementAndGet();
        return result;
    }
}
