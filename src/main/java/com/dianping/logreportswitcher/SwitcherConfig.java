/*
 * Supplies the app id and union id that the switcher works with.
 */
package com.dianping.logreportswitcher;

/**
 * What the app tells the switcher about itself.
 */
public interface SwitcherConfig {
    String getAppId();

    String getUnionId();
}
