/*
 * Runs one module's calls; it has a version, a setup hook and result listeners.
 */
package com.meituan.android.interfaces;

/**
 * Carries out the calls of one native module.
 */
public interface JsNativeCommand {

    void init();

    String getVersion();

    /** Runs the call; a command that answers through the bridge returns "". */
    String execute(JsNativeMessage request);

    void addListener(Listener listener);

    interface Listener {
        void onResult(String result);
    }
}
