/*
 * The central point for sharing SyncData changes across the app. save writes an object into
 * SyncDataCache and then publishes it on its class's subject from SyncSubjects. load reads the
 * latest stored copy back by class and key, and observe lets callers subscribe to later saves of a
 * class. Subscribers receive only objects saved after they subscribe, so a caller that also needs
 * the current value reads it with load.
 */
package com.drarevel.android.data.sync;

import android.content.Context;

import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

/**
 * 数据同步中心
 */
public class SyncManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile SyncManager instance;
    private SyncDataCache cache;

    public static SyncManager getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "46920302f343588213a6efe6af7c73da", 4611686018427387904L, new Class[]{Context.class}, SyncManager.class)) {
            return (SyncManager) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "46920302f343588213a6efe6af7c73da", new Class[]{Context.class}, SyncManager.class);
        }
        if (instance == null) {
            synchronized (SyncManager.class) {
                if (instance == null) {
                    // Built on the SyncDataCache singleton, so load sees whatever any other holder
                    // of that cache has put.
                    instance = new SyncManager(SyncDataCache.getInstance(context));
                }
            }
        }
        return instance;
    }

    public SyncManager(SyncDataCache cache) {
        if (PatchProxy.isSupport(new Object[]{cache}, this, changeQuickRedirect, false, "e9303af7238a23059f52ae7dcd9876f1", 6917529027641081856L, new Class[]{SyncDataCache.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cache}, this, changeQuickRedirect, false, "e9303af7238a23059f52ae7dcd9876f1", new Class[]{SyncDataCache.class}, Void.TYPE);
        } else {
            this.cache = cache;
        }
    }

    public <D extends SyncData> void save(D d) {
        if (PatchProxy.isSupport(new Object[]{d}, this, changeQuickRedirect, false, "d42ffba466b66fad4cf8639b47285503", 4611686018427387904L, new Class[]{SyncData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{d}, this, changeQuickRedirect, false, "d42ffba466b66fad4cf8639b47285503", new Class[]{SyncData.class}, Void.TYPE);
            return;
        }
        // The cache is written before the event is emitted, so a subscriber that calls load with
        // the same key when the event arrives already sees the new object.
        this.cache.put(d);
        // The subject is chosen by d.getClass(), as the cache key is, so observe must be called
        // with the exact runtime class to receive the event.
        SyncSubjects.getSubject(d.getClass()).onNext(d);
    }

    public <D extends SyncData> D load(Class<D> cls, String key) {
        // Returns null when nothing has been saved for that class and key.
        return PatchProxy.isSupport(new Object[]{cls, key}, this, changeQuickRedirect, false, "a48b21a06323a5d2c54ef51be5604789", 4611686018427387904L, new Class[]{Class.class, String.class}, SyncData.class) ? (D) PatchProxy.accessDispatch(new Object[]{cls, key}, this, changeQuickRedirect, false, "a48b21a06323a5d2c54ef51be5604789", new Class[]{Class.class, String.class}, SyncData.class) : this.cache.get(cls, key);
    }

    /**
     * Events are delivered on the main thread, where the screens that observe them draw.
     */
    public <D extends SyncData> Observable<D> observe(Class<D> cls) {
        // Each call wraps the shared subject in a new Observable; the subject itself stays in
        // SyncSubjects and is not completed here.
        return PatchProxy.isSupport(new Object[]{cls}, this, changeQuickRedirect, false, "97becc93b88c64a8d4f46ba548c5ab63", 4611686018427387904L, new Class[]{Class.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{cls}, this, changeQuickRedirect, false, "97becc93b88c64a8d4f46ba548c5ab63", new Class[]{Class.class}, Observable.class) : SyncSubjects.getSubject(cls).observeOn(DefaultSchedulerProvider.INSTANCE.getMainScheduler());
    }
}
