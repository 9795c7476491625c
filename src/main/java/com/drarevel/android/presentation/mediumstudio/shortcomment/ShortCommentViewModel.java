/*
 * Posts a user's short comment for a movie and reports the outcome through RxJava PublishSubjects:
 * messageSubject for text shown to the user, idSubject for the id a post returns (0 after a
 * failure), and commentSubject for the movie flags loaded on the way. submitComment checks the
 * input with validateComment and raises the submitting flag. It then either posts at once, when
 * the comment already has a positive id, or first loads the movie detail and lets
 * createCommentSubscriber decide whether to post. loadEditTips is a separate network lookup whose
 * result goes straight back to the caller.
 */
package com.drarevel.android.presentation.mediumstudio.shortcomment;

import android.content.Context;
import android.text.TextUtils;

import com.drarevel.android.common.model.MovieComment;
import com.drarevel.android.data.mediumstudio.moviedetail.model.MovieFlags;
import com.drarevel.android.data.mediumstudio.shortcomment.EditCommentTips;
import com.drarevel.android.domain.base.request.PagingParams;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.request.RequestMode;
import com.drarevel.android.domain.interactors.mediumstudio.moviedetail.MovieDetailModelUseCase;
import com.drarevel.android.domain.interactors.mediumstudio.shortcomment.AddShortCommentUseCase;
import com.drarevel.android.domain.interactors.mediumstudio.shortcomment.EditCommentTipsUseCase;
import com.drarevel.android.domain.interactors.mediumstudio.shortcomment.GetMovieComment;
import com.drarevel.android.domain.interactors.mediumstudio.shortcomment.GetShortCommentId;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The superclass is given a GetMovieComment use case over the same repository; its request and
 * result types are the two type arguments here.
 */
public class ShortCommentViewModel extends SimpleViewModel<ShortCommentRepository.CommentLookupRequest, MovieComment> {
    /**
     * Each method of this class first asks PatchProxy.isSupport with this field and, when that is
     * true, returns PatchProxy.accessDispatch's result instead of running the body; the anonymous
     * subscribers check a field of the same name of their own, which hides this one.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * A PublishSubject only passes items to observers already subscribed, and validateComment
     * emits during the submitComment call, so getMessageObservable must be subscribed before
     * submitting or those messages are lost.
     */
    private rx.subjects.PublishSubject<CharSequence> messageSubject;
    /**
     * Carries each id returned by a post, or 0L when a post fails.
     */
    private rx.subjects.PublishSubject<Long> idSubject;
    /**
     * Carries the MovieFlags loaded before a new comment, both when a post follows and when it
     * does not.
     */
    private rx.subjects.PublishSubject<MovieFlags> commentSubject;
    private rx.subjects.PublishSubject<MovieFlags> detailSubject;
    /**
     * True from a valid submit until its request chain ends; while true, submitComment rejects
     * further calls.
     */
    private boolean submitting;
    private ShortCommentRepository shortCommentRepository;
    /**
     * Supplies the channel id that decides which validation rules apply.
     */
    private IEnvironment environment;
    private MovieDetailRepository movieDetailRepository;

    public ShortCommentViewModel(Context context, ShortCommentRepository shortCommentRepository, MovieDetailRepository movieDetailRepository) {
        // The super call must come first, so it runs before the PatchProxy check.
        super(new GetMovieComment(DefaultSchedulerProvider.INSTANCE, shortCommentRepository));
        if (PatchProxy.isSupport(new Object[]{context, shortCommentRepository, movieDetailRepository}, this, quickRedirect, false, "981d954fd0b853126608b0c2dc299cb2", 6917529027641081856L, new Class[]{Context.class, ShortCommentRepository.class, MovieDetailRepository.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, shortCommentRepository, movieDetailRepository}, this, quickRedirect, false, "981d954fd0b853126608b0c2dc299cb2", new Class[]{Context.class, ShortCommentRepository.class, MovieDetailRepository.class}, Void.TYPE);
            // This early return leaves the subjects, repositories and environment null.
            return;
        }
        this.submitting = false;
        this.messageSubject = rx.subjects.PublishSubject.create();
        this.idSubject = rx.subjects.PublishSubject.create();
        this.commentSubject = rx.subjects.PublishSubject.create();
        this.detailSubject = rx.subjects.PublishSubject.create();
        this.shortCommentRepository = shortCommentRepository;
        this.movieDetailRepository = movieDetailRepository;
        this.environment = (IEnvironment) ServiceProviderLoader.getProvider(context, IEnvironment.class);
    }

    public rx.Observable<CharSequence> getMessageObservable() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "added2fef14feee20b9ae19d2b7f4561", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "added2fef14feee20b9ae19d2b7f4561", new Class[0], rx.Observable.class);
        }
        // asObservable hides the subject, so callers can observe messages but not push their own.
        return this.messageSubject.asObservable();
    }

    public rx.Observable<Long> getIdObservable() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "43d10e5d593125663de726e9f1301423", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "43d10e5d593125663de726e9f1301423", new Class[0], rx.Observable.class);
        }
        return this.idSubject.asObservable();
    }

    public rx.Observable<MovieFlags> getCommentObservable() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "04fdf128ad934c33f45a81c51b5024e3", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "04fdf128ad934c33f45a81c51b5024e3", new Class[0], rx.Observable.class);
        }
        return this.commentSubject.asObservable();
    }

    /**
     * Returns true once a request chain has started, and false when one is already running, the
     * comment is null or validation fails; the outcome of the chain arrives later on the subjects.
     */
    public boolean submitComment(MovieComment comment, int inputType) {
        boolean shouldPost = true;
        if (PatchProxy.isSupport(new Object[]{comment, new Integer(inputType)}, this, quickRedirect, false, "a0ba123346f026acb03806c6d4260744", 4611686018427387904L, new Class[]{MovieComment.class, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{comment, new Integer(inputType)}, this, quickRedirect, false, "a0ba123346f026acb03806c6d4260744", new Class[]{MovieComment.class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        } else if (this.submitting || comment == null) {
            return false;
        } else {
            // Length is counted after trimming, so "  hi " counts as 2, and null content counts as
            // 0.
            int contentLength = comment.content != null ? comment.content.trim().length() : 0;
            if (!validateComment(comment.score, contentLength, inputType)) {
                return false;
            }
            // Set before any request starts so a second tap returns false until it is cleared
            // when the request chain completes, fails or makes no post.
            this.submitting = true;
            // A positive id takes the direct path: the comment's own id, not its movieId, fills
            // the request's movieId field.
            if (comment.id > 0) {
                ShortCommentRepository.AddCommentRequest addRequest = new ShortCommentRepository.AddCommentRequest();
                addRequest.movieId = comment.id;
                addRequest.content = comment.content;
                addRequest.score = comment.score;
                // The post starts at once, and its id, failure or completion is handled by
                // createIdSubscriber.
                new GetShortCommentId(DefaultSchedulerProvider.INSTANCE, this.shortCommentRepository).execute(new UseCaseRequest(addRequest)).subscribe(createIdSubscriber());
            } else {
                // A comment with no score is posted only when its text is non-empty; with score 0
                // and content "", shouldPost is false.
                if (comment.score == 0) {
                    // The check uses the untrimmed content, unlike contentLength above.
                    shouldPost = !TextUtils.isEmpty(comment.content);
                }
                // The detail is always loaded with start true; the subscriber then posts or only
                // expands the flags, depending on shouldPost.
                loadMovieDetail(comment.movieId, true).subscribe(createCommentSubscriber(shouldPost, comment));
            }
            // true means the chain was started, not that the post worked.
            return true;
        }
    }

    private rx.Subscriber<MovieFlags> createCommentSubscriber(final boolean isNew, final MovieComment comment) {
        // isNew is boxed as a Byte of 1 or 0 for the dispatch call.
        return PatchProxy.isSupport(new Object[]{new Byte(isNew ? (byte) 1 : (byte) 0), comment}, this, quickRedirect, false, "356d0439569518bf4d0fff560aae0c78", 4611686018427387904L, new Class[]{Boolean.TYPE, MovieComment.class}, rx.Subscriber.class) ? (rx.Subscriber) PatchProxy.accessDispatch(new Object[]{new Byte(isNew ? (byte) 1 : (byte) 0), comment}, this, quickRedirect, false, "356d0439569518bf4d0fff560aae0c78", new Class[]{Boolean.TYPE, MovieComment.class}, rx.Subscriber.class) : new rx.Subscriber<MovieFlags>() {
            public ChangeQuickRedirect quickRedirect;

            // Nothing is cleared here: in the posting branch createIdSubscriber clears submitting,
            // and in the other branch onNext does.
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{throwable}, this, quickRedirect, false, "df703001d38c1e1b718c2675e9467849", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{throwable}, this, quickRedirect, false, "df703001d38c1e1b718c2675e9467849", new Class[]{Throwable.class}, Void.TYPE);
                    return;
                }
                // An error here clears submitting and reports the failure as a message, keeping
                // commentSubject alive for later submits.
                ShortCommentViewModel.this.submitting = false;
                ShortCommentViewModel.this.messageSubject.onNext("发表失败，请稍后重试");
            }

            @Override
            public void onNext(MovieFlags flags) {
                if (PatchProxy.isSupport(new Object[]{flags}, this, quickRedirect, false, "00efdced8132cea4f4273fc0b3590847", 4611686018427387904L, new Class[]{MovieFlags.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{flags}, this, quickRedirect, false, "00efdced8132cea4f4273fc0b3590847", new Class[]{MovieFlags.class}, Void.TYPE);
                    return;
                }
                // When posting, a CreateCommentRequest is built from the comment's movieId,
                // content and score, and its result goes through a fresh createIdSubscriber.
                if (isNew) {
                    ShortCommentRepository.CreateCommentRequest addRequest = new ShortCommentRepository.CreateCommentRequest();
                    addRequest.movieId = comment.movieId;
                    addRequest.content = comment.content;
                    addRequest.score = comment.score;
                    new AddShortCommentUseCase(DefaultSchedulerProvider.INSTANCE, ShortCommentViewModel.this.shortCommentRepository).execute(new UseCaseRequest(addRequest)).subscribe(ShortCommentViewModel.this.createIdSubscriber());
                } else {
                    // With nothing to post, the flags are marked expanded and submitting is
                    // cleared at once, since no further request follows.
                    flags.isExpanded = true;
                    ShortCommentViewModel.this.submitting = false;
                }
                // Emitted in both branches; in the posting branch this comes right after the post
                // is started, not after it finishes.
                ShortCommentViewModel.this.commentSubject.onNext(flags);
            }
        };
    }

    /**
     * A new subscriber is built for each post, and each one clears submitting when its post ends.
     */
    private rx.Subscriber<Long> createIdSubscriber() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "cdca28b325b0ffa9010c27d8d81d37d9", 4611686018427387904L, new Class[0], rx.Subscriber.class) ? (rx.Subscriber) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "cdca28b325b0ffa9010c27d8d81d37d9", new Class[0], rx.Subscriber.class) : new rx.Subscriber<Long>() {
            public ChangeQuickRedirect quickRedirect;

            @Override
            public void onCompleted() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "9a1e27ae2628ef4bb26c490fee195e03", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "9a1e27ae2628ef4bb26c490fee195e03", new Class[0], Void.TYPE);
                } else {
                    // On a successful post this is where submitting is cleared, after any ids have
                    // been forwarded.
                    ShortCommentViewModel.this.submitting = false;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{throwable}, this, quickRedirect, false, "e0dafc7a04a13ce2b965720ae9ce5dca", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{throwable}, this, quickRedirect, false, "e0dafc7a04a13ce2b965720ae9ce5dca", new Class[]{Throwable.class}, Void.TYPE);
                    return;
                }
                ShortCommentViewModel.this.submitting = false;
                // Failure reaches observers as id 0L on idSubject; no text is put on
                // messageSubject here.
                ShortCommentViewModel.this.idSubject.onNext(0L);
            }

            @Override
            public void onNext(Long id) {
                if (PatchProxy.isSupport(new Object[]{id}, this, quickRedirect, false, "44887a98bb5eb8de3deb3b8cc44be4a8", 4611686018427387904L, new Class[]{Long.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{id}, this, quickRedirect, false, "44887a98bb5eb8de3deb3b8cc44be4a8", new Class[]{Long.class}, Void.TYPE);
                    return;
                }
                // Each id is passed on as it arrives; submitting stays set until onCompleted.
                ShortCommentViewModel.this.idSubject.onNext(id);
            }
        };
    }

    /**
     * size is the trimmed text length. Every false return first puts a message on messageSubject,
     * and a true return either skips the length checks for empty input or passes them.
     */
    private boolean validateComment(float score, int size, int inputType) {
        if (PatchProxy.isSupport(new Object[]{new Float(score), new Integer(size), new Integer(inputType)}, this, quickRedirect, false, "d8e2a98ff398e6aa00cf0a15da227f8b", 4611686018427387904L, new Class[]{Float.TYPE, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Float(score), new Integer(size), new Integer(inputType)}, this, quickRedirect, false, "d8e2a98ff398e6aa00cf0a15da227f8b", new Class[]{Float.TYPE, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // Channel 6 requires a score in addition to the text
        if (this.environment.getChannelId() == 6) {
            // In channel 6, inputType 1 accepts an entry with neither text nor score.
            if (inputType == 1) {
                if (size == 0 && score == 0.0f) {
                    // An empty entry is accepted here without the length checks below.
                    return true;
                }
                // Text without a score is refused; a score with or without text goes on to the
                // length checks.
                if (score == 0.0f) {
                    this.messageSubject.onNext("评分与评论都必须填写");
                    return false;
                }
            } else if (score == 0.0f || size == 0) {
                // Any other inputType in channel 6 needs both a non-zero score and non-empty text.
                this.messageSubject.onNext("评分与评论都必须填写");
                return false;
            }
        } else if (inputType == 1) {
            if (size == 0) {
                // Outside channel 6, inputType 1 accepts empty text whatever the score, without
                // the length checks.
                return true;
            }
        } else if (size == 0) {
            // Any other inputType outside channel 6 refuses empty text, whatever the score.
            this.messageSubject.onNext("评分与评论都必须填写");
            return false;
        }
        // The minimum is read from EditShortCommentFragment.minLength at each call, and the
        // message quotes that number.
        if (size < EditShortCommentFragment.minLength) {
            this.messageSubject.onNext("请至少输入" + EditShortCommentFragment.minLength + "个字");
            return false;
        } else if (size > 300) {
            this.messageSubject.onNext("超出300字了");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Asks for the movie detail with a MovieToggleRequest carrying movieId and start as its
     * enabled flag, forcing a network request; submitComment passes true.
     */
    public rx.Observable<? extends MovieFlags> loadMovieDetail(long movieId, boolean start) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Byte(start ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "4dcf4edbf9f0198e143d4873dc39bba0", 4611686018427387904L, new Class[]{Long.TYPE, Boolean.TYPE}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Byte(start ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "4dcf4edbf9f0198e143d4873dc39bba0", new Class[]{Long.TYPE, Boolean.TYPE}, rx.Observable.class);
        }
        MovieDetailRepository.MovieToggleRequest movieToggleRequest = new MovieDetailRepository.MovieToggleRequest();
        movieToggleRequest.movieId = movieId;
        movieToggleRequest.enabled = start;
        return new MovieDetailModelUseCase(DefaultSchedulerProvider.INSTANCE, this.movieDetailRepository).execute(new UseCaseRequest(RequestMode.ForceNetWork, movieToggleRequest, new PagingParams()));
    }

    /**
     * The movieId argument is sent as the request's commentId, and the tips come back to the
     * caller rather than through the subjects.
     */
    public rx.Observable<? extends EditCommentTips> loadEditTips(String content, long movieId) {
        if (PatchProxy.isSupport(new Object[]{content, new Long(movieId)}, this, quickRedirect, false, "49d2ec79d7e4ad16e8f60ade568000b8", 4611686018427387904L, new Class[]{String.class, Long.TYPE}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{content, new Long(movieId)}, this, quickRedirect, false, "49d2ec79d7e4ad16e8f60ade568000b8", new Class[]{String.class, Long.TYPE}, rx.Observable.class);
        }
        MovieDetailRepository.EditCommentRequest request = new MovieDetailRepository.EditCommentRequest();
        request.content = content;
        request.commentId = movieId;
        // The request forces the network with default paging, as in loadMovieDetail.
        return new EditCommentTipsUseCase(DefaultSchedulerProvider.INSTANCE, this.movieDetailRepository).execute(new UseCaseRequest(RequestMode.ForceNetWork, request, new PagingParams()));
    }
}
