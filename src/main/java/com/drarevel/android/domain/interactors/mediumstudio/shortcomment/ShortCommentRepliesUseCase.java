package com.drarevel.android.domain.interactors.mediumstudio.shortcomment;

import com.drarevel.android.data.mediumstudio.shortcomment.Reply;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.PagedUseCase;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Paged use case for comment replies; it extends PagedUseCase, so it overrides
 * buildObservable and emits PageBase of Reply, not a plain value.
 */
public class ShortCommentRepliesUseCase extends PagedUseCase<ShortCommentRepository.GetRepliesRequest, Reply> {
    // Set by the Robust hot-fix runtime when a patch replaces methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public rx.Observable<? extends PageBase<Reply>> buildObservable(UseCaseRequest<ShortCommentRepository.GetRepliesRequest> requestRequest) {
        // When a Robust patch covers this method, the patched observable is returned and the
        // repository is not called.
        if (PatchProxy.isSupport(new Object[]{requestRequest}, this, changeQuickRedirect, false, "b09800ec4a5b03eaad2fa457210ce4fd",
                4611686018427387904L, new Class[]{UseCaseRequest.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{requestRequest}, this, changeQuickRedirect, false, "b09800ec4a5b03eaad2fa457210ce4fd",
                    new Class[]{UseCaseRequest.class}, rx.Observable.class);
        }
        // Bound to the repository's getCommentsReplies overload, which takes the full UseCaseRequest
        // wrapper and returns pages.
        return repository.getCommentsReplies(requestRequest);
    }
    private ShortCommentRepository repository;
    /**
     * The provider goes to PagedUseCase; the repository is kept for fetching reply pages.
     */
    public ShortCommentRepliesUseCase(ObservableProvider provider, ShortCommentRepository repository) {
        // Must stay first; it runs whether or not a patch replaces the constructor body.
        super(provider);
        if (PatchProxy.isSupport(new Object[]{provider, repository}, this, changeQuickRedirect, false, "9ac3bc58f2f8509245ea3ac08f3f4099",
                6917529027641081856L, new Class[]{ObservableProvider.class, ShortCommentRepository.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{provider, repository}, this, changeQuickRedirect, false, "9ac3bc58f2f8509245ea3ac08f3f4099",
                    new Class[]{ObservableProvider.class, ShortCommentRepository.class}, void.class);
        } else {
            // Only set on the unpatched path, so a constructor patch leaves this null unless it
            // assigns it.
            this.repository = repository;
        }
    }

}
