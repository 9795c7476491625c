/*
 * Plain mutable holder with public fields and no validation. Unset ints stay 0, and
 * GearsCacheEntry.key uses all six ids, so unset ones appear there as 0.
 */
package com.meituan.mars.android.libmain.provider;

/**
 * One cell tower that the phone sees: its radio type ("gsm", "wcdma", "lte" or "cdma"), its ids
 * (lac and cid, or for CDMA sid, nid and bid), its signal strength in dBm, and the id under which
 * the offline data knows it.
 */
public class CellInfo {

    public String radioType;
    public int lac;
    public int cid;
    public int sid;
    public int nid;
    public int bid;
    /**
     * Not part of the cache key, so the same cell at a different strength gives the same key.
     */
    public int rssi;
    public String mac;
    /** The city of the cell when known; null otherwise. */
    public String city;
}
