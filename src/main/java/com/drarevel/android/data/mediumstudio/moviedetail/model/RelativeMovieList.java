/*
 * Reads the related-movies response: customJsonParse takes the "data" array, looks only at its
 * first element, and if that object carries an "items" array, Gson binds it to relativeMovies. The
 * parser fills and returns the receiver itself, so relativeMovies stays null whenever any step of
 * that path is absent or of the wrong JSON type.
 */
package com.drarevel.android.data.mediumstudio.moviedetail.model;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.RelativeMovie;
import com.drarevel.android.net.gsonconvert.CustomJsonParser;
import com.drarevel.android.net.gsonconvert.JsonResponseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

@Keep
public class RelativeMovieList implements CustomJsonParser<RelativeMovieList> {


  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Null until a successful parse; an empty "items" array gives an empty list, not null.
   */
  public List<RelativeMovie> relativeMovies;

  public RelativeMovieList() {

    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8cd42e1a0085c805f644b0da72eb619a", 6917529027641081856L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8cd42e1a0085c805f644b0da72eb619a", new Class[0], Void.TYPE);
    }
  }

  @Override
  public RelativeMovieList customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {

    if (PatchProxy.isSupport(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "12581175a17877738010d0ba41f5a45a", 4611686018427387904L, new Class[]{Gson.class, JsonElement.class}, RelativeMovieList.class)) {
      return (RelativeMovieList) PatchProxy.accessDispatch(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "12581175a17877738010d0ba41f5a45a", new Class[]{Gson.class, JsonElement.class}, RelativeMovieList.class);
    }
    JsonElement jsonData = JsonResponseUtils.getElementWithFallback(jsonElement, "data", false);
    if ((jsonData != null) && (jsonData instanceof JsonArray)) {
      JsonArray array = (JsonArray) jsonData;
      // Only the first group in "data" is used; for data [{items:[a,b]},{items:[c]}],
      // relativeMovies holds a and b, and c is dropped.
      if ((array != null) && (array.size() > 0)) {
        JsonElement item = array.get(0);
        if ((item != null) && (item instanceof JsonObject)) {
          JsonObject itemJsonObject = (JsonObject) item;
          if ((itemJsonObject != null) && (itemJsonObject.has("items"))
              && (itemJsonObject.get("items") instanceof JsonArray)) {
            JsonArray itemsJson = (JsonArray) itemJsonObject.get("items");
            relativeMovies = gson.fromJson(itemsJson, new TypeToken<List<RelativeMovie>>() { }.getType());
          }
        }
      }
    }
    // Returns this even when nothing matched, so an unexpected shape leaves relativeMovies null
    // instead of raising an error.
    return this;
  }
}
