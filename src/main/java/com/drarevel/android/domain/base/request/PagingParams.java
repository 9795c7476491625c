/*
 * Mutable offset, limit and timestamp for a paged request. The constructors default to offset 0,
 * timestamp 0 and limit 10, and reset rewinds offset and timestamp but keeps the limit, so the
 * page size survives a restart.
 */
package com.drarevel.android.domain.base.request;

public class PagingParams {
    public int offset;
    public int limit;
    public long timestamp;

    public PagingParams() {
        this(10);
    }

    public PagingParams(int limit) {
        this(0,limit,0);
    }

    public PagingParams(int offset, int limit,long timestamp) {
        this.offset = offset;
        this.limit = limit;
        this.timestamp = timestamp;
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void reset() {
        this.offset = 0;
        this.timestamp = 0;
    }
}
