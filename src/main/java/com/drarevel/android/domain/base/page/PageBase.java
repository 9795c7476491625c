/*
 * Abstract base for one page of results: subclasses supply the list through getData, and the
 * paging metadata is read through hasMore and the offset, limit and total getters.
 */
package com.drarevel.android.domain.base.page;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 用来存放带分页信息的数据
 */
@Keep
public abstract class PageBase<T> {
    /**
     * One shared default for all instances, so a new page reports no more data and zero offset,
     * limit and total.
     */
    private static Paging PAGING_EMPTY = new Paging(false, 0, 0,0);

    private Paging paging;
    public long timestamp; // 时间戳

    public PageBase() {
        paging = PAGING_EMPTY;
        timestamp = 0;
    }

    public abstract List<T> getData();

    public boolean hasMore(){
        return paging.hasMore;
    }

    public int getPagingOffest(){
        return paging.offset;
    }
    public int getPagingLimt(){
        return paging.limit;
    }

    public int getPagingTotal(){
        return paging.total;
    }
}
