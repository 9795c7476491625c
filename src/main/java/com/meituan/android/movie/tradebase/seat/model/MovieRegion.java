/*
 * Serializable seat region: its name, id, declared row and column counts, and its MovieRow list.
 */
package com.meituan.android.movie.tradebase.seat.model;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class MovieRegion implements Serializable {
    public List<MovieRow> rows;
    public String regionName;
    public String regionId;
    public int columnSize;
    public int rowSize;
}
