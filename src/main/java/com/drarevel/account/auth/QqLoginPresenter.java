/*
 * Turns a QQ authorization into a third-party login response stream. The callback field is the
 * only state shared between the stream and the hook-facing methods, so results or cancellations
 * that arrive before subscription cannot be reported as failures.
 */
package com.drarevel.account.auth;

import android.app.Activity;
import android.content.Intent;

import com.drarevel.account.R;
import com.drarevel.account.auth.hook.AuthSubscriber;
import com.drarevel.account.auth.hook.ResultCheckingAuthHook;
import com.drarevel.account.exception.AuthException;
import com.drarevel.account.model.MYThirdLoginVo;
import com.drarevel.account.net.AccountApi;
import com.drarevel.account.net.MYResponse;
import com.drarevel.account.net.common.ApiTransformers;

import rx.Observable;
import rx.Subscriber;

/**
 * QQ登录的具体实现类,整个流程是:
 * 通过{@link #loadThirdLoginInfo()}订阅时,把订阅者包装成{@link AuthSubscriber}交给authHook,
 * 再通过{@link #showSelection()}发起授权,
 * 授权结果经{@link #onActivityResult(int, int, Intent, boolean)}交由authHook处理,
 * authHook返回的token最后通过{@link #createLoginRequest(String)}换取第三方登录信息
 */
public final class QqLoginPresenter extends AbstractAuthLogin {
	/**
	 * Wraps the latest subscriber; it is replaced on each subscription and stays null until the
	 * first one.
	 */
	private AuthSubscriber<String> callback;
	private ResultCheckingAuthHook authHook;

	public QqLoginPresenter(Activity context, ResultCheckingAuthHook authHook) {
		super(context);
		this.authHook = authHook;
		authHook.attachActivity(context);
	}

	@Override
	public Observable<MYResponse<MYThirdLoginVo>> loadThirdLoginInfo() {
		return Observable.create(new Observable.OnSubscribe<String>() {
			@Override
			public void call(Subscriber<? super String> subscriber) {
				// This runs on an io thread because of subscribeOn, so callback is set
				// asynchronously after subscribe is called.
				callback = new AuthSubscriber<>(2, subscriber);
				authHook.setCallback(callback);
			}
		}).subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.schedulers.Schedulers.io())
				.flatMap(QqLoginPresenter::createLoginRequest)
				.compose(ApiTransformers.responseFlatMapper());
	}

	/**
	 * The same code 2 is also used for the AuthSubscriber and AuthException values in this class.
	 */
	private static Observable createLoginRequest(String token) {
		return AccountApi.thirdPartyLogin(2, 80001, token);
	}

	@Override
	public void showSelection() {
		authHook.authorize((Void) null);
	}

	@Override
	public void dismissLoading() {
		if(callback != null){
			callback.fail(new AuthException(activity.getString(R.string.my_auth_cancel), AuthPlatform.QQ.getType(), 2));
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data, boolean isContained) {
		boolean isValid = authHook.handleActivityResult(requestCode, resultCode, data, isContained);
		// A false return from the hook becomes a failure, but only once a subscriber has been
		// bound.
		if (!isValid && callback != null) {
			callback.fail(new AuthException(2));
		}
	}

	@Override
	public void onCancel() {
		// Releases only the hook; callback still holds its last subscriber.
		authHook.release();
	}

}
