/*
 * Request body carrying a tpId, performanceId and ticket count together with the list of
 * MYSaveRealNameUser entries to check.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class MYRealNameUserCheckRequest implements Serializable {

    public MYRealNameUserCheckRequest() {
    }

    public int tpId;
    public int performanceId;
    public int ticketNumber;

    /**
     * The user list, unlike the public int fields, is private and reached only through the getter
     * and setter; it is null until set.
     */
    private List<MYSaveRealNameUser> realNameUserVOList;

    public List<MYSaveRealNameUser> getRealNameUserVOList() {
        return realNameUserVOList;
    }

    public void setRealNameUserVOList(List<MYSaveRealNameUser> realNameUserVOList) {
        this.realNameUserVOList = realNameUserVOList;
    }
}
