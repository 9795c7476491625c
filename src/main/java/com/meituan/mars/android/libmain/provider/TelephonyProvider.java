/*
 * Wraps the default TelephonyManager to answer per-slot questions: how many slots there are, the
 * device id and subscriber id of each, and a TelephonyManager bound to a slot's subscription.
 * Version checks pick the API that each call can use. Any exception from the system turns into a
 * neutral answer: one slot, a null id or a null manager. forSlot is the bridge to other slots,
 * used here and by SimCardInfoProvider.
 */
package com.meituan.mars.android.libmain.provider;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.List;

/**
 * The phone's SIM slots and the ids of each (device id, subscriber id); an id that the app may
 * not read comes back null.
 */
public class TelephonyProvider {

    private final Context context;
    private final TelephonyManager telephonyManager;

    public TelephonyProvider(Context context) {
        this.context = context;
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public int getSlotCount() {
        if (telephonyManager == null) {
            return 0;
        }
        try {
            // getPhoneCount needs API 23, so older releases, and any failure, report one slot.
            return Build.VERSION.SDK_INT >= 23 ? telephonyManager.getPhoneCount() : 1;
        } catch (Exception e) {
            return 1;
        }
    }

    public boolean isDualSim() {
        return getSlotCount() >= 2;
    }

    /** The device id of the slot; null when it can't be read. */
    public String getDeviceId(int slot) {
        if (telephonyManager == null) {
            return null;
        }
        try {
            // From API 26 the IMEI of the given slot is read; on earlier releases the single
            // getDeviceId result is returned whatever the slot.
            return Build.VERSION.SDK_INT >= 26 ? telephonyManager.getImei(slot) : telephonyManager.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    /** The subscriber id of the SIM in the slot; null when it can't be read. */
    public String getSubscriberId(int slot) {
        if (telephonyManager == null) {
            return null;
        }
        try {
            // Slot 0 reads the default manager directly, so it works even on releases where
            // forSlot cannot serve other slots.
            if (slot == 0) {
                return telephonyManager.getSubscriberId();
            }
            TelephonyManager slotManager = forSlot(slot);
            return slotManager == null ? null : slotManager.getSubscriberId();
        } catch (Exception e) {
            return null;
        }
    }

    /** The telephony service of the SIM in the slot; null when there is none. */
    TelephonyManager forSlot(int slot) {
        // Below API 24 there is no createForSubscriptionId, so only slot 0 is served, by the
        // default manager.
        if (Build.VERSION.SDK_INT < 24 || telephonyManager == null) {
            return slot == 0 ? telephonyManager : null;
        }
        try {
            SubscriptionManager sm = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            List<SubscriptionInfo> infos = sm == null ? null : sm.getActiveSubscriptionInfoList();
            if (infos != null) {
                for (SubscriptionInfo info : infos) {
                    // Slots are matched by SIM slot index among the active subscriptions, so an
                    // empty slot, or one whose subscription is inactive, gets no manager.
                    if (info.getSimSlotIndex() == slot) {
                        return telephonyManager.createForSubscriptionId(info.getSubscriptionId());
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Reached when no active subscription matches the slot or when the lookup threw.
        return null;
    }
}
