package com.drarevel.android.domain.base.page;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 分页信息
 * 举例：
 * request: offset= 0 limit=10 => data=[前10条]
 * next     offset=10          => data=[第11-20条]
 * next     offset=20          => data=[第21-30条]
 */
@Keep
public class Paging implements Serializable {

    /**
     * Example from above: offset 0, limit 10 gives the first 10 items; the next request uses
     * offset 10.
     */
    public boolean hasMore;
    public int limit; // 每次要返回多少数据
    public int offset; // 从哪里开始取？
    public int total; // 总共有多少数据

    public Paging(boolean hasMore, int limit, int offset,int total) {
        this.hasMore = hasMore;
        this.limit = limit;
        this.offset = offset;
        this.total = total;
    }

    /**
     * No-argument constructor leaves all fields at zero or false, so data without paging reads as
     * no more pages.
     */
    public Paging() {
    }
}
