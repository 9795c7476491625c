/*
 * Holds one call outcome: a value, or the error raised.
 */
package com.meituan.android.common.moon;

public class LuaResult {
    public Object value;
    public Throwable error;
}
