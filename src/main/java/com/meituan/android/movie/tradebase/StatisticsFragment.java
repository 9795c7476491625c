/*
 * Base fragment that reports its page to the Statistics library. onCreate generates pageKey, and
 * onStart registers that key with getPageName. onResume then writes a page view with the same key
 * and name plus a map of the fragment's arguments, so pageKey must already be set in onCreate
 * before those later callbacks use it. Subclasses can change the reported name and parameters by
 * overriding getPageName and getArgumentMap, both of which are public and not final.
 */
package com.meituan.android.movie.tradebase;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class StatisticsFragment extends Fragment {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Generated for each fragment instance in onCreate, and null until then.
     */
    public String pageKey;

    public StatisticsFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aec9586414321198d6ba29f215294a21", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "aec9586414321198d6ba29f215294a21", new Class[0], Void.TYPE);
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3a9618920dd8bd2e39d4f0f664a40528", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "3a9618920dd8bd2e39d4f0f664a40528", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        this.pageKey = AppUtil.generatePageInfoKey(this);
    }

    @Override // android.support.v4.app.Fragment
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "59ac67311e32d6ed2ba00ac330dbcf6e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "59ac67311e32d6ed2ba00ac330dbcf6e", new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        Statistics.addPageInfo(this.pageKey, getPageName());
    }

    @Override // android.support.v4.app.Fragment
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0613266b9c144181954ad44d2ac00d19", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0613266b9c144181954ad44d2ac00d19", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Runs on every resume, so each return to the fragment writes a new page view with the
        // arguments read afresh.
        Statistics.getChannel().writePageView(this.pageKey, getPageName(), getArgumentMap());
    }

    /**
     * Every argument value is sent as its toString form; a key whose value is null is sent as
     * the string "null".
     */
    public HashMap<String, Object> getArgumentMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dd77fea1e69bd4c97db09b7bc0271818", 4611686018427387904L, new Class[0], HashMap.class)) {
            return (HashMap) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "dd77fea1e69bd4c97db09b7bc0271818", new Class[0], HashMap.class);
        }
        // With no arguments bundle the map stays empty. Example: arguments {id=5, tab=null} give
        // {"id":"5", "tab":"null"}.
        HashMap<String, Object> hashMap = new HashMap<>();
        Bundle arguments = getArguments();
        if (!(arguments == null || arguments.keySet() == null)) {
            for (String key : arguments.keySet()) {
                hashMap.put(key, String.valueOf(arguments.get(key)));
            }
        }
        return hashMap;
    }

    public String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "22bdd19837431b29e620299363cde8f3", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "22bdd19837431b29e620299363cde8f3", new Class[0], String.class);
        }
        // The default name is the runtime class's full name, so each subclass reports under its
        // own class name unless it overrides this.
        return getClass().getName();
    }
}
