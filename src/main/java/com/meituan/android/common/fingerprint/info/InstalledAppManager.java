/*
 * Holds the package-name list, which stays null because updateAppList does nothing, and
 * fetchFailed reports exactly that null state.
 */
package com.meituan.android.common.fingerprint.info;

import java.util.List;

/**
 * The list of package names whose presence the fingerprint records (FingerprintManager.getAppListHash).
 * The files name no source for that list (no config key, no request), so updateAppList has none to
 * ask: no list arrives, {@link #fetchFailed()} stays true and getAppListHash gives "" as it does
 * when the list could not be had.
 */
public class InstalledAppManager {
    private List<String> applist;

    public void updateAppList(boolean force) {
    }

    public boolean fetchFailed() {
        return applist == null;
    }

    /**
     * Returns the field itself, which is null while fetchFailed is true, so callers check
     * fetchFailed first.
     */
    public List<String> applist() {
        return applist;
    }
}
