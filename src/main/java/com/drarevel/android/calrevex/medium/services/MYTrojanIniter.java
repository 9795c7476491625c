/*
 * A ContentProvider used only for its onCreate, which Android runs during application startup
 * before Application.onCreate. That hook starts the service-provider init thread and installs
 * activity lifecycle callbacks that tag statistics with page names. The callbacks act only in
 * onActivityStarted, and only for activities implementing PageInfo. Each such start resets the
 * statistics page name, and the page params when present, under the key
 * AppUtil.generatePageInfoKey builds for that activity. Every data method is a stub returning null
 * or 0, so queries against this provider yield nothing.
 */
package com.drarevel.android.calrevex.medium.services;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.drarevel.android.presentation.base.PageInfo;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MYTrojanIniter extends ContentProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MYTrojanIniter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d89161f4ab851b71d586ddd389a886e9", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d89161f4ab851b71d586ddd389a886e9", new Class[0], Void.TYPE);
        }
    }

    @Override // android.content.ContentProvider
    public boolean onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "535d415299052c4bd29a1805bd468249", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "535d415299052c4bd29a1805bd468249", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // getContext() is already set when onCreate runs; its application context is cast to
        // Application because that is where lifecycle callbacks are registered, and nothing here
        // unregisters them.
        ServiceProviderLoader.startInitThread(getContext());
        ((Application) getContext().getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                if (PatchProxy.isSupport(new Object[]{activity, bundle}, this, changeQuickRedirect, false, "7d0c5e688f0fb58fa2fbf8edecf8ffce", 4611686018427387904L, new Class[]{Activity.class, Bundle.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{activity, bundle}, this, changeQuickRedirect, false, "7d0c5e688f0fb58fa2fbf8edecf8ffce", new Class[]{Activity.class, Bundle.class}, Void.TYPE);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "0b0650d133544e1e69d0c6eeb305e20e", 4611686018427387904L, new Class[]{Activity.class}, Void.TYPE)) {
                    // If a patch handles this callback, the else-if branch does not run, so
                    // statistics are not updated for that start.
                    PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "0b0650d133544e1e69d0c6eeb305e20e", new Class[]{Activity.class}, Void.TYPE);
                } else if (activity instanceof PageInfo) {
                    // Activities that do not implement PageInfo are ignored. Because this runs on
                    // every start and not just on create, the page name is reset each time the
                    // activity comes back to the foreground.
                    PageInfo pageInfo = (PageInfo) activity;
                    Statistics.resetPageName(AppUtil.generatePageInfoKey(activity), pageInfo.getPageName());
                    // Params are optional: when getPageParams returns null, setVallab is not
                    // called and any earlier value for that key is left as it was.
                    if (pageInfo.getPageParams() != null) {
                        Statistics.setVallab(AppUtil.generatePageInfoKey(activity), pageInfo.getPageParams());
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // Returning true reports the provider as loaded once the startup work above has been
        // started.
        return true;
    }

    /**
     * No data is served: query returns a null Cursor, and getType, insert, delete and update
     * likewise return null or 0.
     */
    @Override // android.content.ContentProvider
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        return null;
    }

    @Override // android.content.ContentProvider
    public String getType(Uri uri) {
        return null;
    }

    @Override // android.content.ContentProvider
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override // android.content.ContentProvider
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override // android.content.ContentProvider
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }
}
