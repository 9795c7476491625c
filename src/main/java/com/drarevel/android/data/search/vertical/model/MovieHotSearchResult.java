/*
 * Holds one page of hot-search movies with the server's total, deserialized by Gson and merged
 * page by page through append. customJsonParse lets the network layer's parser get a fresh
 * Gson-built instance, while size and append read and grow the data list. Every method with a body
 * first asks PatchProxy with changeQuickRedirect and, when it reports support, returns the
 * dispatched result instead of running its own code.
 */
package com.drarevel.android.data.search.vertical.model;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.net.gsonconvert.CustomJsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

@Keep
public class MovieHotSearchResult implements CustomJsonParser<MovieHotSearchResult>, Serializable {
    /**
     * Static hook shared by all instances and passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int total;
    private List<Movie> data;

    public MovieHotSearchResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a074c317e6bab03adfdb7e8b9eff3a34", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a074c317e6bab03adfdb7e8b9eff3a34", new Class[0], Void.TYPE);
        }
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Movie> getData() {
        return data;
    }

    public void setData(List<Movie> data) {
        this.data = data;
    }

    /**
     * Counts the movies held so far, giving 0 rather than failing when no list has been set, as
     * when Gson found no data field.
     */
    public int size() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c48c1a38956b3f1df322505c2b33b6f7", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c48c1a38956b3f1df322505c2b33b6f7", new Class[0], Integer.TYPE)).intValue() : data == null ? 0 : data.size();
    }

    /**
     * Merges a later page into this one and returns the combined list. When this page has no list
     * yet, it takes over the other page's list object itself, so later appends grow that same
     * list. A null argument throws NullPointerException at getData.
     */
    public List<Movie> append(MovieHotSearchResult movieHotSearchResult) {
        if (PatchProxy.isSupport(new Object[]{movieHotSearchResult}, this, changeQuickRedirect, false, "5c6f50e756c08e3c8df5954a588fd21a", 4611686018427387904L, new Class[]{MovieHotSearchResult.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{movieHotSearchResult}, this, changeQuickRedirect, false, "5c6f50e756c08e3c8df5954a588fd21a", new Class[]{MovieHotSearchResult.class}, List.class);
        }
        if (data == null) {
            data = movieHotSearchResult.getData();
        } else if (movieHotSearchResult.getData() != null) {
            // A page without data adds nothing.
            data.addAll(movieHotSearchResult.getData());
        }
        return data;

    }

    /**
     * Ignores this instance's state and returns a new object built by Gson from the element, so
     * callers must use the return value.
     */
    @Override
    public MovieHotSearchResult customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        if (PatchProxy.isSupport(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "67079441ee62888b12c161be2b689d26", 4611686018427387904L, new Class[]{Gson.class, JsonElement.class}, MovieHotSearchResult.class)) {
            return (MovieHotSearchResult) PatchProxy.accessDispatch(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "67079441ee62888b12c161be2b689d26", new Class[]{Gson.class, JsonElement.class}, MovieHotSearchResult.class);
        }
        return gson.fromJson(jsonElement, MovieHotSearchResult.class);
    }
}
