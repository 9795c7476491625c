/*
 * Holds, in a static field, the Shark module whose raw call factory SharkRetrofit and SharkTask
 * use; it stays null until setSharkModule is called.
 */
package com.dianping.titans.shark;

import com.sankuai.meituan.retrofit2.raw.RawCall;

public final class SharkManager {

    public interface ISharkModule {
        RawCall.Factory getRawCallFactory();
    }

    private static ISharkModule mSharkModule;

    public static ISharkModule getSharkModule() {
        return mSharkModule;
    }

    public static void setSharkModule(ISharkModule module) {
        mSharkModule = module;
    }
}
