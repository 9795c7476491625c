/*
 * Builds the analytics core through a caller-supplied factory and keeps it in a static instance
 * along with the shared AnalyseThread. init is the entry point: it constructs a new
 * AnalyseInitializer, which calls the factory's create and then fetches AnalyseThread's singleton.
 */
package com.meituan.android.common.analyse;

import android.content.Context;

import com.meituan.android.common.analyse.mtanalyse.AnalyseCore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AnalyseInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static AnalyseInitializer instance;

    private AnalyseCore analyser;
    private AnalyseThread analyseThread;

    public AnalyseInitializer(Context context, AnalyseCore.AnalyseFactory analyseFactory) {
        // When PatchProxy.isSupport finds a replacement registered on changeQuickRedirect,
        // accessDispatch runs instead and the return skips the body, leaving analyser and
        // analyseThread null; every method in these files starts with the same check.
        if (PatchProxy.isSupport(new Object[]{context, analyseFactory}, this, changeQuickRedirect, false, "8b0264933a85c67440c9bdce99a1c7cc", 6917529027641081856L, new Class[]{Context.class, AnalyseCore.AnalyseFactory.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, analyseFactory}, this, changeQuickRedirect, false, "8b0264933a85c67440c9bdce99a1c7cc", new Class[]{Context.class, AnalyseCore.AnalyseFactory.class}, Void.TYPE);
            return;
        }
        analyser = analyseFactory.create(context);
        analyseThread = AnalyseThread.getInstance();
    }

    /**
     * Synchronized on the class, but each call still replaces the stored instance, so a second
     * call builds a second core.
     */
    synchronized public static void init(Context context, AnalyseCore.AnalyseFactory analyseFactory) {
        if (PatchProxy.isSupport(new Object[]{context, analyseFactory}, null, changeQuickRedirect, true, "347d39cec4bbc8b350d9046208f36a23", 6917529027641081856L, new Class[]{Context.class, AnalyseCore.AnalyseFactory.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, analyseFactory}, null, changeQuickRedirect, true, "347d39cec4bbc8b350d9046208f36a23", new Class[]{Context.class, AnalyseCore.AnalyseFactory.class}, Void.TYPE);
        } else {
            instance = new AnalyseInitializer(context, analyseFactory);
        }
    }
}
