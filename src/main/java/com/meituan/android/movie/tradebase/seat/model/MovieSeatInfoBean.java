/*
 * Describes one seat by row id, column id and seat number, together with its region, section,
 * status, type, row number and an auto-selected flag. Equality and hashing use only seat number,
 * row id and column id. The long constructors set every field. The short ones set only position
 * and section, and they reuse the section id as the region id.
 */
package com.meituan.android.movie.tradebase.seat.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class MovieSeatInfoBean implements Serializable {

    /**
     * The "" defaults keep seatNo, rowId and columnId non-null when the short constructors leave
     * them unset, so equals and hashCode can call methods on them.
     */
    public String seatNo = "";
    public String rowId = "";
    public String columnId = "";
    public String regionId = "";
    public int seatStatus;
    public String seatType;
    public int rowNum;
    public String sectionId;

    /**
     * Gson reads and writes this field under the JSON key isAutoSelected.
     */
    @SerializedName("isAutoSelected")
    public boolean autoSelected;

    public MovieSeatInfoBean(String rowId, String columnId, String seatNo, int seatStatus,
                             String seatType, String mRegionId, int mRowNum, boolean isAutoSelected, String mSectionId) {
        this.seatNo = seatNo;
        this.seatStatus = seatStatus;
        this.seatType = seatType;
        this.rowId = rowId;
        this.columnId = columnId;
        this.regionId = mRegionId;
        this.rowNum = mRowNum;
        this.autoSelected = isAutoSelected;
        this.sectionId = mSectionId;
    }

    /**
     * Delegates with autoSelected set to false.
     */
    public MovieSeatInfoBean(String rowId, String columnId, String seatNo, int seatStatus,
                             String seatType, String mRegionId, int mRowNum, String mSectionId) {
        this(rowId, columnId, seatNo, seatStatus, seatType, mRegionId, mRowNum, false, mSectionId);
    }

    /**
     * Leaves seatNo as "", seatStatus as 0 and seatType as null, and copies mSectionId into both
     * sectionId and regionId.
     */
    public MovieSeatInfoBean(String rowId, String columnId, String mSectionId, int mRowNum, boolean isAutoSelected) {
        this.rowId = rowId;
        this.columnId = columnId;
        this.sectionId = mSectionId;
        this.regionId = mSectionId;
        this.rowNum = mRowNum;
        this.autoSelected = isAutoSelected;
    }

    public MovieSeatInfoBean(String rowId, String columnId, String mSectionId, int mRowNum) {
        this(rowId, columnId, mSectionId, mRowNum, false);
    }

    /**
     * Joins row and column with a colon. For example, rowId "5" and columnId "12" give "5:12".
     */
    public String getSeats() {
        return rowId + ":" + columnId;
    }

    /**
     * Status, type, region, section and the auto flag are ignored. A copy of a seat with a changed
     * status still equals the original, and two short-constructed beans at the same row and column
     * are equal because both have seatNo "".
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MovieSeatInfoBean that = (MovieSeatInfoBean) o;
        return seatNo.equals(that.seatNo) && rowId.equals(that.rowId) && columnId.equals(that.columnId);
    }

    /**
     * Combines the same three fields as equals with multiplier 31, so equal beans hash alike.
     */
    @Override
    public int hashCode() {
        int result = seatNo.hashCode();
        result = 31 * result + rowId.hashCode();
        result = 31 * result + columnId.hashCode();
        return result;
    }

}
