/*
 * Plain serializable refund data with no logic: refundable and display flags plus desc, note and
 * notice text.
 */
package com.meituan.android.movie.tradebase.pay.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class NodePayRefund implements Serializable {

    public boolean refundable;
    public String desc;
    public String note;
    public boolean display;
    public String notice;

}
