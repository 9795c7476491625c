/*
 * Holds one cell's identifiers as plain mutable fields filled through setters. Any field that is
 * never set keeps its Java default: 0 for the ints, null for radioType.
 */
package com.meituan.android.common.fingerprint.info;

/**
 * One cell tower that the device sees, as the fingerprint carries it.
 */
public class CellInfo {
    private int mcc;
    private int mnc;
    private int cid;
    private int lac;
    /**
     * Stays null until setRadioType is called. Nothing here checks the value.
     */
    private String radioType;

    public int getMcc() {
        return mcc;
    }

    public void setMcc(int mcc) {
        this.mcc = mcc;
    }

    public int getMnc() {
        return mnc;
    }

    public void setMnc(int mnc) {
        this.mnc = mnc;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setLac(int lac) {
        this.lac = lac;
    }

    public void setRadioType(String radioType) {
        this.radioType = radioType;
    }
}
