/*
 * Holds one price option for a seat order, which NodePricePackage returns as its base or activity
 * choice. It has a priceType code, sell and need-pay amounts, a feePerSeat value, an activity flag
 * and an optional PackageMigratePrice. Amounts are floats stored as given, and nothing here
 * derives one from another.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class PackagePriceInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * An int code with no constants defined here; it defaults to 0.
     */
    private int priceType;
    private float sellMoney;
    /**
     * needPayMoney and sellMoney are separate fields, so code that needs the difference must
     * subtract them itself.
     */
    private float needPayMoney;
    private float feePerSeat;
    private boolean withActivity;
    /**
     * Null unless set; callers must check it before reading deduct or mode.
     */
    private PackageMigratePrice migratePrice;

    public PackagePriceInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fe7ceb5d48beff73e829ae336c8b2c92", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fe7ceb5d48beff73e829ae336c8b2c92", new Class[0], Void.TYPE);
        }
    }

    public PackageMigratePrice getMigratePrice() {
        return this.migratePrice;
    }

    public void setMigratePrice(PackageMigratePrice packageMigratePrice) {
        this.migratePrice = packageMigratePrice;
    }

    public int getPriceType() {
        return this.priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public float getSellMoney() {
        return this.sellMoney;
    }

    public void setSellMoney(float sellMoney) {
        this.sellMoney = sellMoney;
    }

    public float getNeedPayMoney() {
        return this.needPayMoney;
    }

    public void setNeedPayMoney(float needPayMoney) {
        this.needPayMoney = needPayMoney;
    }

    public boolean isWithActivity() {
        return this.withActivity;
    }

    public void setWithActivity(boolean withActivity) {
        this.withActivity = withActivity;
    }

    public float getFeePerSeat() {
        return this.feePerSeat;
    }

    public void setFeePerSeat(float feePerSeat) {
        this.feePerSeat = feePerSeat;
    }

    @Keep
    public static class PackageMigratePrice implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private float deduct;
        private int mode;

        public PackageMigratePrice() {
            // Only the PatchProxy check runs, so deduct starts at 0.0f and mode at 0.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2595c1b3a8d7aa25f38ff3088cfde84f", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2595c1b3a8d7aa25f38ff3088cfde84f", new Class[0], Void.TYPE);
            }
        }

        public float getDeduct() {
            return this.deduct;
        }

        public void setDeduct(float deduct) {
            this.deduct = deduct;
        }

        public int getMode() {
            return this.mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }
    }
}
