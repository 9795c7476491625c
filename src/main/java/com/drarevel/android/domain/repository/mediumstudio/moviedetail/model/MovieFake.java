/*
 * Extends Movie with extra detail fields. Its constants share values: STATE_WATCHING and
 * STATE_WISHED are both 1, and STATE_UNWATCHING and STATE_UNWISH are both 0. An int alone
 * therefore cannot show which pair it came from.
 */
package com.drarevel.android.domain.repository.mediumstudio.moviedetail.model;

import android.support.annotation.Keep;

import com.drarevel.android.common.model.Movie;

import java.util.List;

@Keep
public class MovieFake extends Movie {
    //非在映
    public static final int STATE_UNWATCHING = 0;
    //播放中
    public static final int STATE_WATCHING = 1;
    //想看
    public static final int STATE_WISHED = 1;
    //非想看
    public static final int STATE_UNWISH = 0;
    //未看
    public static final int TYPE_NOT_SEE = 0;
    //已看
    public static final int TYPE_HAS_SAW = 1;
    public int orderSt;
    public String updateStatus;
    /**
     * Reputation entries; each one resolves its level through ReputationItemModel.getScoreLevel.
     */
    public List<ReputationItemModel> distributions;
    public int bingeWatch;
    /**
     * Nothing in this class assigns it, so it starts as false until a caller sets it.
     */
    public boolean dataIsFromNet;
    //我的短评id
    public long myShortCommentId;
    public int bingeWatchst;
}
