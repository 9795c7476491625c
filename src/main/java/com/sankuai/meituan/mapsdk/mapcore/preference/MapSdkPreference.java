/*
 * Persists the map SDK's config string, uuid, sig and map key in a shared preference file named
 * "mapsdk", which PreferenceStore opens. Callers get one shared instance through getInstance,
 * which creates it on first use with the given context. Each accessor first asks PatchProxy
 * whether mapRedirect supports it. If so, the call is dispatched there and the stored value is
 * neither read nor written. Otherwise each getter reads one string key and each setter writes it
 * through an editor.
 */
package com.sankuai.meituan.mapsdk.mapcore.preference;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MapSdkPreference extends PreferenceStore {
    /**
     * Patch redirect consulted by every method here. When PatchProxy reports no support for a
     * method, that method's own body runs.
     */
    public static ChangeQuickRedirect mapRedirect;
    /**
     * Created lazily by getInstance and then reused, so the first caller's context decides which
     * preferences are opened.
     */
    private static MapSdkPreference instance;

    public MapSdkPreference(Context context) {
        super(context, "mapsdk");
        if (PatchProxy.isSupport(new Object[]{context}, this, mapRedirect, false, "4cb874ae6a9ce282cd0aeafadfd8c5c3", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, mapRedirect, false, "4cb874ae6a9ce282cd0aeafadfd8c5c3", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public static MapSdkPreference getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, mapRedirect, true, "009643f52c7fb2d845115c091e4528b4", 4611686018427387904L, new Class[]{Context.class}, MapSdkPreference.class)) {
            return (MapSdkPreference) PatchProxy.accessDispatch(new Object[]{context}, null, mapRedirect, true, "009643f52c7fb2d845115c091e4528b4", new Class[]{Context.class}, MapSdkPreference.class);
        }
        // Later calls return the existing instance whatever context they pass.
        if (instance == null) {
            instance = new MapSdkPreference(context);
        }
        return instance;
    }

    public String getMapConfig() {
        if (PatchProxy.isSupport(new Object[0], this, mapRedirect, false, "c2f2793408fbdc1174e6a954ee24149b", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, mapRedirect, false, "c2f2793408fbdc1174e6a954ee24149b", new Class[0], String.class);
        }
        // Returns null when no config has been stored.
        return this.preferences.getString("map_config", null);
    }

    public void setMapConfig(String config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, mapRedirect, false, "1011d688a54d62e4cc35758609a4d575", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, mapRedirect, false, "1011d688a54d62e4cc35758609a4d575", new Class[]{String.class}, Void.TYPE);
        } else {
            // apply updates the in-memory value at once and saves to disk in the background, so
            // getMapConfig sees the new value immediately.
            this.preferences.edit().putString("map_config", config).apply();
        }
    }

    public String getUuid() {
        if (PatchProxy.isSupport(new Object[0], this, mapRedirect, false, "497d5b73bbecf1e904e245eb13abc444", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, mapRedirect, false, "497d5b73bbecf1e904e245eb13abc444", new Class[0], String.class);
        }
        return this.preferences.getString("uuid", null);
    }

    public void setUuid(String uuid) {
        if (PatchProxy.isSupport(new Object[]{uuid}, this, mapRedirect, false, "c628992e9ec1ec11766879296e37b5d1", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uuid}, this, mapRedirect, false, "c628992e9ec1ec11766879296e37b5d1", new Class[]{String.class}, Void.TYPE);
        } else {
            this.preferences.edit().putString("uuid", uuid).apply();
        }
    }

    public String getSig() {
        if (PatchProxy.isSupport(new Object[0], this, mapRedirect, false, "47de4d33cfdec6f3f452744c5a059dae", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, mapRedirect, false, "47de4d33cfdec6f3f452744c5a059dae", new Class[0], String.class);
        }
        // Returns null when unset, as getUuid does.
        return this.preferences.getString("sig", null);
    }

    public void setSig(String sig) {
        if (PatchProxy.isSupport(new Object[]{sig}, this, mapRedirect, false, "a24c3a54f6efd887c41f65393fff24eb", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sig}, this, mapRedirect, false, "a24c3a54f6efd887c41f65393fff24eb", new Class[]{String.class}, Void.TYPE);
        } else {
            this.preferences.edit().putString("sig", sig).apply();
        }
    }

    public void setMapKey(String mapkey) {
        if (PatchProxy.isSupport(new Object[]{mapkey}, this, mapRedirect, false, "09083d0165979130e2b8b609863ffc4f", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mapkey}, this, mapRedirect, false, "09083d0165979130e2b8b609863ffc4f", new Class[]{String.class}, Void.TYPE);
        } else {
            // Unlike the other setters, this uses commit, which writes to disk synchronously on
            // the calling thread. Its boolean result is discarded.
            this.preferences.edit().putString("map_key", mapkey).commit();
        }
    }

    public String getMapKey() {
        if (PatchProxy.isSupport(new Object[0], this, mapRedirect, false, "f0678bf7114bc903a8a14acb60a41ad0", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, mapRedirect, false, "f0678bf7114bc903a8a14acb60a41ad0", new Class[0], String.class);
        }
        // The default here is the empty string rather than null, so an unset key reads as ""
        // instead of null.
        return this.preferences.getString("map_key", "");
    }
}
