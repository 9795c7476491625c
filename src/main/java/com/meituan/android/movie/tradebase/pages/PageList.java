/*
 * Keeps the pages loaded so far in load order, and derives the flat item list and the summed
 * offset from them. append never changes its input: it builds a new PageList whose list copies the
 * old pages and adds the new page at the end. A caller can therefore extend either an existing
 * list or an empty one.
 */
package com.meituan.android.movie.tradebase.pages;

import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Container for list of loaded pages.
 */
public final class PageList<D> {

    public static ChangeQuickRedirect changeQuickRedirect;
    //已经加载完成的分页列表
    private List<Page<D>> pages;

    public PageList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "134cfd83db6726c6c6bee07254b32e19", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "134cfd83db6726c6c6bee07254b32e19", new Class[0], Void.TYPE);
        } else {
            pages = new ArrayList<>();
        }
    }

    /**
     * Copies the given pages into a fresh list and adds newPage last, even when newPage is null.
     * The list passed in is left unchanged, though the Page objects themselves are shared.
     */
    public PageList(List<Page<D>> pages, Page<D> newPage) {
        if (PatchProxy.isSupport(new Object[]{pages, newPage}, this, changeQuickRedirect, false, "8a91c4ac442dad770dd9a23695734c02", 6917529027641081856L, new Class[]{List.class, Page.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pages, newPage}, this, changeQuickRedirect, false, "8a91c4ac442dad770dd9a23695734c02", new Class[]{List.class, Page.class}, Void.TYPE);
        } else {
            this.pages = new ArrayList<>();
            this.pages = new ArrayList<>();
            this.pages.addAll(pages);
            this.pages.add(newPage);
        }
    }

    /**
     * Returns the internal list itself, so a caller that changes it changes this PageList.
     */
    public List<Page<D>> getPages() {
        return pages;
    }

    // 获取已经加载完成的数据
    public List<D> getItems() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b8554a23ccd88fcfd87f3cf043b8b642", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b8554a23ccd88fcfd87f3cf043b8b642", new Class[0], List.class);
        } else {
            // Each call builds a new LinkedList, and pages that CollectionUtils reports as empty
            // are skipped. Pages of 10, 0 and 4 items give 14 items in page order.
            List<D> items = new LinkedList<>();
            for (Page<D> page : this.pages) {
                if (!CollectionUtils.isEmpty(page.getList())) {
                    items.addAll(page.getList());
                }
            }
            return items;
        }
    }

    public int totalOffset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eab2230b07ded80e17bcedd736f75cc5", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eab2230b07ded80e17bcedd736f75cc5", new Class[0], Integer.TYPE);
        } else {
            // Sum of every page's offset: offsets of 10 and 4 give 14, and no pages give 0.
            int result = 0;
            for (Page<D> page : this.pages) {
                result += page.offset();
            }
            return result;
        }
    }

    public static <D> PageList<D> empty() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "135299e7cd5cfa7ac715f5a5fe49cf15", 4611686018427387904L, new Class[0], PageList.class)) {
            return (PageList) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "135299e7cd5cfa7ac715f5a5fe49cf15", new Class[0], PageList.class);
        } else {
            // Returns a new instance each time, so callers never share one mutable page list.
            return new PageList<>();
        }
    }

    public static <D> PageList<D> append(PageList<D> list, Page<D> page) {
        if (PatchProxy.isSupport(new Object[]{list, page}, null, changeQuickRedirect, true, "2ee04136e8f14c2795be4f36dec90760", 4611686018427387904L, new Class[]{PageList.class, Page.class}, PageList.class)) {
            return (PageList) PatchProxy.accessDispatch(new Object[]{list, page}, null, changeQuickRedirect, true, "2ee04136e8f14c2795be4f36dec90760", new Class[]{PageList.class, Page.class}, PageList.class);
        } else {
            // list must be non-null; the result shares no list with it, because the constructor
            // copies.
            PageList<D> result = new PageList<>(list.getPages(), page);
            return result;
        }
    }
}
