/*
 * Parses the most-expected upcoming movies page into data: customJsonParse walks "data" then
 * "coming" with JsonResponseUtils.getElement and has Gson bind the result to a list of Movie. It
 * fills and returns the receiver, and unlike the two list wrappers it checks neither the JSON
 * types nor the presence of either key.
 */
package com.drarevel.android.data.mediumstudio.moviereleaselist;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.net.gsonconvert.CustomJsonParser;
import com.drarevel.android.net.gsonconvert.JsonResponseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

/**
 * description: 即将上映期待度列表<br/>
 */
@Keep
public class UpcomingExectedMovieList implements CustomJsonParser<UpcomingExectedMovieList> {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Each parse replaces this list rather than appending to it, so callers that page through
   * results must merge pages themselves.
   */
  public List<Movie> data;

  public UpcomingExectedMovieList() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "539490d39ae3238d9d5e8e7a6db42652", 6917529027641081856L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "539490d39ae3238d9d5e8e7a6db42652", new Class[0], Void.TYPE);
    }
  }

  @Override
  public UpcomingExectedMovieList customJsonParse(Gson gson, JsonElement jsonElement)
      throws IOException {
    if (PatchProxy.isSupport(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "b0b7bc41179df61606979a772db0ba4c", 4611686018427387904L, new Class[]{Gson.class, JsonElement.class}, UpcomingExectedMovieList.class)) {
      return (UpcomingExectedMovieList) PatchProxy.accessDispatch(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "b0b7bc41179df61606979a772db0ba4c", new Class[]{Gson.class, JsonElement.class}, UpcomingExectedMovieList.class);
    }
    JsonElement dataJson = JsonResponseUtils.getElement(jsonElement, "data");
    // The lookups run in sequence: "coming" is read from inside "data", not from the root.
    JsonElement movieJson = JsonResponseUtils.getElement(dataJson, "coming");
    data = gson.fromJson(movieJson, new TypeToken<List<Movie>>() {
    }.getType());

    return this;
  }
}
