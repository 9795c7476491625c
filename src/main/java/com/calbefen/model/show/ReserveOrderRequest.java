/*
 * Holds the fields of a ticket order request as a serializable data object. These cover buyer and
 * recipient contact details, prices, seat choices, coupon data and risk data. Most fields are
 * public and set directly, while the seat list goes through a getter and setter. The seat, coupon
 * and risk parts are nested static classes, and each implements Serializable so the whole object
 * graph can be written out.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@Keep
public class ReserveOrderRequest implements Serializable {
    /**
     * Static, so Java serialization skips it. PatchProxy checks it to decide whether a Robust
     * patch replaces the constructor code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public int clientPlatform;
    public int dpCityId;
    public int salesPlanId;
    public int fetchTicketWayId;
    /**
     * Top-level prices are strings, while each seat's ticketPrice is a BigDecimal.
     */
    public String totalPrice;
    public String userMobileNo;
    public String seatRequest;
    public String recipientName;
    public String recipientIdNo;
    public String recipientMobile;
    public MOrderRiskRequest reserveOrderRiskRequest;
    public String realNameUserVOList;
    public String pointCardList;
    public int recipientAddressId;

    public int salesPlanCount;
    public String salesPlanSellPrice;
    public String salesPlanSupplyPrice;
    public int areaId;
    public int tpId;
    public int sellChannel;

    public boolean needSeat;
    public String wxOpenId;
    public MOrderCouponRequest reserveOrderCouponRequest;
    public String riskResponseCode;
    /**
     * Private, unlike the other fields, so callers go through getSeatRequests and setSeatRequests.
     * It stays null until set, and the stored List instance must itself be serializable for the
     * request to serialize.
     */
    private List<MOrderSeatTicketRequest> seatRequests;

    public ReserveOrderRequest() {
        // When a patch is installed, accessDispatch runs it in place of this constructor.
        // Otherwise every field keeps its default value.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f755eeccdf34a5bde135858293c639ea",
                6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "f755eeccdf34a5bde135858293c639ea", new Class[0], void.class);
        }
    }

    public List<MOrderSeatTicketRequest> getSeatRequests() {
        return seatRequests;
    }

    public void setSeatRequests(List<MOrderSeatTicketRequest> seatRequests) {
        this.seatRequests = seatRequests;
    }

    @Keep
    public static class MOrderSeatTicketRequest implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String tpSalesPlanId;
        private List<MOrderSeatRequest> seats;

        public MOrderSeatTicketRequest() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    "fc677bbfede4481363deabfa9528e2a3", 6917529027641081856L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "fc677bbfede4481363deabfa9528e2a3", new Class[0], void.class);
            }
        }

        public List<MOrderSeatRequest> getSeats() {
            return seats;
        }

        public void setSeats(List<MOrderSeatRequest> seats) {
            this.seats = seats;
        }

        @Keep
        public static class MOrderSeatRequest implements Serializable {

            public String tpSeatId;
            public String seatName;
            public String tpAreaId;
            public BigDecimal ticketPrice;
        }
    }

    @Keep
    public static class MOrderCouponRequest implements Serializable {

        public String couponId;
        public String dpId;
        public int performanceId;
        public int couponGroupId;
        public int categoryId;

    }

    @Keep
    public static class MOrderRiskRequest implements Serializable {
        public String uuid;
        public String version;
        public String fingerprint;
        public String deviceInfoByQQ;
    }
}
