/*
 * Serializable seat record with a row number and row, column and section ids. Only the section id
 * can be changed through a method; the others keep their initial values as far as the shown
 * methods go.
 */
package com.meituan.android.movie.tradebase.seat.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class MovieSeats implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int rowNum;
    private String columnId;
    private String rowId;
    private String sectionId;

    /**
     * Unless PatchProxy dispatch runs instead, the three ids start as empty strings rather than
     * null, and rowNum keeps the int default of 0.
     */
    public MovieSeats() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "311ec4c81ade44734bee7e7749886a1a", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "311ec4c81ade44734bee7e7749886a1a", new Class[0], Void.TYPE);
        } else {
            this.rowId = "";
            this.columnId = "";
            this.sectionId = "";
        }
    }

    public String getColumnId() {
        return this.columnId;
    }

    public String getRowId() {
        return this.rowId;
    }

    /**
     * Accepts null, so getSectionId may return null after this call even though the constructor
     * starts it as an empty string.
     */
    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionId() {
        return this.sectionId;
    }

    public int getRowNum() {
        return this.rowNum;
    }
}
