/*
 * Result wrapper for a list of YPShowsPrice. On the first getPrices call it fills each price's id,
 * cent price and display color from the raw payload. These derived fields are set only through
 * getPrices, because afterAnalyze runs from nowhere else.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.calbefen.net.model.Result;
import com.calbefen.util.ToastUtil;

import java.io.Serializable;
import java.util.List;

@Keep
public class MYUnSeatPriceListResponse extends Result<List<YPShowsPrice>> implements Serializable {

    public MYUnSeatPriceListResponse() {
    }

    private List<YPShowsPrice> prices;//要在这里分析一下 之后用到的颜色和id

    public List<YPShowsPrice> getPrices() {
        // Analysis runs only when the cache is null or empty, so a non-empty list is analyzed once
        // and then reused.
        if (prices == null || prices.isEmpty()) {
            prices = getData();
            afterAnalyze();
        }
        return prices;
    }

    private void afterAnalyze() {
        if (prices == null || prices.isEmpty()) {
            return;
        }

        int i = 0;
        for (YPShowsPrice price : prices) {
            price.id = String.valueOf(price.ticketClassId);
            // The price is scaled by 100 and rounded to whole cents. For example, 180
            // becomes 18000.
            price.ticket_price = Math.round(price.ticketPrice.doubleValue() * 100);

            // Colors are handed out in rotation: with a palette of 4 colors, the fifth price
            // resets the index to 0 and gets the first color again.
            i = (i >= ToastUtil.getColors().length) ? 0 : i;
            price.color = ToastUtil.getColors()[i++];
        }
    }
}
