/*
 * Runs the same vertical search as VerticalSearchListUseCase, but flattens the inner list of every
 * MovieListInfo into one PageBase<Class>. The paging total is read from the first element of
 * result.data. Limit and offset are echoed from the originating request, which the anonymous
 * classes capture, and hasMore compares the total with that offset. Every method consults
 * PatchProxy first and falls back to its local body.
 */
package com.drarevel.android.domain.search.vertical;

import com.drarevel.android.data.search.vertical.VerticalSearchRepository;
import com.drarevel.android.data.search.vertical.model.MovieListInfo;
import com.drarevel.android.data.search.vertical.model.VerticalSearchResult;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.PagedUseCase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class VerticalSearchPageUseCase extends PagedUseCase<VerticalSearchRepository.VerticalSearchExtp, Class> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned only when PatchProxy does not handle the constructor.
     */
    public VerticalSearchRepository verticalSearchRepository;

    public VerticalSearchPageUseCase(ObservableProvider observableProvider, VerticalSearchRepository verticalSearchRepository) {
        super(observableProvider);
        if (PatchProxy.isSupport(new Object[]{observableProvider, verticalSearchRepository}, this, changeQuickRedirect, false, "f7e6af7133017c31aadfe7e2627d6feb", 6917529027641081856L, new Class[]{ObservableProvider.class, VerticalSearchRepository.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{observableProvider, verticalSearchRepository}, this, changeQuickRedirect, false, "f7e6af7133017c31aadfe7e2627d6feb", new Class[]{ObservableProvider.class, VerticalSearchRepository.class}, Void.TYPE);
        } else {
            this.verticalSearchRepository = verticalSearchRepository;
        }
    }

    @Override
    public Observable<? extends PageBase<Class>> buildObservable(final UseCaseRequest<VerticalSearchRepository.VerticalSearchExtp> request) {
        // map turns each emitted VerticalSearchResult into one PageBase. Its getters keep reading
        // the captured result and request after construction.
        return PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "42502d32a1d09c56f9ab09a6a21ffcf3", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "42502d32a1d09c56f9ab09a6a21ffcf3", new Class[]{UseCaseRequest.class}, Observable.class) : verticalSearchRepository.searchVertical(request).map(new Func1<VerticalSearchResult, PageBase<Class>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public PageBase<Class> call(final VerticalSearchResult result) {
                return PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "4c8625eb1b8d14de36f2da821c7a82fe", 4611686018427387904L, new Class[]{VerticalSearchResult.class}, PageBase.class) ? (PageBase) PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "4c8625eb1b8d14de36f2da821c7a82fe", new Class[]{VerticalSearchResult.class}, PageBase.class) : new PageBase<Class>() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public List<Class> getData() {
                        return data;
                    }

                    // This initializer runs during construction despite its position after
                    // getData. So the flattening happens once, and getData returns that same list
                    // each time.
                    public List<Class> data = buildData();

                    @Override
                    public int getPagingTotal() {
                        // Unlike the list use case, which uses the last element, the total here
                        // comes from the first element of result.data. It is 0 when result or data
                        // is null, the list is empty, or the first element is null. Example:
                        // totals 30 then 12 give 30.
                        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1a3166ca67d5575d49fd1a0e36c292d5", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1a3166ca67d5575d49fd1a0e36c292d5", new Class[0], Integer.TYPE)).intValue() : (result == null || result.data == null || result.data.size() <= 0 || result.data.get(0) == null) ? 0 : result.data.get(0).total;
                    }

                    @Override
                    public boolean hasMore() {
                        // True while the total exceeds the request offset. Example: total 30 with
                        // offset 20 gives true, and offset 30 gives false.
                        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "01369c4bfa8d4908abd9cbab3cefd5e4", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "01369c4bfa8d4908abd9cbab3cefd5e4", new Class[0], Boolean.TYPE)).booleanValue() : getPagingTotal() > getPagingOffest();
                    }

                    @Override
                    public int getPagingLimt() {
                        // Echoes the limit from the request's paging rather than counting the
                        // flattened items.
                        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "176cdfc478221f3e4bd1756c9d91f149", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "176cdfc478221f3e4bd1756c9d91f149", new Class[0], Integer.TYPE)).intValue() : request.paging.getLimit();
                    }

                    @Override
                    public int getPagingOffest() {
                        // Echoes the offset from the request's paging, which hasMore compares
                        // against the total.
                        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7e820b03f26ed56cabc7dba1da9005d4", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7e820b03f26ed56cabc7dba1da9005d4", new Class[0], Integer.TYPE)).intValue() : request.paging.getOffset();
                    }

                    // Concatenates each MovieListInfo's list in order: entries holding 2 and 3
                    // items give one list of 5. A null result or null data gives an empty list.
                    // Otherwise every element and its list are dereferenced, so both must be
                    // non-null.
                    private List<Class> buildData() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "742386274b41679e3ab495dfd659fb1c", 4611686018427387904L, new Class[0], List.class)) {
                            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "742386274b41679e3ab495dfd659fb1c", new Class[0], List.class);
                        } else if (result != null && result.data != null) {
                            List<Class> res = new ArrayList<>();
                            for (MovieListInfo item : result.data) {
                                res.addAll(item.list);
                            }
                            return res;
                        } else {
                            return new ArrayList<>();
                        }
                    }

                };
            }
        });
    }
}
