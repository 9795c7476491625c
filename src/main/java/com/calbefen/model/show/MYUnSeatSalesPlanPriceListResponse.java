/*
 * Result wrapper that loads its sales-plan price list on the first getSalesPlanPrices call. It
 * then normalizes each entry's currentAmount once, before returning the cached list.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.calbefen.net.model.Result;

import java.io.Serializable;
import java.util.List;

@Keep
public class MYUnSeatSalesPlanPriceListResponse extends Result<List<MYSalesPlanPrice>> implements Serializable {


    public MYUnSeatSalesPlanPriceListResponse() {
    }

    private List<MYSalesPlanPrice> salesPlanPrices;

    public List<MYSalesPlanPrice> getSalesPlanPrices() {
        if (salesPlanPrices == null || salesPlanPrices.isEmpty()) {
            salesPlanPrices = getData();
            afterAnalyze();
        }
        return salesPlanPrices;
    }

    private void afterAnalyze() {
        if (salesPlanPrices == null || salesPlanPrices.isEmpty()) {
            return;
        }

        for (MYSalesPlanPrice price : salesPlanPrices) {
            // -1 is rewritten to Integer.MAX_VALUE, so later comparisons such as currentAmount > n
            // see the largest int instead of a negative number.
            if (price.currentAmount == -1) {
                price.currentAmount = Integer.MAX_VALUE;
            }
        }

    }
}
