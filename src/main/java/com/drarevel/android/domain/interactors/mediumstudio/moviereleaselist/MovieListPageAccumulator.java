/*
 * Map function applied to every page a paged movie list emits, turning a one-shot id list into
 * simulated paging. When a page carries ids (MovieListWithIdBean), splitIds cuts them into
 * comma-separated groups of the request's page size. Each call then advances index, and
 * currentIdGroup supplies the group the next request should ask for. Each call also appends the
 * page's movies to a running list and rewrites the page so it holds every movie loaded so far. All
 * calls between two resets share these fields, so reset must run before a new first page.
 */
package com.drarevel.android.domain.interactors.mediumstudio.moviereleaselist;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * 在本地缓存所有ids以便按需拆分请求ids的数量，以达到模拟分页加载的效果
 * 因为ids需要跨多次请求共享，所以使用本类持有ids
 */
public class MovieListPageAccumulator implements Func1<PageBase<Movie>, PageBase<Movie>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Number of pages passed through call since reset, and also the position in idGroups that
     * currentIdGroup reads.
     */
    public int index;
    public boolean hasMore;
    /**
     * Number of id groups, the ceiling of id count over page size; it is 0 after reset.
     */
    public int pageCount;
    public List<Movie> accumulatedMovies;
    /**
     * Each entry holds one page's ids joined as a comma-separated string, which loadNextPage puts
     * into ReleaseFilter.keyword.
     */
    public List<String> idGroups;
    /**
     * Supplies the page size (paging.getLimit) and the cache policy used by loadNextPage; it is
     * set once here and reset does not change it.
     */
    public UseCaseRequest<Void> request;

    public MovieListPageAccumulator(UseCaseRequest<Void> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "276f2c31ab833a233e139cc033fa2f24", 6917529027641081856L, new Class[]{UseCaseRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "276f2c31ab833a233e139cc033fa2f24", new Class[]{UseCaseRequest.class}, Void.TYPE);
        } else {
            accumulatedMovies = new ArrayList<>();
            idGroups = new ArrayList<>();
            this.request = request;
            // reset clears the two lists, so they must be created before it runs.
            reset();
        }
    }

    public void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0d558b8bfed52d2d782627d9588c779d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0d558b8bfed52d2d782627d9588c779d", new Class[0], Void.TYPE);
        } else {
            index = 0;
            pageCount = 0;
            accumulatedMovies.clear();
            idGroups.clear();
            hasMore = true;
        }
    }

    @Override
    public PageBase<Movie> call(PageBase<Movie> moviePageBase) {
        if (PatchProxy.isSupport(new Object[]{moviePageBase}, this, changeQuickRedirect, false, "29048fdeed6b166093dcd23aa5eb2ff2", 4611686018427387904L, new Class[]{PageBase.class}, PageBase.class)) {
            return (PageBase) PatchProxy.accessDispatch(new Object[]{moviePageBase}, this, changeQuickRedirect, false, "29048fdeed6b166093dcd23aa5eb2ff2", new Class[]{PageBase.class}, PageBase.class);
        }

        // Only a page of this type carries ids; any other page leaves idGroups and pageCount as
        // they were.
        if (moviePageBase instanceof MovieListWithIdBean) {
            splitIds((MovieListWithIdBean) moviePageBase);
        }
        index++;
        // Trace with pageCount 3: the first call gives index 1 and hasMore true, and the third
        // gives index 3 and hasMore false. With no ids pageCount stays 0, so hasMore turns false
        // on the first call.
        hasMore = index < pageCount;
        // The page's own list is emptied and refilled with the running total, so each emitted page
        // holds all movies since reset in load order. getData must therefore return a mutable,
        // non-null list.
        accumulatedMovies.addAll(moviePageBase.getData());
        moviePageBase.getData().clear();
        moviePageBase.getData().addAll(accumulatedMovies);
        return moviePageBase;
    }

    public boolean hasNext() {
        return hasMore;
    }

    public String currentIdGroup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0e83b0a65c7de3a2835766e90a900378", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0e83b0a65c7de3a2835766e90a900378", new Class[0], String.class);
        }
        // After the first page index is 1, so the first group fetched this way is idGroups[1].
        // index must stay below idGroups.size() or get throws, which hasNext guards in
        // loadNextPage.
        return idGroups.get(index);
    }

    private void splitIds(MovieListWithIdBean moviePageBase) {
        if (PatchProxy.isSupport(new Object[]{moviePageBase}, this, changeQuickRedirect, false, "138ebe4a52c9aaa5c08544dade97c4a9", 4611686018427387904L, new Class[]{MovieListWithIdBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePageBase}, this, changeQuickRedirect, false, "138ebe4a52c9aaa5c08544dade97c4a9", new Class[]{MovieListWithIdBean.class}, Void.TYPE);
            return;
        }
        // Groups are cleared before the empty check, so a page with null or empty ids leaves no
        // groups while pageCount keeps its earlier value.
        idGroups.clear();
        if (moviePageBase == null || CollectionUtils.isEmpty(moviePageBase.ids)) {
            return;
        }
        int length = moviePageBase.ids.size();
        int pageSize = request.paging.getLimit();
        // Ceiling division: 25 ids with a limit of 10 give 25/10 + 1 = 3 pages, while 20 ids give
        // exactly 2.
        this.pageCount = length % pageSize == 0 ? length / pageSize : length / pageSize + 1;
        if (this.pageCount < 0) return;
        for (int i = 0; i < pageCount; i++) {
            int start = i * pageSize;
            int end = start + pageSize;
            // The last group takes the remainder, so for 25 ids and a limit of 10 the ranges are
            // 0-10, 10-20 and 20-25.
            if (i == pageCount - 1) end = length;
            // Appending a List uses its toString, such as "[101, 102]", so ids inside a group end
            // up separated by a comma and a space.
            StringBuilder stringBuilder = new StringBuilder().append(moviePageBase.ids.subList(start, end));
            // 去掉List.toString()的首尾方括号
            stringBuilder.deleteCharAt(0);
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            idGroups.add(stringBuilder.toString());
        }
    }
}
