/*
 * Parses the upcoming-release list response into the movies and ids fields inherited from
 * MovieListWithIdBean. customJsonParse reads the "data" object, binds its "coming" array to
 * movies, binds "movieIds" to ids, and returns the same instance; a root that is not a JSON object
 * leaves both fields as they were. The steps match OnshowMovieListWithIdWrapper apart from the
 * array key.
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
 * description: 即将上映列表<br/>
 */
@Keep
public class UpcomingMovieListWithIdWrapper extends MovieListWithIdBean implements CustomJsonParser<UpcomingMovieListWithIdWrapper> {


  public static ChangeQuickRedirect changeQuickRedirect;

  public UpcomingMovieListWithIdWrapper() {

    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "858f63588e81a0ef10a31026e684aba3", 6917529027641081856L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "858f63588e81a0ef10a31026e684aba3", new Class[0], Void.TYPE);
    }
  }

  @Override
  public UpcomingMovieListWithIdWrapper customJsonParse(Gson gson, JsonElement element) throws IOException {

    if (PatchProxy.isSupport(new Object[]{gson, element}, this, changeQuickRedirect, false, "4af2d3db279e5fef3465275c1fcc5bb2", 4611686018427387904L, new Class[]{Gson.class, JsonElement.class}, UpcomingMovieListWithIdWrapper.class)) {
      return (UpcomingMovieListWithIdWrapper) PatchProxy.accessDispatch(new Object[]{gson, element}, this, changeQuickRedirect, false, "4af2d3db279e5fef3465275c1fcc5bb2", new Class[]{Gson.class, JsonElement.class}, UpcomingMovieListWithIdWrapper.class);
    }

    if (element.isJsonObject()) {
      JsonObject dataJson = (JsonObject) JsonResponseUtils.getElement(element, "data");
      // A missing or non-array "coming" leaves movies untouched while ids can still be set, so a
      // response with ids but no list yields ids without movies.
      if ((dataJson.has("coming")) && (dataJson.get("coming").isJsonArray())) {
        JsonElement hotJson = dataJson.get("coming");
        movies = gson.fromJson(hotJson, new TypeToken<List<Movie>>() { }.getType());
      }
      // For example, {"data":{"coming":[],"movieIds":[3,5]}} gives an empty movies list and ids
      // [3, 5].
      if (dataJson.has("movieIds")) {
        JsonElement movieIdsJson = dataJson.get("movieIds");
        ids = gson.fromJson(movieIdsJson, new TypeToken<List<Long>>() { }.getType());
      }
    }

    // Callers get back the receiver, so parsing twice on one instance overwrites only the fields
    // the second response contains.
    return this;
  }
}
