/*
 * Holds one seat, using Gson's @SerializedName wherever a JSON key differs from the field name.
 * The seat is classified by its status code st, and isSellSeat and isMyLocked are its only logic.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.math.BigDecimal;

@Keep
public class YPShowSeat implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 座位状态
     * 3 座位不可操作
     * 2 座位已售
     * 1 座位可售
     * 4 座位正在被他人锁场
     * 5 座位已被我锁
     */
    @SerializedName("status")
    public int st;
    public int ticketClassId;
    public BigDecimal ticketPrice;
    public String n;
    public String tpSalesPlanID;
    public int salesPlanId;
    public String name;
    @SerializedName("row")
    public String dr;
    @SerializedName("y")
    public int pc;
    @SerializedName("x")
    public int pr;
    public int t;
    @SerializedName("seatName")
    public String seat_name;
    public int p;
    public int type;
    @SerializedName("tpSeatId")
    public String id;//tpSeatId
    public String c;
    /**
     * This int price is separate from the BigDecimal ticketPrice, and isSellSeat does not consult
     * it.
     */
    public int price;

    public YPShowSeat() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "45c68f71d0bedd46a09341a576eb32fe", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "45c68f71d0bedd46a09341a576eb32fe", new Class[0], Void.TYPE);
        }
    }

    /**
     * A seat is sellable only when all three hold: st is 1, ticketClassId is non-zero and
     * ticketPrice is non-null. Example: st 1, class 12 and a price set give true, while st 1 with
     * a null price, or st 5, gives false.
     */
    public boolean isSellSeat() {
        return (st == 1) && ticketClassId != 0 && ticketPrice != null;
    }

    public boolean isMyLocked(){
        return st ==5 ;
    }
}
