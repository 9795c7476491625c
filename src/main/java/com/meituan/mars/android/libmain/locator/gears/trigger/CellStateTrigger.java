/*
 * Turns telephony events into locator wake-ups. The constructor builds a PhoneStateListener and
 * looks up the TelephonyManager; start subscribes it to service state, cell location and signal
 * strength changes, and stop cancels all of them. Service state and cell location changes call the
 * shared callback's onStart, while signal strength changes are only logged.
 */
package com.meituan.mars.android.libmain.locator.gears.trigger;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.meituan.mars.android.libmain.utils.LogUtils;

public class CellStateTrigger implements Trigger {
    private TriggerEvents.Listener callback;
    private PhoneStateListener phoneStateListener;
    private TelephonyManager telephonyManager;

    public CellStateTrigger(Context context, TriggerEvents.Listener paramCallback) {
        // The callbacks read CellStateTrigger.this.callback when an event fires, so assigning
        // callback after this listener is built still works.
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onServiceStateChanged(ServiceState serviceState) {
                super.onServiceStateChanged(serviceState);
                LogUtils.d("CellTrigger serviceStateChanged");
                CellStateTrigger.this.callback.onStart();
            }

            @Override
            public void onCellLocationChanged(CellLocation location) {
                super.onCellLocationChanged(location);
                LogUtils.d("CellTrigger cellLocationChanged");
                CellStateTrigger.this.callback.onStart();
            }

            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                super.onSignalStrengthsChanged(signalStrength);
                // Only logged: signal fluctuations do not call onStart, unlike the two changes
                // above.
                LogUtils.d("CellTrigger signalStrengthChanged");
            }
        };
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.callback = paramCallback;
    }

    @Override
    public void start() {
        try {
            // One listen call with the three flags ORed together subscribes to all three event
            // kinds; any Throwable is logged, leaving the trigger silent.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SERVICE_STATE
                    | PhoneStateListener.LISTEN_CELL_LOCATION | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }

    @Override
    public void stop() {
        try {
            // LISTEN_NONE drops every subscription held by this same listener instance.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }
}
