/*
 * Declares the short comment operations: paging a user's comments, creating, editing and looking
 * up comments, voting and flagging, and reading, posting, deleting and reporting replies. Each
 * call takes a UseCaseRequest whose payload is one of the nested classes, a bare Long or Void.
 * There are two ways to create a comment. addShortComment takes CreateCommentRequest, which adds
 * fixed version and mode fields, while addComment takes AddCommentRequest without them.
 */
package com.drarevel.android.domain.repository.mediumstudio.shortcomment;

import com.drarevel.android.common.model.MovieComment;
import com.drarevel.android.data.mediumstudio.shortcomment.DeleteCommentsReplies;
import com.drarevel.android.data.mediumstudio.shortcomment.EditShortCommentResult;
import com.drarevel.android.data.mediumstudio.shortcomment.GetCommentsReplies;
import com.drarevel.android.data.mediumstudio.shortcomment.PostCommentsReplies;
import com.drarevel.android.data.mediumstudio.shortcomment.PostReplySpam;
import com.drarevel.android.data.mediumstudio.shortcomment.UserShortComment;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.UseCaseRequest;

import rx.Observable;

/**
 * Every method returns an rx.Observable stream; the nested classes are the payloads carried by UseCaseRequest.
 */
public interface ShortCommentRepository {
    /**
     * Payload for addShortComment; version and mode are final fields set to 1 and 0, so every
     * instance carries those values.
     */
    class CreateCommentRequest {
        public long movieId;
        public String content;
        public int score;
        public int tag;
        public final int version = 1;
        public final int mode = 0;
    }

    /**
     * Payload for editShortComment, which carries only the comment id.
     */
    class EditCommentRequest {
        public long commentId;
    }

    /**
     * Payload for addComment, with the same fields as CreateCommentRequest minus version and mode.
     */
    class AddCommentRequest {
        public long movieId;
        public String content;
        public int score;
        public int tag;
    }

    /**
     * Payload for getMovieComment, keyed by both a movie id and a user id.
     */
    class CommentLookupRequest {
        public long movieId;
        public long userId;
    }

    /**
     * Payload for getCommentDetail.
     */
    class CommentPairRequest {
        public long commentId;
        public long targetId;
    }

    /**
     * Payload for updateCommentVote; the boolean up is the only vote field.
     */
    class CommentVoteRequest {
        public long commentId;
        public boolean up;
    }

    /**
     * Payload for updateCommentState.
     */
    class CommentFlagRequest {
        public long commentId;
        public boolean flag;
    }

    /**
     * Payload for getCommentsReplies.
     */
    class GetRepliesRequest {
        public long commentId;
    }

    /**
     * Payload for postCommentsReplies, which carries both the comment id and the id being replied
     * to.
     */
    class PostRepliesRequest {
        public long commentId;
        public long replyToId;
        public String content;
    }

    /**
     * Payload for deleteCommentsReplies, which is keyed by the reply id alone.
     */
    class DeleteRepliesRequest {
        public long replyId;
    }

    /**
     * Payload for reportReplySpam.
     */
    class ReplySpamRequest {
        public long commentId;
        public long replyId;
    }

    /**
     * Paged results; the page size and cursor come from the UseCaseRequest settings.
     */
    Observable<PageBase<UserShortComment>> getUserShortComments(UseCaseRequest<Void> request);

    /**
     * Emits a single MovieComment for the movie and user pair.
     */
    Observable<MovieComment> getMovieComment(
            UseCaseRequest<CommentLookupRequest> request);

    /**
     * Emits a Long rather than the created comment.
     */
    Observable<Long> addShortComment(UseCaseRequest<CreateCommentRequest> request);

    Observable<Long> addComment(UseCaseRequest<AddCommentRequest> request);

    Observable<EditShortCommentResult> editShortComment(UseCaseRequest<EditCommentRequest> request);

    /**
     * The payload is a bare Long rather than a request class.
     */
    Observable<Integer> getCommentCount(UseCaseRequest<Long> request);

    Observable<MovieComment> getCommentDetail(UseCaseRequest<CommentPairRequest> request);

    /**
     * Like getCommentCount, this takes a bare Long payload.
     */
    Observable<String> getCommentContent(UseCaseRequest<Long> request);

    Observable<Boolean> updateCommentVote(UseCaseRequest<CommentVoteRequest> request);

    Observable<Boolean> updateCommentState(UseCaseRequest<CommentFlagRequest> request);

    Observable<GetCommentsReplies> getCommentsReplies(UseCaseRequest<GetRepliesRequest> request);

    Observable<PostCommentsReplies> postCommentsReplies(UseCaseRequest<PostRepliesRequest> request);

    Observable<DeleteCommentsReplies> deleteCommentsReplies(UseCaseRequest<DeleteRepliesRequest> request);

    Observable<PostReplySpam> reportReplySpam(UseCaseRequest<ReplySpamRequest> request);
}
