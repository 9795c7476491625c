/*
 * One page of movie comments for the PageBase paging base. customJsonParse checks the reply for an
 * error, then fills paging and the comment lists from the top-level paging and data members. The
 * overridden getters then answer PageBase from those fields: getData returns comments, and
 * hasMore, offset, limit and total come from mPaging. The getters read mPaging directly, so they
 * are meant for an instance that has already been parsed.
 */
package com.drarevel.android.data.mediumstudio.moviedetail.model;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.drarevel.android.common.model.MovieComment;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.page.Paging;
import com.drarevel.android.net.gsonconvert.CustomJsonParser;
import com.drarevel.android.net.gsonconvert.JsonResponseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Keep
public class MovieCommentList extends PageBase<MovieComment> implements CustomJsonParser<MovieCommentList> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The plain comment list handed to PageBase through getData.
     */
    public List<MovieComment> comments;
    /**
     * Hot comments read from data.hotComments. getData never includes them.
     */
    public List<MovieComment> hotComments;
    /**
     * Paging from the reply, or the fallback built in customJsonParse when the reply has none.
     */
    public Paging mPaging;
    /**
     * The caller's own comment. It stays null unless data contains myComment.
     */
    public MovieComment myComment;

    public MovieCommentList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cc60f751012d8df498a8f1eec604e265", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cc60f751012d8df498a8f1eec604e265", new Class[0], Void.TYPE);
        }
    }

    @Override
    public List<MovieComment> getData() {
        return this.comments;
    }

    /**
     * Fills this instance in place and returns it. Members missing from the reply keep the
     * defaults set below.
     */
    @Override
    public MovieCommentList customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        if (PatchProxy.isSupport(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "e807460c692b6fcfb5b46d17e6dbf8c8", 4611686018427387904L, new Class[]{Gson.class, JsonElement.class}, MovieCommentList.class)) {
            return (MovieCommentList) PatchProxy.accessDispatch(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "e807460c692b6fcfb5b46d17e6dbf8c8", new Class[]{Gson.class, JsonElement.class}, MovieCommentList.class);
        }
        // Runs first, so an error reply is handled by checkResponseError before any field is
        // touched.
        JsonResponseUtils.checkResponseError(jsonElement);
        if (jsonElement.getAsJsonObject().has("paging")) {
            this.mPaging = gson.fromJson(jsonElement.getAsJsonObject().get("paging"), Paging.class);
        } else {
            // Without a paging member, the fallback Paging is built from false, 10, 0 and 0.
            // mPaging is then non-null after any parse that gets this far.
            this.mPaging = new Paging(false, 10, 0, 0);
        }
        if (jsonElement.getAsJsonObject().has("data")) {
            JsonElement dataElement = jsonElement.getAsJsonObject().get("data");
            // Both lists start empty on each parse. If data is not an object, or lacks a member,
            // the matching list stays empty rather than null.
            this.comments = new ArrayList<>();
            this.hotComments = new ArrayList<>();
            // The isJsonObject check guards each lookup, so a data value that is an array or a
            // primitive is skipped rather than read as an object.
            if (dataElement.isJsonObject() && dataElement.getAsJsonObject().has("comments")) {
                this.comments = (List) gson.fromJson(dataElement.getAsJsonObject().get("comments"), new TypeToken<List<MovieComment>>() {
                }.getType());
            }
            // Hot comments use the same list type as comments, so each element maps to
            // MovieComment.
            if (dataElement.isJsonObject() && dataElement.getAsJsonObject().has("hotComments")) {
                this.hotComments = (List) gson.fromJson(dataElement.getAsJsonObject().get("hotComments"), new TypeToken<List<MovieComment>>() {
                }.getType());
            }
            // myComment is assigned only when present, so a reply without it leaves the value from
            // any earlier parse.
            if (dataElement.isJsonObject() && dataElement.getAsJsonObject().has("myComment")) {
                this.myComment = gson.fromJson(dataElement.getAsJsonObject().get("myComment"), MovieComment.class);
            }
        }
        return this;
    }

    /**
     * The paging getters all read from mPaging, which customJsonParse sets.
     */
    @Override
    public boolean hasMore() {
        return this.mPaging.hasMore;
    }

    @Override
    public int getPagingOffest() {
        return this.mPaging.offset;
    }

    @Override
    public int getPagingLimt() {
        return this.mPaging.limit;
    }

    @Override
    public int getPagingTotal() {
        return this.mPaging.total;
    }
}
