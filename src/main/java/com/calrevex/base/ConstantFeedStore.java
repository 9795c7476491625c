/*
 * Persists a ConstantFeed's seven string settings, plus arbitrary string pairs, in one private
 * SharedPreferences file. getInstance lazily creates the single instance and, on that first
 * creation, opens the file into the static preferences field that saveString, saveFeed and
 * loadFeed all share. Writes go through apply, and loadFeed builds a fresh ConstantFeed from the
 * stored values, with fallbacks for keys never written. Because saveString writes to the same
 * file, it can overwrite any feed key, for example saveString("notification_clicked", "1") changes
 * what loadFeed returns.
 */
package com.calrevex.base;

import android.app.Activity;
import android.content.SharedPreferences;

import com.calrevex.model.ConstantFeed;
import com.calrevex.util.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * <p>全局参数存储管理类</p>
 */
public class ConstantFeedStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until the first getInstance call opens the file, so the save and load methods require
     * getInstance to have run at least once.
     */
    private static SharedPreferences preferences;
    private static ConstantFeedStore instance;
    private static String TAG;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "d974947bdc00419b7270dacc83ab5bcd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "d974947bdc00419b7270dacc83ab5bcd", new Class[0], Void.TYPE);
        } else {
            TAG = ConstantFeedStore.class.getSimpleName();
        }
    }

    public ConstantFeedStore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9a2ae216f93c1ddef9a4ff514e0cc893", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9a2ae216f93c1ddef9a4ff514e0cc893", new Class[0], Void.TYPE);
        }
    }

    public static ConstantFeedStore getInstance() {
        // When PatchProxy reports a replacement for this method, its result is returned and the
        // lazy creation below is skipped; every method here begins with the same check.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "00e7883d75de8969d1524e60089fce1a", 4611686018427387904L, new Class[0], ConstantFeedStore.class))
            return (ConstantFeedStore) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "00e7883d75de8969d1524e60089fce1a", new Class[0], ConstantFeedStore.class);

        // Creation and file opening happen together, so on this path preferences is set whenever
        // instance is non-null.
        if (instance == null) {
            instance = new ConstantFeedStore();
            initPreferences();
        }
        return instance;
    }

    private static void initPreferences() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2da46e121441ce90a8055620369aaf08", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "2da46e121441ce90a8055620369aaf08", new Class[0], Void.TYPE);
            return;
        }

        // The "Calrevex" file is opened in private mode through the global application context. That
        // context must be set before the first getInstance call.
        preferences = AppContextHolder.appContext.getSharedPreferences("Calrevex",
                Activity.MODE_PRIVATE);
    }

    public void saveString(String key, String value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, "e9459f8481cfaba80950fc64e412df29", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, false, "e9459f8481cfaba80950fc64e412df29", new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }

        // apply updates the in-memory values at once and writes to disk in the background, so a
        // loadFeed that follows already sees the new value.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void saveFeed(ConstantFeed feed) {
        if (PatchProxy.isSupport(new Object[]{feed}, this, changeQuickRedirect, false, "36c02e793d240b183c18e3b377f9fcaa", 4611686018427387904L, new Class[]{ConstantFeed.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{feed}, this, changeQuickRedirect, false, "36c02e793d240b183c18e3b377f9fcaa", new Class[]{ConstantFeed.class}, Void.TYPE);
            return;
        }

        SharedPreferences.Editor editor = preferences.edit();
        // The keys match those read back in loadFeed; a null getter result makes putString remove
        // the key, so loadFeed then returns that key's fallback, for example "0" for
        // notification_flag.
        editor.putString("hotline_drama", feed.getHotline_drama());
        editor.putString("hotline_movie", feed.getHotline_movie());
        editor.putString("drama_default_max_seat", feed.getDrama_default_max_seat());
        editor.putString("notification_flag", feed.getNotification_flag());
        editor.putString("notification_url", feed.getNotification_url());
        editor.putString("notification_clicked", feed.getNotification_clicked());
        editor.putString("notification_update", feed.getNotification_update());

        editor.apply();
    }

    public ConstantFeed loadFeed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cea8e1e85c8943689225dacc977ca24d", 4611686018427387904L, new Class[0], ConstantFeed.class))
            return (ConstantFeed) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cea8e1e85c8943689225dacc977ca24d", new Class[0], ConstantFeed.class);

        // Each read falls back when the key is absent: the hotline, seat and URL values fall back
        // to an empty string and the three notification values to "0", so a fresh install yields
        // notification_clicked "0".
        ConstantFeed feed = new ConstantFeed();
        feed.setHotline_drama(preferences.getString("hotline_drama", ""));
        feed.setHotline_movie(preferences.getString("hotline_movie", ""));
        feed.setDrama_default_max_seat(preferences.getString("drama_default_max_seat", ""));
        feed.setNotification_flag(preferences.getString("notification_flag", "0"));
        feed.setNotification_url(preferences.getString("notification_url", ""));
        feed.setNotification_clicked(preferences.getString("notification_clicked", "0"));
        feed.setNotification_update(preferences.getString("notification_update", "0"));
        return feed;
    }

}
