/*
 * An immutable pair of application and listener, made only through Builder, whose two constructor
 * arguments are all it takes.
 */
package com.meituan.snare;

import android.app.Application;

/**
 * How the app sets Snare going: its application and the listener that receives each crash.
 */
public class SnareConfig {

    private final Application application;
    private final EventListener listener;

    private SnareConfig(Builder builder) {
        this.application = builder.application;
        this.listener = builder.listener;
    }

    public Application getApplication() {
        return application;
    }

    public EventListener getListener() {
        return listener;
    }

    public static class Builder {
        private final Application application;
        private final EventListener listener;

        /**
         * Neither value is checked here; Snare.init ignores a config whose application is null,
         * and a null listener leaves crashes undelivered.
         */
        public Builder(Application application, EventListener listener) {
            this.application = application;
            this.listener = listener;
        }

        public SnareConfig build() {
            return new SnareConfig(this);
        }
    }
}
