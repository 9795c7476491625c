/*
 * Serializable price entry for one sales plan: mostly public fields, a private sell-price list and
 * one derived sellability check. hasInventory() combines two flags with currentAmount to decide
 * whether the entry can be sold.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@Keep
public class MYSalesPlanPrice implements Serializable {

    public MYSalesPlanPrice() {
    }

    public int showId;
    public int salesPlanId;
    public int tpId;
    public String tpName;
    public String tpServiceNo;
    public int ticketClassId;
    public BigDecimal ticketPrice;
    public int priceTag;
    public BigDecimal supplierPrice;
    public BigDecimal sellPrice;
    public int minBuyLimit;
    public int maxBuyLimit;
    public String name;
    public int currentAmount;
    public boolean hasInventory;
    public int sellStatus;
    public boolean canSellBySellChannel;
    public boolean set;
    public boolean selfSupply;
    public String salesTip;
    public int setNum;

    private List<BigDecimal> sellPriceList;

    public List<BigDecimal> getSellPriceList() {
        return sellPriceList;
    }

    public void setSellPriceList(List<BigDecimal> sellPriceList) {
        this.sellPriceList = sellPriceList;
    }

    //**********判断是否可售**********
    public boolean hasInventory() {
        boolean inventory = false;

        // Both flags must be true; if either is false the result is false whatever currentAmount
        // holds.
        if (hasInventory && canSellBySellChannel) {
            // Any positive count or exactly -1 passes, while 0 and other negatives fail. For
            // example, flags true with currentAmount 3 gives true, and with 0 gives false. The -1
            // case also passes after MYUnSeatSalesPlanPriceListResponse rewrites it to
            // Integer.MAX_VALUE, since that value is positive.
            if (currentAmount > 0 || currentAmount == -1) {
                inventory = true;
            }
        }
        return inventory;
    }
}
