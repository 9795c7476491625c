/*
 * Turns a response body into a Post from its "topic" element, and as a CacheableResult records in
 * dataIsFromNet whether the cache layer reported the network as the origin. As in NewsDetailWrap,
 * customJsonParse returns a separately built Post, so the flag is not carried onto the parsed
 * result.
 */
package com.drarevel.android.data.sns.model;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.drarevel.android.domain.repository.sns.model.Post;
import com.drarevel.android.net.gsonconvert.CustomJsonParser;
import com.drarevel.android.net.gsonconvert.JsonResponseUtils;
import com.meituan.android.movie.cache.CacheableResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

@Keep
public class PostWrap extends Post implements CustomJsonParser<Post>, CacheableResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Named differently from originFromNet in the sibling wrappers but set the same way: it
     * becomes true only after a NET origin and is never reset.
     */
    public boolean dataIsFromNet;

    public PostWrap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "049d130e3e78e9ad3e1a9e78b35cdb2c", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "049d130e3e78e9ad3e1a9e78b35cdb2c", new Class[0], Void.TYPE);
        }
    }

    @Override // com.meituan.android.movie.cache.CacheableResult
    public void setOriginFrom(CacheOrigin cacheOrigin) {
        if (cacheOrigin == CacheOrigin.NET) {
            this.dataIsFromNet = true;
        }
    }

    @Override // com.drarevel.android.net.gsonconvert.CustomJsonParser
    public Post customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        // Gson is asked for Post.class, so the result is a plain Post built from the element that
        // JsonResponseUtils.getElement gives for the key "topic". This wrapper's own fields stay
        // untouched.
        return PatchProxy.isSupport(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "132ec89b4b8fec2a6ce810e9c773da43", 4611686018427387904L, new Class[]{Gson.class, JsonElement.class}, Post.class) ? (Post) PatchProxy.accessDispatch(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "132ec89b4b8fec2a6ce810e9c773da43", new Class[]{Gson.class, JsonElement.class}, Post.class) : gson.fromJson(JsonResponseUtils.getElement(jsonElement, "topic"), Post.class);
    }
}
