/*
 * Declares the Rx data contract for social content. Each operation takes its parameters wrapped in
 * a UseCaseRequest and returns an Observable. Two nested public-field holders carry the parameters
 * for the paged list and for the collect and uncollect calls.
 */
package com.drarevel.android.domain.repository.sns;

import com.drarevel.android.common.model.NewsItem;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.repository.sns.model.HybirdHeader;

import rx.Observable;

public interface SNSRepository {

    Observable<? extends HybirdHeader> loadHybirdHeader(final UseCaseRequest<Long> request);

    Observable<? extends PageBase<NewsItem>> loadNewsList(final UseCaseRequest<NewsListRequest> request);

    /**
     * setCollected and cancelCollected take the same CollectRequest shape.
     */
    Observable<Boolean> setCollected(final UseCaseRequest<CollectRequest> request);

    Observable<Boolean> cancelCollected(final UseCaseRequest<CollectRequest> request);

    /**
     * Both paging fields default to zero when the caller leaves them unset.
     */
    public class NewsListRequest {
        public int pageIndex;
        public long cursorId;
    }
    
    public class CollectRequest {
        public long newsId;
        public boolean collected;
        public String content;
    }
}
