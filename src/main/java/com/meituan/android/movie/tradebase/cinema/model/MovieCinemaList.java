/*
 * Holds a cinema list response and its Gson deserializer. CinemaListDeserializer parses the whole
 * envelope into a MovieCinemaList and lifts the cinemas out of its data payload. It then sets each
 * cinema's outerStid from the data.ct_pois array, matching by poi id.
 */
package com.meituan.android.movie.tradebase.cinema.model;

import android.support.annotation.Keep;
import android.support.v4.util.LongSparseArray;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.android.movie.tradebase.DataEnvelopeAdapter;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.model.MovieMmcsResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

@Keep
public class MovieCinemaList extends MovieMmcsResponse<MovieCinemaList> implements Serializable {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set by the deserializer from getData().cinemas, not read straight from the top level of the
   * JSON.
   */
  public List<MovieCinema> cinemas;

  public MovieCinemaList() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d8c40f6a99b481fa56bd2ce3f652213e", 6917529027641081856L,
        new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d8c40f6a99b481fa56bd2ce3f652213e",
          new Class[0], Void.TYPE);
      return;
    }
  }

  public List<MovieCinema> getList() {
    return cinemas;
  }

  public static final class CinemaListDeserializer extends DataEnvelopeAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CinemaListDeserializer() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a115d2a873d0823e2466d41fca7305c2", 6917529027641081856L,
          new Class[0], Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a115d2a873d0823e2466d41fca7305c2",
            new Class[0], Void.TYPE);
        return;
      }
    }

    @Override
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
      // Returns the typed result of deserializeCinemas as an Object to satisfy Gson's deserializer
      // method.
      return deserializeCinemas(json, type, context);
    }

    /**
     * Reads ct_pois and cinemas only when data is present; otherwise the parsed envelope, with its
     * error, is returned without them.
     */
    public MovieCinemaList deserializeCinemas(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
      if (PatchProxy.isSupport(new Object[]{json, type, context}, this, changeQuickRedirect, false, "cf636bff72ddb43cc81fd9bb0d32b1d5",
          4611686018427387904L, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, MovieCinemaList.class)) {
        return (MovieCinemaList) PatchProxy.accessDispatch(new Object[]{json, type, context}, this, changeQuickRedirect, false,
            "cf636bff72ddb43cc81fd9bb0d32b1d5", new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class},
            MovieCinemaList.class);
      }
      // gson is inherited from DataEnvelopeAdapter; the envelope parsed here is the object
      // returned on every path.
      MovieCinemaList movieCinemaList = gson.fromJson(json, MovieCinemaList.class);
      JsonElement dataElement = json.getAsJsonObject().get("data");
      // ct_pois is read only when data is a JSON object; any other shape leaves the map empty and
      // no cinema is changed.
      JsonElement jsonElement = dataElement != null && dataElement.isJsonObject()
          ? dataElement.getAsJsonObject().get("ct_pois") : null;
      // poi id -> ct_poi
      LongSparseArray<String> map = new LongSparseArray<>();
      if (jsonElement != null && jsonElement.isJsonArray()) {
        // Entries that are not objects are skipped, and a repeated poiid keeps the last ct_poi
        // because put overwrites.
        for (JsonElement je : jsonElement.getAsJsonArray()) {
          if (je != null && je.isJsonObject()) {
            JsonObject jo = je.getAsJsonObject();
            map.put(jo.get("poiid").getAsLong(), jo.get("ct_poi").getAsString());
          }
        }
      }
      // cinemas is taken from the parsed data payload, and is null when there is no raw data.
      movieCinemaList.cinemas = movieCinemaList.getRawData() != null ? movieCinemaList.getData().cinemas : null;
      if (movieCinemaList.cinemas != null) {
        for (MovieCinema cinema : movieCinemaList.cinemas) {
          // Only cinemas with a mapped poi id are changed, so the others keep their outerStid. For
          // example, ct_pois [{poiid:7, ct_poi:a}] gives the cinema with poiId 7 the outerStid a
          // and leaves poiId 8 alone.
          if (cinema != null && map.get(cinema.poiId, null) != null) {
            cinema.outerStid = map.get(cinema.poiId);
          }
        }
      }
      return movieCinemaList;
    }
  }
}
