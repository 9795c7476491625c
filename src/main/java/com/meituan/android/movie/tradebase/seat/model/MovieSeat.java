/*
 * Describes one seat: identifiers, row and section, bounds, a type code (N, L or R), an integer
 * status and a selected flag. Its classifier methods map status and type to strings.
 * getSeatCanClickType also needs selected for statuses 2 and 3, getSeatCanClickAndCancleType
 * ignores it, and getSeatShowType picks a display code. isCannotSelect and isSold group the status
 * values. The constructor and the string classifiers defer to a PatchProxy redirect when one is
 * installed in changeQuickRedirect.
 */
package com.meituan.android.movie.tradebase.seat.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class MovieSeat implements Serializable {
    // seat type
    public static final String LOVERS_SEAT_LEFT = "L";
    public static final String LOVERS_SEAT_RIGHT = "R";
    public static final String NORMAL_SEAT = "N";

    // show and click types
    public static final String CANNOT_SELECT = "LK";
    /**
     * These three are returned by the click classifiers, which return an empty string, not null,
     * when no type applies. LK is returned only by getSeatShowType, for statuses 2 to 4.
     */
    public static final String CAN_SELECT_NORMAL = "normal_can";
    public static final String CAN_SELECT_LOVER_LEFT = "lover_left_can";
    public static final String CAN_SELECT_LOVER_RIGHT = "lover_right_can";

    public static ChangeQuickRedirect changeQuickRedirect;

    public String sectionId;
    public int rowNum;

    /**
     * Bounds are stored through the setters; nothing here derives them.
     */
    public float x;
    public float y;
    public float width;
    public float height;
    public String columnId;
    public String rowId;
    public String seatNo;
    /**
     * randomIndex and orderIndex start at -1 from the constructor and change only through their
     * setters.
     */
    public int randomIndex;
    public int orderIndex;
    public String seatType;
    /**
     * The classifiers test codes 0 to 4. Status 1 is clickable in every click classifier. Statuses
     * 2, 3 and 4 count as sold.
     */
    public int seatStatus;
    public int indexInRows;

    /**
     * Lets a seat with status 2 or 3 still count as clickable in getSeatCanClickType.
     */
    public boolean selected;

    public MovieSeat() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "940c8833fde68cc47ff03de914270247",
                6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "940c8833fde68cc47ff03de914270247", new Class[0], void.class);
        } else {
            // Skipped when a redirect ran. Otherwise, the ids default to empty strings and both
            // indexes default to -1.
            columnId = "";
            rowId = "";
            seatNo = "";
            randomIndex = -1;
            orderIndex = -1;
        }
    }

    public String getSeatCanClickType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "86fff6267e83bad7672921a5d346f9ea",
                4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "86fff6267e83bad7672921a5d346f9ea", new Class[0], String.class);
        }
        // && binds tighter than ||, so each branch reads "status 1, or status 2 or 3 while
        // selected". Example: a normal seat with status 2 gives normal_can when selected and an
        // empty string when not. Status 0 or 4 always gives an empty string, and so does a null or
        // unknown seatType.
        if (NORMAL_SEAT.equals(seatType) && ((seatStatus == 1) ||
                (seatStatus == 2 || seatStatus == 3) && selected)) {
            return CAN_SELECT_NORMAL;
        } else if (LOVERS_SEAT_LEFT.equals(seatType) && ((seatStatus == 1) ||
                (seatStatus == 2 || seatStatus == 3) && selected)) {
            return CAN_SELECT_LOVER_LEFT;
        } else if (LOVERS_SEAT_RIGHT.equals(seatType) && ((seatStatus == 1) ||
                (seatStatus == 2 || seatStatus == 3) && selected)) {
            return CAN_SELECT_LOVER_RIGHT;
        } else {
            return "";
        }


    }

    public String getSeatCanClickAndCancleType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0da9c0336dcb0ce8756f56fe550120e8",
                4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "0da9c0336dcb0ce8756f56fe550120e8", new Class[0], String.class);
        }
        // Uses the same mapping as getSeatCanClickType but without the selected check, so statuses
        // 1, 2 and 3 all qualify. Example: an unselected L seat with status 3 gives
        // lover_left_can.
        if (((seatStatus == 1) || (seatStatus == 2 || seatStatus == 3)) && (NORMAL_SEAT.equals(seatType))) {
            return CAN_SELECT_NORMAL;
        } else if (((seatStatus == 1) || (seatStatus == 2 || seatStatus == 3)) && LOVERS_SEAT_LEFT.equals(seatType)) {
            return CAN_SELECT_LOVER_LEFT;
        } else if (((seatStatus == 1) || (seatStatus == 2 || seatStatus == 3)) && LOVERS_SEAT_RIGHT.equals(seatType)) {
            return CAN_SELECT_LOVER_RIGHT;
        } else {
            return "";
        }

    }

    public String getSeatShowType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "584e48c3a0906ee2f12144acfa86df13",
                4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "584e48c3a0906ee2f12144acfa86df13", new Class[0], String.class);
        }
        // Order matters: sold statuses are tested before the lovers check, so an R seat with
        // status 2 shows LK. L and R seats with status 1 both show L. Status 0, or status 1 with
        // an unknown type, returns null rather than a code.
        if (seatStatus == 1 && NORMAL_SEAT.equals(seatType)) {
            return NORMAL_SEAT;
        } else if (isSold()) {
            return CANNOT_SELECT;
        } else if ((seatStatus == 1) && (LOVERS_SEAT_LEFT.equals(seatType) || LOVERS_SEAT_RIGHT.equals(seatType))) {
            return LOVERS_SEAT_LEFT;
        } else {
            return null;
        }
    }

    public boolean isCannotSelect() {
        // Unlike isSold, this also counts status 0. Status 1 and any value outside 0 to 4 count as
        // selectable.
        return (seatStatus == 0 || seatStatus == 2 || seatStatus == 3 || seatStatus == 4);
    }

    /**
     * 是否已售出
     */
    public boolean isSold() {
        return seatStatus == 2 || seatStatus == 3 || seatStatus == 4;
    }



    public int getRandomIndex() {
        return randomIndex;
    }

    public void setRandomIndex(int randomIndex) {
        this.randomIndex = randomIndex;
    }

    /**
     * Returns the raw seatStatus value.
     */
    public int getSt() {
        return seatStatus;
    }

    public String getColumnId() {
        return columnId;
    }

    public String getSeatNo() {
        return seatNo;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }



    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    public String getRowId() {
        return rowId;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

}
