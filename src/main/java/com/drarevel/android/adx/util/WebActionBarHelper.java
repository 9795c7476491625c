/*
 * Replaces an action bar's standard home, up and title display with a custom ThirdPartyActionBar
 * view wired to the given listener, and returns that view.
 */
package com.drarevel.android.adx.util;

import android.content.Context;

import com.drarevel.android.adx.web.ActionBarListener;
import com.drarevel.android.adx.web.ThirdPartyActionBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WebActionBarHelper {
    public static ChangeQuickRedirect patchRedirect;

    public static ThirdPartyActionBar createWebActionBar(Context context, ActionBarListener listener, android.support.v7.app.ActionBar
        actionBar,
                                                         CharSequence titile) {
        if (PatchProxy.isSupport(new Object[]{context, listener, actionBar, titile}, null, patchRedirect, true, "826d813516702cea7edab642bf1f04db", 4611686018427387904L, new Class[]{Context.class, ActionBarListener.class, android.support.v7.app.ActionBar.class, CharSequence.class}, ThirdPartyActionBar.class)) {
            return (ThirdPartyActionBar) PatchProxy.accessDispatch(new Object[]{context, listener, actionBar, titile}, null, patchRedirect, true, "826d813516702cea7edab642bf1f04db", new Class[]{Context.class, ActionBarListener.class, android.support.v7.app.ActionBar.class, CharSequence.class}, ThirdPartyActionBar.class);
        }
        // With no action bar, nothing is created and callers get null, so they must check the
        // result.
        if (actionBar == null) {
            return null;
        }

        // The home, up and title displays are switched off, and custom display is switched on;
        // without setDisplayShowCustomEnabled(true), the view given to setCustomView would not be
        // shown.
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        // Built in code with no attribute set and default style 0; the listener is attached before
        // the view goes into the bar.
        ThirdPartyActionBar thirdPartyActionBar = new ThirdPartyActionBar(context, null, 0);
        thirdPartyActionBar.setCustomActionBarEvent(listener);
        actionBar.setCustomView(thirdPartyActionBar);
        return thirdPartyActionBar;
    }
}
