/*
 * Wraps an area list payload with show-level fields and maps the sale_status and price_type codes
 * to flags. isPause, isSellOut and isNormal each test a distinct code, so any other sale_status
 * value makes all three false.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.calbefen.net.model.Result;

import java.io.Serializable;
import java.util.List;

@Keep
public class YPShowsAreasResponse extends Result<List<YPShowsArea>> implements Serializable {

    public long start_time;
    public String name;
    public String id;
    public int sale_status;// 2  暂停销售， 3 已售罄， 1 正常销售
    public int price_type;//2优惠券
    public int vote_type;//是否是投票项目

    private List<YPShowsArea> areas;
    private List<YPShowsPrice> prices;

    public List<YPShowsArea> getAreas() {
        if (null == areas || areas.isEmpty()) {
            // An empty cached list also triggers a fresh read from getData().
            areas = getData();
        }
        return areas;
    }

    public List<YPShowsPrice> getPrices() {
        // Filled only through setPrices; nothing here derives it from the payload.
        return prices;
    }

    public void setPrices(List<YPShowsPrice> prices) {
        this.prices = prices;
    }

    //是否是代金券单
    public boolean isCoupon() {
        return price_type == 2;
    }

    //暂停销售
    public boolean isPause() {
        return sale_status == 2;
    }

    //已经售罄
    public boolean isSellOut() {
        return sale_status == 3;
    }

    //正常
    public boolean isNormal() {
        return sale_status == 1;
    }
}
