/*
 * Set through SnareConfig; Snare calls it with one CrashEvent per reported crash.
 */
package com.meituan.snare;

/**
 * The app's listener for the crashes that Snare catches.
 */
public interface EventListener {

    void onEvent(CrashEvent event);
}
