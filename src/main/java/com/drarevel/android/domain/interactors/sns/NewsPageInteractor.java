/*
 * Feeds news pages from SNSRepository.loadNewsList into the PagedUseCase base, typed with a
 * NewsListRequest payload and NewsItem entries. Each call path starts with a PatchProxy check
 * against the static changeQuickRedirect hook. When a patch claims the call, the constructor
 * returns before storing the repository, and buildObservable returns the patch's Observable
 * instead. Otherwise buildObservable hands the full UseCaseRequest to the repository and returns
 * its page stream without transforming, caching or merging pages itself.
 */
package com.drarevel.android.domain.interactors.sns;

import com.drarevel.android.common.model.NewsItem;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.PagedUseCase;
import com.drarevel.android.domain.repository.sns.SNSRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

/**
 * Paged use case for news lists; it overrides buildObservable, and page handling belongs to
 * PagedUseCase.
 */
public class NewsPageInteractor extends PagedUseCase<SNSRepository.NewsListRequest, NewsItem> {
    /**
     * Static, so one installed patch covers all instances; PatchProxy receives it on each check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private SNSRepository repository;

    public NewsPageInteractor(ObservableProvider observableProvider, SNSRepository repository) {
        super(observableProvider);
        Object[] objArr = {observableProvider, repository};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        // Hand over to an installed hot-fix patch, if any
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f07e266a6ec4d33a7124d79fb12284eb", 6917529027641081856L, new Class[]{ObservableProvider.class, SNSRepository.class}, Void.TYPE)) {
            Object[] objArr2 = {observableProvider, repository};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "f07e266a6ec4d33a7124d79fb12284eb", new Class[]{ObservableProvider.class, SNSRepository.class}, Void.TYPE);
            return;
        }

        // This is the only assignment of repository and it is never reassigned, so buildObservable
        // always uses the instance given here.
        this.repository = repository;
    }

    @Override
    public Observable<? extends PageBase<NewsItem>> buildObservable(UseCaseRequest<SNSRepository.NewsListRequest> request) {

        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        // Hand over to an installed hot-fix patch, if any
        if (PatchProxy
                .isSupport(objArr, this, changeQuickRedirect2, false, "6146f0ce4be89d621695413af2b221e2", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            Object[] objArr2 = {request};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            return (Observable) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "6146f0ce4be89d621695413af2b221e2", new Class[]{UseCaseRequest.class}, Observable.class);
        }

        // Emits PageBase of NewsItem values, matching the NewsItem type argument given to
        // PagedUseCase.
        return this.repository.loadNewsList(request);
    }
}
