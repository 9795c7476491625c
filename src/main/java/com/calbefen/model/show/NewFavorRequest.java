/*
 * Serializable request naming one item by favorType and favorId, with DRAMA_TYPE and VENUE_TYPE as
 * the constants defined for favorType.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class NewFavorRequest implements Serializable {

    public static final int DRAMA_TYPE = 1;
    public static final int VENUE_TYPE = 2;

    /**
     * 类型
     * 1 剧目
     * 2 场馆
     */
    public int favorType;

    public long favorId;
}
