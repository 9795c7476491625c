/*
 * Declares a queue-like task store that can also be flushed and iterated: offer adds one task and
 * reports whether it was accepted, drainTo moves every element out, and size and clear act on the
 * whole store. It also carries reporting metadata: category, name, tag, a non-negative priority
 * and an immediate flag.
 */
package com.meituan.android.common.performance.cache;

import java.util.Collection;

/**
 * 抽象的跟Queue类似的接口
 */
public interface Cache<E> extends Flushable, Iterable<E> {
    /**
     * 往缓存里面添加一个任务
     *
     * @param object 要添加的任务。
     * @return 成功添加到Cache中为true，否则为false。
     */
    boolean offer(E object);

    /**
     * 把这个cache中的所有元素都转移到一个集合里
     *
     * @param collection 要转移到的集合
     */
    void drainTo(Collection<? super E> collection);

    /**
     * 返回该Cache的大小
     *
     * @return Cache的大小
     */
    int size();

    /**
     * 清空Cache
     */
    void clear();

    /**
     * Implementations in this package ignore null or blank arguments for category, name and tag
     * setters.
     */
    void setCategory(String category);

    String getCategory();

    /**
     * 优先级为非负数
     */
    void setPriority(int priority);

    int getPriority();

    void setName(String name);

    String getName();

    void setTag(String tag);

    String getTag();

    void setImmediate(boolean enabled);

    boolean isImmediate();
}
