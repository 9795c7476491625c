/*
 * Two-call lifecycle for one event source: start begins asking for locations and stop ends it.
 */
package com.meituan.mars.android.libmain.locator.gears.trigger;

/**
 * An event source (timer, network change, GPS, Wi-Fi scan, cell change) that asks for a new
 * network location while started.
 */
public interface Trigger {

    void start();

    void stop();
}
