/*
 * Drama variant of BaseSyncState: it passes follow flag, list position and follow count straight
 * through as favored, pos and favorNum, and adds a public followId.
 */
package com.calbefen.stateasync.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class DramaState extends BaseSyncState implements Serializable {

    public int followId;

    public DramaState(String id, boolean isFollow, int listPos, int followNum) {
        super(id, isFollow, listPos, followNum);
    }
}
