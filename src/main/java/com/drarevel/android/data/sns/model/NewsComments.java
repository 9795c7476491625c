/*
 * A page of news comments: deserialization fills the public comments field, and getData hands that
 * list to PageBase consumers.
 */
package com.drarevel.android.data.sns.model;

import android.support.annotation.Keep;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.repository.sns.model.NewsComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

@Keep
public class NewsComments extends PageBase<NewsComment> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until deserialization sets it, and getData returns that null as it is.
     */
    public List<NewsComment> comments;

    public NewsComments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "24874fa5b12ba3f0a8866a8c2a1ddf75", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "24874fa5b12ba3f0a8866a8c2a1ddf75", new Class[0], Void.TYPE);
        }
    }

    @Override // com.drarevel.android.domain.base.page.PageBase
    public List<NewsComment> getData() {
        return this.comments;
    }
}
