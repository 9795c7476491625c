/*
 * Holds an order's payment, ticketing, refund and exchange state as raw int codes and timestamps,
 * plus money and text fields. A few boolean checks turn those codes into decisions. isPaid reads
 * payStatus, isTicketing combines payStatus with fixStatus, isTicketSuccess reads fixStatus alone,
 * and isPaymentAllowed reads uniqueStatus. A field that is never set keeps its Java default of 0,
 * and each check below treats that 0 as a real code.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class NodeOrder implements Serializable {

    /**
     * Values of uniqueStatus. In this class only UNIQUE_STATUS_NORMAL is tested, by
     * isPaymentAllowed; the other codes are only constants here.
     */
    public static final int UNIQUE_STATUS_NORMAL = 0; //正常的状态。
    public static final int UNIQUE_STATUS_ORDER_CANCELED = 1; //关闭的订单
    public static final int UNIQUE_STATUS_TIMEOUT_UNPAID = 2; //支付超时订单。
    public static final int UNIQUE_STATUS_TIMEOUT_UNCONSUMED = 3; //过期未消费订单。
    public static final int UNIQUE_STATUS_LOCK_SEAT_FAILED = 4; //锁座失败订单。
    public static final int UNIQUE_STATUS_SHOW_CANCELED = 5; //观影取消订单。
    public static final int UNIQUE_STATUS_TICKETING = 6; //出票中
    public static final int UNIQUE_STATUS_TICKETING_FAILED = 7; //出票失败
    public static final int UNIQUE_STATUS_REFUNDED = 8; //退款订单。
    public static final int UNIQUE_STATUS_UNCONSUMED = 9; //待履约
    public static final int UNIQUE_STATUS_CONSUMED = 10; //已消费

    /**
     * The fixStatus code for a successfully issued ticket. It is private and used only by
     * isTicketSuccess, while isTicketing compares fixStatus with the literal 0.
     */
    private static final int STATUS_SUCCESS = 1; //出票成功

    /**
     * payStatus codes; isPaid tests for PAY_STATUS_PAID (1), so 0 or any other value counts as
     * unpaid.
     */
    public static final int PAY_STATUS_UNPAID = 0; //未支付
    public static final int PAY_STATUS_PAID = 1; //已支付

    private float sellMoney;
    private int leftPaySecond; //剩多少秒
    private int payStatus;  //0 未支付 1 支付成功
    private long orderTime; // 订单成功落锁时间
    private long payTime; //支付时间
    private float totalMoney;
    /**
     * Defaults to 0, the "in progress" code, so isTicketing also checks payment to keep a fresh
     * unpaid order from reporting ticketing.
     */
    private int fixStatus; //0 出票中 1 出票成功 2 出票失败 3 退款订单
    private long fixTime; // 订单出票时间
    private String msg; //状态简要描述
    private String tips; //状态详细描述
    private String userPhone;
    private int refundStatus;
    private long refundTime;
    private int exchangeStatus; //		0 未卖品换货 1 已卖品换货
    private long exchangeTime;
    private int uniqueStatus;
    private String statusDesc;
    /**
     * Stored and returned as a raw int; no method in this class reads it.
     */
    private int userType;//User类型：0普通用户，1免密用户，2未登入支付用户
    private int payLimitMin;
    private int groupRelationFlag;


    /**
     * Ignores payStatus and compares fixStatus only with STATUS_SUCCESS (1).
     */
    public boolean isTicketSuccess() {
        return fixStatus == STATUS_SUCCESS;
    }

    public int getPayLimitMin() {
        return payLimitMin;
    }

    public void setPayLimitMin(int payLimitMin) {
        this.payLimitMin = payLimitMin;
    }



    public float getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(float totalMoney) {
        this.totalMoney = totalMoney;
    }


    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public float getSellMoney() {
        return sellMoney;
    }

    public void setSellMoney(float sellMoney) {
        this.sellMoney = sellMoney;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }


    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public int getLeftPaySecond() {
        return leftPaySecond;
    }

    public void setLeftPaySecond(int leftPaySecond) {
        this.leftPaySecond = leftPaySecond;
    }

    public int getFixStatus() {
        return fixStatus;
    }

    /**
     * Needs both payStatus 1 and fixStatus 0. For example, payStatus 0 with fixStatus 0 gives
     * false, payStatus 1 with fixStatus 2 gives false, and payStatus 1 with fixStatus 0 gives
     * true.
     */
    public boolean isTicketing() {
        return isPaid() && fixStatus == 0;
    }

    public void setFixStatus(int fixStatus) {
        this.fixStatus = fixStatus;
    }

    public long getFixTime() {
        return fixTime;
    }

    public void setFixTime(long fixTime) {
        this.fixTime = fixTime;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }



    public long getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(long refundTime) {
        this.refundTime = refundTime;
    }

    public int getExchangeStatus() {
        return exchangeStatus;
    }

    public void setExchangeStatus(int exchangeStatus) {
        this.exchangeStatus = exchangeStatus;
    }

    public long getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(long exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public int getUniqueStatus() {
        return uniqueStatus;
    }

    public void setUniqueStatus(int uniqueStatus) {
        this.uniqueStatus = uniqueStatus;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getGroupRelationFlag() {
        return groupRelationFlag;
    }

    public void setGroupRelationFlag(int groupRelationFlag) {
        this.groupRelationFlag = groupRelationFlag;
    }

    /**
     * Compares payStatus with PAY_STATUS_PAID, so only the value 1 counts as paid.
     */
    public boolean isPaid() {
        return payStatus == PAY_STATUS_PAID;
    }

    /**
     * Only uniqueStatus 0 (UNIQUE_STATUS_NORMAL) allows payment. An order whose status was never
     * set also reads 0 and is allowed, while 1 (canceled) or 2 (payment timed out) give false.
     */
    public boolean isPaymentAllowed() {
        return uniqueStatus == UNIQUE_STATUS_NORMAL;
    }

    public NodeOrder() {

    }

}
