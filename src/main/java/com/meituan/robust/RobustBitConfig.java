/*
 * Holds one public long constant and nothing else.
 */
package com.meituan.robust;

/**
 * Flags that the instrumented methods hand to PatchProxy.isSupport.
 */
public class RobustBitConfig {

    public static final long DEFAULT_VALUE = 4611686018427387904L;
}
