/*
 * Serializable record of one sales channel for unseated tickets, returned as list items by
 * MYUnSeatSalesPlanChannelResponse, with no behavior.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MYUnSeatSalesPlanChannel implements Serializable {

    public int tpId;
    public String tpName;
    public String tpServiceNo;
    public boolean selfSupply;//是否售卖方提供
    public String salesTip;
}
