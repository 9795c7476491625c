/*
 * Receives the broadcasts DiscoveryFragment registers for and moves their handling onto the
 * fragment's handler instead of doing it inside onReceive. handleIntent turns refresh actions into
 * a presenter reload and a settings change into a city update on both the presenter and the
 * header.
 */
package com.calrevex.main.discovery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calrevex.util.LocationHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DiscoveryReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Its handler, presenter and headerController are all read when an intent arrives, so the
     * fragment must have a presenter and a created view by then.
     */
    public final DiscoveryFragment fragment;

    public DiscoveryReceiver(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "2605dbbf8bb37f7763e7f399ca92285b", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "2605dbbf8bb37f7763e7f399ca92285b", new Class[]{Context.class, Intent.class}, Void.TYPE);
        } else {
            // onReceive returns right away; the intent travels with a DiscoveryReceiveTask built
            // from this receiver and posted to the fragment's handler.
            fragment.handler.post(DiscoveryReceiveTask.create(this, intent));
        }
    }

    final void handleIntent(final Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "92fe0dc56e18c36dd039d5576bf912d5", 4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "92fe0dc56e18c36dd039d5576bf912d5", new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        String action = intent.getAction();
        // Both ACTION_OUT_INFO and ACTION_REFRESH_INFO lead to the same presenter reload.
        if ("ACTION_OUT_INFO".equals(action)) {
            fragment.presenter.onRefresh();
        } else if ("ACTION_REFRESH_INFO".equals(action) || "ACTION_REFRESH_INFO".equals(action)) {
            fragment.presenter.onRefresh();
        } else if ("change_setting_change".equalsIgnoreCase(action)) {
            fragment.presenter.onCityChanged();
            fragment.headerController.setCityName(LocationHelper.getCityNameWithDefault(fragment.getActivity()));
        }
    }
}
