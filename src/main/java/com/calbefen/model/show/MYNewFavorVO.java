/*
 * Plain serializable favorite record: numeric ids, status, type and sales channel, held in public
 * fields with no logic.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MYNewFavorVO implements Serializable {
    public int id;
    public long userId;
    public long channelUserId;
    public long favorId;
    public int favorStatus;
    public int favorType;
    public int sellChannel;
}
