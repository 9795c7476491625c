/*
 * Holds both sides of a seat-lock call. The nested request carries the user, area and seat IDs,
 * and the outer Result's Boolean payload reports whether the lock took.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.calbefen.net.model.Result;

import java.io.Serializable;
import java.util.List;

@Keep
public class MYShowSeatsLockResponse extends Result<Boolean> implements Serializable {

    public MYShowSeatsLockResponse() {

    }

    public boolean isLockSuccess() {
        // Using Boolean.TRUE.equals avoids unboxing, so a null payload counts as a failed lock
        // instead of throwing.
        return Boolean.TRUE.equals(getData());
    }

    @Keep
    public static class MYShowSeatsLockRequest implements Serializable {

        public MYShowSeatsLockRequest() {

        }

        public Long userId;
        public Integer sareaId;
        public Integer userType;

        private List<String> tpSeatIdList;

        public List<String> getTpSeatIdList() {
            return tpSeatIdList;
        }

        public void setTpSeatIdList(List<String> tpSeatIdList) {
            this.tpSeatIdList = tpSeatIdList;
        }
    }
}
