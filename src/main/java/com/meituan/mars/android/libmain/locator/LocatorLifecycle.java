/*
 * Declares the start, stop and destroy calls that locators implement.
 */
package com.meituan.mars.android.libmain.locator;

public interface LocatorLifecycle {
    void destroy();

    void start();

    void stop();
}
