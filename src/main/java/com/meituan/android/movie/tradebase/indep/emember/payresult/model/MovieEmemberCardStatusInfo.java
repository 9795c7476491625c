/*
 * Holds one card application's status and display text as a Serializable bean with plain getters
 * and setters. The apply status is an int compared against the codes 5, 10 and 20. The seat order
 * id splits instances between isFromPaySeat and isNotFromPaySeat. The constructor and
 * setSeatOrderId check PatchProxy first and run a patch instead of their body when one is present.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class MovieEmemberCardStatusInfo implements Serializable {
    public static final int STATUS_FAIL = 20;
    public static final int STATUS_OPENING = 5;
    public static final int STATUS_SUCCESS = 10;
    public static ChangeQuickRedirect changeQuickRedirect;
    private String applyDesc;
    /**
     * Defaults to 0, which matches none of the three status constants, so a fresh object returns
     * false from isOpeningStatus, isSuccessStatus and isFailStatus.
     */
    private int applyStatus;
    private String cardDetailLink;
    private String desc;
    private String icon;
    /**
     * Defaults to 0, so an instance whose seat order id was never set counts as not from a pay
     * seat.
     */
    private long seatOrderId;
    private String subDesc;

    public MovieEmemberCardStatusInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e45da55cb0cf29145fa3ccb4950dd11d", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e45da55cb0cf29145fa3ccb4950dd11d", new Class[0], Void.TYPE);
        }
    }

    public int getApplyStatus() {
        return this.applyStatus;
    }

    public boolean isOpeningStatus() {
        // Compares against the literal 5, the same value as STATUS_OPENING, so changing a constant
        // would not change these checks.
        return this.applyStatus == 5;
    }

    public boolean isSuccessStatus() {
        return this.applyStatus == 10;
    }

    public boolean isFailStatus() {
        return this.applyStatus == 20;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getApplyDesc() {
        return this.applyDesc;
    }

    public void setApplyDesc(String applyDesc) {
        this.applyDesc = applyDesc;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSubDesc() {
        return this.subDesc;
    }

    public void setSubDesc(String subDesc) {
        this.subDesc = subDesc;
    }

    public String getCardDetailLink() {
        return this.cardDetailLink;
    }

    public void setCardDetailLink(String cardDetailLink) {
        this.cardDetailLink = cardDetailLink;
    }

    public long getSeatOrderId() {
        return this.seatOrderId;
    }

    public boolean isFromPaySeat() {
        // Any positive id counts, and isNotFromPaySeat is the exact complement: an id of 0 or -1
        // gives false here and true there.
        return this.seatOrderId > 0;
    }

    public boolean isNotFromPaySeat() {
        return this.seatOrderId <= 0;
    }

    public void setSeatOrderId(long seatOrderId) {
        if (PatchProxy.isSupport(new Object[]{new Long(seatOrderId)}, this, changeQuickRedirect, false, "2254cafe938b7429dc86ecc9854c178e", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(seatOrderId)}, this, changeQuickRedirect, false, "2254cafe938b7429dc86ecc9854c178e", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.seatOrderId = seatOrderId;
        }
    }
}
