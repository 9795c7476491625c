/*
 * Plain holder for everything the actor detail screen shows, filled in one step by the zip
 * combiner in ActorDetailUseCase; any field other than actorInfo can be null when its source
 * failed.
 */
package com.drarevel.android.presentation.actor;

import com.drarevel.android.common.model.NewsItem;
import com.drarevel.android.common.view.gallery.GalleryItem;
import com.drarevel.android.domain.actor.repository.model.ActorHonor;
import com.drarevel.android.domain.actor.repository.model.ActorInfo;
import com.drarevel.android.domain.actor.repository.model.ActorWork;
import com.drarevel.android.domain.actor.repository.model.RelatedActor;
import com.drarevel.android.domain.base.page.PageBase;

import java.util.ArrayList;
import java.util.List;

public class ActorDetailData {
    public ActorInfo actorInfo;
    public List<ActorWork> actorWorks;
    /**
     * Total number of works reported by the works page; it stays 0 when that page is missing.
     */
    public int workTotal = 0;
    public PageBase<NewsItem> news;
    public ArrayList<GalleryItem> photos;
    public List<RelatedActor> relatedActors;
    public ActorHonor honor;
}
