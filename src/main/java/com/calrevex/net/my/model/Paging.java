/*
 * Getter-only and serializable. Every field is primitive, so a missing value reads as false or 0
 * rather than null. No check ties offset, limit and totalHits together.
 */
package com.calrevex.net.my.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * The paging part of a response: whether more pages follow, and how many results there are in
 * all.
 */
@Keep
public class Paging implements Serializable {

    private boolean hasMore;
    private int totalHits;
    private int offset;
    private int limit;

    public boolean isHasMore() {
        return hasMore;
    }

    public int getTotalHits() {
        return totalHits;
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }
}
