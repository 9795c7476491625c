/*
 * Serializable seat data of an order, read only through getters; each nested Seat holds one row
 * and one column identifier as strings.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * The seats of a seat order: how many, the hall and section that they are in, and each seat's
 * row and column.
 */
@Keep
public class NodeSeats implements Serializable {
    private int count;
    private String hallName;
    private String sectionName;
    /**
     * Nothing in this class ties count to this list's size, and the list stays null when it is
     * never filled.
     */
    private List<Seat> list;

    public int getCount() {
        return this.count;
    }

    public String getHallName() {
        return this.hallName;
    }

    public String getSectionName() {
        return this.sectionName;
    }

    public List<Seat> getList() {
        return this.list;
    }

    @Keep
    public static class Seat implements Serializable {
        private String rowId;
        private String columnId;

        public String getRowId() {
            return this.rowId;
        }

        public String getColumnId() {
            return this.columnId;
        }
    }
}
