/*
 * Base AppCompatActivity that also acts as PageInfo, with page-info defaults that carry no data.
 * It makes the toolbar home button behave like back, finishes the activity when back is pressed
 * with a single fragment back-stack entry, and exposes a back-press stream that emits nothing. The
 * constructor, both input callbacks and the stream getter first defer to a Robust PatchProxy patch
 * when one is installed. The three page-info getters skip that check.
 */
package com.drarevel.android.presentation.base.compat;

import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.drarevel.android.presentation.base.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.Observable;

public class MovieCompatActivity extends AppCompatActivity implements PageInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieCompatActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9b86db42f44ce736f55a3a9e3f02c442", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9b86db42f44ce736f55a3a9e3f02c442", new Class[0], Void.TYPE);
        }
    }

    @Override
    public String getPageName() {
        return "";
    }

    /**
     * Returns null rather than an empty map, so callers must null-check; getCustomParams below
     * behaves the same way.
     */
    @Override
    public Map<String, Object> getPageParams() {
        return null;
    }

    public Map<String, String> getCustomParams() {
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "82d4ebd0d7460de9691f091245b7546e", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "82d4ebd0d7460de9691f091245b7546e", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // android.R.id.home is the action bar's home/up button. Routing it to onBackPressed makes
        // it act like the back key, and returning true marks the item handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, "5f6319b9ab7428c5c72e1864522154f9", 4611686018427387904L, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, "5f6319b9ab7428c5c72e1864522154f9", new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Back key with a single back stack entry closes the activity
        if (4 == keyCode && getSupportFragmentManager().getBackStackEntryCount() == 1) {
            // Returning true consumes the key-down, so the superclass never sees this back press.
            // Any other key, or a different back-stack depth, falls through to super.onKeyDown.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Observable.empty() completes at once without emitting any items, so subscribers get no
     * back-press events from this base class.
     */
    public Observable<Void> getBackPressEvents() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4f1f1604ad7658a523bbf2a2114c3daf", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4f1f1604ad7658a523bbf2a2114c3daf", new Class[0], Observable.class) : Observable.empty();
    }
}
