/*
 * Wraps a list of movies and supplies a Gson adapter that reads and writes it inside an envelope
 * shaped as data.coming. Reading takes the array under data.coming, turns it into a movie list
 * through the context, flags each movie as most wished, then wraps the list. Writing builds the
 * same nesting from the wrapper's list, so its output has the shape the reader expects.
 */
package com.meituan.android.movie.tradebase.model;

import android.support.annotation.Keep;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.movie.tradebase.DataEnvelopeAdapter;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

@Keep
public class MovieMostWishListWrapper implements Serializable {

    /**
     * Stores the list reference it is given, and the getter returns that same reference.
     */
    private List<Movie> mMovieList;

    public MovieMostWishListWrapper(List<Movie> movies) {
        mMovieList = movies;
    }

    public List<Movie> getMovieList() {
        return mMovieList;
    }

    public static class MostWishListWrapperAdapter extends DataEnvelopeAdapter {

        public MostWishListWrapperAdapter() {
        }

        @Override
        public Object deserialize(
                JsonElement in, Type type, JsonDeserializationContext deserializationContext)
                throws JsonParseException {
            // Delegates to deserializeWrapper. That method expects a JSON object with a data
            // object holding a coming array.
            return deserializeWrapper(in, type, deserializationContext);
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            // The cast means this adapter works only for MovieMostWishListWrapper; any other
            // source type throws ClassCastException.
            return serializeWrapper((MovieMostWishListWrapper) src, typeOfSrc, context);
        }

        public JsonElement serializeWrapper(MovieMostWishListWrapper src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject data = new JsonObject();
            JsonObject moviesData = new JsonObject();
            // The anonymous TypeToken keeps the generic element type, so each element is
            // serialized as a Movie.
            moviesData.add("coming", context.<List<Movie>>serialize(src.getMovieList(), new TypeToken<List<Movie>>() {
            }.getType()));
            data.add("data", moviesData);
            return data;
        }

        public MovieMostWishListWrapper deserializeWrapper(JsonElement in, Type type, JsonDeserializationContext deserializationContext)
                throws JsonParseException {
            // If the data key is missing, the result is null and the next call fails. If the input
            // is not an object, getAsJsonObject throws.
            JsonElement data = in.getAsJsonObject().get("data");
            JsonArray moviesArray = data
                    .getAsJsonObject()
                    .getAsJsonArray("coming");
            List<Movie> mMovieList = deserializationContext
                    .deserialize(moviesArray, new TypeToken<List<Movie>>() {
                    }.getType());
            // 将列表中的影片标记为最受期待
            rx.Observable.from(mMovieList).map(MostWishListWrapperAdapter::markMostWished).onErrorResumeNext(rx.Observable.empty()).subscribe();
            return new MovieMostWishListWrapper(mMovieList);
        }

        /**
         * Sets the flag on the given instance and returns that same instance, so the map step
         * changes the list's own movies.
         */
        public static Movie markMostWished(Movie movie) {
            movie.setMostWished(true);
            return movie;
        }
    }
}
