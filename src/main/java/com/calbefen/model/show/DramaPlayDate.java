/*
 * Serializable holder for one show date entry; its four string fields carry no logic or checks.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 演出时间
 */
@Keep
public class DramaPlayDate implements Serializable {
    public String showdate;
    public String booking;
    public String dayTotals;
    public String dpids;

    public DramaPlayDate() {
    }
}
