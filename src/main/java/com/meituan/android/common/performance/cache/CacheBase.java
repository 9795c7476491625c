/*
 * Supplies default cache behaviour. The setters for category, name and tag accept only strings
 * that are non-null and not blank after trimming, so a blank value leaves the previous one in
 * place. setPriority likewise keeps only non-negative values. The storage methods hold nothing:
 * offer refuses every element, size reports zero, drainTo and clear do nothing, and iteration
 * yields nothing, so subclasses that keep data must override them. flush is passed on to the
 * Flushable given at construction, if there is one.
 */
package com.meituan.android.common.performance.cache;

import java.util.Collection;
import java.util.Iterator;

/**
 * Cache抽象类，主要处理公共接口实现
 */
public abstract class CacheBase<E> implements Cache<E> {
    protected Flushable flusher;
    protected int threshold;
    protected String category;
    protected int priority;
    protected String name;
    protected String tag;
    protected boolean immediate;

    /**
     * Threshold starts at -1, which QueueCache treats as no limit because it flushes only when the
     * threshold is positive.
     */
    public CacheBase(Flushable flusher) {
        threshold = -1;
        priority = 0;
        this.flusher = flusher;
    }

    @Override
    public void flush() {
        if (this.flusher != null) {
            this.flusher.flush();
        }
    }

    @Override
    public boolean offer(E e) {
        return false;
    }

    @Override
    public void drainTo(Collection<? super E> c) {

    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public void clear() {

    }

    @Override
    public void setCategory(String category) {
        // For example "  " trims to empty and is ignored, while " a " is stored untrimmed.
        if (category != null && category.trim().length() != 0) {
            this.category = category;
        }
    }

    @Override
    public String getCategory() {
        return this.category;
    }

    /**
     * Negative values are ignored, keeping the non-negative rule stated on Cache.
     */
    @Override
    public void setPriority(int priority) {
        if (priority >= 0) {
            this.priority = priority;
        }
    }

    @Override
    public int getPriority() {
        return this.priority;
    }

    @Override
    public void setName(String name) {
        if (name != null && name.trim().length() != 0) {
            this.name = name;
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void setTag(String tag) {
        if (tag != null && tag.trim().length() != 0) {
            this.tag = tag;
        }
    }

    @Override
    public String getTag() {
        return this.tag;
    }

    @Override
    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }

    @Override
    public boolean isImmediate() {
        return this.immediate;
    }

    /*
     * 默认返回空迭代器
     */
    @Override
    public Iterator<E> iterator() {
        // hasNext is always false, so only a caller that skips hasNext ever sees the null from
        // next.
        return new Iterator<E>() {
            @Override
            public boolean hasNext() {
                return false;
            }

            @Override
            public E next() {
                return null;
            }

            @Override
            public void remove() {

            }
        };
    }
}
