/*
 * Turns each typed MediumRouter request into an implicit VIEW Intent whose data URI uses scheme
 * calrevex and authority com.calrevex.movie, so the system resolves it to whatever component
 * handles that URI. Nearly every method first asks PatchProxy whether changeQuickRedirect carries
 * a patch for it, and if so returns the patch's result instead of running its own body. Most route
 * methods pass a fixed path plus alternating key/value strings to createImplicitIntent, which
 * wraps the Uri built by createUri. web builds its Uri by hand because its path depends on the
 * target URL. The static helpers are also called from SearchRouterProvider, so both routers share
 * one path and query format.
 */
package com.drarevel.android.calrevex.medium.services;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.drarevel.android.router.medium.MediumRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CalrevexRouterProvider implements MediumRouter {
    /**
     * Patch hook read by PatchProxy at the top of each method; each body below runs only when
     * PatchProxy reports no patch for that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Scheme and authority of every URI this class builds, in both createUri and web; changing
     * either changes which components can match the resulting Intents.
     */
    public static final String INTENT_SCHEME = "calrevex";
    public static final String INTENT_AUTHORITY = "com.calrevex.movie";

    public CalrevexRouterProvider() {
        // Unlike the route methods, a patched constructor does not return early: the dispatch runs
        // and construction then completes normally.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d92a43c651dd9a45594d1aad97c18a78", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d92a43c651dd9a45594d1aad97c18a78", new Class[0], Void.TYPE);
        }
    }

    /**
     * Nothing to set up: every route is built only from its arguments and the two constants, so no
     * Context is kept.
     */
    @Override // com.drarevel.android.router.medium.MediumRouter
    public void init(Context context) {
    }

    @Override // com.drarevel.android.router.medium.MediumRouter
    public Intent newsDetail(MediumRouter.NewsDetailParams newsId) {
        // When a patch exists for this method its Intent is returned and the URI below is never
        // built; each route method opens with the same check.
        if (PatchProxy.isSupport(new Object[]{newsId}, this, changeQuickRedirect, false, "8be4546739cb320f65454acffb1ea883", 4611686018427387904L, new Class[]{MediumRouter.NewsDetailParams.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{newsId}, this, changeQuickRedirect, false, "8be4546739cb320f65454acffb1ea883", new Class[]{MediumRouter.NewsDetailParams.class}, Intent.class);
        }
        // The parameter is the params object, not the id; its newsId field is stringified, so
        // newsId 7 gives path sns/newsdetail with query id=7.
        return createImplicitIntent("sns/newsdetail", "id", String.valueOf(newsId.newsId));
    }

    @Override // com.drarevel.android.router.medium.MediumRouter
    public Intent movieDetail(MediumRouter.MovieDetailParams movieId) {
        if (PatchProxy.isSupport(new Object[]{movieId}, this, changeQuickRedirect, false, "4d1feda611065dfbb5cfe4dedca3ce6d", 4611686018427387904L, new Class[]{MediumRouter.MovieDetailParams.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{movieId}, this, changeQuickRedirect, false, "4d1feda611065dfbb5cfe4dedca3ce6d", new Class[]{MediumRouter.MovieDetailParams.class}, Intent.class);
        }
        // Two pairs give query id then nm; appendQueryParameter percent-encodes the title, so
        // spaces and non-ASCII characters survive in the URI.
        return createImplicitIntent("movie/moviedetail", "id", String.valueOf(movieId.movieId), "nm", movieId.title);
    }

    @Override // com.drarevel.android.router.medium.MediumRouter
    public Intent actorDetail(MediumRouter.ActorDetailParams actorId) {
        if (PatchProxy.isSupport(new Object[]{actorId}, this, changeQuickRedirect, false, "35c79b558465f3cfac7a87bbe47fd7ee", 4611686018427387904L, new Class[]{MediumRouter.ActorDetailParams.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{actorId}, this, changeQuickRedirect, false, "35c79b558465f3cfac7a87bbe47fd7ee", new Class[]{MediumRouter.ActorDetailParams.class}, Intent.class);
        }
        return createImplicitIntent("actor/detail", "id", String.valueOf(actorId.actorId));
    }

    @Override // com.drarevel.android.router.medium.MediumRouter
    public Intent web(MediumRouter.WebParams webParams) {
        String path;
        if (PatchProxy.isSupport(new Object[]{webParams}, this, changeQuickRedirect, false, "d043860689d0a9d738c743558b3e62d6", 4611686018427387904L, new Class[]{MediumRouter.WebParams.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{webParams}, this, changeQuickRedirect, false, "d043860689d0a9d738c743558b3e62d6", new Class[]{MediumRouter.WebParams.class}, Intent.class);
        }
        Uri.Builder builder = new Uri.Builder();
        // The choice is a plain substring match anywhere in the URL: URLs containing that host
        // text go to path exportweb and all others to web. A null url throws NullPointerException
        // here.
        if (webParams.url.contains("s.ticketing.example")) {
            path = "exportweb";
        } else {
            path = "web";
        }
        // Built directly rather than through createUri because the path is chosen at run time; the
        // whole target URL travels as one encoded url query parameter.
        builder.scheme(INTENT_SCHEME).authority(INTENT_AUTHORITY).path(path);
        builder.appendQueryParameter("url", webParams.url);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(builder.build());
        return intent;
    }

    @Override // com.drarevel.android.router.medium.MediumRouter
    public Intent galleryTypes(MediumRouter.GalleryTypesParams params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "c12b34b13e5abdf0716a5c7d586256f8", 4611686018427387904L, new Class[]{MediumRouter.GalleryTypesParams.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "c12b34b13e5abdf0716a5c7d586256f8", new Class[]{MediumRouter.GalleryTypesParams.class}, Intent.class);
        }
        // Four pairs in fixed order: typeCode under id, count under entrance, index under subject
        // and title under name.
        return createImplicitIntent("movie/galleries/types", "id", String.valueOf(params.typeCode), "entrance", String.valueOf(params.count), "subject", String.valueOf(params.index), "name", params.title);
    }

    @Override // com.drarevel.android.router.medium.MediumRouter
    public Intent galleryImage(MediumRouter.GalleryImageParams params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "a9624764ef584eb1226b6e6d981a9967", 4611686018427387904L, new Class[]{MediumRouter.GalleryImageParams.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "a9624764ef584eb1226b6e6d981a9967", new Class[]{MediumRouter.GalleryImageParams.class}, Intent.class);
        }
        // Six pairs; besides the four shared with galleryTypes, height goes under index and width
        // under type.
        return createImplicitIntent("movie/galleries/image", "id", String.valueOf(params.typeCode), "entrance", String.valueOf(params.count), "subject", String.valueOf(params.index), "index", String.valueOf(params.height), "type", String.valueOf(params.width), "name", params.title);
    }

    @Override // com.drarevel.android.router.medium.MediumRouter
    public Intent editMovieShortComment(MediumRouter.ShortCommentParams params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "01b0df8e05d097139e8b0f070196006d", 4611686018427387904L, new Class[]{MediumRouter.ShortCommentParams.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "01b0df8e05d097139e8b0f070196006d", new Class[]{MediumRouter.ShortCommentParams.class}, Intent.class);
        }
        // Each field lands under the key paired with it: commentId under movieId and rating under
        // from.
        return createImplicitIntent("/movie/shortcomment/edit", "movieId", String.valueOf(params.commentId), "from", String.valueOf(params.rating));
    }

    /**
     * Static and parameterless, so callers need no instance. With no varargs the params array is
     * empty rather than null, so createUri appends no query and the URI carries only the path.
     */
    public static Intent shortComment() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "aa0842dbf29f437e32f5abc908e16a03", 4611686018427387904L, new Class[0], Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "aa0842dbf29f437e32f5abc908e16a03", new Class[0], Intent.class);
        }
        return createImplicitIntent("/mine/shortcomments");
    }

    @Override // com.drarevel.android.router.medium.MediumRouter
    public Intent movieDetailBuy(MediumRouter.MovieDetailBuyParams params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "46ba1d55d5bca5c3a5fa375657aa5bef", 4611686018427387904L, new Class[]{MediumRouter.MovieDetailBuyParams.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "46ba1d55d5bca5c3a5fa375657aa5bef", new Class[]{MediumRouter.MovieDetailBuyParams.class}, Intent.class);
        }
        // orderId is sent under the key movieId.
        return createImplicitIntent("movie/movie_cinemalist", "movieId", String.valueOf(params.orderId));
    }

    @Override // com.drarevel.android.router.medium.MediumRouter
    public Intent movieVideo(MediumRouter.MovieVideoParams params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "65287e05fb085b55565244474a09b5b7", 4611686018427387904L, new Class[]{MediumRouter.MovieVideoParams.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "65287e05fb085b55565244474a09b5b7", new Class[]{MediumRouter.MovieVideoParams.class}, Intent.class);
        }
        // Concatenating with an empty string stringifies each field: movieId goes under movieId
        // and cinemaId under videoId.
        return createImplicitIntent("movie/trailer", "movieId", "" + params.movieId, "videoId", "" + params.cinemaId);
    }

    @Override // com.drarevel.android.router.medium.MediumRouter
    public Intent relativeNewsList(MediumRouter.RelativeNewsListParams params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "6cd4772d107e3974c2bdbc67f7e7d25c", 4611686018427387904L, new Class[]{MediumRouter.RelativeNewsListParams.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "6cd4772d107e3974c2bdbc67f7e7d25c", new Class[]{MediumRouter.RelativeNewsListParams.class}, Intent.class);
        }
        // fromId becomes id, toId becomes type and keyword becomes title.
        return createImplicitIntent("sns/relative", "id", "" + params.fromId, "type", "" + params.toId, "title", params.keyword);
    }

    /**
     * Wraps createUri's result in an ACTION_VIEW Intent with no explicit component, so which
     * screen opens depends on the intent filters declared for this scheme, authority and path. Any
     * IllegalArgumentException from createUri reaches the caller unchanged.
     */
    public static Intent createImplicitIntent(String path, String... params) {
        if (PatchProxy.isSupport(new Object[]{path, params}, null, changeQuickRedirect, true, "9cb2388c530de270b098277e1614bc96", 4611686018427387904L, new Class[]{String.class, String[].class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{path, params}, null, changeQuickRedirect, true, "9cb2388c530de270b098277e1614bc96", new Class[]{String.class, String[].class}, Intent.class);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(createUri(path, params));
        return intent;
    }

    public static Uri createUri(String path, String... params) {
        if (PatchProxy.isSupport(new Object[]{path, params}, null, changeQuickRedirect, true, "aabec185d6235a3139856f58b9d13b3a", 4611686018427387904L, new Class[]{String.class, String[].class}, Uri.class)) {
            return (Uri) PatchProxy.accessDispatch(new Object[]{path, params}, null, changeQuickRedirect, true, "aabec185d6235a3139856f58b9d13b3a", new Class[]{String.class, String[].class}, Uri.class);
        }
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(INTENT_SCHEME).authority(INTENT_AUTHORITY);
        builder.path(path);
        // A null array, which arises only when a caller passes null explicitly, skips the query
        // entirely and leaves a path-only URI.
        if (params != null) {
            int len = params.length;
            // Pairs are read two at a time, so an odd count would leave a key without a value, and
            // it is rejected before anything is appended. For example ("actor/detail", "id", "42")
            // has length 2 and yields query id=42, while ("x", "id") throws.
            if (len % 2 != 0) {
                throw new IllegalArgumentException("params size must be even number");
            }
            // params[i] is the key and params[i + 1] its value; a repeated key is appended again
            // rather than replacing the earlier one.
            for (int i = 0; i < len; i += 2) {
                builder.appendQueryParameter(params[i], params[i + 1]);
            }
        }
        return builder.build();
    }
}
