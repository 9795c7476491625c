/*
 * Holds one ticket order record as a Serializable bean. It carries QR and check codes,
 * verification status and time, the amount and counts, payment time left, and links to the item,
 * show, user and identity objects. Each field has a plain getter and setter with no validation,
 * defaults or derived values. Every rule about these values must therefore be kept by the code
 * that fills or reads the bean.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class YPShowTicketsBean implements Serializable{
    private String qr_code;//String 二维码识别串
    private int amount;//int 订单原来金额
    private String chk_code;//String 验证码
    private String chk_status;//String 验证状态
    private String chk_time;//String 验证时间
    /**
     * Stored apart from the identities list, and nothing here keeps the two in step, so the count
     * can differ from the list's size.
     */
    private int identities_size;//int 证件数
    private YPShowItem item;//Object 项目（ShowItem）表
    private int number;//int 数量
    private YPShowBean show;//Object 场次（show）表
    /**
     * No status values are defined or checked in this class; any int is accepted.
     */
    private int status;//int 票状态
    private int stockout_num;//int 缺货数量
    /**
     * No range check is made, so a negative or zero remaining time is stored as given.
     */
    private int time_left;//int 支付剩余时间，单位为秒
    private YPUserBean user;//Object 用户表
    /**
     * Null until set; callers of getIdentities must handle that.
     */
    private List<YPIdentitiesBean> identities;//Object 证件表

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getChk_code() {
        return chk_code;
    }

    public void setChk_code(String chk_code) {
        this.chk_code = chk_code;
    }

    public String getChk_status() {
        return chk_status;
    }

    public void setChk_status(String chk_status) {
        this.chk_status = chk_status;
    }

    public String getChk_time() {
        return chk_time;
    }

    public void setChk_time(String chk_time) {
        this.chk_time = chk_time;
    }

    public int getIdentities_size() {
        return identities_size;
    }

    public void setIdentities_size(int identities_size) {
        this.identities_size = identities_size;
    }

    public YPShowItem getItem() {
        return item;
    }

    public void setItem(YPShowItem item) {
        this.item = item;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public YPShowBean getShow() {
        return show;
    }

    public void setShow(YPShowBean show) {
        this.show = show;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStockout_num() {
        return stockout_num;
    }

    public void setStockout_num(int stockout_num) {
        this.stockout_num = stockout_num;
    }

    public int getTime_left() {
        return time_left;
    }

    public void setTime_left(int time_left) {
        this.time_left = time_left;
    }

    public YPUserBean getUser() {
        return user;
    }

    public void setUser(YPUserBean user) {
        this.user = user;
    }

    public List<YPIdentitiesBean> getIdentities() {
        return identities;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getIdentities.
     */
    public void setIdentities(List<YPIdentitiesBean> identities) {
        this.identities = identities;
    }
}
