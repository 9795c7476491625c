/*
 * Theatre variant of BaseSyncState: follow flag, list position and follow count become favored,
 * pos and favorNum unchanged, plus a public followId field.
 */
package com.calbefen.stateasync.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class TheatreState extends BaseSyncState implements Serializable {

    public int followId;


    public TheatreState(String id, boolean isFollow, int listPos, int followNum) {
        super(id, isFollow, listPos, followNum);
    }
}
