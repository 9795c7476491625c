/*
 * Backs the short-comment repository by turning each domain request into a call on a network
 * service and adapting the reply to the type the repository promises. Every public method first
 * asks PatchProxy whether a replacement is installed for it, and runs its own body only when none
 * is. Each body gets a service through createService with a cache policy and expiry, reads its
 * arguments from the request's ext payload and paging, and for some calls adds the current login
 * token. Replies are either returned as they come or reduced by an RxJava map to one field, with a
 * fallback for a null wrapper. One shared instance normally comes from getInstance, and the net
 * service and login session it uses are resolved once when it is built.
 */
package com.drarevel.android.data.mediumstudio.shortcomment;

import android.content.Context;

import com.drarevel.android.common.model.MovieComment;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.CacheExpiry;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

/**
 * The three instance fields are set once in the constructor and only read afterwards, so calls on
 * the shared instance do not change its state.
 */
public class ShortCommentRepositoryImpl implements com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository {
    
    /**
     * Static hook consulted by every PatchProxy.isSupport check in the outer class; the anonymous
     * mappers below declare their own field of the same name, which shadows this one inside them.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Volatile so that a thread that reads a non-null instance outside the lock in getInstance
     * also sees the fields the constructor assigned.
     */
    private static volatile ShortCommentRepositoryImpl instance;

    private Context context;
    /**
     * Resolved once in the constructor and used by createService for every request.
     */
    private INetService netService;
    /**
     * Asked for the token at the moment each token-bearing request is built, not once at
     * construction.
     */
    private ILoginSession loginSession;

    /**
     * Returns the one shared instance, creating it on first use; the context argument matters only
     * on that first call and is ignored by every later one.
     */
    public static ShortCommentRepositoryImpl getInstance(Context context) {
        // For this static method the target passed is null; when a replacement exists its result
        // is returned and the lazy creation below is skipped.
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "7518323f851929a464c84c6647393fa3", 4611686018427387904L, new Class[]{Context.class}, ShortCommentRepositoryImpl.class)) {
            return (ShortCommentRepositoryImpl) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "7518323f851929a464c84c6647393fa3", new Class[]{Context.class}, ShortCommentRepositoryImpl.class);
        }
        // The unlocked check keeps the common path, where the instance already exists, free of
        // synchronization.
        if (instance == null) {
            synchronized (ShortCommentRepositoryImpl.class) {
                // Rechecked under the lock because two threads can both pass the first check;
                // without it the second would replace the instance the first may already have
                // returned.
                if (instance == null) {
                    // Storing the application context keeps the singleton from holding whatever
                    // shorter-lived context the first caller passed; a null context throws here
                    // before anything is assigned, so instance stays null for the next call.
                    instance = new ShortCommentRepositoryImpl(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Public, so separate instances can also be built; this path stores the context exactly as
     * given, without switching to the application context.
     */
    public ShortCommentRepositoryImpl(Context context) {
        // When a replacement handles construction, the early return skips every assignment below.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "0a44b21ec5e54bd5fc2997d71e3f189b", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "0a44b21ec5e54bd5fc2997d71e3f189b", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.context = context;
        // Both collaborators are looked up here once and kept for the instance's lifetime.
        netService = (INetService) ServiceProviderLoader.getProvider(context, INetService.class);
        loginSession = (ILoginSession) ServiceProviderLoader.getProvider(context, ILoginSession.class);
    }

    /**
     * Asks netService for a ShortCommentService configured with the given cache policy and expiry
     * on every call; nothing is kept here between requests, so each method picks its own policy,
     * either the request's or the fixed "force_network".
     */
    private ShortCommentService createService(String cachePolicy, String expiry) {
        if (PatchProxy.isSupport(new Object[]{cachePolicy, expiry}, this, patchRedirect, false, "49d0668e2be78a52712afb78c956ae7d", 4611686018427387904L, new Class[]{String.class, String.class}, ShortCommentService.class)) {
            return (ShortCommentService) PatchProxy.accessDispatch(new Object[]{cachePolicy, expiry}, this, patchRedirect, false, "49d0668e2be78a52712afb78c956ae7d", new Class[]{String.class, String.class}, ShortCommentService.class);
        }
        return netService.create(ShortCommentService.class, cachePolicy, expiry);
    }

    /**
     * description 获取用户评论
     **/
    @Override
    public Observable<PageBase<UserShortComment>> getUserShortComments(UseCaseRequest<Void> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, patchRedirect, false, "572851e7ca50cefdad5663d92608fffc", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable<PageBase<UserShortComment>>) PatchProxy.accessDispatch(new Object[]{request}, this, patchRedirect, false, "572851e7ca50cefdad5663d92608fffc", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        // Honours the caller's cache policy with a three-hour expiry and pages by offset and
        // limit; the cast through raw Observable hands back the service's stream under this
        // method's declared type without converting any element.
        return (Observable<PageBase<UserShortComment>>) (Observable) createService(request.cachePolicy.getValue(), CacheExpiry.THREE_HOURS).getUserShortComments(request.paging.getOffset(), request.paging.getLimit());
    }

    /**
     * description 获取我的短评
     **/
    @Override
    public Observable<MovieComment> getMovieComment(UseCaseRequest<com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository.CommentLookupRequest> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, patchRedirect, false, "6b63a8d4921786ede5a25abb0a5de917", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable<MovieComment>) PatchProxy.accessDispatch(new Object[]{request}, this, patchRedirect, false, "6b63a8d4921786ede5a25abb0a5de917", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        // Goes to the network with "force_network" whatever the request's own policy says; between
        // the movie and user ids and the paging it sends the fixed values 1, true, 3 and 0L, whose
        // meaning is set by the service.
        return (Observable<MovieComment>) (Observable) createService("force_network", CacheExpiry.THREE_HOURS).getMyShortComment(request.ext.movieId, request.ext.userId, 1, true, 3, 0L, request.paging.getOffset(), request.paging.getLimit());
    }

    /**
     * description 添加短评
     **/
    @Override
    public Observable<Long> addShortComment(UseCaseRequest<com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository.CreateCommentRequest> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, patchRedirect, false, "df50f530c51acdfaa9c348251a246a1a", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, patchRedirect, false, "df50f530c51acdfaa9c348251a246a1a", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository.CreateCommentRequest commentRequest = request.ext;
        // A zero expiry keeps the result out of the cache, and the map reduces the service's
        // result to the id it carries, so subscribers receive a single Long.
        return createService("force_network", CacheExpiry.ZERO).uploadMovieComment(commentRequest.movieId, commentRequest.content, commentRequest.tag, commentRequest.score).map(new Func1<EditShortCommentResult, Long>() {

            // Per-instance hook for this anonymous mapper; because it shadows the outer static
            // field, the check inside call consults this field, not the class-wide one.
            public ChangeQuickRedirect patchRedirect;

            @Override
            public Long call(EditShortCommentResult editShortCommentResult) {
                // Same dispatch pattern as the outer methods, applied each time an item passes
                // through the map.
                if (PatchProxy.isSupport(new Object[]{editShortCommentResult}, this, patchRedirect, false, "8bbf6118177b4a0f5afcc9156e7c109f", 4611686018427387904L, new Class[]{EditShortCommentResult.class}, Long.class)) {
                    return (Long) PatchProxy.accessDispatch(new Object[]{editShortCommentResult}, this, patchRedirect, false, "8bbf6118177b4a0f5afcc9156e7c109f", new Class[]{EditShortCommentResult.class}, Long.class);
                }
                return editShortCommentResult.id;
            }
        });
    }

    /**
     * description 编辑短评
     **/
    @Override
    public Observable<Long> addComment(UseCaseRequest<com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository.AddCommentRequest> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, patchRedirect, false, "01259e1538a7f92619fd2452624435e1", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, patchRedirect, false, "01259e1538a7f92619fd2452624435e1", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository.AddCommentRequest commentRequest = request.ext;
        // Sends the same four fields as addShortComment, but to modifyMovieComment, and reduces
        // the result to its id the same way.
        return createService("force_network", CacheExpiry.ZERO).modifyMovieComment(commentRequest.movieId, commentRequest.content, commentRequest.tag, commentRequest.score).map(new Func1<EditShortCommentResult, Long>() {

            public ChangeQuickRedirect patchRedirect;

            @Override
            public Long call(EditShortCommentResult editShortCommentResult) {
                if (PatchProxy.isSupport(new Object[]{editShortCommentResult}, this, patchRedirect, false, "02572a15d468769809c5a1e18f520381", 4611686018427387904L, new Class[]{EditShortCommentResult.class}, Long.class)) {
                    return (Long) PatchProxy.accessDispatch(new Object[]{editShortCommentResult}, this, patchRedirect, false, "02572a15d468769809c5a1e18f520381", new Class[]{EditShortCommentResult.class}, Long.class);
                }
                return editShortCommentResult.id;
            }
        });
    }

    /**
     * description 删除短评
     **/
    @Override
    public Observable<EditShortCommentResult> editShortComment(UseCaseRequest<com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository.EditCommentRequest> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, patchRedirect, false, "61ec446284689bd74c8b54d4a432ebab", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, patchRedirect, false, "61ec446284689bd74c8b54d4a432ebab", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository.EditCommentRequest editRequest = request.ext;
        // The call made is deleteMovieComment with the comment id from ext and the session token
        // read at this moment, and its result is returned without mapping.
        return createService("force_network", CacheExpiry.ZERO).deleteMovieComment(editRequest.commentId, loginSession.getToken());
    }

    /**
     * description 获取用户的标记数量
     **/
    @Override
    public Observable<Integer> getCommentCount(UseCaseRequest<Long> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, patchRedirect, false, "e16d50cda89c4739a4d16e11bf53b20c", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable<Integer>) PatchProxy.accessDispatch(new Object[]{request}, this, patchRedirect, false, "e16d50cda89c4739a4d16e11bf53b20c", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        // Passes the Long carried in ext as the only argument and bypasses the cache with a zero
        // expiry.
        return createService("force_network", CacheExpiry.ZERO).getUserRecordCount(request.ext).map(new Func1<RecordCountWrap, Integer>() {

            public ChangeQuickRedirect patchRedirect;

            @Override
            public Integer call(RecordCountWrap recordCountWrap) {
                if (PatchProxy.isSupport(new Object[]{recordCountWrap}, this, patchRedirect, false, "59b8a20255517a70d1e26632974602c2", 4611686018427387904L, new Class[]{RecordCountWrap.class}, Integer.class)) {
                    return (Integer) PatchProxy.accessDispatch(new Object[]{recordCountWrap}, this, patchRedirect, false, "59b8a20255517a70d1e26632974602c2", new Class[]{RecordCountWrap.class}, Integer.class);
                }
                // A null wrapper becomes 0 instead of an error; for example a wrapper whose
                // markedCount is 12 emits 12, and a null one emits 0.
                return recordCountWrap != null ? recordCountWrap.markedCount : 0;
            }
        });
    }

    /**
     * description 获取评论详情
     **/
    @Override
    public Observable<MovieComment> getCommentDetail(UseCaseRequest<com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository.CommentPairRequest> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, patchRedirect, false, "2f5b543428e1475ed55a62cf66ee199b", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable<MovieComment>) PatchProxy.accessDispatch(new Object[]{request}, this, patchRedirect, false, "2f5b543428e1475ed55a62cf66ee199b", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        // Besides getUserShortComments, the only method here that honours the caller's cache
        // policy, here with a half-hour expiry, keyed by both the comment id and the target id.
        return createService(request.cachePolicy.getValue(), CacheExpiry.HALF_HOUR).getMovieCommentInfo(request.ext.commentId, request.ext.targetId);
    }

    /**
     * description 获取电影微信二维码
     **/
    @Override
    public Observable<String> getCommentContent(UseCaseRequest<Long> commentId) {
        if (PatchProxy.isSupport(new Object[]{commentId}, this, patchRedirect, false, "126d2c7fc250294f74eb595b369e4413", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable<String>) PatchProxy.accessDispatch(new Object[]{commentId}, this, patchRedirect, false, "126d2c7fc250294f74eb595b369e4413", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        // Requests with the fixed type "movie" and the Long from ext as the id, bypassing the
        // cache.
        return createService("force_network", CacheExpiry.ZERO).getWeichatQrcode("movie", commentId.ext).map(new Func1<MovieQrCodeWrap, String>() {
            // This mapper carries no PatchProxy check or hook field of its own.
            @Override
            public String call(MovieQrCodeWrap movieQrCodeWrap) {
                // Yields the wrapper's img field, or an empty string when the wrapper is null, so
                // a null reply arrives as a value rather than an error.
                return movieQrCodeWrap != null ? movieQrCodeWrap.img : "";
            }
        });
    }

    /**
     * description 评论点赞
     **/
    @Override
    public Observable<Boolean> updateCommentVote(UseCaseRequest<com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository.CommentVoteRequest> voteRequest) {
        if (PatchProxy.isSupport(new Object[]{voteRequest}, this, patchRedirect, false, "bc6318b2a44ec745f61da83b657fdc93", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{voteRequest}, this, patchRedirect, false, "bc6318b2a44ec745f61da83b657fdc93", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository.CommentVoteRequest request = voteRequest.ext;
        // Only the chosen branch is evaluated, so one service is created per call: up true calls
        // doCommentApprove, false calls cancelCommentApprove, each with the comment id alone and
        // no token.
        return request.up ?
                createService("force_network", CacheExpiry.ZERO).doCommentApprove(request.commentId) :
                createService("force_network", CacheExpiry.ZERO).cancelCommentApprove(request.commentId);
    }

    /**
     * description 回复点赞
     **/
    @Override
    public Observable<Boolean> updateCommentState(UseCaseRequest<com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository.CommentFlagRequest> flagRequest) {
        if (PatchProxy.isSupport(new Object[]{flagRequest}, this, patchRedirect, false, "1e571774718c62ae300112f1f1337db9", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{flagRequest}, this, patchRedirect, false, "1e571774718c62ae300112f1f1337db9", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository.CommentFlagRequest request = flagRequest.ext;
        // Same true/false choice as updateCommentVote, keyed on flag, but these reply calls put
        // the session token first and the comment id second.
        return request.flag ? createService("force_network", CacheExpiry.ZERO).doCommentReplyApprove(loginSession.getToken(), request.commentId) :
                createService("force_network", CacheExpiry.ZERO).cancelCommentReplyApprove(loginSession.getToken(), request.commentId);
    }

    /**
     * description 获取评论回复
     **/
    @Override
    public Observable<GetCommentsReplies> getCommentsReplies(UseCaseRequest<com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository.GetRepliesRequest> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, patchRedirect, false, "8a1280ce207c4b7fa87cce2744e545af", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable<GetCommentsReplies>) PatchProxy.accessDispatch(new Object[]{request}, this, patchRedirect, false, "8a1280ce207c4b7fa87cce2744e545af", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        // Pages replies by timestamp as well as by offset and limit; the map passes each result
        // through unchanged, so the stream carries exactly what the service emitted.
        return createService("force_network", CacheExpiry.ZERO).getCommentsReplies(request.ext.commentId, request.paging.getTimestamp(), request.paging.getOffset(), request.paging.getLimit()).map(new Func1<GetCommentsReplies, GetCommentsReplies>() {
            @Override
            public GetCommentsReplies call(GetCommentsReplies getCommentsReplies) {
                return getCommentsReplies;
            }
        });
    }

    /**
     * description 发布评论回复
     **/
    @Override
    public Observable<PostCommentsReplies> postCommentsReplies(UseCaseRequest<com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository.PostRepliesRequest> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, patchRedirect, false, "04539e886a926688a19fc752dee93367", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable<PostCommentsReplies>) PatchProxy.accessDispatch(new Object[]{request}, this, patchRedirect, false, "04539e886a926688a19fc752dee93367", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        // Arguments are positional in the order token, comment id, content, replyToId, and a zero
        // expiry keeps the post out of the cache.
        return createService("force_network", CacheExpiry.ZERO).postCommentsReplies(
                loginSession.getToken(),
                request.ext.commentId,
                request.ext.content,
                request.ext.replyToId
                ).map(new Func1<PostCommentsReplies, PostCommentsReplies>() {
            @Override
            public PostCommentsReplies call(PostCommentsReplies postCommentsReplies) {
                // The reply object reaches subscribers exactly as the service returned it.
                return postCommentsReplies;
            }
        });
    }

    /**
     * description 删除评论回复
     **/
    @Override
    public Observable<DeleteCommentsReplies> deleteCommentsReplies(UseCaseRequest<com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository.DeleteRepliesRequest> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, patchRedirect, false, "862fb1a526c78d327280b0f4e8170109", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable<DeleteCommentsReplies>) PatchProxy.accessDispatch(new Object[]{request}, this, patchRedirect, false, "862fb1a526c78d327280b0f4e8170109", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        // Needs only the session token and the reply id from ext; no comment id is sent.
        return createService("force_network", CacheExpiry.ZERO).deleteCommentsReplies(loginSession.getToken(), request.ext.replyId).map(new Func1<DeleteCommentsReplies, DeleteCommentsReplies>() {
            @Override
            public DeleteCommentsReplies call(DeleteCommentsReplies deleteCommentsReplies) {
                return deleteCommentsReplies;
            }
        });
    }

    /**
     * description 举报回复
     **/
    @Override
    public Observable<PostReplySpam> reportReplySpam(UseCaseRequest<com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository.ReplySpamRequest> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, patchRedirect, false, "46330f2b43f935327af5376979b8504a", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable<PostReplySpam>) PatchProxy.accessDispatch(new Object[]{request}, this, patchRedirect, false, "46330f2b43f935327af5376979b8504a", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        // Reporting sends both the comment id and the reply id along with the token, whereas
        // deleteCommentsReplies sends the reply id alone.
        return createService("force_network", CacheExpiry.ZERO).postReplySpam(loginSession.getToken(), request.ext.commentId, request.ext.replyId).map(new Func1<PostReplySpam, PostReplySpam>() {
            @Override
            public PostReplySpam call(PostReplySpam postReplySpam) {
                // Passes the result through unchanged, as the other reply methods do.
                return postReplySpam;
            }
        });
    }
}
