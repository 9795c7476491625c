/*
 * Parses a movie-detail response into a MovieFake subclass: customJsonParse pulls the "movie"
 * element out of the response through JsonResponseUtils and lets Gson bind it to a fresh
 * MovieWrapper. The instance the parser is called on only serves as the entry point, and its own
 * fields are not filled.
 */
package com.drarevel.android.data.mediumstudio.moviedetail.model;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieFake;
import com.drarevel.android.net.gsonconvert.CustomJsonParser;
import com.drarevel.android.net.gsonconvert.JsonResponseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

@Keep
public class MovieWrapper extends MovieFake implements CustomJsonParser<MovieWrapper> {


    /**
     * Static hook passed to each PatchProxy check in this class; the parsing body runs only when
     * PatchProxy.isSupport returns false for it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 电影详情包装
     */
    public MovieWrapper() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a88661f1aa98e5e83ef2330eff2ee267", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a88661f1aa98e5e83ef2330eff2ee267", new Class[0], Void.TYPE);
        }
    }

    @Override
    public MovieWrapper customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {

        if (PatchProxy.isSupport(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "6882781e7c8daf426ac87a9e610194b3", 4611686018427387904L, new Class[]{Gson.class, JsonElement.class}, MovieWrapper.class)) {
            return (MovieWrapper) PatchProxy.accessDispatch(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "6882781e7c8daf426ac87a9e610194b3", new Class[]{Gson.class, JsonElement.class}, MovieWrapper.class);
        }
        // The third argument is true here, while the "data" lookup in RelativeMovieList passes
        // false for the same parameter.
        JsonElement movieJson = JsonResponseUtils.getElementWithFallback(jsonElement, "movie", true);

        // A missing "movie" element yields null rather than an empty wrapper, so callers must
        // null-check; otherwise Gson builds a new instance, not this one.
        return movieJson == null ? null : gson.fromJson(movieJson, MovieWrapper.class);
    }
}
