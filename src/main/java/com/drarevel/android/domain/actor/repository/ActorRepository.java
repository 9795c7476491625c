package com.drarevel.android.domain.actor.repository;

import com.drarevel.android.common.model.NewsItem;
import com.drarevel.android.domain.actor.repository.model.ActorHonor;
import com.drarevel.android.domain.actor.repository.model.ActorInfo;
import com.drarevel.android.domain.actor.repository.model.ActorWork;
import com.drarevel.android.domain.actor.repository.model.PhotoInfo;
import com.drarevel.android.domain.actor.repository.model.PhotoType;
import com.drarevel.android.domain.actor.repository.model.RelatedActor;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.Request2;

import java.util.List;

import rx.Observable;

/**
 * Each method returns an rx d of the result for the given Request2, whose ext carries the actor id
 * or one of the request objects below.
 */
public interface ActorRepository {

    /**
     * Parameters for getActorInfo2; infoType and name are passed through as given, with no range
     * checked here.
     */
    public static class ActorInfoRequest {
        public long actorId;

        public int infoType;

        public String name;

        public ActorInfoRequest(long actorId, int infoType, String name) {
            this.actorId = actorId;
            this.infoType = infoType;
            this.name = name;
        }
    }

    /**
     * Parameters for getActorWorks2 and getActorWorkCount; sortType is a free string, not checked
     * here.
     */
    public static class ActorWorkRequest {
        public long actorId;
        public String sortType;

        public ActorWorkRequest(long actorId, String sortType) {
            this.actorId = actorId;
            this.sortType = sortType;
        }
    }

    /**
     * Parameters for getPhotos; photoType is expected to match a type value returned by
     * getPhotoTypes.
     */
    public static class PhotoRequest {
        public long actorId;
        public int photoType;

        public PhotoRequest(long actorId, int photoType) {
            this.actorId = actorId;
            this.photoType = photoType;
        }
    }

    Observable<ActorInfo> getActorInfo2(Request2<ActorInfoRequest> request2);

    Observable<ActorHonor> getActorHonors(Request2<Long> request2);

    /**
     * Paged result; the page position comes from request2.paging, so a PageAccumulator can chain
     * calls.
     */
    Observable<? extends PageBase<ActorWork>> getActorWorks2(Request2<ActorWorkRequest> request2);

    Observable<? extends PageBase<NewsItem>> getActorNews(Request2<Long> request2);

    Observable<Integer> getActorWorkCount(Request2<ActorWorkRequest> request2);

    Observable<List<PhotoType>> getPhotoTypes(Request2<Long> request2);

    Observable<List<PhotoInfo>> getPhotos(Request2<PhotoRequest> request2);

    Observable<List<RelatedActor>> getRelatedActors(Request2<Long> request2);
}
