/*
 * Parses the now-showing list response into the movies and ids fields inherited from
 * MovieListWithIdBean. customJsonParse reads the "data" object, binds its "hot" array to movies
 * and its "movieIds" value to ids, and returns the receiver it filled.
 * UpcomingMovieListWithIdWrapper repeats the same steps with "coming" in place of "hot".
 */
package com.drarevel.android.data.mediumstudio.moviereleaselist;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.interactors.mediumstudio.moviereleaselist.MovieListWithIdBean;
import com.drarevel.android.net.gsonconvert.CustomJsonParser;
import com.drarevel.android.net.gsonconvert.JsonResponseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

/**
 * description: 正在热映<br/>
 */
@Keep
public class OnshowMovieListWithIdWrapper extends MovieListWithIdBean implements CustomJsonParser<OnshowMovieListWithIdWrapper> {


  public static ChangeQuickRedirect changeQuickRedirect;

  public OnshowMovieListWithIdWrapper() {

    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "35f8ffe23147688871e4a4a000fd9d38", 6917529027641081856L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "35f8ffe23147688871e4a4a000fd9d38", new Class[0], Void.TYPE);
    }
  }

  @Override
  public OnshowMovieListWithIdWrapper customJsonParse(Gson gson, JsonElement element) throws IOException {

    if (PatchProxy.isSupport(new Object[]{gson, element}, this, changeQuickRedirect, false, "bdc1ddebe52175f073238c479e81d2ec", 4611686018427387904L, new Class[]{Gson.class, JsonElement.class}, OnshowMovieListWithIdWrapper.class)) {
      return (OnshowMovieListWithIdWrapper) PatchProxy.accessDispatch(new Object[]{gson, element}, this, changeQuickRedirect, false, "bdc1ddebe52175f073238c479e81d2ec", new Class[]{Gson.class, JsonElement.class}, OnshowMovieListWithIdWrapper.class);
    }

    // A root that is not a JSON object is ignored and the receiver comes back with movies and ids
    // unchanged.
    if (element.isJsonObject()) {
      // The cast requires "data" to be a JSON object; a JSON array or primitive there throws
      // ClassCastException.
      JsonObject dataJson = (JsonObject) JsonResponseUtils.getElement(element, "data");
      if ((dataJson.has("hot")) && (dataJson.get("hot").isJsonArray())) {
        JsonElement hotJson = dataJson.get("hot");
        movies = gson.fromJson(hotJson, new TypeToken<List<Movie>>() { }.getType());
      }
      // "movieIds" is bound without a type check, so a non-array, non-null value there makes Gson
      // throw instead of being skipped like a non-array "hot".
      if (dataJson.has("movieIds")) {
        JsonElement movieIdsJson = dataJson.get("movieIds");
        ids = gson.fromJson(movieIdsJson, new TypeToken<List<Long>>() { }.getType());
      }
    }

    return this;
  }
}
