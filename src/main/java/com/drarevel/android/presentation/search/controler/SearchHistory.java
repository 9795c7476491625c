/*
 * Keeps recent search keywords as a JSON list, capped at three, in the SharedPreferences file
 * movie_search_log, with one entry per logged-in user and key prefix. addKeyword and removeKeyword
 * read the stored list, edit it, push it to historySubject and write it back, while clearHistory
 * pushes an empty list and deletes the entry. observeHistory gives each subscriber the stored list
 * first and then every list pushed afterwards. Every read and write goes through historyKey, so
 * the login state and keyPrefix at call time decide which list is touched.
 */
package com.drarevel.android.presentation.search.controler;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

public class SearchHistory {

    public static ChangeQuickRedirect quickRedirect;
    private SharedPreferences preferences;
    private ILoginSession loginSession;
    /**
     * Emits each list produced by addKeyword, removeKeyword and clearHistory; a PublishSubject
     * does not replay, so observeHistory prepends a fresh read for subscribers that arrive later.
     */
    private rx.subjects.PublishSubject<List<String>> historySubject;
    /**
     * Appended to the key in historyKey; it is empty by default, so the key is then keyWords_ or
     * keyWords_ followed by the user id.
     */
    private String keyPrefix = "";
    public static SearchHistory instance;

    public static SearchHistory getInstance(Context context) {
        // Each method first asks PatchProxy.isSupport whether a redirect is registered through
        // quickRedirect; if so, PatchProxy.accessDispatch runs instead of the body and its result
        // is returned.
        if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "120da254dba6af08a9ae3080a328021c", 4611686018427387904L, new Class[]{Context.class}, SearchHistory.class)) {
            return (SearchHistory) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "120da254dba6af08a9ae3080a328021c", new Class[]{Context.class}, SearchHistory.class);
        }
        if (instance == null) {
            // Built from the application context on the first call, so no Activity passed in is
            // kept by the instance; later calls ignore their context argument.
            instance = new SearchHistory(context.getApplicationContext());
        }
        return instance;
    }

    public SearchHistory(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "1bb9970be0277ff9c4f2caafa92b7aaa", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "1bb9970be0277ff9c4f2caafa92b7aaa", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        historySubject = rx.subjects.PublishSubject.create();
        preferences = context.getSharedPreferences("movie_search_log", Context.MODE_PRIVATE);
        // The login provider is looked up once; historyKey asks it on every call whether a user is
        // logged in.
        this.loginSession = (ILoginSession) ServiceProviderLoader.getProvider(context, ILoginSession.class);
    }

    public Observable<List<String>> observeHistory() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "27c216234e0adf309c3fc6ddd77b73b5", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "27c216234e0adf309c3fc6ddd77b73b5", new Class[0], Observable.class);
        }
        if (historySubject == null) {
            historySubject = rx.subjects.PublishSubject.create();
        }
        // startWith runs the callable when each subscriber subscribes, so every subscriber first
        // gets the list stored at that moment, null when nothing is stored, followed by each later
        // onNext.
        return historySubject.startWith(Observable.fromCallable(new Callable<List<String>>() {

            public ChangeQuickRedirect quickRedirect;

            @Override
            public List<String> call() throws Exception {
                return loadHistoryList();
            }

            public List<String> loadHistoryList() throws Exception {
                return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "cb3643a0cf13d156f0c499ae0a2b3b31", 4611686018427387904L, new Class[0], List.class) ? (List<String>) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "cb3643a0cf13d156f0c499ae0a2b3b31", new Class[0], List.class) : loadHistory(SearchHistory.this);
            }
        }));
    }

    private static List<String> loadHistory(SearchHistory self) {
        return self.readHistory();
    }

    public boolean addKeyword(String keyword) {
        if (PatchProxy.isSupport(new Object[]{keyword}, this, quickRedirect, false, "bb17bcdf24c07e2efe08bd5fd6d478ad", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{keyword}, this, quickRedirect, false, "bb17bcdf24c07e2efe08bd5fd6d478ad", new Class[]{String.class}, Boolean.TYPE);
        } else if (TextUtils.isEmpty(keyword)) {
            return false;
        } else {
            List<String> list = readHistory();
            if (list == null) {
                list = new ArrayList<>();
            }
            // A keyword that is already present moves to the front instead of being added twice:
            // for [b, a, c], adding a gives [a, b, c].
            if (list.contains(keyword)) {
                list.remove(keyword);
                list.add(0, keyword);
            } else {
                // Removes index 2 until fewer than three entries remain, then puts the new keyword
                // in front: [a, b, c] plus d gives [d, a, b].
                while (list.size() >= 3) {
                    list.remove(2);
                }
                list.add(0, keyword);
            }
            // Subscribers receive the new list before it is saved, so they see it even when commit
            // fails.
            historySubject.onNext(list);
            // commit writes synchronously, and its success becomes the return value; the list is
            // stored in its Gson JSON form.
            return preferences.edit().putString(historyKey(), GsonProvider.getInstance().getGson().toJson(list)).commit();
        }
    }

    public void clearHistory() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "e3bfd4b809828d85e4285add6cff6bc8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "e3bfd4b809828d85e4285add6cff6bc8", new Class[0], Void.TYPE);
            return;
        }
        historySubject.onNext(new ArrayList<String>());
        // apply writes in the background and reports nothing, unlike the commit calls used when
        // adding or removing.
        preferences.edit().remove(historyKey()).apply();
    }

    public void removeKeyword(String keyword) {

        if (PatchProxy.isSupport(new Object[]{keyword}, this, quickRedirect, false, "8e76e5b7bd38028a84938a78ca7bf874", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{keyword}, this, quickRedirect, false, "8e76e5b7bd38028a84938a78ca7bf874", new Class[]{String.class}, Void.TYPE);
        } else {
            List<String> list = readHistory();
            // An unknown keyword or an empty store changes nothing and emits nothing.
            if (list != null && list.contains(keyword)) {
                list.remove(keyword);
                historySubject.onNext(list);
                preferences.edit().putString(historyKey(), GsonProvider.getInstance().getGson().toJson(list)).commit();
            }
        }
    }

    /**
     * Returns null rather than an empty list when the current key has no entry, so callers check
     * for null before editing.
     */
    private List<String> readHistory() {
        String raw = preferences.getString(historyKey(), "");
        if (TextUtils.isEmpty(raw)) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the List<String> generic type that Gson needs to
        // parse the JSON array as strings.
        java.lang.reflect.Type type = new TypeToken<List<String>>() {
        }.getType();
        return GsonProvider.getInstance().getGson().fromJson(raw, type);
    }

    /**
     * 设置历史记录的前缀，以区分不同的历史记录
     *
     * @param keyPrefix 前缀
     */
    public void setKeyPrefix(String keyPrefix) {
        this.keyPrefix = keyPrefix;
    }

    private String historyKey() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "34f09c4c3d4f60bbc35ed32cba4610cd", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "34f09c4c3d4f60bbc35ed32cba4610cd", new Class[0], String.class);
        }

        String key;
        // Each logged-in user gets a separate list keyed by user id, while logged-out use shares
        // keyWords_; with user id 42 and prefix movie, the key is keyWords_42movie.
        if (loginSession.isLogin()) {
            key = "keyWords_".concat(String.valueOf(loginSession.getUserId()));
        } else {
            key = "keyWords_";
        }
        key = key + keyPrefix;
        return key;
    }
}
