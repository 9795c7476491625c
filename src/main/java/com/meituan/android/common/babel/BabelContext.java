/*
 * Keeps one Android Context in a public static field that any code may set or read.
 */
package com.meituan.android.common.babel;

import android.content.Context;

public class BabelContext {
    public static Context context;
}
