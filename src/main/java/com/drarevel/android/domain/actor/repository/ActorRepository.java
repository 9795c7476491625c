package com.drarevel.android.domain.actor.repository;

import com.drarevel.android.common.model.NewsItem;
import com.drarevel.android.domain.actor.repository.model.ActorHonor;
import com.drarevel.android.domain.actor.repository.model.ActorInfo;
import com.drarevel.android.domain.actor.repository.model.ActorWork;
import com.drarevel.android.domain.actor.repository.model.PhotoInfo;
import com.drarevel.android.domain.actor.repository.model.PhotoType;
import com.drarevel.android.domain.actor.repository.model.RelatedActor;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.UseCaseRequest;

import java.util.List;

import rx.Observable;

/**
 * Each method returns an rx d of the result for the given UseCaseRequest, whose ext carries the actor id
 * or one of the request objects below.
 */
public interface ActorRepository {

    /**
     * Parameters for getActorInfo; infoType and name are passed through as given, with no range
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
     * Parameters for getActorWorks and getActorWorkCount; sortType is a free string, not checked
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

    Observable<ActorInfo> getActorInfo(UseCaseRequest<ActorInfoRequest> request);

    Observable<ActorHonor> getActorHonors(UseCaseRequest<Long> request);

    /**
     * Paged result; the page position comes from request.paging, so a PageAccumulator can chain
     * calls.
     */
    Observable<? extends PageBase<ActorWork>> getActorWorks(UseCaseRequest<ActorWorkRequest> request);

    Observable<? extends PageBase<NewsItem>> getActorNews(UseCaseRequest<Long> request);

    Observable<Integer> getActorWorkCount(UseCaseRequest<ActorWorkRequest> request);

    Observable<List<PhotoType>> getPhotoTypes(UseCaseRequest<Long> request);

    Observable<List<PhotoInfo>> getPhotos(UseCaseRequest<PhotoRequest> request);

    Observable<List<RelatedActor>> getRelatedActors(UseCaseRequest<Long> request);
}
