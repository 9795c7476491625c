/*
 * Abstract base for search pages that extends PageBase and requires each subclass to report an
 * integer page type and a title string.
 */
package com.drarevel.android.presentation.search;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 搜索页相关基类
 */
public abstract class SearchPageBase<T> extends PageBase<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SearchPageBase() {
        // When PatchProxy reports support, construction is routed through accessDispatch;
        // otherwise the constructor does nothing.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "afdaaaf02013a87a10b5a358844cdb9d", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "afdaaaf02013a87a10b5a358844cdb9d", new Class[0], Void.TYPE);
        }
    }

    public abstract int getPageType();

    public abstract String getPageTitle();
}
