/*
 * Built once through Builder and then read by SnareCore; every field but lastStatus is final and
 * fixed at build time. lastStatus is an AtomicReference and the only state that changes after
 * build, so it can be written and read from different threads without locking.
 */
package com.meituan.snare;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

/**
 * One party registered with SnareCore for crash reports: its name, context, reporter, and the
 * interceptor that decides whether a crash is reported to it.
 */
public class SnareHandlerEntry {

    /** The status that the interceptor wrote for the last crash; it goes into the report. */
    public final AtomicReference<String> lastStatus = new AtomicReference<>();

    private final Context context;
    private final String name;
    private final CrashReporter reporter;
    private final CrashInterceptor interceptor;
    private final CrashStatsProvider statsProvider;

    private SnareHandlerEntry(Builder builder) {
        this.context = builder.context;
        this.name = builder.name;
        this.reporter = builder.reporter;
        this.interceptor = builder.interceptor;
        this.statsProvider = builder.statsProvider;
    }

    public Context getContext() {
        return context;
    }

    public String getName() {
        return name;
    }

    public CrashReporter getReporter() {
        return reporter;
    }

    public CrashInterceptor getInterceptor() {
        return interceptor;
    }

    public CrashStatsProvider getStatsProvider() {
        return statsProvider;
    }

    /**
     * The constructor requires context and reporter, and name defaults to "default". interceptor
     * and statsProvider stay null unless set, and no value is null-checked.
     */
    public static class Builder {
        private final Context context;
        private final CrashReporter reporter;
        private String name = "default";
        private CrashInterceptor interceptor;
        private CrashStatsProvider statsProvider;

        public Builder(Context context, CrashReporter reporter) {
            this.context = context;
            this.reporter = reporter;
        }

        /**
         * Each setter returns this for chaining, and a later call replaces the earlier value.
         */
        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setInterceptor(CrashInterceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public Builder setStatsProvider(CrashStatsProvider statsProvider) {
            this.statsProvider = statsProvider;
            return this;
        }

        /**
         * Each build makes a new entry from the builder's current values, so one builder can
         * produce several entries.
         */
        public SnareHandlerEntry build() {
            return new SnareHandlerEntry(this);
        }
    }
}
