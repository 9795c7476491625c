/*
 * Serves text overrides from a downloaded copy bean and falls back to Android string resources.
 * One shared instance comes from getInstance. init must run before anything that uses the context:
 * it stores the context and cache, derives the cache key from the stored app id and key, and
 * records the cached bean's versionId, or 0, as the app version. updateBean saves a new bean
 * through the cache, keeps whatever save returns and then calls onRefresh on each registered
 * listener. getString and getFormattedString use the bean's text only while the static
 * useLocalCopy flag is set.
 */
package com.meituan.android.movie.tradebase.indep.copywriter;

import android.content.Context;

import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.android.movie.tradebase.bridge.MovieCopyWriterInit;
import com.meituan.android.movie.tradebase.bridge.holder.ApplicationContextHolder;
import com.meituan.android.movie.tradebase.indep.copywriter.cache.CopyWriterCache;
import com.meituan.android.movie.tradebase.indep.copywriter.interfaces.CopyWriterRefreshListener;
import com.meituan.android.movie.tradebase.indep.copywriter.model.MovieCopyWriterBean;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class CopyWriterManager {
    /**
     * Every method here first asks PatchProxy.isSupport with this value; when it accepts,
     * accessDispatch runs in place of the method and its own body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile CopyWriterManager instance;
    /**
     * Static, so one flag is shared by every instance; the static block sets it to false, and only
     * setUseLocalCopy changes it.
     */
    public static boolean useLocalCopy;
    /**
     * Assigned only in updateBean; while it is null, getCopyWriterString returns null and
     * getCopyWriterStringOr returns its default.
     */
    private MovieCopyWriterBean bean;
    private CopyWriterCache cache;
    private Context context;
    /**
     * Created lazily by the first addListener, so null means no listener was ever added;
     * removeListener and notifyListeners treat null as an empty list.
     */
    private List<CopyWriterRefreshListener> listeners;

    /**
     * getInstance does not call this constructor; the shared instance comes from the
     * MovieCopyWriterInit provider.
     */
    public CopyWriterManager() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "6e8ebab4009e4edb9b4e5783e0356cb2", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "6e8ebab4009e4edb9b4e5783e0356cb2", new Class[0], Void.TYPE);
        }
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "9e6513e53b524ed4203bd015f9e75996", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "9e6513e53b524ed4203bd015f9e75996", new Class[0], Void.TYPE);
        } else {
            useLocalCopy = false;
        }
    }

    public void init(Context context, CopyWriterCache cache) {
        if (PatchProxy.isSupport(new Object[]{context, cache}, this, quickRedirect, false, "74a0f4afd10aa66ddf5c4ba818eb4ff7", 4611686018427387904L, new Class[]{Context.class, CopyWriterCache.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, cache}, this, quickRedirect, false, "74a0f4afd10aa66ddf5c4ba818eb4ff7", new Class[]{Context.class, CopyWriterCache.class}, Void.TYPE);
            return;
        }
        // The context must be stored before the cache key is computed, because getCacheKey reads
        // the app id and key through it.
        this.context = context;
        this.cache = cache;
        // The key is set before load so that load reads the slot that matches the current app id
        // and key.
        this.cache.setCacheKey(getCacheKey());
        // The version defaults to 0 when nothing is cached, so the next fetchCopyWriter asks the
        // server for versionId 0.
        int i = 0;
        MovieCopyWriterBean copyCache = this.cache.load();
        if (copyCache != null) {
            i = copyCache.versionId;
        }
        // The loaded bean is not put into bean; it only supplies the version stored in prefs.
        setAppVersion(i);
    }

    public void updateBean(MovieCopyWriterBean movieCopyWriterBean) {
        if (PatchProxy.isSupport(new Object[]{movieCopyWriterBean}, this, quickRedirect, false, "3e10df51abec5d419e165b9a9e95a026", 4611686018427387904L, new Class[]{MovieCopyWriterBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieCopyWriterBean}, this, quickRedirect, false, "3e10df51abec5d419e165b9a9e95a026", new Class[]{MovieCopyWriterBean.class}, Void.TYPE);
            return;
        }
        // Listeners are notified only after the saved bean is in place, so onRefresh handlers
        // already read the new text.
        this.bean = this.cache.save(movieCopyWriterBean);
        notifyListeners();
    }

    public static CopyWriterManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "582b58a0de628a693af3c695dca15d17", 4611686018427387904L, new Class[0], CopyWriterManager.class)) {
            return (CopyWriterManager) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "582b58a0de628a693af3c695dca15d17", new Class[0], CopyWriterManager.class);
        }
        // The unsynchronized check keeps later calls lock-free, and the second check inside the
        // lock stops two threads from both asking the provider.
        if (instance == null) {
            synchronized (CopyWriterManager.class) {
                if (instance == null) {
                    // The cast assumes the loader returns a MovieCopyWriterInit for the
                    // application context.
                    instance = ((MovieCopyWriterInit) ServiceProviderLoader.getProvider(ApplicationContextHolder.getContext(), MovieCopyWriterInit.class)).getCopyWriterHelper();
                }
            }
        }
        return instance;
    }

    public String getCopyWriterString(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, quickRedirect, false, "33ddb02dd03064b5d4fd318c6f9cfe27", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{name}, this, quickRedirect, false, "33ddb02dd03064b5d4fd318c6f9cfe27", new Class[]{String.class}, String.class);
        } else if (this.bean != null) {
            // The result can still be null when the bean has no entry for the name; callers that
            // need a value should use getCopyWriterStringOr.
            return this.bean.getCopyWriterRes(name);
        } else {
            return null;
        }
    }

    public String getCopyWriterStringOr(String name, String defaultVal) {
        if (PatchProxy.isSupport(new Object[]{name, defaultVal}, this, quickRedirect, false, "c0b41ecf98365cc84a1e4a41ea085c00", 4611686018427387904L, new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{name, defaultVal}, this, quickRedirect, false, "c0b41ecf98365cc84a1e4a41ea085c00", new Class[]{String.class, String.class}, String.class);
        } else if (this.bean == null || this.bean.getCopyWriterRes(name) == null || this.bean.getCopyWriterRes(name).isEmpty()) {
            return defaultVal;
        } else {
            return this.bean.getCopyWriterRes(name);
        }
    }

    // Prefers the downloaded copy for the resource's entry name when local copy is enabled.
    public String getString(int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)}, this, quickRedirect, false, "666e1d8fbe7247724c9bf19d2bbc8c0e", 4611686018427387904L, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(resId)}, this, quickRedirect, false, "666e1d8fbe7247724c9bf19d2bbc8c0e", new Class[]{Integer.TYPE}, String.class);
        }
        // The resource string is read first, so an unknown resId throws
        // Resources.NotFoundException even when an override exists.
        String result = this.context.getResources().getString(resId);
        String resName = this.context.getResources().getResourceEntryName(resId);
        // Unlike getCopyWriterStringOr, this returns an empty downloaded entry as it is; only null
        // falls back to the resource.
        if (isUseLocalCopy() && getCopyWriterString(resName) != null) {
            return getCopyWriterString(resName);
        }
        return result;
    }

    public String getFormattedString(int resId, Object... arg) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId), arg}, this, quickRedirect, false, "6b1fab30a1ded7671f48db67084a70d7", 4611686018427387904L, new Class[]{Integer.TYPE, Object[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(resId), arg}, this, quickRedirect, false, "6b1fab30a1ded7671f48db67084a70d7", new Class[]{Integer.TYPE, Object[].class}, String.class);
        }
        // The resource text is formatted before the override is checked, so the args must also fit
        // the resource's format specifiers, or String.format throws.
        String result = String.format(this.context.getResources().getString(resId), arg);
        String resName = this.context.getResources().getResourceEntryName(resId);
        if (isUseLocalCopy() && getCopyWriterString(resName) != null) {
            // The override serves as the format pattern with the same args, so its specifiers must
            // match them. For example, "%1$d seats" with arg 3 gives "3 seats".
            return String.format(getCopyWriterString(resName), arg);
        }
        return result;
    }

    public void addListener(CopyWriterRefreshListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, quickRedirect, false, "67c58005b19c8c032a03a7d70518c199", 4611686018427387904L, new Class[]{CopyWriterRefreshListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, quickRedirect, false, "67c58005b19c8c032a03a7d70518c199", new Class[]{CopyWriterRefreshListener.class}, Void.TYPE);
            return;
        }
        if (this.listeners == null) {
            this.listeners = new ArrayList<>();
        }
        // Duplicates are dropped through equals in contains, so each listener is called once per
        // notify.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(CopyWriterRefreshListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, quickRedirect, false, "9b3fa754ded2f9348cf0edf0a15ca3b3", 4611686018427387904L, new Class[]{CopyWriterRefreshListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, quickRedirect, false, "9b3fa754ded2f9348cf0edf0a15ca3b3", new Class[]{CopyWriterRefreshListener.class}, Void.TYPE);
        } else if (this.listeners != null && this.listeners.contains(listener)) {
            // Removes the first equal element; because addListener prevents duplicates, that is
            // the only one.
            this.listeners.remove(listener);
        }
    }

    public void notifyListeners() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "67e20de45d94ad8c68373b7fc0f9de4e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "67e20de45d94ad8c68373b7fc0f9de4e", new Class[0], Void.TYPE);
        } else if (this.listeners != null) {
            // Listeners run in registration order on the calling thread. onRefresh must not add or
            // remove listeners, because changing the ArrayList during this loop makes its iterator
            // throw ConcurrentModificationException.
            for (CopyWriterRefreshListener listener : this.listeners) {
                listener.onRefresh();
            }
        }
    }

    public int getAppId() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "7b898f0dc023b1964d0218a45268236c", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "7b898f0dc023b1964d0218a45268236c", new Class[0], Integer.TYPE)).intValue();
        }
        // Read through the context set in init on every call, so this value also determines the
        // cache key built from it.
        return CopyWriterPrefs.getPreAppId(this.context);
    }

    public int getAppVersion() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3462959a6e965be8928b72fd0961151e", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3462959a6e965be8928b72fd0961151e", new Class[0], Integer.TYPE)).intValue();
        }
        // Returns what setAppVersion last stored, which after init is the cached bean's versionId;
        // fetchCopyWriter sends it as versionId.
        return CopyWriterPrefs.getPreVersion(this.context);
    }

    public String getAppKey() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "17f8767fcf8d7790ec75b08dafb63e36", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "17f8767fcf8d7790ec75b08dafb63e36", new Class[0], String.class);
        }
        return CopyWriterPrefs.getPreAppKey(this.context);
    }

    public void setAppVersion(int appVersion) {
        if (PatchProxy.isSupport(new Object[]{new Integer(appVersion)}, this, quickRedirect, false, "a5eb387463086456e8b6ce32b3ecebb9", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(appVersion)}, this, quickRedirect, false, "a5eb387463086456e8b6ce32b3ecebb9", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            CopyWriterPrefs.setPreVersion(this.context, appVersion);
        }
    }

    public static void setUseLocalCopy(boolean isUseLocal) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isUseLocal ? (byte) 1 : 0)}, null, quickRedirect, true, "3aec1fac70a5174e3bd96d7fea35a5b9", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isUseLocal ? (byte) 1 : 0)}, null, quickRedirect, true, "3aec1fac70a5174e3bd96d7fea35a5b9", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Changes behaviour for all callers at once, since the flag is static.
        useLocalCopy = isUseLocal;
    }

    public static boolean isUseLocalCopy() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "ac5ac219eb386561cc78cb00e799b956", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "ac5ac219eb386561cc78cb00e799b956", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return useLocalCopy;
    }

    public String getCacheKey() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b70f70a5acaeb630c262a9d5979487d7", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "b70f70a5acaeb630c262a9d5979487d7", new Class[0], String.class);
        }
        // The parts are joined without a separator. For example, appId 9 and key "k" hash
        // "copyWriter9k". A different id or key selects a different cache slot.
        return TradeUtils.md5("copyWriter" + getAppId() + getAppKey());
    }
}
