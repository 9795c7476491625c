/*
 * Builds user-center presenters. newPresenter makes a UserCenterPresenter, and the two create
 * methods wrap a new one in a UserCenterViewPresenter together with either a CenterView or a
 * DynamicMenuView. Each create call builds its own presenter through newPresenter, with its own
 * subscription set. Every method first asks PatchProxy whether to dispatch the call elsewhere.
 */
package com.calrevex.main.usercenter;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserCenterFactory {

    /**
     * Read by PatchProxy in the guard at the top of every static method here.
     */
    public static ChangeQuickRedirect redirectInfo;

    public static UserCenterPresenter newPresenter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, redirectInfo, true, "ce6bfcf9a161064c84b59ebf7389ec68", 4611686018427387904L, new Class[]{Context.class}, UserCenterPresenter.class)) {
            return (UserCenterPresenter) PatchProxy.accessDispatch(new Object[]{context}, null, redirectInfo, true, "ce6bfcf9a161064c84b59ebf7389ec68", new Class[]{Context.class}, UserCenterPresenter.class);
        }
        // The constructor creates the presenter's CompositeSubscription, so the result can take
        // requests straight away, but no listener is set yet.
        return new UserCenterPresenter(context);
    }

    public static UserCenterViewPresenter createCenterDelegate(Context context, UserCenterContract.CenterView centerView) {
        if (PatchProxy.isSupport(new Object[]{context, centerView}, null, redirectInfo, true, "19798aec8d58e4c831a4a5971d1e609d", 4611686018427387904L, new Class[]{Context.class, UserCenterContract.CenterView.class}, UserCenterViewPresenter.class)) {
            return (UserCenterViewPresenter) PatchProxy.accessDispatch(new Object[]{context, centerView}, null, redirectInfo, true, "19798aec8d58e4c831a4a5971d1e609d", new Class[]{Context.class, UserCenterContract.CenterView.class}, UserCenterViewPresenter.class);
        }
        // Goes through newPresenter rather than the constructor, so a redirect installed for
        // newPresenter also applies to the presenter built here.
        return new UserCenterViewPresenter(centerView, newPresenter(context));
    }

    public static UserCenterViewPresenter createDynamicMenuDelegate(Context context, UserCenterContract.DynamicMenuView view) {
        if (PatchProxy.isSupport(new Object[]{context, view}, null, redirectInfo, true, "d496c8866e9012b353106ff47cded2b2", 4611686018427387904L, new Class[]{Context.class, UserCenterContract.DynamicMenuView.class}, UserCenterViewPresenter.class)) {
            return (UserCenterViewPresenter) PatchProxy.accessDispatch(new Object[]{context, view}, null, redirectInfo, true, "d496c8866e9012b353106ff47cded2b2", new Class[]{Context.class, UserCenterContract.DynamicMenuView.class}, UserCenterViewPresenter.class);
        }
        // Same construction as createCenterDelegate, but with the menu view; the static type of
        // view decides which UserCenterViewPresenter constructor runs.
        return new UserCenterViewPresenter(view, newPresenter(context));
    }

}
