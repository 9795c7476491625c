/*
 * Runs the account login screen, offering password login, phone code login and third-party
 * authorization icons, and closes once a user has been saved through AccountManager. As the
 * LoginView given to LoginPresenter it supplies credential streams and the callbacks showUserInfo,
 * saveUserInfo, showMessage and showErrorMessage. As the AuthPresenterView attached to
 * AuthPresenterImpl it supplies authItems and observeActivityResult and the callbacks
 * showAuthItems, onLoginSuccess, onBindMobileRequired and onLoginError. Follow-up screens are
 * opened for a result, and onActivityResult completes the login by request code using the userInfo
 * kept between steps. The constructor and every method except getRequestCode first ask
 * PatchProxy.isSupport whether to run PatchProxy.accessDispatch instead of their own body.
 */
package com.drarevel.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.account.auth.ActivityResultIntent;
import com.drarevel.account.auth.AuthItem;
import com.drarevel.account.auth.AuthPlatform;
import com.drarevel.account.auth.AuthPresenter;
import com.drarevel.account.auth.AuthPresenterImpl;
import com.drarevel.account.action.AuthErrorHandler;
import com.drarevel.account.login.LoginPresenter;
import com.drarevel.account.login.intf.LoginView;
import com.drarevel.account.model.LoginRequest;
import com.drarevel.account.model.MYThirdLoginVo;
import com.drarevel.account.model.MYUserInfo;
import com.drarevel.account.utils.AccountUtils;
import com.drarevel.account.view.MovieLoginByPasswordLayout;
import com.drarevel.account.view.MovieLoginByPhoneLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * 用于整合所有登录以及第三方登录方式
 */
public class LoginMainActivity extends BaseActivity implements AuthPresenter.AuthPresenterView, LoginView {

    /**
     * Static redirect handle passed into every PatchProxy.isSupport and accessDispatch call in
     * this class; the guard at the top of each method consults it before the method's own code
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Tab labels; updateLoginTabs colours the selected one with textColorPrimary and the other
     * with textColorSecondary.
     */
    private TextView passwordTab;
    private TextView authCodeTab;

    /**
     * Only one of the two input layouts is visible at a time; loginType decides which, and
     * isKeyboardShowing reads from the visible one.
     */
    private MovieLoginByPhoneLayout phoneLayout;
    private MovieLoginByPasswordLayout passwordLayout;
    private LoginPresenter loginPresenter;
    /**
     * User being logged in, kept across steps: set by showUserInfo, onLoginSuccess and
     * onBindMobileRequired, then completed or saved in onActivityResult for request codes 12 and
     * 13, and cleared when the mobile binding for code 12 is cancelled.
     */
    private MYUserInfo userInfo;

    /**
     * Receives tapped authorization icons from onAuthIconClick; created anew on each authItems
     * call, so only the most recently returned stream receives later taps.
     */
    private rx.subjects.PublishSubject<AuthItem> authSubject;
    /**
     * Receives results for request code 14 from onActivityResult; stays null until
     * observeActivityResult runs, and results arriving before that are not forwarded.
     */
    private rx.subjects.PublishSubject<ActivityResultIntent.Data> activityResultSubject;

    /**
     * Holds one inflated icon view per AuthItem, rebuilt by showAuthItems.
     */
    private LinearLayout authIconContainer;
    private AuthPresenter authPresenter;

    /**
     * 1 selects password login; any other value selects the phone code layout in updateLoginTabs
     * and isKeyboardShowing.
     */
    private int loginType;

    public LoginMainActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "62061f9c832edddf7b94301f302f2754", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "62061f9c832edddf7b94301f302f2754", new Class[0], Void.TYPE);
        } else {
            // Defaults to password login, so initViews opens on the password tab.
            loginType = 1;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "8a343c9f0fc05d0183906f820e0dc210", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "8a343c9f0fc05d0183906f820e0dc210", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // initViews runs before either presenter is created, so the layout fields read by
        // isKeyboardShowing, observeResult and showAuthItems are already set when a presenter
        // holds this activity.
        super.onCreate(savedInstanceState);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.movie_icon_close);
        // The layout is inflated with no parent and then set as the whole content view.
        View view = LayoutInflater.from(this).inflate(R.layout.movie_login_main_layout, null);
        setContentView(view);
        initViews();

        // 登录
        loginPresenter = new LoginPresenter(this, this);
        // The login presenter receives this activity twice, once in each constructor argument.
        loginPresenter.start();

        // 授权
        authPresenter = new AuthPresenterImpl(this);
        authPresenter.start();
        // The view is attached after start, so the presenter can request authItems and
        // observeActivityResult from this activity.
        authPresenter.attachView(this);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, "e5db803c179cc11f0c127186e634f9a3", 4611686018427387904L, new Class[]{Menu.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, "e5db803c179cc11f0c127186e634f9a3", new Class[]{Menu.class}, Boolean.TYPE)).booleanValue();
        }
        getMenuInflater().inflate(R.menu.actionbar, menu);
        // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, keeping the login action in the action bar rather
        // than the overflow menu.
        menu.findItem(R.id.login_action_menu).setShowAsAction(2);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9be5f9fcd9fe39872578116e67af9488", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9be5f9fcd9fe39872578116e67af9488", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Closes the screen before the default up navigation runs.
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "074c7e0ee0e0a7a6b787c9f5e7f7179a", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "074c7e0ee0e0a7a6b787c9f5e7f7179a", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // Defaults to true so the login action counts as handled; the other items take whatever
        // the superclass returns.
        boolean result = true;
        if (menuItem.getItemId() == R.id.login_action_menu) {
            // Opens the register or find-password screen with arguments 1 and 3 under request code
            // 11; onActivityResult closes this screen when that returns a user.
            startActivityForResult(RegisterAndFindPwdActivity.createIntent(this, 1, 3), 11);
        } else {
            if (menuItem.getItemId() == android.R.id.home) {
                // Leaving through the up/home button tells AccountManager that login is still
                // required, just as onBackPressed does.
                AccountManager.getInstance().notifyLoginRequired();
            }
            result = super.onOptionsItemSelected(menuItem);
        }

        return result;
    }


    /**
     * Binds the tab labels, both input layouts and the icon container, then shows the tab matching
     * loginType and wires the tab clicks to switch it.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c70ed3d70b63ad7162d481520ef7ec83", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c70ed3d70b63ad7162d481520ef7ec83", new Class[0], Void.TYPE);
            return;
        }
        passwordTab = (TextView) findViewById(R.id.password_login);
        authCodeTab = (TextView) findViewById(R.id.auth_code_login);
        passwordLayout = (MovieLoginByPasswordLayout) findViewById(R.id.content_password);
        phoneLayout = (MovieLoginByPhoneLayout) findViewById(R.id.content_auth_code);
        authIconContainer = (LinearLayout) findViewById(R.id.ll_container);

        updateLoginTabs(loginType);
        passwordTab.setOnClickListener(view -> switchToPasswordLogin(view));
        authCodeTab.setOnClickListener(view -> switchToAuthCodeLogin(view));
    }

    /**
     * Password tab click handler: stores 1 in loginType and redraws the tabs. Streams already
     * returned by isKeyboardShowing keep their earlier source.
     */
    void switchToPasswordLogin(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "40623b1ebdcfd0fb70f76287f611cf72", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "40623b1ebdcfd0fb70f76287f611cf72", new Class[]{View.class}, Void.TYPE);
            return;
        }
        loginType = 1;
        updateLoginTabs(loginType);
    }

    /**
     * Code tab click handler: stores 2 in loginType, which shows the phone layout and makes later
     * isKeyboardShowing calls read from it.
     */
    void switchToAuthCodeLogin(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "5532c49c2b15e940003731d0de2cc2c2", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "5532c49c2b15e940003731d0de2cc2c2", new Class[]{View.class}, Void.TYPE);
            return;
        }
        loginType = 2;
        updateLoginTabs(loginType);
    }

    /**
     * Takes loginType as a parameter shadowing the field; 1 shows the password layout, and any
     * other value, such as 2 or 0, shows the phone layout and highlights the code tab.
     */
    private void updateLoginTabs(int loginType) {
        if (PatchProxy.isSupport(new Object[]{new Integer(loginType)}, this, changeQuickRedirect, false, "0e246da42640acf5022837e3ec9a6e7e", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(loginType)}, this, changeQuickRedirect, false, "0e246da42640acf5022837e3ec9a6e7e", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (loginType == 1) {
            passwordTab.setTextColor(getResources().getColor(R.color.textColorPrimary));
            authCodeTab.setTextColor(getResources().getColor(R.color.textColorSecondary));
            passwordLayout.setVisibility(View.VISIBLE);
            phoneLayout.setVisibility(View.GONE);
        } else {
            passwordTab.setTextColor(getResources().getColor(R.color.textColorSecondary));
            authCodeTab.setTextColor(getResources().getColor(R.color.textColorPrimary));
            passwordLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 输入结束
     */
    @Override
    public Observable<LoginRequest> isKeyboardShowing() {
        // Chooses the source once, from loginType at call time: with 1 it reads the password
        // layout, otherwise the phone layout. Each emitted request shows a loading dialog before
        // it reaches the subscriber, because doOnNext runs first.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f0f447d3d355bc5b2e929aa696e74a10", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f0f447d3d355bc5b2e929aa696e74a10", new Class[0], Observable.class);
        } else if (loginType == 1) {
            return passwordLayout.isKeyboardShowing().doOnNext(loginRequest -> showPasswordLoading(loginRequest));
        } else {
            return phoneLayout.observeResult().doOnNext(loginRequest -> showPhoneLoading(loginRequest));
        }
    }


    /**
     * Shows the loading dialog for a password request; the request itself is not read here. The
     * dialog is dismissed by showUserInfo, showMessage or saveUserInfo.
     */
    void showPasswordLoading(LoginRequest loginRequest) {
        if (PatchProxy.isSupport(new Object[]{loginRequest}, this, changeQuickRedirect, false, "6a6a1f9ddae0e64dc9a1f1b54d2bb44f", 4611686018427387904L, new Class[]{LoginRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loginRequest}, this, changeQuickRedirect, false, "6a6a1f9ddae0e64dc9a1f1b54d2bb44f", new Class[]{LoginRequest.class}, Void.TYPE);
        } else {
            showProgress(getString(R.string.my_tips_on_loading));
        }
    }


    /**
     * Shows the same loading dialog for a phone code request; showErrorMessage or saveUserInfo
     * dismisses it.
     */
    void showPhoneLoading(LoginRequest loginRequest) {
        if (PatchProxy.isSupport(new Object[]{loginRequest}, this, changeQuickRedirect, false, "f1ff0d02fa76a1d799d68fcd7cfee8d9", 4611686018427387904L, new Class[]{LoginRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loginRequest}, this, changeQuickRedirect, false, "f1ff0d02fa76a1d799d68fcd7cfee8d9", new Class[]{LoginRequest.class}, Void.TYPE);
        } else {
            showProgress(getString(R.string.my_tips_on_loading));
        }
    }


    /**
     * A null user is ignored, leaving any loading dialog on screen. A user without a mobile number
     * is only handed to AccountManager.setUserInfo, not saved, and the bind-mobile screen opens
     * under request code 12; a user with a number is saved and the screen closes.
     */
    @Override
    public void showUserInfo(MYUserInfo userInfo) {
        if (PatchProxy.isSupport(new Object[]{userInfo}, this, changeQuickRedirect, false, "28fb28d328397322b5bcec64f3e1c601", 4611686018427387904L, new Class[]{MYUserInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userInfo}, this, changeQuickRedirect, false, "28fb28d328397322b5bcec64f3e1c601", new Class[]{MYUserInfo.class}, Void.TYPE);
        } else if (userInfo != null) {
            dismissProgress();
            this.userInfo = userInfo;
            if (TextUtils.isEmpty(userInfo.mobile)) {
                AccountManager.getInstance().setUserInfo(this.userInfo);
                startActivityForResult(RegisterAndFindPwdActivity.createIntentForType(this, 3), 12);
            } else {
                AccountManager.getInstance().saveUserInfo(this.userInfo);
                AccountUtils.showShortToast(getString(R.string.my_succeed_to_login_by_account_number_and_password));
                finish();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // Password login failure: the dialog is dismissed and the message is reported under
        // "loginByPasswordFail"; this method shows no toast itself.
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "197e5751d41dbbc7426ea918b59560bd", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "197e5751d41dbbc7426ea918b59560bd", new Class[]{String.class}, Void.TYPE);
            return;
        }
        dismissProgress();
        AccountManager.getInstance().report(LoginMainActivity.class, "loginByPasswordFail", message);
    }

    @Override
    public void saveUserInfo(MYUserInfo userInfo) {
        // Phone login success: toasts, saves the user, dismisses the dialog and closes. Unlike
        // showUserInfo, it does not check for a mobile number.
        if (PatchProxy.isSupport(new Object[]{userInfo}, this, changeQuickRedirect, false, "cd270d79e39a5f94fbaadbf4aecf0e02", 4611686018427387904L, new Class[]{MYUserInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userInfo}, this, changeQuickRedirect, false, "cd270d79e39a5f94fbaadbf4aecf0e02", new Class[]{MYUserInfo.class}, Void.TYPE);
            return;
        }
        AccountUtils.showShortToast(getString(R.string.my_succeed_to_login_by_mobile_number)); // 手机登录成功，保存用户信息
        AccountManager.getInstance().saveUserInfo(userInfo);
        dismissProgress();
        finish();
    }

    @Override
    public void showErrorMessage(String errMsg) {
        // Phone login failure, reported under "loginByPhoneFail" after the dialog is dismissed.
        if (PatchProxy.isSupport(new Object[]{errMsg}, this, changeQuickRedirect, false, "b8149564c746319b8d52fcb342088e59", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{errMsg}, this, changeQuickRedirect, false, "b8149564c746319b8d52fcb342088e59", new Class[]{String.class}, Void.TYPE);
            return;
        }
        dismissProgress();
        AccountManager.getInstance().report(LoginMainActivity.class, "loginByPhoneFail", errMsg);
    }

    @Override
    public Observable<LoginRequest> observeResult() {
        // Always returns the phone layout's stream, whatever loginType holds, and adds no loading
        // dialog.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e4c0efd00be80fcd8b71ab2a4924b6a5", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e4c0efd00be80fcd8b71ab2a4924b6a5", new Class[0], Observable.class);
        } else {
            return phoneLayout.observeResult();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "839ad911982a9e1a3c1cc4f1a8024cda", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "839ad911982a9e1a3c1cc4f1a8024cda", new Class[0], Void.TYPE);
            return;
        }
        // Both presenters are null-checked because onCreate can return through PatchProxy before
        // creating them.
        super.onDestroy();

        if (loginPresenter != null) {
            // 登录
            loginPresenter.unsubscribe();
        }
        if (authPresenter != null) {
            // 授权
            authPresenter.unsubscribe();
        }
    }

    /**
     * Handles the four follow-up flows by request code: 12 binds a mobile after a password login,
     * 13 binds a mobile after a third-party login, 11 and 15 return a registered or recovered
     * user, and 14 goes to the auth presenter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "4810245c894defe9cc732bd78e568dce", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "4810245c894defe9cc732bd78e568dce", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12) {
            // Cancelling the bind step logs out the user that showUserInfo passed to setUserInfo
            // and drops the kept userInfo. Any other result code, or RESULT_OK without data,
            // leaves the screen open.
            if (resultCode == RESULT_CANCELED) {
                AccountManager.getInstance().logoutSilently();
                userInfo = null;
            } else if (resultCode == RESULT_OK && data != null) {
                // Only the mobile number is copied from the returned user into the kept userInfo,
                // which is then saved; with no "user" extra the kept user is saved unchanged.
                MYUserInfo userInfo = (MYUserInfo) data.getSerializableExtra("user");
                if (userInfo != null) {
                    this.userInfo.mobile = userInfo.mobile;
                }
                AccountManager.getInstance().saveUserInfo(this.userInfo);
                finish();
            }
        } else if (requestCode == 13) {
            if (resultCode == RESULT_OK && data != null) {
                // Prefers the user returned by the bind screen; without one it saves the
                // third-party user stored by onLoginSuccess. The screen closes either way once
                // RESULT_OK with data arrives.
                MYUserInfo userInfo = (MYUserInfo) data.getSerializableExtra("user");
                if (userInfo != null) {
                    AccountManager.getInstance().saveUserInfo(userInfo);
                } else {
                    AccountManager.getInstance().saveUserInfo(this.userInfo);
                }
                finish();
            }
        } else if (requestCode == 15 || requestCode == 11) {
            if (resultCode == RESULT_OK && data != null) {
                // For codes 11 and 15 the screen closes only when a "user" extra is present; a
                // RESULT_OK without it keeps the login screen open.
                MYUserInfo userInfo = (MYUserInfo) data.getSerializableExtra("user");
                if (userInfo != null) {
                    AccountManager.getInstance().saveUserInfo(userInfo);
                    finish();
                }
            }
        }
        // Only request code 14, the value returned by getRequestCode, is forwarded to the auth
        // flow. It is checked outside the else-if chain above, so forwarding does not depend on
        // those branches. Nothing is emitted until observeActivityResult has created the subject.
        if (requestCode == 14 && activityResultSubject != null) {
            activityResultSubject.onNext(new ActivityResultIntent.Data(requestCode, resultCode, data));
        }
    }

    @Override
    public Observable<ActivityResultIntent.Data> observeActivityResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b9aebb979513a98c5f9b37721a2e80a1", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b9aebb979513a98c5f9b37721a2e80a1", new Class[0], Observable.class);
        } else {
            // Each call replaces the subject, so only the stream returned by the latest call
            // receives forwarded results.
            activityResultSubject = rx.subjects.PublishSubject.create();
            return activityResultSubject;
        }
    }

    @Override
    public Observable<AuthItem> authItems() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6e07492246544c4c15e37697ed0f1854", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6e07492246544c4c15e37697ed0f1854", new Class[0], Observable.class);
        } else {
            // throttleFirst passes the first tap and drops others for 400 ms: taps at 0, 150 and
            // 450 ms let through those at 0 and 450. Each call replaces authSubject, so
            // onAuthIconClick feeds only the newest stream.
            authSubject = rx.subjects.PublishSubject.create();
            return authSubject.throttleFirst(400L, TimeUnit.MILLISECONDS);
        }
    }


    /**
     * {@link #onActivityResult(int, int, Intent)}
     */
    @Override
    public int getRequestCode() {
        // Request code the auth flow is expected to use; onActivityResult forwards results only
        // for this value.
        return 14;
    }

    @Override
    public void showAuthItems(AuthItem[] items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, changeQuickRedirect, false, "d124c5d55964597163e4fdf6516917c5", 4611686018427387904L, new Class[]{AuthItem[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{items}, this, changeQuickRedirect, false, "d124c5d55964597163e4fdf6516917c5", new Class[]{AuthItem[].class}, Void.TYPE);
            return;
        }
        // Clearing first keeps repeated calls from stacking duplicate icons; an empty array leaves
        // the container empty.
        authIconContainer.removeAllViews();
        for (AuthItem item : items) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.view_auth_login_icon, this.authIconContainer, false);
            this.authIconContainer.addView(inflate);
            ImageView icon = (ImageView) inflate.findViewById(R.id.auth_login_icon);
            int iconRes = item.getIconRes();
            // A resource id of zero or below leaves the image the layout already declares.
            if (iconRes > 0) {
                icon.setImageResource(iconRes);
            }
            // Each listener captures its own item, so a tap sends that icon's AuthItem.
            inflate.setOnClickListener(view -> onAuthIconClick(item, view));
        }

    }

    /**
     * Pushes the tapped item into authSubject, whose throttled stream from authItems carries it to
     * the auth presenter.
     */
    void onAuthIconClick(AuthItem item, View view) {
        if (PatchProxy.isSupport(new Object[]{item, view}, this, changeQuickRedirect, false, "f425b6b0a75dd84d10e0d9ce33ffded0", 4611686018427387904L, new Class[]{AuthItem.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item, view}, this, changeQuickRedirect, false, "f425b6b0a75dd84d10e0d9ce33ffded0", new Class[]{AuthItem.class, View.class}, Void.TYPE);
        } else {
            authSubject.onNext(item);
        }
    }


    @Override
    public void onBindMobileRequired(AuthPlatform platform, MYUserInfo userInfo) {
        if (!PatchProxy.isSupport(new Object[]{platform, userInfo}, this, changeQuickRedirect, false, "f59530d2a76d11f68f00b6760287585f", 4611686018427387904L, new Class[]{AuthPlatform.class, MYUserInfo.class}, Void.TYPE)) {
            // Treats the platform's user as finished: stores it, toasts, saves it and closes the
            // screen; the platform argument is not read.
            this.userInfo = userInfo;
            AccountUtils.showShortToast(getString(R.string.my_succeed_to_login_by_auth));
            AccountManager.getInstance().saveUserInfo(userInfo);
            finish();
        } else {
            PatchProxy.accessDispatch(new Object[]{platform, userInfo}, this, changeQuickRedirect, false, "f59530d2a76d11f68f00b6760287585f", new Class[]{AuthPlatform.class, MYUserInfo.class}, Void.TYPE);
        }
    }

    @Override
    public void onLoginSuccess(AuthPlatform platform, MYThirdLoginVo thirdLoginVo) {
        if (PatchProxy.isSupport(new Object[]{platform, thirdLoginVo}, this, changeQuickRedirect, false, "2311d860928b52c73d56854d6093c424", 4611686018427387904L, new Class[]{AuthPlatform.class, MYThirdLoginVo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{platform, thirdLoginVo}, this, changeQuickRedirect, false, "2311d860928b52c73d56854d6093c424", new Class[]{AuthPlatform.class, MYThirdLoginVo.class}, Void.TYPE);
            return;
        }
        // Keeps the third-party result in userInfo so request code 13 can save it when the bind
        // screen returns no user.
        this.userInfo = thirdLoginVo;
        AccountUtils.showShortToast(getString(R.string.my_need_to_bind_mobile_for_auth));
        // Opens the bind screen with arguments 6 and 3, the platform's encrypted authorization
        // code and its type, under request code 13.
        startActivityForResult(RegisterAndFindPwdActivity.createIntentWithAuth(this, 6, 3, thirdLoginVo.authorizeEncryptCode, platform.getType()), 13);
    }

    @Override
    public void onLoginError(AuthPlatform platform, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{platform, error}, this, changeQuickRedirect, false, "2c62cc40ebded83bca0c8e83b5f5af08", 4611686018427387904L, new Class[]{AuthPlatform.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{platform, error}, this, changeQuickRedirect, false, "2c62cc40ebded83bca0c8e83b5f5af08", new Class[]{AuthPlatform.class, Throwable.class}, Void.TYPE);
            return;
        }
        // The error goes first to AuthErrorHandler, with the AccountUtils handler set as the next
        // in the chain, and is then reported under "onAuthFailed" with its message.
        new AuthErrorHandler(this).setNext(AccountUtils.createErrorHandler(this)).call(error);
        AccountManager.getInstance().report(LoginMainActivity.class, "onAuthFailed", error.getMessage());
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9d90beaea43daa8763514c9bd80c5c74", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9d90beaea43daa8763514c9bd80c5c74", new Class[0], Void.TYPE);
        } else {
            // The default back handling runs first, then AccountManager is told that login is
            // still required.
            super.onBackPressed();
            AccountManager.getInstance().notifyLoginRequired();
        }
    }


    /**
     * Hides the keyboard of each input layout; the null checks cover calls made before initViews
     * has bound them.
     */
    public void clearInputs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "219e52c99e0e5950b380bacf215dcc20", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "219e52c99e0e5950b380bacf215dcc20", new Class[0], Void.TYPE);
        } else {
            if (passwordLayout != null) {
                passwordLayout.hideKeyboard();
            }
            if (phoneLayout != null) {
                phoneLayout.dismissKeyboard();
            }
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e730fcf92b6cd5f00af5e74f5628b2f1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e730fcf92b6cd5f00af5e74f5628b2f1", new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        // Keyboards are hidden on every pause, including when a follow-up screen is opened for a
        // result.
        clearInputs();
    }
}
