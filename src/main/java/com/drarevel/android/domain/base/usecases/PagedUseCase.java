package com.drarevel.android.domain.base.usecases;

import com.drarevel.android.domain.base.Checks;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.PageAccumulator;
import com.drarevel.android.domain.base.request.UseCaseRequest;

import rx.Observable;

/**
 * Base for paged loads. One accumulator per instance carries the paging state of the last execute
 * call, so one instance drives one list at a time.
 */
public abstract class PagedUseCase<P, VM> extends UseCase<P, PageBase<VM>> {

    public PagedUseCase(ObservableProvider provider) {
        super(provider);
    }

    private PageAccumulator<P, VM> pageRequest;

    @Override
    public Observable<? extends PageBase<VM>> execute(UseCaseRequest<P> request) {
        // A request without paging params fails here, before any accumulator is built or reset.
        Checks.requireNonNull(request.paging, "Params pageparams should not be NULL!");
        if(pageRequest == null || pageRequest.getRequest() != request){
            pageRequest = new PageAccumulator<>(request);
        }else{
            // Later calls with the same request reuse the existing accumulator and only reset it.
            // A different request gets a new accumulator built with it.
            pageRequest.reset();
        }
        return buildPagedObservable(request);
    }

    /**
     * Every page result goes through the accumulator via e, whether from execute or loadNextPage,
     * so its paging state keeps pace with what was delivered.
     */
    private Observable<? extends PageBase<VM>> buildPagedObservable(UseCaseRequest<P> request){
        return buildObservable(request)
                .subscribeOn(provider.getIoScheduler())
                .observeOn(provider.getMainScheduler())
                .map(pageRequest);
    }

    public Observable<? extends PageBase<VM>> loadNextPage(){
        Checks.requireNonNull(pageRequest, "You need call execute() first!");
        UseCaseRequest<P> pagedRequest = pageRequest.getRequest();
        // an offset of 0 means no page has been loaded yet
        if(pagedRequest.paging.getOffset() == 0){
            throw new UnsupportedOperationException("You need call execute() first!");
        }else if(!pageRequest.isHasMore()){
            // With no more pages, this emits NotExecutedException as an error and sends no
            // request.
            return Observable.error(new NotExecutedException());
        }else{
            return buildPagedObservable(pagedRequest);
        }
    }

    public static class NotExecutedException extends Throwable {
    }
}
