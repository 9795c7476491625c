/*
 * Sets up analytics once for the whole app, from an Application. It points the copywriter
 * preferences at a fixed app key, switches the copywriter manager to local copy, and registers
 * activity lifecycle callbacks. Each time an activity starts, if it implements StatisticsInfo, its
 * page name is reset with its bid and any statistics parameters are attached, both keyed by the
 * page key that AppUtil derives from the activity.
 */
package com.calrevex.init;

import android.app.Activity;
import android.app.Application;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.StatisticsActivityLifecycleCallbacks;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterPrefs;
import com.meituan.android.movie.tradebase.statistics.StatisticsInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StatisticsInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void initStatistics(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, null, changeQuickRedirect, true,
                "54f4f478ca8594eb30cb65c63ea3af21", 4611686018427387904L, new Class[]{Application.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{application}, null, changeQuickRedirect, true,
                    "54f4f478ca8594eb30cb65c63ea3af21", new Class[]{Application.class}, Void.TYPE);
            return;
        }
        // Both copywriter settings are process-wide rather than per activity, and they are set
        // before the callbacks are registered.
        CopyWriterPrefs.setPreAppKey(application, "gwl_trade");
        CopyWriterManager.setUseLocalCopy(true);
        application.registerActivityLifecycleCallbacks(new StatisticsActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false,
                        "05777e4c0bcb5528e22239a6f7067827", 4611686018427387904L, new Class[]{Activity.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false,
                            "05777e4c0bcb5528e22239a6f7067827", new Class[]{Activity.class}, Void.TYPE);
                    return;
                }
                // The base callback always runs first; activities that don't implement
                // StatisticsInfo get only this.
                super.onActivityStarted(activity);
                if (activity instanceof StatisticsInfo) {
                    StatisticsInfo statisticsInfo = (StatisticsInfo) activity;
                    Statistics.resetPageName(AppUtil.generatePageInfoKey(activity), statisticsInfo.getBid());
                    // Parameters are attached only when non-null, so a page with a bid but no
                    // parameters still has its name reset.
                    if (statisticsInfo.getStatisticsParams() != null) {
                        Statistics.setVallab(AppUtil.generatePageInfoKey(activity), statisticsInfo.getStatisticsParams());
                    }
                }
            }
        });
    }
}
