/*
 * Keeps one process-wide instance of a monitor service subclass and supplies it with an id read
 * from the app's shared preferences. getInstance creates that instance on its first call using
 * double-checked locking; later calls return it and ignore their arguments. getExistingInstance
 * returns whatever is stored, which is null until getInstance has run, and StatsInterceptor
 * reports through that stored instance.
 */
package com.sankuai.meituan.mapsdk.mapcore.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UnionIdManager extends com.dianping.monitor.impl.BaseMonitorService {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * volatile ensures that a thread seeing a non-null value in getInstance's unlocked check also
     * sees a fully constructed object.
     */
    private static volatile UnionIdManager instance;
    /**
     * Preferences file named after the app's package, opened with mode 0 (private).
     */
    private SharedPreferences preferences;

    public UnionIdManager(Context context, int utmTerm) {
        // Java requires super to run first, so the superclass is initialised even when the
        // PatchProxy check then diverts the rest of the constructor.
        super(context, utmTerm);
        if (PatchProxy.isSupport(new Object[]{
                context,
                new Integer(utmTerm)
        }, this, patchRedirect, false, "67b5f748e83f17724ee6b2f22922996e", 6917529027641081856L, new Class[]{
                Context.class,
                int.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{
                    context,
                    new Integer(utmTerm)
            }, this, patchRedirect, false, "67b5f748e83f17724ee6b2f22922996e", new Class[]{
                    Context.class,
                    int.class
            }, Void.TYPE);
            return;
        }
        preferences = context.getSharedPreferences(context.getPackageName(), 0);
    }

    public static UnionIdManager getExistingInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "ff1014f9e3dfd3025164c6ee9ffb63de", 4611686018427387904L, new Class[0], UnionIdManager.class)) {
            return (UnionIdManager) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "ff1014f9e3dfd3025164c6ee9ffb63de", new Class[0], UnionIdManager.class);
        }
        return instance;
    }

    public static UnionIdManager getInstance(final Context context, final int utmTerm) {
        if (PatchProxy.isSupport(new Object[]{
                context,
                new Integer(utmTerm)
        }, null, patchRedirect, true, "92280cc70d2f4732c952f8222ad577d6", 4611686018427387904L, new Class[]{
                Context.class,
                int.class
        }, UnionIdManager.class)) {
            return (UnionIdManager) PatchProxy.accessDispatch(new Object[]{
                    context,
                    new Integer(utmTerm)
            }, null, patchRedirect, true, "92280cc70d2f4732c952f8222ad577d6", new Class[]{
                    Context.class,
                    int.class
            }, UnionIdManager.class);
        }
        if (instance == null) {
            synchronized (UnionIdManager.class) {
                if (instance == null) {
                    // Stores the application context rather than the caller's, and the utmTerm of
                    // this first call is the one the instance keeps.
                    instance = new UnionIdManager(context.getApplicationContext(), utmTerm);
                }
            }
        }
        return instance;
    }

    /**
     * Returns the saved "dpid" value, or an empty string when none is saved, so this method never
     * returns null.
     */
    @Override
    public String getUnionid() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a8c3ee90441cc65034864afbf72bf9bd", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a8c3ee90441cc65034864afbf72bf9bd", new Class[0], String.class);
        }
        final String returnValue = preferences.getString("dpid", null);
        if (returnValue == null) {
            return "";
        }
        return returnValue;
    }
}
