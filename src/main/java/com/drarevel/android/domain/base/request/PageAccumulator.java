/*
 * RxJava map step that merges successive pages of one request into a growing list. Each call
 * copies the page's timestamp and hasMore flag and advances the request offset, so the next fetch
 * with the same request reads the following page; reset rewinds the request and clears the list.
 */
package com.drarevel.android.domain.base.request;

import com.drarevel.android.domain.base.page.PageBase;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * 用来关联一个request的对pagingbase进行聚合输出
 */
public class PageAccumulator<P,Entity> implements Func1<PageBase<Entity>, PageBase<Entity>>{
    public boolean hasMore;
    public List<Entity> items = new ArrayList<>();
    public UseCaseRequest<P> request;

    public PageAccumulator(UseCaseRequest<P> request) {
        this.request = request;
    }

    /** 重置分页请求*/
    public void reset(){
        request.paging.reset();
        hasMore = true;
        items.clear();
    }

    @Override
    public PageBase<Entity> call(PageBase<Entity> entityPageBase) {
        // 1. 修正request中的paging
        request.paging.timestamp = entityPageBase.timestamp;
        // The next offset is the page offset plus its limit: offset 10 with limit 10 gives 20.
        request.paging.offset = entityPageBase.getPagingOffest() + entityPageBase.getPagingLimt();

        // 2. 存放当前是否还有更多
        hasMore = entityPageBase.hasMore();

        // 3. 聚合结果数据
        items.addAll(entityPageBase.getData());
        // Swaps in the full accumulated list so downstream code sees every item so far, which
        // means getData must return a mutable list.
        entityPageBase.getData().clear();
        entityPageBase.getData().addAll(items);

        // 4. 返回修正之后的entity
        return entityPageBase;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public UseCaseRequest<P> getRequest() {
        return request;
    }
}
