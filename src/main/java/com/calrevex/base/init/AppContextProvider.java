/*
 * Forwards to AppContext, so it returns null until the application has set the context.
 */
package com.calrevex.base.init;

import android.content.Context;

/**
 * Hands out the application context that AppContext holds.
 */
public class AppContextProvider {

    public static Context getContext() {
        return AppContext.getContext();
    }
}
