/*
 * Reports a reply as spam: a ReplySpamRequest payload goes to
 * ShortCommentRepository.reportReplySpam, and the PostReplySpam values it returns are emitted. The
 * constructor forwards the ObservableProvider to UseCase and keeps the repository, and
 * buildObservable first checks for a Robust patch before calling the repository.
 */
package com.drarevel.android.domain.interactors.mediumstudio.shortcomment;

import com.drarevel.android.data.mediumstudio.shortcomment.PostReplySpam;
import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Observable;

/**
 * 举报回复
 */
public class ReportReplySpam extends UseCase<ShortCommentRepository.ReplySpamRequest, PostReplySpam> {
    /**
     * Static patch hook read by both methods; without a patch both run their own bodies.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Target of every unpatched buildObservable call; set only in the constructor's else branch.
     */
    private ShortCommentRepository repository;

    public ReportReplySpam(ObservableProvider provider, ShortCommentRepository repository) {
        super(provider);
        // The base class already holds the provider here, so a patch replaces only the repository
        // assignment.
        if (PatchProxy.isSupport(new Object[]{provider, repository}, this, changeRedirect, false, "ba329c356efee736a2b4f01ab69b4e82", 6917529027641081856L, new Class[]{ObservableProvider.class, ShortCommentRepository.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{provider, repository}, this, changeRedirect, false, "ba329c356efee736a2b4f01ab69b4e82", new Class[]{ObservableProvider.class, ShortCommentRepository.class}, Void.TYPE);
        } else {
            this.repository = repository;
        }
    }

    @Override
    public Observable<? extends PostReplySpam> buildObservable(UseCaseRequest<ShortCommentRepository.ReplySpamRequest> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeRedirect, false, "0ee2a122f81771b95a88965b66f105a1", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            // Unchecked cast turns the patch's Object result into the declared Observable type.
            return ((Observable<? extends PostReplySpam>) PatchProxy.accessDispatch(new Object[]{request}, this, changeRedirect, false, "0ee2a122f81771b95a88965b66f105a1", new Class[]{UseCaseRequest.class}, Observable.class));
        }
        // The request is forwarded unchanged, so the repository reads the ReplySpamRequest fields.
        return repository.reportReplySpam(request);
    }
}
