/*
 * Implements ModuleStore on top of LubanStorage, saving each module as Gson JSON under its own
 * name and keeping a JSON array of all known names under "luban_modules2" so modules can be
 * listed. A five-entry LRU memory cache sits in front of storage, and entries pass in and out of
 * it through deepCopy so callers do not share objects with the cache. getAllModules walks the name
 * index and loads each module through getModule, so a record that fails to parse is removed and
 * skipped.
 */
package com.dianping.luban;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class LocalModuleStore implements ModuleStore {

    private LubanStorage storage;

    /**
     * Holds at most five modules, counted by entry since no size function is given.
     */
    private LruCache<String, LubanModuleInfo> memoryCache = new LruCache<String, LubanModuleInfo>(5);

    public LocalModuleStore(Context context) {
        // The storage file name is the package name plus a fixed suffix, so each app gets its own
        // store.
        storage = LubanStorage.getInstance(context, context.getPackageName() + "__luban2");
    }

    @Override
    public void putModule(String name, LubanModuleInfo newInfo) {
        Gson gson = new Gson();
        String value = gson.toJson(newInfo);
        // The index is only touched for a name not yet in storage, and the contains check keeps
        // the name list free of duplicates.
        if (!storage.contains(name)) {
            List<String> names = getModuleNames();
            if (names != null && !names.contains(name)) {
                names.add(name);
                storage.putString("luban_modules2", gson.toJson(names));
            }
        }
        memoryCache.put(name, newInfo.deepCopy());
        storage.putString(name, value);
    }

    private List<String> getModuleNames() {
        List<String> names;
        try {
            // An unparsable index is reset to an empty array so later reads succeed; the null
            // checks by callers cover Gson returning null for a stored "null".
            names = new Gson().fromJson(storage.getString("luban_modules2", "[]"), new TypeToken<List<String>>(){}.getType());
        } catch (Exception e) {
            Log.d("luban", "本地数据有误，无法解析json" + storage.getString("luban_modules2", "[]"));

            storage.putString("luban_modules2", "[]");
            names = new ArrayList<String>();
        }
        return names;
    }

    private LubanModuleInfo getCachedModule(String name) {
        LubanModuleInfo ret = memoryCache.get(name);
        if (ret != null) {
            return ret.deepCopy();
        } else {
            return null;
        }
    }

    @Override
    public LubanModuleInfo getModule(String name) {
        LubanModuleInfo ret = getCachedModule(name);
        if (ret == null) {
            // On a cache miss the module is read from storage and parsed; a record that fails to
            // parse is removed from index and storage, and null is returned.
            String value = storage.getString(name, null);
            if (!TextUtils.isEmpty(value)) {
                try {
                    Gson gson = new Gson();
                    ret = gson.fromJson(value, LubanModuleInfo.class);
                    if (ret != null) {
                        memoryCache.put(name, ret.deepCopy());
                    }
                } catch (Exception e) {
                    removeModule(name);
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    @Override
    public void removeModule(String name) {
        // The name leaves the index first, then the record and the cached copy, so getAllModules
        // will not try to load it again.
        List<String> names = getModuleNames();
        if (names != null && names.contains(name)) {
            names.remove(name);
            Gson gson = new Gson();
            storage.putString("luban_modules2", gson.toJson(names));
        }
        storage.remove(name);
        memoryCache.remove(name);
    }

    @Override
    public List<LubanModuleInfo> getAllModules() {
        List<String> moduleNames = getModuleNames();
        List<LubanModuleInfo> modules = new ArrayList<LubanModuleInfo>();
        if (moduleNames != null) {
            for (String name : moduleNames) {
                LubanModuleInfo module = getModule(name);
                if (module != null) {
                    modules.add(module);
                }
            }
            return modules;
        }
        return modules;
    }
}
