/*
 * Holds delivery data as a plain serializable bean: carrier fields, a serial string, a nested
 * YPAddressInfo, status and fee numbers, and a time string. Each private field has a getter and
 * setter named after it with underscores kept, so getCompany_name reads company_name. Nothing here
 * checks or converts values, and every field keeps its default until set.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.calbefen.model.YPAddressInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * 一票配送相关
 */
@Keep
public class YPDeliveryBean implements Serializable {
    /**
     * Static, so serialization skips it. The Robust PatchProxy checks it to decide whether patched
     * code replaces the constructor.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String company;
    private String company_name;
    private String sn;
    /**
     * setAddr stores the given instance itself, so later changes to that object show through
     * getAddr.
     */
    private YPAddressInfo addr;
    private String display_status;
    private int fee;
    private int print_status;
    private int rule;
    /**
     * An int rather than a boolean, so any value, not only 0 and 1, passes through unchanged.
     */
    private int selected;
    private String time;
    private int tips_size;

    /**
     * Runs the installed patch when PatchProxy reports one. Otherwise it leaves fields at null or
     * zero.
     */
    public YPDeliveryBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "76da2f23f464fde4275f4f1ac993ce2e",
                6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "76da2f23f464fde4275f4f1ac993ce2e", new Class[0], void.class);
        }
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public YPAddressInfo getAddr() {
        return addr;
    }

    public void setAddr(YPAddressInfo addr) {
        this.addr = addr;
    }

    public String getDisplay_status() {
        return display_status;
    }

    public void setDisplay_status(String display_status) {
        this.display_status = display_status;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public int getPrint_status() {
        return print_status;
    }

    public void setPrint_status(int print_status) {
        this.print_status = print_status;
    }

    public int getRule() {
        return rule;
    }

    public void setRule(int rule) {
        this.rule = rule;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getTips_size() {
        return tips_size;
    }

    public void setTips_size(int tips_size) {
        this.tips_size = tips_size;
    }
}
