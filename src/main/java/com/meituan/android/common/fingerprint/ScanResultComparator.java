/*
 * Supplies one shared Comparator that orders Wi-Fi ScanResult objects by delegating to
 * FingerprintManager.compareScanResults. getInstance() returns the instance built during class
 * initialization, and compare() casts both arguments before delegating. The comparator holds no
 * state of its own, so one instance can serve any number of sorts, including concurrent ones. When
 * PatchProxy reports a patch, compare() unboxes the dispatched Integer with intValue().
 */
package com.meituan.android.common.fingerprint;

import android.net.wifi.ScanResult;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Comparator;

/**
 * Shared Comparator that orders ScanResult objects by FingerprintManager.compareScanResults. It holds no
 * state, so one instance serves all sorts.
 */
public final class ScanResultComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static ScanResultComparator INSTANCE;

    public ScanResultComparator() {
    }

    /**
     * Returns a raw Comparator, so sorting a List<ScanResult> with it is an unchecked conversion
     * rather than a compile-time type check.
     */
    public static Comparator getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "bbd877af42c5ba8bf5653935233c0c24", 6917529027641081856L, new Class[0], Comparator.class)) {
            return (Comparator) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "bbd877af42c5ba8bf5653935233c0c24", new Class[0], Comparator.class);
        }
        return INSTANCE;
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "02b48ff924b6747674d9c5d450999864", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "02b48ff924b6747674d9c5d450999864", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new ScanResultComparator();
        }
    }

    @Override // java.util.Comparator
    public int compare(Object first, Object second) {
        if (PatchProxy.isSupport(new Object[]{first, second}, this, changeQuickRedirect, false, "b3b48ab79ed40b17f7899b5a0b072638", 6917529027641081856L, new Class[]{Object.class, Object.class}, Integer.TYPE)) {
            // The dispatched result arrives boxed; intValue() throws NullPointerException if the
            // dispatch returns null.
            return ((Integer) PatchProxy.accessDispatch(new Object[]{first, second}, this, changeQuickRedirect, false, "b3b48ab79ed40b17f7899b5a0b072638", new Class[]{Object.class, Object.class}, Integer.TYPE)).intValue();
        }
        return FingerprintManager.compareScanResults((ScanResult) first, (ScanResult) second);
    }
}
