package com.meituan.android.common.fingerprint.info;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.common.horn.ChangeListener;
import com.meituan.android.common.horn.Horn;

import java.util.List;

/**
 * The list of package names whose presence the fingerprint records (DeviceInfo2.getAppListHash).
 * The list is configuration: it comes from Horn under the key {@link #HORN_KEY} as a JSON array of
 * package names. Until a list has arrived, {@link #fetchFailed()} is true.
 */
public class InstalledAppManager {
    public static final String HORN_KEY = "fingerprint_applist";

    private volatile List<String> applist;
    private volatile boolean fetchFailed = true;
    private boolean subscribed;

    /**
     * Asks Horn for the list; a list already held is asked for again only when force is set.
     */
    public synchronized void updateAppList(boolean force) {
        if (subscribed && !force) {
            return;
        }
        subscribed = true;
        Horn.subscribe(HORN_KEY, new ChangeListener() {
            @Override
            public void onChanged(boolean hasData, String data) {
                setAppList(hasData ? data : null);
            }
        });
    }

    void setAppList(String json) {
        List<String> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                list = new Gson().fromJson(json, new TypeToken<List<String>>() {
                }.getType());
            } catch (Throwable ignore) {
                list = null;
            }
        }
        if (list != null) {
            applist = list;
        }
        fetchFailed = applist == null;
    }

    public boolean fetchFailed() {
        return fetchFailed;
    }

    public List<String> applist() {
        return applist;
    }
}
