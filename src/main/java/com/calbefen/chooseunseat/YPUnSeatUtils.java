/*
 * Static helpers for the ticket prices of shows without seat selection. getPriceDesc makes a text
 * for a bundled price from its unit price and set size. setShowItemPrice gives each show of a
 * response the prices whose ticketClassId matches one of the show's class ids, computes each
 * price's total, and then calls ascSort to order that show's list by total, cheapest first.
 * ascSort relies on totalPrice being set on every entry.
 */
package com.calbefen.chooseunseat;

import android.content.Context;

import com.calbefen.R;
import com.calbefen.model.show.YPShowUnSeatListResponse;
import com.calbefen.model.show.YPShowsItem;
import com.calbefen.model.show.YPShowsPrice;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 无座台票列表工具类
 */
public class YPUnSeatUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All members are static, so an instance carries no state.
     */
    public YPUnSeatUtils() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ffbb8c31f346302ae0de68121a2fde8e", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ffbb8c31f346302ae0de68121a2fde8e", new Class[0], Void.TYPE);
        }
    }

    /**
     * 获取套票描述
     */
    public static String getPriceDesc(Context context, YPShowsPrice ticketPrice) {
        if (PatchProxy.isSupport(new Object[]{context, ticketPrice}, null, changeQuickRedirect, true, "6bc8379a42b311112c3379d4ce2ad063", 4611686018427387904L, new Class[]{Context.class, YPShowsPrice.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, ticketPrice}, null, changeQuickRedirect, true, "6bc8379a42b311112c3379d4ce2ad063", new Class[]{Context.class, YPShowsPrice.class}, String.class);
        }
        String desc = "";
        if (ticketPrice.isNormal())
            return desc;
        // Normal prices give an empty string; any other price is formatted from the string
        // resource with the unit price and setNum, and ticketPrice must not be null because it is
        // dereferenced above.
        desc = context.getString(R.string.un_seat_force_price_desc, ticketPrice.ticketPrice, ticketPrice.setNum);
        return desc;
    }

    /**
     * 设置场次票档信息
     */
    @Deprecated
    public static YPShowUnSeatListResponse setShowItemPrice(YPShowUnSeatListResponse response, List<YPShowsPrice> result) {
        if (PatchProxy.isSupport(new Object[]{response, result}, null, changeQuickRedirect, true, "c32b8104133547e9452d01430bc6709a", 4611686018427387904L, new Class[]{YPShowUnSeatListResponse.class, List.class}, YPShowUnSeatListResponse.class)) {
            return (YPShowUnSeatListResponse) PatchProxy.accessDispatch(new Object[]{response, result}, null, changeQuickRedirect, true, "c32b8104133547e9452d01430bc6709a", new Class[]{YPShowUnSeatListResponse.class, List.class}, YPShowUnSeatListResponse.class);
        }
        // Missing or empty input returns the response as it is, so the existing price lists of the
        // shows are not changed.
        if (response == null || response.getList() == null || response.getList().size() <= 0 || result == null || result.isEmpty())
            return response;
        for (int i = 0; i < response.getList().size(); i++) {
            YPShowsItem show = response.getList().get(i);
            // The old list is always replaced, so a show with no class ids ends up with an empty
            // price list.
            show.setPrices(new ArrayList<>());
            if (show.getTicketClassIds() != null && !show.getTicketClassIds().isEmpty()) {
                for (int j = 0; j < show.getTicketClassIds().size(); j++) {
                    // Each class id is unboxed here and compared with == against the int
                    // ticketClassId.
                    int ticket = show.getTicketClassIds().get(j);
                    for (YPShowsPrice price : result) {
                        if (ticket == price.ticketClassId) {
                            // A repeated class id, such as [5, 5], adds the matching price only
                            // once, and break keeps only the first price in result for each id.
                            // The same price object can be added to several shows, and its total
                            // is written on that shared object.
                            if (!show.getPrices().contains(price)) {
                                // For example, a unit price of 180 with setNum 2 gives a
                                // totalPrice of 360.
                                price.totalPrice = price.ticketPrice.multiply(new BigDecimal(price.setNum));
                                show.getPrices().add(price);
                            }
                            break;
                        }
                    }
                }
            }
            ascSort(show.getPrices());
        }
        return response;
    }

    /**
     * 对场次票档信息升序排列
     */
    public static List<YPShowsPrice> ascSort(List<YPShowsPrice> prices) {
        if (PatchProxy.isSupport(new Object[]{prices}, null, changeQuickRedirect, true, "4fbb8e3b7fd1f9ded1884bee68630f3d", 4611686018427387904L, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{prices}, null, changeQuickRedirect, true, "4fbb8e3b7fd1f9ded1884bee68630f3d", new Class[]{List.class}, List.class);
        }
        if (prices == null || prices.isEmpty())
            return prices;
        // Sorts the given list in place and returns that same list; null or empty lists come back
        // unchanged, and a null totalPrice on any entry would throw.
        Collections.sort(prices, (price1, price2) -> {
            if (PatchProxy.isSupport(new Object[]{price1, price2}, null, changeQuickRedirect, true, "7fa55f43578d44dc79b1894f9265bddb", 4611686018427387904L, new Class[]{YPShowsPrice.class, YPShowsPrice.class}, Integer.TYPE)) {
                return (Integer) PatchProxy.accessDispatch(new Object[]{price1, price2}, null, changeQuickRedirect, true, "7fa55f43578d44dc79b1894f9265bddb", new Class[]{YPShowsPrice.class, YPShowsPrice.class}, Integer.TYPE);
            } else {
                // Totals are compared as doubles, so 360, 180, 200 sort to 180, 200, 360; equal
                // totals return 0 and keep their order, because Collections.sort is stable.
                return price1.totalPrice.doubleValue() > price2.totalPrice.doubleValue() ? 1 : price1.totalPrice.doubleValue() == price2.totalPrice.doubleValue() ? 0 : -1;
            }
        });
        return prices;
    }
}
