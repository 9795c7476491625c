/*
 * Interface for a router that turns typed parameter objects into Intents for screens such as movie
 * detail, video, short comment editing, actor, news, web and gallery pages. Each method takes its
 * own small holder with public fields. Callers fill in the holder, get the Intent and start it,
 * for example through ActivityStarter.startActivity.
 */
package com.drarevel.android.router.medium;

import android.content.Intent;

import com.drarevel.android.serviceloader.IProvider;

public interface MediumRouter extends IProvider {

    class GalleryTypesParams {
        public long typeCode;
        public int index;
        public int count;
        public String title;
    }

    /**
     * Inherits typeCode, index, count and title, so an image request carries the gallery type
     * fields plus width and height.
     */
    class GalleryImageParams extends GalleryTypesParams {
        public int width;
        public int height;
    }

    class WebParams {
        public String url;
    }

    class RelativeNewsListParams {
        public long fromId;
        public long toId;
        public String keyword;
    }

    class NewsDetailParams {
        public long newsId;
    }

    class ActorDetailParams {
        public long actorId;
    }

    class MovieDetailParams {
        public long movieId;
        public String title;
    }

    class MovieDetailBuyParams {
        public long orderId;
    }

    class MovieVideoParams {
        public long movieId;
        public long cinemaId;
    }

    class ShortCommentParams {
        public long commentId;
        public int rating;
    }

    /**
     * Each method returns an Intent without starting it; the caller decides how and when to launch
     * it.
     */
    Intent movieDetail(MovieDetailParams params);
    Intent movieDetailBuy(MovieDetailBuyParams params);
    Intent movieVideo(MovieVideoParams params);
    Intent editMovieShortComment(ShortCommentParams params);
    Intent actorDetail(ActorDetailParams params);
    Intent newsDetail(NewsDetailParams params);
    Intent relativeNewsList(RelativeNewsListParams params);
    Intent web(WebParams params);
    Intent galleryTypes(GalleryTypesParams params);
    Intent galleryImage(GalleryImageParams params);
}
