/*
 * Builds MovieComments from a reply with top-level data and paging objects. After the error check,
 * customJsonParse maps data with Gson into a new wrapper instance and copies only the total from
 * paging. It returns that new instance, not the receiver.
 */
package com.drarevel.android.data.mediumstudio.moviedetail.model;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.drarevel.android.domain.base.page.Paging;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieComments;
import com.drarevel.android.net.gsonconvert.CustomJsonParser;
import com.drarevel.android.net.gsonconvert.JsonResponseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

@Keep
public class MovieCommentsWrapper extends MovieComments implements CustomJsonParser<MovieCommentsWrapper> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieCommentsWrapper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0e46b37c043153a6bad92f45075407ec", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0e46b37c043153a6bad92f45075407ec", new Class[0], Void.TYPE);
        }
    }

    /**
     * The returned object is freshly created by Gson, so the receiver itself is left unchanged.
     */
    @Override
    public MovieCommentsWrapper customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        if (PatchProxy.isSupport(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "28384cae5ba6d1a6a37ca0599a78fbe2", 4611686018427387904L, new Class[]{Gson.class, JsonElement.class}, MovieCommentsWrapper.class)) {
            return (MovieCommentsWrapper) PatchProxy.accessDispatch(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "28384cae5ba6d1a6a37ca0599a78fbe2", new Class[]{Gson.class, JsonElement.class}, MovieCommentsWrapper.class);
        }
        // Runs before either member is read, so an error reply is dealt with by checkResponseError
        // first.
        JsonResponseUtils.checkResponseError(jsonElement);
        // Both data and paging are read as objects up front, so the reply needs both members to
        // reach the mapping below.
        JsonObject asJsonObject = jsonElement.getAsJsonObject().get("data").getAsJsonObject();
        JsonObject asJsonObject2 = jsonElement.getAsJsonObject().get("paging").getAsJsonObject();
        if (asJsonObject == null) {
            return null;
        }
        // Gson maps the data object's members onto MovieComments fields. No customJsonParse runs
        // for this nested call.
        MovieCommentsWrapper movieCommentsWrapper = gson.fromJson(asJsonObject, MovieCommentsWrapper.class);
        // Only total is taken from paging. For example, paging with total 42 gives total 42 on the
        // result, whatever the page's size.
        movieCommentsWrapper.total = gson.fromJson(asJsonObject2, Paging.class).total;
        return movieCommentsWrapper;
    }
}
