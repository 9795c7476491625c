/*
 * Keeps a list of icon configurations that is persisted as JSON in shared preferences and mirrored
 * in a static in-memory cache, and picks entries from it by tag. writePreferences fills both the
 * cache and the editor, readPreferences decodes the stored JSON, and the private
 * getSelected(String) loads the cache on first lookup. The public getters map a request to a fixed
 * tag and pass any match, with the caller's callback, to downloadSingle. Every method first checks
 * PatchProxy and, when a redirect applies, dispatches there instead of running its body.
 */
package com.calrevex.activity.movie;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.calrevex.model.json.PlayDateIconList;
import com.calrevex.util.AppContextHolder;
import com.calrevex.util.CommonUtil;
import com.calbefen.util.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class PlayDateIconHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Preference key shared by writePreferences and readPreferences; changing it orphans values
     * already saved under the old key.
     */
    private static final String system_config_select_icon_json = "system_config_select_icon_json";
    /**
     * Static and shared by all lookups. It stays null until writePreferences stores a non-empty
     * list or getSelected finds saved JSON, so while nothing is saved every lookup re-reads
     * preferences.
     */
    private static List<PlayDateIconList> mCache;

    public PlayDateIconHelper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "99a7f39a41027ef71a123d5f0243d38d", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "99a7f39a41027ef71a123d5f0243d38d", new Class[0], Void.TYPE);
        }
    }

    public interface Callback {
        void callback(Bitmap bitmap);
    }

    /**
     * A null list is skipped. Each entry goes to downloadSingle with a null callback, and a null
     * entry would throw when downloadSingle reads its iconUrl.
     */
    public static void preDownloadCache(List<PlayDateIconList> readPreferences) {
        if (PatchProxy.isSupport(new Object[]{readPreferences}, null, changeQuickRedirect, true, "857fd47db35f4034ddb5563dd23d31f3", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{readPreferences}, null, changeQuickRedirect, true, "857fd47db35f4034ddb5563dd23d31f3", new Class[]{List.class}, Void.TYPE);
            return;
        }
        if (readPreferences != null) {
            for (PlayDateIconList playDateIconList : readPreferences) {
                downloadSingle(playDateIconList, null);
            }
        }
    }

    private static void downloadSingle(PlayDateIconList icon, Callback callback) {
        if (PatchProxy.isSupport(new Object[]{icon, callback}, null, changeQuickRedirect, true, "7d9d98e857bd73a0db44408b5b999e99", 4611686018427387904L, new Class[]{PlayDateIconList.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{icon, callback}, null, changeQuickRedirect, true, "7d9d98e857bd73a0db44408b5b999e99", new Class[]{PlayDateIconList.class, Callback.class}, Void.TYPE);
            return;
        }
        if (icon.iconUrl != null && icon.iconUrl.imgIcon != null) {
        }
    }

    /**
     * An empty list leaves the cache and the stored value untouched, and a null list throws on
     * isEmpty. The editor is neither committed nor applied here, so the caller must do that; the
     * same editor is returned for chaining. The cache keeps the caller's list reference, not a
     * copy.
     */
    public static SharedPreferences.Editor writePreferences(SharedPreferences.Editor editor, List<PlayDateIconList> config) {
        if (PatchProxy.isSupport(new Object[]{editor, config}, null, changeQuickRedirect, true, "17952ab0033a8752add0ed1d02d389c4", 4611686018427387904L, new Class[]{SharedPreferences.Editor.class, List.class}, SharedPreferences.Editor.class)) {
            return (SharedPreferences.Editor) PatchProxy.accessDispatch(new Object[]{editor, config}, null, changeQuickRedirect, true, "17952ab0033a8752add0ed1d02d389c4", new Class[]{SharedPreferences.Editor.class, List.class}, SharedPreferences.Editor.class);
        }
        if (!config.isEmpty()) {
            mCache = config;
            editor.putString(system_config_select_icon_json, CommonUtil.getGson().toJson(config));
            preDownloadCache(config);
        }
        return editor;
    }

    /**
     * Returns null when nothing non-empty is stored. The TypeToken supplies the full
     * List<PlayDateIconList> type, which a plain class literal cannot carry because of erasure.
     * This method does not touch mCache.
     */
    public static List<PlayDateIconList> readPreferences() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "01d36fbc88aa6767f4c005cce6e462e7", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "01d36fbc88aa6767f4c005cce6e462e7", new Class[0], List.class);
        }
        Gson g = CommonUtil.getGson();
        String string = PreferenceUtil.getInstance(AppContextHolder.appContext).getString(system_config_select_icon_json);
        List<PlayDateIconList> readPreferences = !TextUtils.isEmpty(string) ? (List<PlayDateIconList>) g.fromJson(string, new TypeToken<List<PlayDateIconList>>() {
        }.getType()) : null;
        return readPreferences;
    }

    /**
     * Uses the cache, loading it from preferences when it is null, and returns the first entry
     * whose tag equals the given one. With duplicate tags, later entries are never reached.
     * Returns null when nothing is cached or nothing matches.
     */
    private static PlayDateIconList getSelected(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, null, changeQuickRedirect, true, "c7e22ce9996f3f044c46b3bc9343b059", 4611686018427387904L, new Class[]{String.class}, PlayDateIconList.class)) {
            return (PlayDateIconList) PatchProxy.accessDispatch(new Object[]{tag}, null, changeQuickRedirect, true, "c7e22ce9996f3f044c46b3bc9343b059", new Class[]{String.class}, PlayDateIconList.class);
        }
        if (mCache == null) {
            mCache = readPreferences();
        }
        if (mCache != null) {
            for (PlayDateIconList select : mCache) {
                if (tag.equals(select.tag)) {
                    return select;
                }
            }
        }
        return null;
    }

    public static void getSelected(Callback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, "f3fd57d14b3fd985803e8e3cdfc8cc51", 4611686018427387904L, new Class[]{Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, "f3fd57d14b3fd985803e8e3cdfc8cc51", new Class[]{Callback.class}, Void.TYPE);
            return;
        }
        // The chosen entry is the one tagged selected_Y; without such an entry the callback never
        // reaches downloadSingle.
        PlayDateIconList selected = getSelected("selected_Y");
        if (selected != null) {
            downloadSingle(selected, callback);
        }
    }

    public static void getUnSelected(Callback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, "a5d1a83df13255bc75875fdf8341ae5a", 4611686018427387904L, new Class[]{Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, "a5d1a83df13255bc75875fdf8341ae5a", new Class[]{Callback.class}, Void.TYPE);
            return;
        }
        PlayDateIconList selected = getSelected("selected_N");
        if (selected != null) {
            downloadSingle(selected, callback);
        }
    }

    /**
     * Routes true to the selected_Y lookup and false to selected_N. The boolean is boxed as a Byte
     * of 1 or 0 only for the patch check.
     */
    public static void getSelectedIcon(boolean selected, Callback callback) {
        if (PatchProxy.isSupport(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0), callback}, null, changeQuickRedirect, true, "ad01b999362830851a46cfad2d6469ec", 4611686018427387904L, new Class[]{Boolean.TYPE, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0), callback}, null, changeQuickRedirect, true, "ad01b999362830851a46cfad2d6469ec", new Class[]{Boolean.TYPE, Callback.class}, Void.TYPE);
        } else if (selected) {
            getSelected(callback);
        } else {
            getUnSelected(callback);
        }
    }

    public static void getMovieIcon(Callback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, "2d61b330f898f6a27c852adf3b10c6fc", 4611686018427387904L, new Class[]{Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, "2d61b330f898f6a27c852adf3b10c6fc", new Class[]{Callback.class}, Void.TYPE);
            return;
        }
        // Same lookup as the selected variants, but for the movieDis tag.
        PlayDateIconList selected = getSelected("movieDis");
        if (selected != null) {
            downloadSingle(selected, callback);
        }
    }
}
