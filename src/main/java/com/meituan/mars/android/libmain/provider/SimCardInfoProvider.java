/*
 * Adds to a request object the operator and network type of the SIM in a given slot. It reads them
 * from the per-slot TelephonyManager that TelephonyProvider.forSlot returns.
 */
package com.meituan.mars.android.libmain.provider;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The network of a further SIM in a dual-SIM phone, for the location request.
 */
public class SimCardInfoProvider {

    private final Context context;
    private final TelephonyProvider telephonyProvider;

    public SimCardInfoProvider(Context context, TelephonyProvider telephonyProvider) {
        this.context = context;
        this.telephonyProvider = telephonyProvider;
    }

    /** Puts the operator and network type of the SIM in the slot under "sim<slot>". */
    public void fillSimInfo(JSONObject holder, int slot) throws JSONException {
        // forSlot gives null for an empty slot, and below API 24 for every slot but 0, so nothing
        // is added in those cases.
        TelephonyManager manager = telephonyProvider == null ? null : telephonyProvider.forSlot(slot);
        if (manager == null || holder == null) {
            return;
        }
        JSONObject sim = new JSONObject();
        try {
            sim.put("operator", manager.getNetworkOperator());
            sim.put("network_type", manager.getNetworkType());
        } catch (SecurityException e) {
            // When a read is refused with SecurityException, the whole "sim<slot>" entry is left
            // out rather than written half-filled.
            return;
        }
        // For slot 1 the key is "sim1"; any existing entry under that key is replaced.
        holder.put("sim" + slot, sim);
    }
}
