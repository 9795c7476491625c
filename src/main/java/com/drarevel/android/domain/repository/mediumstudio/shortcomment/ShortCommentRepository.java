package com.drarevel.android.domain.repository.mediumstudio.shortcomment;

import com.drarevel.android.common.model.MovieComment;
import com.drarevel.android.data.mediumstudio.shortcomment.DeleteCommentsReplies;
import com.drarevel.android.data.mediumstudio.shortcomment.EditShortCommentResult;
import com.drarevel.android.data.mediumstudio.shortcomment.GetCommentsReplies;
import com.drarevel.android.data.mediumstudio.shortcomment.PostCommentsReplies;
import com.drarevel.android.data.mediumstudio.shortcomment.PostReplySpam;
import com.drarevel.android.data.mediumstudio.shortcomment.UserShortComment;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.Request2;

import rx.Observable;

/**
 * Every method returns an rx.Observable stream; the nested classes are the payloads carried by Request2.
 */
public interface ShortCommentRepository {
    /**
     * version and mode are final constants, so every create request sends 1 and 0; only the four
     * other fields vary.
     */
    class CreateCommentRequest {
        public long movieId;
        public String content;
        public int score;
        public int tag;
        public final int version = 1;
        public final int mode = 0;
    }

    class EditCommentRequest {
        public long commentId;
    }

    /**
     * Same user fields as CreateCommentRequest, but without the fixed version and mode values.
     */
    class AddCommentRequest {
        public long movieId;
        public String content;
        public int score;
        public int tag;
    }

    class CommentLookupRequest {
        public long movieId;
        public long userId;
    }

    class CommentPairRequest {
        public long commentId;
        public long targetId;
    }

    class CommentVoteRequest {
        public long commentId;
        /**
         * True means an up vote, and false means the other direction.
         */
        public boolean up;
    }

    class CommentFlagRequest {
        public long commentId;
        public boolean flag;
    }

    class GetRepliesRequest {
        public long commentId;
    }

    /**
     * replyToId names the target of the reply within the comment's thread.
     */
    class PostRepliesRequest {
        public long commentId;
        public long replyToId;
        public String content;
    }

    class DeleteRepliesRequest {
        public long replyId;
    }

    class ReplySpamRequest {
        public long commentId;
        public long replyId;
    }

    /**
     * Paged results; the page size and cursor come from the Request2 settings.
     */
    Observable<PageBase<UserShortComment>> getUserShortComments2(Request2<Void> request);

    Observable<MovieComment> getMovieComment(
            Request2<CommentLookupRequest> request);

    /**
     * Emits a Long, which is the new comment's id as returned by the implementation.
     */
    Observable<Long> addShortComment(Request2<CreateCommentRequest> request);

    Observable<Long> addComment(Request2<AddCommentRequest> request);

    Observable<EditShortCommentResult> editShortComment(Request2<EditCommentRequest> request);

    /**
     * The Long payload here is a bare id, not wrapped in a request class.
     */
    Observable<Integer> getCommentCount(Request2<Long> request);

    Observable<MovieComment> getCommentDetail(Request2<CommentPairRequest> request);

    Observable<String> getCommentContent(Request2<Long> request);

    Observable<Boolean> updateCommentVote(Request2<CommentVoteRequest> request);

    Observable<Boolean> updateCommentState(Request2<CommentFlagRequest> request);

    Observable<GetCommentsReplies> getCommentsReplies2(Request2<GetRepliesRequest> request);

    Observable<PostCommentsReplies> postCommentsReplies2(Request2<PostRepliesRequest> request);

    Observable<DeleteCommentsReplies> deleteCommentsReplies2(Request2<DeleteRepliesRequest> request);

    Observable<PostReplySpam> reportReplySpam(Request2<ReplySpamRequest> request);
}
