/*
 * An in-memory store of SyncData objects, grouped first by their runtime class and then by a
 * string key built from each object's primary key. Classes annotated with UserRelated get keys
 * prefixed with the current user id, so the same primary key saved under different users lands in
 * separate slots. put and get are synchronized on the instance, and the private helpers run only
 * inside them, so all map access happens under that lock.
 */
package com.drarevel.android.data.sync;

import android.content.Context;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class SyncDataCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile SyncDataCache instance;
    /**
     * The outer key is the exact runtime class from getClass(), so a subclass instance is stored
     * apart from its parent and must be read back with its own class.
     */
    private Map<Class, Map<String, ? extends SyncData>> dataByClass;
    public Context context;
    /**
     * Remembers whether each class carries UserRelated, so the reflection check runs once per
     * class.
     */
    private Map<Class, Boolean> userRelatedByClass;

    public static SyncDataCache getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "c8ea5af54193e1bfe6bd4ad8e72af7ec", 4611686018427387904L, new Class[]{Context.class}, SyncDataCache.class)) {
            return (SyncDataCache) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "c8ea5af54193e1bfe6bd4ad8e72af7ec", new Class[]{Context.class}, SyncDataCache.class);
        }
        // Double-checked locking: the volatile field lets the first check skip the lock, and the
        // synchronized block stops two threads from each creating an instance.
        if (instance == null) {
            synchronized (SyncDataCache.class) {
                if (instance == null) {
                    // Stores the application context rather than the caller's, so an Activity
                    // passed in is not held for the life of the instance.
                    instance = new SyncDataCache(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public SyncDataCache(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "9669c280135b5e22a53389ecc278a138", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "9669c280135b5e22a53389ecc278a138", new Class[]{Context.class}, Void.TYPE);
            // When a patch handles construction, the maps and context below are not set here.
            return;
        }
        this.dataByClass = new HashMap();
        this.userRelatedByClass = new HashMap();
        this.context = context;
    }

    public synchronized <D extends SyncData> void put(D d) {
        if (PatchProxy.isSupport(new Object[]{d}, this, changeQuickRedirect, false, "c012715b8a07170db7995f5b613bbd66", 4611686018427387904L, new Class[]{SyncData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{d}, this, changeQuickRedirect, false, "c012715b8a07170db7995f5b613bbd66", new Class[]{SyncData.class}, Void.TYPE);
            return;
        }
        // A class's map is created on the first put for that class; a later put with the same key
        // replaces the earlier object.
        Map dataMap = getDataMap(d.getClass());
        if (dataMap == null) {
            dataMap = new HashMap<>();
            this.dataByClass.put(d.getClass(), dataMap);
        }
        dataMap.put(keyOf(d), d);
    }

    public synchronized <D extends SyncData> D get(Class<D> cls, String key) {
        if (PatchProxy.isSupport(new Object[]{cls, key}, this, changeQuickRedirect, false, "39d5e381951eb84d7b458a0e78feb9a4", 4611686018427387904L, new Class[]{Class.class, String.class}, SyncData.class)) {
            return (D) PatchProxy.accessDispatch(new Object[]{cls, key}, this, changeQuickRedirect, false, "39d5e381951eb84d7b458a0e78feb9a4", new Class[]{Class.class, String.class}, SyncData.class);
        }
        Map<String, ? extends SyncData> dataMap = getDataMap(cls);
        // Builds the lookup key the same way put does, so for a UserRelated class get(cls, "42")
        // reads "u:<userId>oid:42" for whoever is logged in now. An unknown class or key yields
        // null.
        return (D) (dataMap != null ? dataMap.get(isUserRelated(cls) ? userScopedKey(key) : key) : null);
    }

    private Map<String, ? extends SyncData> getDataMap(Class cls) {
        // Returns null rather than an empty map when nothing of that class has been stored.
        return PatchProxy.isSupport(new Object[]{cls}, this, changeQuickRedirect, false, "42ec5ce9c247a98dddcf25f4ed3354fa", 4611686018427387904L, new Class[]{Class.class}, Map.class) ? (Map) PatchProxy.accessDispatch(new Object[]{cls}, this, changeQuickRedirect, false, "42ec5ce9c247a98dddcf25f4ed3354fa", new Class[]{Class.class}, Map.class) : this.dataByClass.containsKey(cls) ? this.dataByClass.get(cls) : null;
    }

    private String keyOf(SyncData syncData) {
        return PatchProxy.isSupport(new Object[]{syncData}, this, changeQuickRedirect, false, "cd67d9b1ddb5d6c8456eedd6ac237b48", 4611686018427387904L, new Class[]{SyncData.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{syncData}, this, changeQuickRedirect, false, "cd67d9b1ddb5d6c8456eedd6ac237b48", new Class[]{SyncData.class}, String.class) : !isUserRelated(syncData.getClass()) ? syncData.getPrimaryKey() : userScopedKey(syncData.getPrimaryKey());
    }

    private String userScopedKey(String key) {
        // For example, user id 7 and key "42" give "u:7oid:42". The user id is read from the
        // ILoginSession provider on every call, so entries written before a user switch are not
        // found after it.
        return PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "3d1b1cb1dd3a22c0052e9da05c1dc642", 4611686018427387904L, new Class[]{String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "3d1b1cb1dd3a22c0052e9da05c1dc642", new Class[]{String.class}, String.class) : "u:" + ((ILoginSession) ServiceProviderLoader.getProvider(this.context, ILoginSession.class)).getUserId() + "oid:" + key;
    }

    private boolean isUserRelated(Class cls) {
        if (PatchProxy.isSupport(new Object[]{cls}, this, changeQuickRedirect, false, "082e492d2f3a715d7f8d45dc6332a204", 4611686018427387904L, new Class[]{Class.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{cls}, this, changeQuickRedirect, false, "082e492d2f3a715d7f8d45dc6332a204", new Class[]{Class.class}, Boolean.TYPE)).booleanValue();
        }
        if (this.userRelatedByClass.containsKey(cls)) {
            return this.userRelatedByClass.get(cls).booleanValue();
        }
        // The lookup result, true or false, is stored for the class.
        boolean isAnnotationPresent = cls.isAnnotationPresent(UserRelated.class);
        this.userRelatedByClass.put(cls, Boolean.valueOf(isAnnotationPresent));
        return isAnnotationPresent;
    }
}
