/*
 * Holds one order as a serializable bean with plain getters and setters and no derived values.
 * Each setter that takes a double or long (totalPrice, paymentAmount, createTime, payExpireTime,
 * timeLeft) first asks PatchProxy whether a patch covers it. If one does, the setter hands the
 * boxed argument to the patch and skips its own assignment; the String, int and List setters
 * assign directly. Getters never consult PatchProxy, so a patched setter that does not write the
 * field leaves the getter returning the old value.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class YPShowOrderV2 implements Serializable {


    /**
     * Static, so it is not serialized; it is passed to every PatchProxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String orderId;
    private int orderType;
    /**
     * payExpireTime, createTime and timeLeft are independent longs, and none is computed from
     * another here, so timeLeft may disagree with payExpireTime.
     */
    private long payExpireTime;
    private String performanceName;
    private String postUrl;
    private String shopName;
    private int salesPlanCount;
    private String showName;
    /**
     * Both amounts are doubles, so a decimal value such as 0.1 is held as the nearest binary
     * value; paymentAmount is not derived from totalPrice, and both default to 0.0.
     */
    private double totalPrice;
    private double paymentAmount;
    private String statusDesc;
    private String statusForList;
    private long createTime;
    private long timeLeft;
    private String mobileNo;
    private String orderCode;
    private String qrCodeOnOrder;

    /**
     * The list is stored by reference and may be null; qrCodeOnOrder is a separate field, not
     * linked to any element of this list.
     */
    private List<String> qrCodeListOnTicket;
    private String shopAddress;
    private String ticketAddress;
    private String ticketName;
    /**
     * myOrderId, tpOrderId and orderId are three separate strings, with no link enforced between
     * them.
     */
    private String myOrderId;
    private String tpOrderId;

    /**
     * The constructor assigns nothing itself; it only lets a patch run when PatchProxy reports
     * one.
     */
    public YPShowOrderV2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c39c0163635ba0cbea7764594b392f5a", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c39c0163635ba0cbea7764594b392f5a", new Class[0], Void.TYPE);
        }
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPerformanceName() {
        return performanceName;
    }

    public void setPerformanceName(String performanceName) {
        this.performanceName = performanceName;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getSalesPlanCount() {
        return salesPlanCount;
    }

    public void setSalesPlanCount(int salesPlanCount) {
        this.salesPlanCount = salesPlanCount;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        // The double is boxed into the Object array while Double.TYPE records its primitive type;
        // the same arguments go to both isSupport and accessDispatch.
        if (PatchProxy.isSupport(new Object[]{new Double(totalPrice)}, this, changeQuickRedirect, false, "96e8e89ebdafb3ecc591bd0c612d8fcd", 4611686018427387904L, new Class[]{Double.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Double(totalPrice)}, this, changeQuickRedirect, false, "96e8e89ebdafb3ecc591bd0c612d8fcd", new Class[]{Double.TYPE}, Void.TYPE);
        } else {
            // Reached only when no patch applies; when one does, this assignment is skipped and
            // totalPrice keeps whatever the patch leaves in it.
            this.totalPrice = totalPrice;
        }
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(double paymentAmount) {
        // Same pattern as setTotalPrice: when a patch is present, paymentAmount is not assigned
        // here.
        if (PatchProxy.isSupport(new Object[]{new Double(paymentAmount)}, this, changeQuickRedirect, false, "72189f88086e36e8c68314a74385ac35", 4611686018427387904L, new Class[]{Double.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Double(paymentAmount)}, this, changeQuickRedirect, false, "72189f88086e36e8c68314a74385ac35", new Class[]{Double.TYPE}, Void.TYPE);
        } else {
            this.paymentAmount = paymentAmount;
        }
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        // Long arguments are boxed with Long and described by Long.TYPE; the assignment in the
        // else branch runs only when there is no patch.
        if (PatchProxy.isSupport(new Object[]{new Long(createTime)}, this, changeQuickRedirect, false, "877c2da68b1e7eb0a6148d3e216a9e8b", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(createTime)}, this, changeQuickRedirect, false, "877c2da68b1e7eb0a6148d3e216a9e8b", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.createTime = createTime;
        }
    }

    public long getPayExpireTime() {
        return payExpireTime;
    }

    public void setPayExpireTime(long payExpireTime) {
        // Same guarded pattern: payExpireTime is assigned only when PatchProxy reports no patch.
        if (PatchProxy.isSupport(new Object[]{new Long(payExpireTime)}, this, changeQuickRedirect, false, "14b978d769b29fc49e12496412634d45", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(payExpireTime)}, this, changeQuickRedirect, false, "14b978d769b29fc49e12496412634d45", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.payExpireTime = payExpireTime;
        }
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(long timeLeft) {
        // Same guarded pattern for timeLeft. No countdown happens in this class; the stored value
        // changes only through this setter.
        if (PatchProxy.isSupport(new Object[]{new Long(timeLeft)}, this, changeQuickRedirect, false, "548362a6cc30d1d4373ac16dc42728d1", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(timeLeft)}, this, changeQuickRedirect, false, "548362a6cc30d1d4373ac16dc42728d1", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.timeLeft = timeLeft;
        }
    }

    public String getStatusForList() {
        return statusForList;
    }

    public void setStatusForList(String statusForList) {
        this.statusForList = statusForList;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getQrCodeOnOrder() {
        return qrCodeOnOrder;
    }

    public void setQrCodeOnOrder(String qrCodeOnOrder) {
        this.qrCodeOnOrder = qrCodeOnOrder;
    }

    public List<String> getQrCodeListOnTicket() {
        return qrCodeListOnTicket;
    }

    /**
     * Stores the caller's list without copying, so later edits to it show through
     * getQrCodeListOnTicket.
     */
    public void setQrCodeListOnTicket(List<String> qrCodeListOnTicket) {
        this.qrCodeListOnTicket = qrCodeListOnTicket;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getTicketAddress() {
        return ticketAddress;
    }

    public void setTicketAddress(String ticketAddress) {
        this.ticketAddress = ticketAddress;
    }

    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public String getMyOrderId() {
        return myOrderId;
    }

    public void setMyOrderId(String myOrderId) {
        this.myOrderId = myOrderId;
    }

    public String getTpOrderId() {
        return tpOrderId;
    }

    public void setTpOrderId(String tpOrderId) {
        this.tpOrderId = tpOrderId;
    }
}
