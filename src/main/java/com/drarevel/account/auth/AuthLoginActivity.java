/*
 * Runs one third-party login for the AuthPlatform named in its launch Intent and returns the
 * outcome to the caller as an activity result. onCreate subscribes to AuthManager's login for that
 * platform and observes it on the main thread. deliverResponse or deliverError then stores the
 * login data or the throwable, plus the platform, in a result Intent with result code -1 and
 * finishes. Callers build the launch Intent with createIntent and decode the result with
 * parseResult, which must use the same extra keys. A progress dialog is shown while resumed, and a
 * recreate flag and the platform are kept across recreation through the saved-instance Bundle.
 */
package com.drarevel.account.auth;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.drarevel.account.AccountManager;
import com.drarevel.account.BaseActivity;
import com.drarevel.account.R;
import com.drarevel.account.model.MYThirdLoginVo;
import com.drarevel.account.net.MYResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

import rx.android.schedulers.AndroidSchedulers;

public class AuthLoginActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only assigned false in the constructor here, so the dialog is offered on every resume and
     * dismissed on every stop.
     */
    private boolean dialogSuppressed;
    private AuthPlatform authType;
    /**
     * True when the activity was restored from a Bundle written by onSaveInstanceState. It gates
     * AuthManager.cancel in onCreate and is passed on with each activity result.
     */
    private boolean recreating;
    private ProgressDialog progressDialog;
    /**
     * Held so onDestroy can unsubscribe from the login stream.
     */
    private rx.Subscription subscription;

    /**
     * Carries the platform plus either the login data or the error, depending on which constructor
     * ran; the other field stays null.
     */
    public static final class LoginResult {
        public static ChangeQuickRedirect changeQuickRedirect;
        private AuthPlatform authType;
        private Throwable error;
        private MYThirdLoginVo thirdLoginVo;

        public LoginResult(AuthPlatform authPlatform, MYThirdLoginVo thirdLoginVo) {
            if (PatchProxy.isSupport(new Object[]{authPlatform, thirdLoginVo}, this, changeQuickRedirect, false, "39f52ab3cd55a8f30a06aeb22ef2d2f4", 6917529027641081856L, new Class[]{AuthPlatform.class, MYThirdLoginVo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{authPlatform, thirdLoginVo}, this, changeQuickRedirect, false, "39f52ab3cd55a8f30a06aeb22ef2d2f4", new Class[]{AuthPlatform.class, MYThirdLoginVo.class}, Void.TYPE);
                return;
            }
            this.thirdLoginVo = thirdLoginVo;
            this.authType = authPlatform;
        }

        public LoginResult(AuthPlatform authPlatform, Throwable error) {
            if (PatchProxy.isSupport(new Object[]{authPlatform, error}, this, changeQuickRedirect, false, "fa3c4bc1d501c705a3643683d0df36eb", 6917529027641081856L, new Class[]{AuthPlatform.class, Throwable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{authPlatform, error}, this, changeQuickRedirect, false, "fa3c4bc1d501c705a3643683d0df36eb", new Class[]{AuthPlatform.class, Throwable.class}, Void.TYPE);
                return;
            }
            this.error = error;
            this.authType = authPlatform;
        }

        public MYThirdLoginVo getThirdLoginVo() {
            return this.thirdLoginVo;
        }

        public Throwable getError() {
            return this.error;
        }

        public AuthPlatform getAuthType() {
            return this.authType;
        }
    }

    public AuthLoginActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1b7f96796c459caffaccb0421ba88e3a", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1b7f96796c459caffaccb0421ba88e3a", new Class[0], Void.TYPE);
            return;
        }
        // Both flags start false; onCreate may set recreating from saved state.
        this.recreating = false;
        this.dialogSuppressed = false;
    }

    /**
     * The extra key "type" must match the one onCreate reads; an Intent without it makes the
     * activity finish at once.
     */
    public static Intent createIntent(Context context, AuthPlatform authPlatform) {
        if (PatchProxy.isSupport(new Object[]{context, authPlatform}, null, changeQuickRedirect, true, "502230e2e937a8bcbfbe49dc5faba104", 4611686018427387904L, new Class[]{Context.class, AuthPlatform.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, authPlatform}, null, changeQuickRedirect, true, "502230e2e937a8bcbfbe49dc5faba104", new Class[]{Context.class, AuthPlatform.class}, Intent.class);
        }
        Intent intent = new Intent(context, AuthLoginActivity.class);
        intent.putExtra("type", authPlatform);
        return intent;
    }

    public static LoginResult parseResult(int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resultCode), intent}, null, changeQuickRedirect, true, "dbf8853d293c9c71f7542f129903b458", 4611686018427387904L, new Class[]{Integer.TYPE, Intent.class}, LoginResult.class)) {
            return (LoginResult) PatchProxy.accessDispatch(new Object[]{new Integer(resultCode), intent}, null, changeQuickRedirect, true, "dbf8853d293c9c71f7542f129903b458", new Class[]{Integer.TYPE, Intent.class}, LoginResult.class);
        } else if (resultCode != -1) {
            return null;
        } else {
            Serializable thirdLoginVoExtra = intent.getSerializableExtra("thirdLoginVo");
            Serializable errorExtra = intent.getSerializableExtra("error");
            Serializable authExtra = intent.getSerializableExtra("auth");
            // Each extra is kept only if it has the expected type, so a value of the wrong type
            // reads as null rather than throwing ClassCastException.
            MYThirdLoginVo thirdLoginVo = (thirdLoginVoExtra == null || !(thirdLoginVoExtra instanceof MYThirdLoginVo)) ? null : (MYThirdLoginVo) thirdLoginVoExtra;
            Throwable error = (errorExtra == null || !(errorExtra instanceof Throwable)) ? null : (Throwable) errorExtra;
            AuthPlatform authPlatform = (authExtra == null || !(authExtra instanceof AuthPlatform)) ? null : (AuthPlatform) authExtra;
            // Login data takes precedence: an Intent holding both "thirdLoginVo" and "error" gives
            // a success result, and one holding neither gives null.
            if (thirdLoginVo != null) {
                return new LoginResult(authPlatform, thirdLoginVo);
            }
            if (error == null) {
                return null;
            }
            // Only error results are reported to AccountManager before returning.
            AccountManager.getInstance().report(AuthLoginActivity.class, "parseActivityResult", error.getMessage());
            return new LoginResult(authPlatform, error);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "dd4a4704e4b12fd4342cb3e2a0ff62ce", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "dd4a4704e4b12fd4342cb3e2a0ff62ce", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Saved state is read first; the platform from the launch Intent still overwrites authType
        // below when present.
        if (bundle != null) {
            this.recreating = bundle.getBoolean("flag_recreate");
            Serializable serializable = bundle.getSerializable("flag_auth");
            if (serializable != null) {
                this.authType = (AuthPlatform) serializable;
            }
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(R.drawable.movie_icon_back);
        }
        AuthPlatform authPlatform = (AuthPlatform) getIntent().getSerializableExtra("type");
        // Without a platform the activity finishes before any subscription is made, so onDestroy
        // finds subscription null.
        if (authPlatform == null) {
            finish();
            return;
        }
        this.authType = authPlatform;
        // The localized title is a format string filled with the platform's display name.
        String format = String.format(getString(R.string.my_auth_login_title), new Object[]{authPlatform.getDisplayName()});
        if (supportActionBar != null) {
            supportActionBar.setTitle(format);
        } else {
            setTitle(format);
        }
        // The login uses the hook AuthManager finds for this platform. Results are moved to the
        // main thread because both callbacks set the result and finish the activity.
        this.subscription = AuthManager.getInstance().login(this, AuthManager.getInstance().findHook(this.authType)).observeOn(AndroidSchedulers.mainThread()).subscribe(this::deliverResponse, this::deliverError);
        // On a fresh start the authorization is started; after recreation it is not started
        // again, so the in-flight login can complete.
        if (!this.recreating) {
            // Runs only when recreating is false, that is on a fresh start, and always after the
            // subscription above has been made.
            AuthManager.getInstance().cancel();
        }
    }

    /**
     * Result code is -1 for errors as well as success, so parseResult tells the two apart by the
     * extras, not the code. The throwable travels as a Serializable extra.
     */
    void deliverError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "f682cdef36dd4f57e80068cf6928e157", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "f682cdef36dd4f57e80068cf6928e157", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("error", error);
        intent.putExtra("auth", this.authType);
        setResult(-1, intent);
        finish();
    }

    void deliverResponse(MYResponse<MYThirdLoginVo> response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "e5f881208184fc5e934eff1b15e4aeb7", 4611686018427387904L, new Class[]{MYResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "e5f881208184fc5e934eff1b15e4aeb7", new Class[]{MYResponse.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        // A null response.data with no error gives a result that parseResult turns into null.
        intent.putExtra("thirdLoginVo", response.data);
        intent.putExtra("auth", this.authType);
        setResult(-1, intent);
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "d2e4a49289933526f82b240230d6d578", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "d2e4a49289933526f82b240230d6d578", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Always true here, so any instance rebuilt from this Bundle treats itself as recreated.
        bundle.putBoolean("flag_recreate", true);
        bundle.putSerializable("flag_auth", this.authType);
        // The flags are written before the superclass saves its own state into the same Bundle.
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "c0cd6963e76591f1a23564f2425d25ec", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "c0cd6963e76591f1a23564f2425d25ec", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else {
            // Every result is forwarded without checking requestCode, together with whether this
            // instance was recreated.
            AuthManager.getInstance().onActivityResult(requestCode, resultCode, data, this.recreating);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e13465b5936e94e104ff215570cf0a48", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e13465b5936e94e104ff215570cf0a48", new Class[0], Void.TYPE);
            return;
        }
        // Unsubscribing first stops further callbacks from reaching this finished activity;
        // AuthManager is then told through onCancel.
        if (this.subscription != null) {
            this.subscription.unsubscribe();
            this.subscription = null;
        }
        AuthManager.getInstance().onCancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "36c6d6731d63fab8600f23cbfb0ffc6c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "36c6d6731d63fab8600f23cbfb0ffc6c", new Class[0], Void.TYPE);
        } else if (!isFinishing()) {
            try {
                super.onBackPressed();
            } catch (Exception e) {
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ed66d63c01b4a5fa3a1c43bec81b3835", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ed66d63c01b4a5fa3a1c43bec81b3835", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // showLoginDialog skips creating a second dialog while one is still showing, so repeated
        // resumes do not stack dialogs.
        if (!this.dialogSuppressed) {
            showLoginDialog();
        }
    }

    private void showLoginDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0a4254ca5890672a6eef19eeca575de3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0a4254ca5890672a6eef19eeca575de3", new Class[0], Void.TYPE);
        } else if (this.progressDialog == null || !this.progressDialog.isShowing()) {
            // Indeterminate and cancelable; cancelling it runs onDialogCancel, which is static and
            // so touches no activity state.
            this.progressDialog = ProgressDialog.show(this, getString(R.string.my_auth_dialog_title_tips), getString(R.string.my_auth_dialog_message_on_logining), true, true, AuthLoginActivity::onDialogCancel);
        }
    }

    /**
     * Guarded so calling it with no dialog, or with one already hidden, does nothing.
     */
    private void dismissLoginDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0599ed7bead1d068de716d559ce979eb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0599ed7bead1d068de716d559ce979eb", new Class[0], Void.TYPE);
        } else if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    static void onDialogCancel(DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, null, changeQuickRedirect, true, "e16bf8a18ed8870d1a1b481a390d92d5", 4611686018427387904L, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, null, changeQuickRedirect, true, "e16bf8a18ed8870d1a1b481a390d92d5", new Class[]{DialogInterface.class}, Void.TYPE);
        } else {
            // Cancelling the dialog is passed to AuthManager.onDestroy; the activity itself is not
            // finished here.
            AuthManager.getInstance().onDestroy();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "16c94be7d54f3ef0270aa8ca545d8d0a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "16c94be7d54f3ef0270aa8ca545d8d0a", new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        // Dismissing on stop leaves progressDialog set but not showing, so the next onResume shows
        // a new one.
        if (!this.dialogSuppressed) {
            dismissLoginDialog();
        }
    }
}
