/*
 * One page of news items for the PageBase paging base. getData returns newsList, which nothing in
 * this class assigns, so it stays null unless filled from outside.
 */
package com.drarevel.android.data.mediumstudio.moviedetail.model;

import android.support.annotation.Keep;

import com.drarevel.android.common.model.NewsItem;
import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

@Keep
public class MovieNewsWrapper extends PageBase<NewsItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public, so anything holding the wrapper can set or replace the list getData returns.
     */
    public List<NewsItem> newsList;

    public MovieNewsWrapper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b6a676b2444d16818d19c951dd109608", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b6a676b2444d16818d19c951dd109608", new Class[0], Void.TYPE);
        }
    }

    @Override
    public List<NewsItem> getData() {
        return this.newsList;
    }
}
