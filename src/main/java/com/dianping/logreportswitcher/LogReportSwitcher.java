/*
 * Process-wide entry point for per-module report switches: init keeps the application context,
 * loads the saved switches through ConfigCache and starts a fetch with no callback. The isEnabled
 * queries read ConfigCache and fall back to the caller's default when a module is unlisted.
 */
package com.dianping.logreportswitcher;

import android.content.Context;

import com.dianping.logreportswitcher.utils.ConfigCache;
import com.dianping.logreportswitcher.utils.ConfigFetcher;

/**
 * Which log modules (ReportModules) may report. The switches come from the config server; a
 * module that the config says nothing of reports unless its caller says otherwise.
 */
public class LogReportSwitcher {
    private static final LogReportSwitcher INSTANCE = new LogReportSwitcher();
    private volatile Context context;
    private volatile SwitcherConfig config;

    public static LogReportSwitcher getInstance() {
        return INSTANCE;
    }

    /**
     * Set-up at the app's start: keeps the context and fetches the switches.
     */
    public void init(Context context, SwitcherConfig config) {
        // This must come before prepare, because ConfigCache finds its preferences through this
        // context. Without one, ConfigCache stays unprepared and retries later.
        this.context = context.getApplicationContext();
        this.config = config;
        ConfigCache.getInstance().prepare();
        ConfigFetcher.fetchConfig(config, null);
    }

    public Context getContext() {
        return context;
    }

    public SwitcherConfig getConfig() {
        return config;
    }

    public boolean isEnabled(String module) {
        return isEnabled(module, true);
    }

    /**
     * Example: with saved switches [{"module":"a","enable":false}], isEnabled("a", true) is false.
     * isEnabled("b", false) is also false, but only because b is unlisted and the default is used.
     */
    public boolean isEnabled(String module, boolean defaultValue) {
        Boolean value = ConfigCache.getInstance().get(module);
        return value == null ? defaultValue : value;
    }

    public boolean isReportEnabled(String module) {
        return isEnabled(module, true);
    }
}
