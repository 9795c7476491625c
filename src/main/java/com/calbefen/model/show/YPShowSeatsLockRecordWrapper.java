/*
 * Exposes the seat-lock record from the wrapped response data and turns its seat id list into seat
 * objects with status 5, the code the class marks as a lock. The list is built only inside
 * getRecord, so getList returns null until getRecord has been called and has found a record.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.calbefen.net.model.Result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class YPShowSeatsLockRecordWrapper extends Result<YPShowSeatsLockRecordWrapper.YPShowSeatsLockRecord> implements Serializable {
    private YPShowSeatsLockRecord record;
    private List<YPShowSeat> list;

    public YPShowSeatsLockRecord getRecord() {
        if (null == record) {
            // The record is cached after the first non-null read; if getData() returns null, the
            // next call reads it again.
            record = getData();
            afterAnalyze();
        }
        return record;
    }

    private void afterAnalyze() {
        // With no record or an empty id list, list stays null rather than empty.
        if (record == null || record.getTpSeatIdList() == null || record.getTpSeatIdList().isEmpty()) {
            return;
        }
        list = new ArrayList<>();
        for (String id : record.getTpSeatIdList()) {
            YPShowSeat seat = new YPShowSeat();
            seat.id = id;
            seat.st = 5;//lock seat
            list.add(seat);
        }
    }

    public List<YPShowSeat> getList() {
        return list;
    }

    @Keep
    public static class YPShowSeatsLockRecord implements Serializable {
        public long userId;
        public int userType;
        public int sareaId;
        private List<String> tpSeatIdList;

        public List<String> getTpSeatIdList() {
            return tpSeatIdList;
        }

        public void setTpSeatIdList(List<String> tpSeatIdList) {
            this.tpSeatIdList = tpSeatIdList;
        }
    }

}
