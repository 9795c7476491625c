/*
 * Continues a launch once user info is emitted. The action keeps the Activity and the text it was
 * built with. On call, it passes them with the user info to the choose-seat activity's static
 * startAfterLogin. The stored context is a plain Activity, not the choose-seat activity, so any
 * Activity can be given to the factory. Patch checks guard both the factory and call.
 */
package com.calbefen.chooseseat;

import android.app.Activity;

import com.drarevel.account.model.MYUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Rx action that carries an Activity and a text and forwards the emitted user info to the
 * activity's static launch handler.
 */
public final class LaunchWithUserInfoAction implements Action1 {
    /**
     * Static redirect consulted before the factory and before call. While it is null, both run
     * unchanged.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Typed as Activity, so the action itself places no narrower requirement on which screen it
     * carries. It is passed to startAfterLogin untouched.
     */
    private final Activity activity;
    /**
     * Stored and forwarded unchanged. Nothing here checks for null or empty text.
     */
    private final String text;

    public LaunchWithUserInfoAction(Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public static Action1 lambdaFactory$(Activity activity, String text) {
        // When a Robust redirect is installed for this factory, the patched code builds the action
        // and no new instance is made here.
        if (PatchProxy.isSupport(new Object[]{activity, text}, null, changeQuickRedirect, true, "d04cc2a3f38901383925844b44c6495c", 4611686018427387904L, new Class[]{Activity.class, String.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity, text}, null, changeQuickRedirect, true, "d04cc2a3f38901383925844b44c6495c", new Class[]{Activity.class, String.class}, Action1.class);
        }
        // Each call builds a new action, so different Activity and text pairs never share an
        // instance.
        return new LaunchWithUserInfoAction(activity, text);
    }

    @Override // rx.functions.Action1
    public void call(Object userInfo) {
        // A patched body replaces the forward entirely; the return keeps the original call from
        // also running.
        if (PatchProxy.isSupport(new Object[]{userInfo}, this, changeQuickRedirect, false, "0a2a04078498793b32a63e78af5b651f", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userInfo}, this, changeQuickRedirect, false, "0a2a04078498793b32a63e78af5b651f", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The emitted object is cast to MYUserInfo, so any other type fails here with a
        // ClassCastException.
        YPShowChooseSeatActivity.startAfterLogin(this.activity, this.text, (MYUserInfo) userInfo);
    }
}
