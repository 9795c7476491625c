/*
 * Drives third-party login on behalf of an activity. attachView shows the available items, then
 * subscribes to two streams. Item clicks start AuthLoginActivity for a result, and activity
 * results are filtered, converted to a LoginResult and dispatched to the view. The private helpers
 * for these steps are reached from separate callback classes through the public static methods at
 * the bottom, which only forward. Methods with a patch check defer to a hot patch when PatchProxy
 * reports one.
 */
package com.drarevel.account.auth;

import android.app.Activity;
import android.content.Intent;

import com.drarevel.account.action.GeneralErrorHandler;
import com.drarevel.account.model.MYThirdLoginVo;
import com.drarevel.account.model.MYUserInfo;
import com.drarevel.account.net.common.ApiTransformers;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AuthPresenterImpl extends AuthPresenter
{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts login screens and is passed to the availability and network checks; the presenter
     * holds it for its whole lifetime.
     */
    private Activity activity;

    public AuthPresenterImpl(Activity activity)
    {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "5ea0d37386246c0b99b4e84717ab1a50",
                6917529027641081856L, new Class[]{Activity.class}, void.class))
        {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "5ea0d37386246c0b99b4e84717ab1a50",
                    new Class[]{Activity.class}, void.class);
        }
        else
        {
            this.activity = activity;
        }
    }

    @Override
    public void attachView(AuthPresenterView view)
    {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "7b93033e3ed34259d94871f783e7ba5c",
                4611686018427387904L, new Class[]{AuthPresenterView.class}, void.class))
        {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "7b93033e3ed34259d94871f783e7ba5c",
                    new Class[]{AuthPresenterView.class}, void.class);
            // When a patch has handled the call, none of the wiring below runs.
            return;
        }
        //展示所有的第三方授权动作
        view.showAuthItems(AuthManager.getInstance().getAvailableHooks(activity));
        //当item被点击时，启动对应的授权页面
        rx.Subscription itemSubscription = view.authItems()
                .compose(ApiTransformers.networkCheckTransformer(activity, new GeneralErrorHandler()))
                .retry()
                .subscribe(AuthStartAction.create(this, view));
        //当请求到结果之后，根据request和结果数据判断是否
        // 是来自同一个请求，如果是，那么分
        // 发事件
        rx.Subscription resultSubscription = view.observeActivityResult()
                .filter(AuthDataMapper.create(view))
                .map(AuthResultMapper.getInstance())
                .subscribe(AuthCompleteAction.create(view));

        // retry() on the click stream resubscribes to view.authItems() after any upstream error,
        // with no limit, so an error never ends click handling.
        addSubscription(itemSubscription);

        // The result stream has no retry, so an error reaching it ends result handling for this
        // attachment.
        addSubscription(resultSubscription);
    }

    /**
     * Does nothing; all wiring happens in attachView.
     */
    @Override
    public void start()
    {

    }

    /**
     * Launches the login screen for the item's platform with the view's current request code, so
     * matchesRequest can later recognise the reply.
     */
    private void startAuthActivity(AuthPresenterView view, AuthItem item){
        if (PatchProxy.isSupport(new Object[]{view, item}, this, changeQuickRedirect, false, "9462111ed6c940ba484d9e11c5edbfed",
                4611686018427387904L, new Class[]{AuthPresenterView.class, AuthItem.class}, void.class))
        {
            PatchProxy.accessDispatch(new Object[]{view, item}, this, changeQuickRedirect, false, "9462111ed6c940ba484d9e11c5edbfed",
                    new Class[]{AuthPresenterView.class, AuthItem.class}, void.class);
            return;
        }

        Intent intent = AuthLoginActivity.createIntent(activity, item.getProvider());
        activity.startActivityForResult(intent, view.getRequestCode());
    }

    /**
     * Accepts a result only when its request code equals the view's and it carries a data Intent.
     * Example: if the view's code is 100, a reply with code 100 and null data gives false, and a
     * reply with code 101 gives false whatever its data.
     */
    private static Boolean matchesRequest(AuthPresenterView view, ActivityResultIntent.Data result){
        if (PatchProxy.isSupport(new Object[]{view, result}, null, changeQuickRedirect, true, "9dc0bc8411b2eddcba09410b35313b10",
                4611686018427387904L, new Class[]{AuthPresenterView.class, ActivityResultIntent.Data.class}, Boolean.class))
        {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{view, result}, null, changeQuickRedirect, true,
                    "9dc0bc8411b2eddcba09410b35313b10", new Class[]{AuthPresenterView.class, ActivityResultIntent.Data.class},
                    Boolean.class);
        }
        return result.requestCode == view.getRequestCode() && result.data != null;
    }

    private static AuthLoginActivity.LoginResult buildResult(ActivityResultIntent.Data data){
        if (PatchProxy.isSupport(new Object[]{data}, null, changeQuickRedirect, true, "cdb563315e4cf22c94f7397c1159bfbc",
                4611686018427387904L, new Class[]{ActivityResultIntent.Data.class}, AuthLoginActivity.LoginResult.class))
        {
            return (AuthLoginActivity.LoginResult) PatchProxy.accessDispatch(new Object[]{data}, null, changeQuickRedirect, true,
                    "cdb563315e4cf22c94f7397c1159bfbc", new Class[]{ActivityResultIntent.Data.class},
                    AuthLoginActivity.LoginResult.class);
        }
        // Unpacks the result code and Intent through AuthLoginActivity.parseResult; this method
        // does no checks of its own.
        AuthLoginActivity.LoginResult loginResult = AuthLoginActivity.parseResult(data.resultCode, data.data);
        return loginResult;
    }

    private static void deliverResult(AuthPresenterView view, AuthLoginActivity.LoginResult loginResult){
        if (PatchProxy.isSupport(new Object[]{view, loginResult}, null, changeQuickRedirect, true, "c23a146e6ea2e7736b43f012214a836a",
                4611686018427387904L, new Class[]{AuthPresenterView.class, AuthLoginActivity.LoginResult.class}, void.class))
        {
            PatchProxy.accessDispatch(new Object[]{view, loginResult}, null, changeQuickRedirect, true, "c23a146e6ea2e7736b43f012214a836a",
                    new Class[]{AuthPresenterView.class, AuthLoginActivity.LoginResult.class}, void.class);
            return;
        }
        // A missing LoginResult or platform is dropped silently, so the view gets no callback at
        // all.
        if(loginResult == null || loginResult.getAuthType() == null) return;
        MYThirdLoginVo loginVo = loginResult.getThirdLoginVo();
        Throwable throwable = loginResult.getError();
        // A present login object takes precedence over any error; the view receives the error only
        // when the object is null, and the error itself may be null.
        if(loginVo != null){
            // When hasBindMobile reports true, the object is passed on as MYUserInfo, so it must
            // be a MYUserInfo at runtime or the cast throws ClassCastException; otherwise the
            // login succeeds directly.
            if(loginVo.hasBindMobile()){
                view.onBindMobileRequired(loginResult.getAuthType(), (MYUserInfo) loginVo);
            }else{
                view.onLoginSuccess(loginResult.getAuthType(), loginVo);
            }
        }else{
            view.onLoginError(loginResult.getAuthType(), throwable);
        }
    }

    // 供回调类调用的入口
    public static AuthLoginActivity.LoginResult extractResult(ActivityResultIntent.Data data){
        return buildResult(data);
    }

    public static Boolean isRequestMatched(AuthPresenterView view, ActivityResultIntent.Data result){
        return matchesRequest(view, result);
    }

    public static void dispatchResult(AuthPresenterView view, AuthLoginActivity.LoginResult loginResult){
        deliverResult(view, loginResult);
    }

    /**
     * AuthStartAction calls this for each clicked item to reach the private startAuthActivity on
     * the given presenter.
     */
    public static void startAuth(AuthPresenterImpl presenter, AuthPresenterView view, AuthItem item){
        presenter.startAuthActivity(view, item);
    }

}
