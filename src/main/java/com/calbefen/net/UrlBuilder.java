/*
 * Builds web page URLs for show, actor and movie detail screens by joining an id onto a fixed
 * template chosen by an int type. getMovieUrl fills a %movieid% placeholder, while the other two
 * methods append the id at the end.
 */
package com.calbefen.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UrlBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String apiUrl = "http://openapi.showhub.example/router/rest";
    private static String uploadUrl = "http://img.showhub.example/common/uploadPicture4Json.xhtml";

    /**
     * Every type value, including any outside 0 to 2, returns the same show-detail page with
     * filmId appended after data=; a null filmId is appended as the text null by string
     * concatenation.
     */
    public static String getShowDetailUrl(String filmId, int type) {
        if (PatchProxy.isSupport(new Object[]{filmId, new Integer(type)}, null, changeQuickRedirect, true, "46550316f2d22eba9f0bb9a7bfbd566d", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{filmId, new Integer(type)}, null, changeQuickRedirect, true, "46550316f2d22eba9f0bb9a7bfbd566d", new Class[]{String.class, Integer.TYPE}, String.class);
        }
        switch (type) {
            case 0:
                return "https://h5.citylife.example/app/movieshowlist/show-detail.html?&data=" + filmId;
            case 1:
                return "https://h5.citylife.example/app/movieshowlist/show-detail.html?&data=" + filmId;
            case 2:
                return "https://h5.citylife.example/app/movieshowlist/show-detail.html?&data=" + filmId;
            default:
                return "https://h5.citylife.example/app/movieshowlist/show-detail.html?&data=" + filmId;
        }
    }

    /**
     * Types 0 and 1 give the actor_detail page with actor_id as a query parameter; any other type,
     * negatives included, gives the mqq index page with the id in the fragment, for example id 5
     * ends in #actor/5.
     */
    public static String getActorUrl(String actorId, int type) {
        if (PatchProxy.isSupport(new Object[]{actorId, new Integer(type)}, null, changeQuickRedirect, true, "743e4041bb844c4c5cf876f1eb920014", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{actorId, new Integer(type)}, null, changeQuickRedirect, true, "743e4041bb844c4c5cf876f1eb920014", new Class[]{String.class, Integer.TYPE}, String.class);
        }
        switch (type) {
            case 0:
                return "http://wx.ticketsite.example/actor_detail.html?movie_info=1&actor_id=" + actorId;
            case 1:
                return "http://wx.ticketsite.example/actor_detail.html?movie_info=1&actor_id=" + actorId;
            default:
                return "http://mqq.ticketsite.example/index.html?_wv=2101249&_vacf=qw&_wwv=4#actor/" + actorId;
        }
    }

    public static String getMovieUrl(String movieId, int type) {
        if (PatchProxy.isSupport(new Object[]{movieId, new Integer(type)}, null, changeQuickRedirect, true, "0c6d449e4f1aeecf461dc75bd9e6e173", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{movieId, new Integer(type)}, null, changeQuickRedirect, true, "0c6d449e4f1aeecf461dc75bd9e6e173", new Class[]{String.class, Integer.TYPE}, String.class);
        }
        // This default is kept for type 3 and any type outside 0 to 3; types 0 and 1 pick the wx
        // movie_detail page and type 2 the mqq one.
        String url = "http://m.ticketsite.example/movies/%movieid%";
        switch (type) {
            case 0:
                url = "http://wx.ticketsite.example/movie_detail.html?movie_id=%movieid%";
                break;
            case 1:
                url = "http://wx.ticketsite.example/movie_detail.html?movie_id=%movieid%";
                break;
            case 2:
                url = "http://mqq.ticketsite.example/movie_detail.html?movie_id=%movieid%";
                break;
            case 3:
                url = "http://m.ticketsite.example/movies/%movieid%";
                break;
        }
        // Replaces every %movieid% occurrence, for example type 2 with id 77 gives
        // movie_detail.html?movie_id=77 on the mqq host; String.replace throws
        // NullPointerException when movieId is null.
        return url.replace("%movieid%", movieId);
    }
}
