/*
 * Runs a vertical search through VerticalSearchRepository and adapts each VerticalSearchResult
 * into a SearchPageBase whose single data entry is the whole result list. Paging values come from
 * two places. The total is read from the last list element, while limit and offset are read back
 * from the request that started the search, which the anonymous classes capture. hasMore compares
 * that total with the request offset. Every method consults PatchProxy first and runs its local
 * body only when no redirect handles it.
 */
package com.drarevel.android.domain.search.vertical;

import com.drarevel.android.data.search.vertical.VerticalSearchRepository;
import com.drarevel.android.data.search.vertical.model.MovieListInfo;
import com.drarevel.android.data.search.vertical.model.VerticalSearchResult;
import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.PagedUseCase;
import com.drarevel.android.presentation.search.SearchPageBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class VerticalSearchListUseCase extends PagedUseCase<VerticalSearchRepository.VerticalSearchExtp, List<MovieListInfo>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned only when PatchProxy does not handle the constructor.
     */
    public VerticalSearchRepository verticalSearchRepository;

    public VerticalSearchListUseCase(ObservableProvider observableProvider, VerticalSearchRepository verticalSearchRepository) {
        super(observableProvider);
        if (PatchProxy.isSupport(new Object[]{observableProvider, verticalSearchRepository}, this, changeQuickRedirect, false, "136287277dd09be243d623e3cc3711af", 6917529027641081856L, new Class[]{ObservableProvider.class, VerticalSearchRepository.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{observableProvider, verticalSearchRepository}, this, changeQuickRedirect, false, "136287277dd09be243d623e3cc3711af", new Class[]{ObservableProvider.class, VerticalSearchRepository.class}, Void.TYPE);
        } else {
            this.verticalSearchRepository = verticalSearchRepository;
        }
    }

    @Override
    public Observable<? extends SearchPageBase<List<MovieListInfo>>> buildObservable(final UseCaseRequest<VerticalSearchRepository.VerticalSearchExtp> request) {
        // map runs once per emitted VerticalSearchResult. The page object it builds keeps
        // references to both result and request, and its getters read them at call time rather
        // than copying values up front.
        return PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "4a20849ba834a7250462e8e52b0898f6", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "4a20849ba834a7250462e8e52b0898f6", new Class[]{UseCaseRequest.class}, Observable.class) : verticalSearchRepository.searchVertical(request).map(new Func1<VerticalSearchResult, SearchPageBase<List<MovieListInfo>>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public SearchPageBase<List<MovieListInfo>> call(final VerticalSearchResult result) {
                return PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "9e596d5e49a70a8d53344b9260b2200c", 4611686018427387904L, new Class[]{VerticalSearchResult.class}, SearchPageBase.class) ? (SearchPageBase) PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "9e596d5e49a70a8d53344b9260b2200c", new Class[]{VerticalSearchResult.class}, SearchPageBase.class) : new SearchPageBase<List<MovieListInfo>>() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public int getPageType() {
                        // getPageType and getPageTitle dereference result directly, so they
                        // require a non-null result, unlike the null-tolerant paging methods
                        // below.
                        return result.correctionType;
                    }

                    @Override
                    public String getPageTitle() {
                        return result.correctionV2;
                    }

                    @Override
                    public List<List<MovieListInfo>> getData() {
                        return data;
                    }

                    // This initializer runs while the anonymous page is being constructed, even
                    // though it appears after getData. So buildData runs exactly once, and getData
                    // returns that same list every time.
                    public List<List<MovieListInfo>> data = buildData();

                    @Override
                    public int getPagingTotal() {
                        // The total comes from the last element of result.data. It falls back to 0
                        // when result or its data is null, the list is empty, or the last element
                        // is null. Example: three entries whose last has total 45 give 45.
                        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4e5562a18aa4391d39a282a2d1e8e0e7", 4611686018427387904L, new Class[0], int.class) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4e5562a18aa4391d39a282a2d1e8e0e7", new Class[0], int.class)).intValue() : (result == null || result.data == null || result.data.size() <= 0 || result.data.get(result.data.size() - 1) == null) ? 0 : result.data.get(result.data.size() - 1).total;
                    }

                    @Override
                    public boolean hasMore() {
                        // True while the total exceeds the offset the request was sent with; the
                        // limit plays no part. Example: total 45 with offset 40 gives true, and
                        // offset 45 gives false.
                        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e8fb4139745b95aea67063d4aa8bf157", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e8fb4139745b95aea67063d4aa8bf157", new Class[0], Boolean.TYPE)).booleanValue() : getPagingTotal() > getPagingOffest();
                    }

                    @Override
                    public int getPagingLimt() {
                        // Echoes the limit from the request's paging, not the size of the returned
                        // list.
                        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b325c155046cd0d7cc0b0d56ddd49c55", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b325c155046cd0d7cc0b0d56ddd49c55", new Class[0], Integer.TYPE)).intValue() : request.paging.getLimit();
                    }

                    @Override
                    public int getPagingOffest() {
                        // Echoes the offset from the request's paging, so the page reports the
                        // position it was asked for.
                        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cdce4c8a334cf49aa8d1bdfd60cdd351", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cdce4c8a334cf49aa8d1bdfd60cdd351", new Class[0], Integer.TYPE)).intValue() : request.paging.getOffset();
                    }

                    // Wraps the full result list as the only element of an outer list. A result of
                    // 5 movies becomes one outer entry holding those 5. The inner list is
                    // result.data itself, held by reference. A null result or null data yields an
                    // empty outer list.
                    private List<List<MovieListInfo>> buildData() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "961b92b3b06ccc391ca8a954dce001b1", 4611686018427387904L, new Class[0], List.class)) {
                            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "961b92b3b06ccc391ca8a954dce001b1", new Class[0], List.class);
                        } else if (result != null && result.data != null) {
                            List<MovieListInfo> list = result.data;
                            List<List<MovieListInfo>> res = new ArrayList<>();
                            res.add(list);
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
