/*
 * Declares the contract between the third-party login presenter and its screen. The nested view
 * interface supplies a stream of clicked items and a request code, and it receives the list of
 * items to show. For each login it also gets one of three outcomes: success, error or a required
 * mobile binding. attachView is where an implementation wires these together.
 */
package com.drarevel.account.auth;

import com.drarevel.account.login.BaseSubscriptionPresenter;
import com.drarevel.account.model.MYThirdLoginVo;
import com.drarevel.account.model.MYUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class AuthPresenter extends BaseSubscriptionPresenter
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public AuthPresenter()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b3168b687eaee36e9e23a21a58c9cf55",
                6917529027641081856L, new Class[0], void.class))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b3168b687eaee36e9e23a21a58c9cf55", new Class[0],
                    void.class);
        }
    }

    public abstract void attachView(AuthPresenterView view);

    public interface AuthPresenterView extends ActivityResultIntent
    {

        rx.Observable<AuthItem> authItems();

        /**
         * Code used when the login screen is started for a result; AuthPresenterImpl ignores
         * replies that carry any other code.
         */
        int getRequestCode();

        void onLoginSuccess(AuthPlatform authType, MYThirdLoginVo loginVo);

        void onLoginError(AuthPlatform type, Throwable error);

        void showAuthItems(AuthItem[] authItems);

        void onBindMobileRequired(AuthPlatform authType, MYUserInfo userInfo);

    }
}
