/*
 * Implements the movie module's MovieAppContext bridge by reading values from the AppEnvironment
 * singleton and the global AppContext. The environment is fetched once in the constructor and kept
 * in mAppContext. Every getter except getContext reads it at call time, so results reflect the
 * environment when asked. init does nothing, so no setup call is needed before use.
 */
package com.calrevex.trade.bridge;

import android.content.Context;

import com.calrevex.base.init.AppContext;
import com.calrevex.base.util.AppEnvironment;
import com.meituan.android.movie.tradebase.bridge.MovieAppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieAppContextImpl implements MovieAppContext {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and non-final, so other code can reassign it; it stays null if the constructor takes
     * the redirect path.
     */
    public AppEnvironment mAppContext;

    public MovieAppContextImpl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2951f33cf11e21abd2708134e6293843", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2951f33cf11e21abd2708134e6293843", new Class[0], Void.TYPE);
        } else {
            this.mAppContext = AppEnvironment.getInstance();
        }
    }

    @Override
    public Context getContext() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fb9b5c0f44bfa30601ce137569306fd2", 4611686018427387904L, new Class[0], Context.class) ? (Context) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fb9b5c0f44bfa30601ce137569306fd2", new Class[0], Context.class) : AppContext.getContext();
    }

    /**
     * Ignores its argument; all state comes from the constructor.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public String getSelectedCityName() {
        // Returns the environment's getSessionId value unchanged as the selected city name.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2456fb3621c5abbf0d34fecdbeb3e9a1", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2456fb3621c5abbf0d34fecdbeb3e9a1", new Class[0], String.class) : this.mAppContext.getSessionId();
    }

    @Override
    public long getSelectedCityId() {
        // Returns the environment's getTimestamp long unchanged as the selected city id.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "42e9a946e31f042049e007bdc5fdc26e", 4611686018427387904L, new Class[0], Long.TYPE) ? ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "42e9a946e31f042049e007bdc5fdc26e", new Class[0], Long.TYPE)).longValue() : this.mAppContext.getTimestamp();
    }

    @Override
    public double getLat() {
        // Latitude and, below, longitude come straight from the environment on each call, with no
        // caching.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a0d3673771dfeed0cb8f51fb440d0b31", 4611686018427387904L, new Class[0], Double.TYPE) ? ((Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a0d3673771dfeed0cb8f51fb440d0b31", new Class[0], Double.TYPE)).doubleValue() : this.mAppContext.getLatitude();
    }

    @Override
    public double getLng() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "662c52aad707c3949ac03e1e99535567", 4611686018427387904L, new Class[0], Double.TYPE) ? ((Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "662c52aad707c3949ac03e1e99535567", new Class[0], Double.TYPE)).doubleValue() : this.mAppContext.getLongitude();
    }

    @Override
    public boolean debug() {
        // Reports the environment's isEnabled flag.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "627e9de6e26dfc12caa78bb119a9f6a6", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "627e9de6e26dfc12caa78bb119a9f6a6", new Class[0], Boolean.TYPE)).booleanValue() : this.mAppContext.isEnabled();
    }

    @Override
    public long getLocateCityId() {
        // Returns getLastUpdateTime unchanged as the located city id.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bcb034f991098e912698f86f9d95d705", 4611686018427387904L, new Class[0], Long.TYPE) ? ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bcb034f991098e912698f86f9d95d705", new Class[0], Long.TYPE)).longValue() : this.mAppContext.getLastUpdateTime();
    }
}
