/*
 * Typed wrapper around the seat-map payload: a seat list, a string-to-integer map and nested
 * optimal-price results. Each result holds pools of price combinations, and each pool holds set
 * counts per sales plan. Getters hand back the stored objects with no copying or null checks.
 * Setters let callers replace the seat list and the price-result list after parsing.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.calbefen.net.model.Result;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

@Keep
public class YPShowSeatsWrapper extends Result<YPShowSeatsWrapper.YPShowSeatsResponse> implements Serializable {

    public YPShowSeatsResponse getSeats() {
        // Reads the payload on every call; unlike the lock-record wrapper, nothing is cached here.
        return getData();
    }

    @Keep
    public static class YPShowSeatsResponse implements Serializable {

        private Map<String, Integer> tpsl;

        private List<OptimalPriceResult> optimalPriceResultList;

        /**
         * Read and written through getList and setList despite the different field name.
         */
        private List<YPShowSeat> seatVOList;

        public List<YPShowSeat> getList() {
            return seatVOList;
        }

        public void setList(List<YPShowSeat> list) {
            this.seatVOList = list;
        }

        public List<OptimalPriceResult> getOptList() {
            return optimalPriceResultList;
        }

        public Map<String, Integer> getTpsl() {
            return tpsl;
        }

        /**
         * Replaces the same list that getOptList returns.
         */
        public void setOpttList(List<OptimalPriceResult> list) {
            this.optimalPriceResultList = list;
        }
    }

    @Keep
    public static class OptimalPriceResult implements Serializable {
        public String tpSalesPlanID;
        private List<OptimalPriceList> optimalPricePools;

        public List<OptimalPriceList> getOptimalPricePools() {
            return optimalPricePools;
        }

        public void setOptimalPricePools(List<OptimalPriceList> optimalPricePools) {
            this.optimalPricePools = optimalPricePools;
        }
    }

    @Keep
    public static class OptimalPriceList implements Serializable {
        public int totalSetNum;
        /**
         * BigDecimal keeps totals as exact decimal values, so summing prices adds no binary
         * floating-point rounding.
         */
        public BigDecimal optimalTotalPrice;
        private List<OptimalPrice> optimalPrices;

        public List<OptimalPrice> getOptimalPrices() {
            return optimalPrices;
        }

        public void setOptimalPrices(List<OptimalPrice> optimalPrices) {
            this.optimalPrices = optimalPrices;
        }
    }

    @Keep
    public static class OptimalPrice implements Serializable {
        public int setNum;
        public String optimalTPSalesPlanID;
    }
}
