/*
 * Runs an Alipay authorization as one synchronous call. attachActivity builds the AuthTask for the
 * given activity, and setCallback stores the subscriber. authorize passes the auth info string to
 * authV2 and reports the returned map as a success, or a null map as a failure. release drops both
 * references.
 */
package com.drarevel.account.auth.hook.impl;

import android.app.Activity;

import com.alipay.sdk.app.AuthTask;
import com.drarevel.account.auth.hook.AlipayAuthHook;
import com.drarevel.account.auth.hook.AuthSubscriber;
import com.drarevel.account.exception.AuthException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * 支付宝第三方登录
 *
 */
public final class AlipayAuthImpl implements AlipayAuthHook {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until attachActivity and again after release; authorize then treats the missing task
     * like a null result.
     */
    private AuthTask authTask;
    private AuthSubscriber<Map<String, String>> callback;

    public AlipayAuthImpl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "04eb17c5576f6c36393da54b7792b6f0", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "04eb17c5576f6c36393da54b7792b6f0", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void attachActivity(Activity currentActivity) {
        if (PatchProxy.isSupport(new Object[]{currentActivity}, this, changeQuickRedirect, false, "8ff0b427031261b98253fda4e6864ac6", 4611686018427387904L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{currentActivity}, this, changeQuickRedirect, false, "8ff0b427031261b98253fda4e6864ac6", new Class[]{Activity.class}, Void.TYPE);
        } else {
            authTask = new AuthTask(currentActivity);
        }
    }

    @Override
    public void setCallback(AuthSubscriber<Map<String, String>> callback) {
        this.callback = callback;
    }

    @Override
    public void authorize(String authInfo) {
        if (PatchProxy.isSupport(new Object[]{authInfo}, this, changeQuickRedirect, false, "871a11d519d3e554260753393b98f120", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{authInfo}, this, changeQuickRedirect, false, "871a11d519d3e554260753393b98f120", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Both fields are read once into locals, so a release() during the blocking authV2 call
        // does not change what is used afterwards.
        final AuthTask task = this.authTask;
        final AuthSubscriber<Map<String, String>> subscriber = this.callback;
        // With no task the result is null, and the subscriber receives AuthException(4) instead of
        // a success.
        final Map<String, String> result = null != task ? task.authV2(authInfo, true) : null;
        // Without a callback the result is discarded.
        if (null != subscriber) {
            if (null == result) {
                subscriber.fail(new AuthException(4));
            } else {
                subscriber.success(result);
            }
        }
    }

    @Override
    public void release() {
        authTask = null;
        callback = null;
    }

    /**
     * Reports true without checking the device.
     */
    @Override
    public boolean isAvailable() {
        return true;
    }
}
