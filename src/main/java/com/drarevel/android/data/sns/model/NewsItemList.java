/*
 * A page of news items that parses its own response. customJsonParse runs the shared error check
 * first, then fills newsList and the private paging record from the "data" object, and returns
 * this same instance. The PageBase overrides read those two fields, so they only mean something
 * after a parse. The paging getters also need the "paging" key to have been present, because they
 * read through mPaging.
 */
package com.drarevel.android.data.sns.model;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.drarevel.android.common.model.NewsItem;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.page.Paging;
import com.drarevel.android.net.gsonconvert.CustomJsonParser;
import com.drarevel.android.net.gsonconvert.JsonResponseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

@Keep
public class NewsItemList extends PageBase<NewsItem> implements CustomJsonParser<NewsItemList> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<NewsItem> newsList;
    /**
     * Assigned only when the response's data object has a "paging" key; until then it is null, and
     * every paging getter below dereferences it.
     */
    private Paging mPaging;

    public NewsItemList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "61314ef913c7fc256ea0595633fd0159", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "61314ef913c7fc256ea0595633fd0159", new Class[0], Void.TYPE);
        }
    }

    @Override // com.drarevel.android.domain.base.page.PageBase
    public List<NewsItem> getData() {
        return this.newsList;
    }

    @Override // com.drarevel.android.net.gsonconvert.CustomJsonParser
    public NewsItemList customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        if (PatchProxy.isSupport(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "35eeb52397c5303e5709f6f10ea2b9ff", 4611686018427387904L, new Class[]{Gson.class, JsonElement.class}, NewsItemList.class)) {
            return (NewsItemList) PatchProxy.accessDispatch(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "35eeb52397c5303e5709f6f10ea2b9ff", new Class[]{Gson.class, JsonElement.class}, NewsItemList.class);
        }
        // Called before any field is assigned, so if it throws, this object is left as it was.
        JsonResponseUtils.checkResponseError(jsonElement);
        // A response without "data" is not treated as an error here: the method returns this with
        // newsList and mPaging unchanged.
        if (jsonElement.getAsJsonObject().has("data")) {
            JsonElement asJsonObject = jsonElement.getAsJsonObject().get("data");
            // Each key is checked on its own, so {"data":{"newsList":[...]}} fills the list and
            // leaves mPaging as it was.
            if (asJsonObject.getAsJsonObject().has("newsList")) {
                // The anonymous TypeToken keeps the List<NewsItem> element type at runtime, so
                // Gson builds NewsItem objects rather than generic maps.
                this.newsList = (List) gson.fromJson(asJsonObject.getAsJsonObject().get("newsList"), new TypeToken<List<NewsItem>>() {
                }.getType());
            }
            if (asJsonObject.getAsJsonObject().has("paging")) {
                this.mPaging = gson.fromJson(asJsonObject.getAsJsonObject().get("paging"), Paging.class);
            }
        }
        // Returns the receiver rather than a new object, so the instance the parser was called on
        // is the populated result.
        return this;
    }

    @Override // com.drarevel.android.domain.base.page.PageBase
    public boolean hasMore() {
        return this.mPaging.hasMore;
    }

    @Override // com.drarevel.android.domain.base.page.PageBase
    public int getPagingOffest() {
        return this.mPaging.offset;
    }

    @Override // com.drarevel.android.domain.base.page.PageBase
    public int getPagingLimt() {
        return this.mPaging.limit;
    }

    @Override // com.drarevel.android.domain.base.page.PageBase
    public int getPagingTotal() {
        return this.mPaging.total;
    }
}
