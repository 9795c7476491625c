/*
 * Plain serializable data with no logic: display, migratable and migrating flags, two float
 * commission amounts and four text fields.
 */
package com.meituan.android.movie.tradebase.pay.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class NodePayMigrate implements Serializable{

    public boolean display;
    public boolean migratable;
    public float commissionMoney;
    public float seatCommissionMoney;
    public String desc;
    public String tip;
    public String note;
    public String notice;
    public boolean migrating;

}
