/*
 * Plain serializable record of four public fields for a ticket and performance pair, with no
 * behavior.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MYRealNameLimit implements Serializable {

    public int tpId;
    public int performanceId;
    public boolean needRealName;
    public int maxBuyLimitPerId;

}
