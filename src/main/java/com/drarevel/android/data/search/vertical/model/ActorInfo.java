/*
 * A Serializable search-result bean kept by @Keep. Identity and name fields can only be read
 * through getters. The follow count and follow state have setters, so they can change after the
 * bean is built.
 */
package com.drarevel.android.data.search.vertical.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * An actor as the search results give it: names, aliases, best-known works, picture and the
 * current user's follow state with the follower count.
 */
@Keep
public class ActorInfo implements Serializable {
    private long id;
    private String cnm;
    private String enm;
    private String celebrityAlias;
    private String representative;
    /**
     * Only img is public, and it has no getter, so callers read the field directly.
     */
    public String img;
    private int followCount;
    private int followState;

    public long getId() {
        return id;
    }

    public String getCnm() {
        return cnm;
    }

    public String getEnm() {
        return enm;
    }

    public String getCelebrityAlias() {
        return celebrityAlias;
    }

    public String getRepresentative() {
        return representative;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getFollowState() {
        return followState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }
}
