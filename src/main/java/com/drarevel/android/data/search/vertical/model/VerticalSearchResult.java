/*
 * Parses a raw vertical-search response into typed blocks of hits. customJsonParse builds a new
 * result and throws if the payload carries an error object. It then turns each row of data into a
 * MovieListInfo through parseResponseList, choosing the item class by the row's type, and finally
 * copies the correction fields. Any exception while reading the JSON, including the error case,
 * reaches the caller as an IOException that carries only the original message.
 */
package com.drarevel.android.data.search.vertical.model;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.net.gsonconvert.CustomJsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Keep
public class VerticalSearchResult implements CustomJsonParser<VerticalSearchResult> {
    /**
     * This class stores correctionType as it is read and never compares it with these constants.
     */
    public static final int CORRECTION_TYPE1 = 1;
    public static final int CORRECTION_TYPE2 = 2;
    
    public static ChangeQuickRedirect changeQuickRedirect;

    public VerticalSearchResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eb756598855d05b90f21ff77242b9539", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eb756598855d05b90f21ff77242b9539", new Class[0], Void.TYPE);
        }
    }

    public int algotype;

    /**
     * Filled by customJsonParse in row order and holds only rows whose type is 0 through 4. A row
     * with any other type, or with no type, is dropped.
     */
    public List<MovieListInfo> data;

    public List<FacetInfo> facetList;

    //纠错类型
    public int correctionType;
    //纠错词
    public String correctionV2;

    /**
     * Returns a new instance and leaves this object's fields untouched. A non-object element
     * yields a result with an empty data list and default correction fields, not an error.
     */
    @Override
    public VerticalSearchResult customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        if (PatchProxy.isSupport(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "be124daf12d475afc310416ee0783bf7", 4611686018427387904L, new Class[]{Gson.class, JsonElement.class}, VerticalSearchResult.class)) {
            return (VerticalSearchResult) PatchProxy.accessDispatch(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "be124daf12d475afc310416ee0783bf7", new Class[]{Gson.class, JsonElement.class}, VerticalSearchResult.class);
        }
        VerticalSearchResult result = new VerticalSearchResult();
        result.data = new ArrayList<MovieListInfo>();
        try {
            if (jsonElement.isJsonObject()) {
                JsonObject jsonObject = jsonElement.getAsJsonObject();

                //判断接口请求成功
                if (jsonObject.has("error")) {
                    // convertErrorElement throws for an error object, so such a response never has
                    // its data parsed. An error value of any other JSON kind is passed over.
                    convertErrorElement(jsonObject.get("error"));
                }

                //对response进行解析
                if (jsonObject.has("data")) {
                    JsonArray rows = jsonObject.getAsJsonArray("data");
                    if (rows != null && rows.size() > 0) {
                        JsonObject row;
                        int i = 0;
                        while (i < rows.size()) {
                            // Each element must be an object. getAsJsonObject throws for any other
                            // kind, which ends the whole parse as an IOException.
                            row = rows.get(i).getAsJsonObject();
                            if (row.has("type")) {
                                // Type picks the Gson target class: 1 ActorInfo, 2
                                // CinemaInfoSearch, 0 and 3 Movie, 4 NewsSearchInfo. For example,
                                // the row {type:4,total:7,list:[a,b]} becomes a
                                // MovieListInfo<NewsSearchInfo> with type 4, total 7 and two
                                // items.
                                int type = row.get("type").getAsInt();
                                if (type == 1) {//搜索命中了明星
                                    MovieListInfo<ActorInfo> movieListInfo = parseResponseList(result, type, row, gson, ActorInfo.class);
                                    result.data.add(movieListInfo);
                                } else if (type == 2) {//搜索命中了影院
                                    MovieListInfo<CinemaInfoSearch> movieListInfo = parseResponseList(result, type, row, gson, CinemaInfoSearch.class);
                                    result.data.add(movieListInfo);
                                } else if (type == 0) {//搜索命中了影片
                                    MovieListInfo<Movie> movieListInfo = parseResponseList(result, type, row, gson, Movie.class);
                                    result.data.add(movieListInfo);
                                } else if (type == 4) {//搜索命中了资讯
                                    MovieListInfo<NewsSearchInfo> movieListInfo = parseResponseList(result, type, row, gson, NewsSearchInfo.class);
                                    result.data.add(movieListInfo);
                                } else if (type == 3) {
                                    MovieListInfo<Movie> movieListInfo = parseResponseList(result, type, row, gson, Movie.class);
                                    result.data.add(movieListInfo);
                                }
                            }
                            i++;
                        }
                    }
                }

                //纠错
                if (jsonObject.has("correctionType")) {
                    result.correctionType = jsonObject.get("correctionType").getAsInt();
                }

                if (jsonObject.has("correctionV2")) {
                    result.correctionV2 = jsonObject.get("correctionV2").getAsString();
                }
            }
        } catch (Exception e) {
            // The new IOException carries only the caught message. An error raised by
            // convertErrorElement therefore reaches the caller with the server's message text.
            throw new IOException(e.getMessage());
        }
        return result;
    }

    /**
     * Builds one block from a row: the given type, total from the row's total field, and each
     * element of list deserialized to cls in order. A missing total throws NullPointerException,
     * which the caller turns into an IOException. A missing list leaves an empty list.
     */
    private <T> MovieListInfo<T> parseResponseList(VerticalSearchResult result, int type, JsonObject row, Gson gson, Class<T> cls) {
        if (PatchProxy.isSupport(new Object[]{result, new Integer(type), row, gson, cls}, this, changeQuickRedirect, false, "d6c4de0ba156de04d838521f373c0941", 4611686018427387904L, new Class[]{VerticalSearchResult.class, Integer.TYPE, JsonObject.class, Gson.class, Class.class}, MovieListInfo.class)) {
            return (MovieListInfo) PatchProxy.accessDispatch(new Object[]{result, new Integer(type), row, gson, cls}, this, changeQuickRedirect, false, "d6c4de0ba156de04d838521f373c0941", new Class[]{VerticalSearchResult.class, Integer.TYPE, JsonObject.class, Gson.class, Class.class}, MovieListInfo.class);
        }
        MovieListInfo<T> movieListInfo = new MovieListInfo<T>();
        movieListInfo.type = type;
        movieListInfo.total = row.get("total").getAsInt();
        List<T> list = new ArrayList<T>();
        JsonArray array = row.getAsJsonArray("list");
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                T t = gson.fromJson(array.get(i), cls);
                list.add(t);
            }
        }
        movieListInfo.list = list;
        return movieListInfo;
    }

    /**
     * When the value is a JSON object, throws IOException with its message field, or with an empty
     * message if that field is absent. For any other JSON kind it returns without throwing.
     */
    private static void convertErrorElement(JsonElement jsonElement) throws IOException {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, null, changeQuickRedirect, true, "3acedf85d9979b3f09ae08551c9940eb", 4611686018427387904L, new Class[]{JsonElement.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsonElement}, null, changeQuickRedirect, true, "3acedf85d9979b3f09ae08551c9940eb", new Class[]{JsonElement.class}, Void.TYPE);
            return;
        }
        if (jsonElement.isJsonObject()) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            if (jsonObject.has("code")) {
                jsonObject.get("code").getAsInt();
            }
            String message = "";
            if (jsonObject.has("message")) {
                message = jsonObject.get("message").getAsString();
            }
            throw new IOException(message);
        }
    }
}
