/*
 * Builds the hot comment tag list from a reply shaped as an object with a data array.
 * customJsonParse maps each array element to HotCommentKey with the supplied Gson and stores the
 * results in the inherited hotCommentKeyList, returning the receiver.
 */
package com.drarevel.android.data.mediumstudio.moviedetail.model;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.HotCommentKey;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.HotCommentKeys;
import com.drarevel.android.net.gsonconvert.CustomJsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public class HotCommentKeysWrapper extends HotCommentKeys implements CustomJsonParser<HotCommentKeysWrapper> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HotCommentKeysWrapper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "98395ebd3ac9737ea0ab4f8bc6a3b7b3", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "98395ebd3ac9737ea0ab4f8bc6a3b7b3", new Class[0], Void.TYPE);
        }
    }

    /**
     * The result is this same instance, refilled from the given element.
     */
    @Override
    public HotCommentKeysWrapper customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        if (PatchProxy.isSupport(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "2479e4efa31af22548123ab32278fd9b", 4611686018427387904L, new Class[]{Gson.class, JsonElement.class}, HotCommentKeysWrapper.class)) {
            return (HotCommentKeysWrapper) PatchProxy.accessDispatch(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "2479e4efa31af22548123ab32278fd9b", new Class[]{Gson.class, JsonElement.class}, HotCommentKeysWrapper.class);
        }
        // A fresh list on each parse keeps a reused instance from adding keys to an earlier
        // result. An empty data array therefore leaves an empty list, not null.
        this.hotCommentKeyList = new ArrayList<>();
        // The element must be an object whose data member is an array. For example, a
        // three-element data array yields three HotCommentKey entries in the same order.
        JsonArray asJsonArray = jsonElement.getAsJsonObject().get("data").getAsJsonArray();
        if (asJsonArray != null) {
            for (int i = 0; i < asJsonArray.size(); i++) {
                this.hotCommentKeyList.add(gson.fromJson(asJsonArray.get(i), HotCommentKey.class));
            }
        }
        return this;
    }
}
