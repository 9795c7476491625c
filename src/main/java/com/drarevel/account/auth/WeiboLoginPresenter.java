/*
 * Turns a Weibo authorization into a third-party login response stream, using the same
 * subscribe-then-authorize order as the QQ presenter. It differs in the hook type, in a login
 * channel read at request time, and in that activity results are only forwarded and never turned
 * into failures here.
 */
package com.drarevel.account.auth;

import android.app.Activity;
import android.content.Intent;

import com.drarevel.account.AccountManager;
import com.drarevel.account.R;
import com.drarevel.account.auth.hook.ActivityResultAuthHook;
import com.drarevel.account.auth.hook.AuthSubscriber;
import com.drarevel.account.exception.AuthException;
import com.drarevel.account.model.MYThirdLoginVo;
import com.drarevel.account.net.AccountApi;
import com.drarevel.account.net.MYResponse;
import com.drarevel.account.net.common.ApiTransformers;

import rx.Observable;
import rx.Subscriber;

/**
 * 微博登录的具体实现类,流程与QQ登录一致:
 * 订阅时把订阅者交给authHook,授权返回的token再换取第三方登录信息
 */

public final class WeiboLoginPresenter extends AbstractAuthLogin {

    private ActivityResultAuthHook authHook;
    /**
     * Wraps the most recent subscriber; it is null until loadThirdLoginInfo is subscribed.
     */
    private AuthSubscriber<String> callback;


    public WeiboLoginPresenter(Activity context, ActivityResultAuthHook authHook) {
        super(context);
        this.authHook = authHook;
        this.authHook.attachActivity(context);
    }


    @Override
    public Observable<MYResponse<MYThirdLoginVo>> loadThirdLoginInfo() {
        // bindSubscriber runs on an io thread for each subscription, and each emitted token
        // triggers one login request.
        return Observable.<String>create(this::bindSubscriber)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .flatMap(WeiboLoginPresenter::createLoginRequest)
                .compose(ApiTransformers.responseFlatMapper());
    }

    /**
     * Invoked once per subscription; each call replaces the previous callback, so only the latest
     * subscriber receives the hook's token or failure.
     */
    void bindSubscriber(Subscriber<? super String> subscriber) {
        // The code 3 matches the one passed to thirdPartyLogin in createLoginRequest.
        callback = new AuthSubscriber<>(3, subscriber);
        authHook.setCallback(callback);
    }

    static Observable createLoginRequest(String token) {
        // The platform value is read from AccountManager at request time, not fixed as in the QQ
        // flow.
        return AccountApi.thirdPartyLogin(3, AccountManager.getInstance().getChannel(), token);
    }

    @Override
    public void showSelection() {
        authHook.authorize((Void) null);
    }

    @Override
    public void dismissLoading() {
        // Does nothing when no subscriber has been bound yet.
        if(callback != null){
            callback.fail(new AuthException(activity.getString(R.string.my_auth_cancel), AuthPlatform.WEIBO.getType(), 2));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, boolean isContained) {
        // The hook's handling outcome is not checked here, so an invalid result raises no failure
        // from this class.
        authHook.onActivityResult(requestCode, resultCode, data, isContained);
    }

    @Override
    public void onCancel() {
        authHook.release();
    }

}
