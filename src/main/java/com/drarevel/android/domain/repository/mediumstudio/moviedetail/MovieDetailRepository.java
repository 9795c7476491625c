/*
 * Declares the movie detail data operations, each taking a UseCaseRequest and returning an
 * Observable, together with the payload classes they use. The payload classes have public fields
 * and no constructors, so every field starts at 0, false or null until the caller assigns it.
 */
package com.drarevel.android.domain.repository.mediumstudio.moviedetail;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.model.NewsItem;
import com.drarevel.android.data.mediumstudio.moviedetail.model.DoSpamReportResult;
import com.drarevel.android.data.mediumstudio.moviedetail.model.MovieCommentList;
import com.drarevel.android.data.mediumstudio.moviedetail.model.MovieFlags;
import com.drarevel.android.data.mediumstudio.shortcomment.EditCommentTips;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieActorGroupList;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieActors;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieComments;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieDetailBox;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieTips;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.HotCommentKeys;

import rx.Observable;

public interface MovieDetailRepository {
    public static class EditCommentRequest {
        public long commentId;
        public String content;
    }

    public static class HotCommentKeysRequest {
        public long movieId;
    }

    /**
     * Shared by loadComments and loadCommentList, which return different result types for the same
     * fields; no range check is made here on cursor or pageSize.
     */
    public static class MovieCommentsRequest {
        public long cursor;
        public boolean isFlagged;
        public long movieId;
        public int pageSize;
        public int type;
        public long userId;
    }

    /**
     * MovieFlagRequest, MovieStateRequest and MovieToggleRequest hold the same two fields but are
     * distinct types, so each fits only its own method: queryFlag, loadCount and loadMovieData
     * respectively.
     */
    public static class MovieFlagRequest {
        public boolean enabled;
        public long movieId;
    }

    /**
     * Without the modifiers this class is still public and static, as every member type of an
     * interface is.
     */
    class MovieNamedRequest {
        public long movieId;
        public String title;
    }

    class MovieStateRequest {
        public boolean enabled;
        public long movieId;
    }

    public static class MovieToggleRequest {
        public boolean enabled;
        public long movieId;
    }

    public static class SpamReportRequest {
        public long commentId;
    }

    /**
     * Methods keyed by a bare Long take that value itself as the payload, with no request class.
     */
    Observable<MovieActorGroupList> loadActorGroups(UseCaseRequest<Long> request);

    Observable<MovieActors> loadMovieActors(UseCaseRequest<Long> request);

    Observable<EditCommentTips> loadEditCommentTips(UseCaseRequest<EditCommentRequest> editCommentRequest);

    Observable<? extends PageBase<NewsItem>> loadNewsPage(UseCaseRequest<Long> request);

    Observable<Movie> loadMovie(UseCaseRequest<MovieNamedRequest> request);

    /**
     * The wildcard lets an implementation return an Observable of a MovieComments subtype; callers
     * read the items as MovieComments.
     */
    Observable<? extends MovieComments> loadComments(UseCaseRequest<MovieCommentsRequest> request);

    Observable<MovieCommentList> loadCommentList(UseCaseRequest<MovieCommentsRequest> request);

    Observable<MovieFlags> loadMovieData(UseCaseRequest<MovieToggleRequest> request);

    Observable<MovieTips> loadMovieTips(UseCaseRequest<Long> request);

    Observable<? extends HotCommentKeys> loadHotCommentKeys(UseCaseRequest<HotCommentKeysRequest> request);

    Observable<MovieDetailBox> loadMovieDetailBox(UseCaseRequest<Long> request);

    Observable<Boolean> queryFlag(UseCaseRequest<MovieFlagRequest> request);

    Observable<DoSpamReportResult> reportSpam(UseCaseRequest<SpamReportRequest> request);

    Observable<Long> loadCount(UseCaseRequest<MovieStateRequest> request);
}
