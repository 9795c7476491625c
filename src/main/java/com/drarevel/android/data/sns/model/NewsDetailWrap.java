/*
 * Turns a response body into a NewsDetail from its "news" element, and as a CacheableResult
 * records whether the cache layer reported the network as the origin. customJsonParse returns a
 * separately built NewsDetail, not this wrapper, so the originFromNet flag is not carried onto the
 * parsed result.
 */
package com.drarevel.android.data.sns.model;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.drarevel.android.domain.repository.sns.model.NewsDetail;
import com.drarevel.android.net.gsonconvert.CustomJsonParser;
import com.drarevel.android.net.gsonconvert.JsonResponseUtils;
import com.meituan.android.movie.cache.CacheableResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

@Keep
public class NewsDetailWrap extends NewsDetail implements CustomJsonParser<NewsDetail>, CacheableResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only when the origin is NET, and never cleared.
     */
    public boolean originFromNet;

    public NewsDetailWrap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cac8c049f2dbf38a71c34652dac524eb", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cac8c049f2dbf38a71c34652dac524eb", new Class[0], Void.TYPE);
        }
    }

    @Override // com.meituan.android.movie.cache.CacheableResult
    public void setOriginFrom(CacheOrigin cacheOrigin) {
        if (cacheOrigin == CacheOrigin.NET) {
            this.originFromNet = true;
        }
    }

    @Override // com.drarevel.android.net.gsonconvert.CustomJsonParser
    public NewsDetail customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        return PatchProxy.isSupport(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "5d4d0e18ca1dbd70d87e0bc66b246aee", 4611686018427387904L, new Class[]{Gson.class, JsonElement.class}, NewsDetail.class) ? (NewsDetail) PatchProxy.accessDispatch(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "5d4d0e18ca1dbd70d87e0bc66b246aee", new Class[]{Gson.class, JsonElement.class}, NewsDetail.class) : gson.fromJson(JsonResponseUtils.getElement(jsonElement, "news"), NewsDetail.class);
    }
}
