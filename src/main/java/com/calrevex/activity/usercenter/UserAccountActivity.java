/*
 * Shows the account settings screen: the bound mobile number, masked, and two rows that start the
 * account flow for binding the phone or changing the password. Views are looked up in
 * findViewBefor, then initData fills the phone label and wires both rows to one shared Action1
 * that routes every flow result to onAccountResult. That callback refreshes the label from
 * UserAccount and, for some result codes, sends an ACTION_UPDATE_INFO broadcast. Most methods
 * first ask PatchProxy whether a patch is registered on changeQuickRedirect and, if so, hand the
 * call to it instead of running their own body.
 */
package com.calrevex.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calbefen.base.BaseActivity;
import com.calrevex.R;
import com.calrevex.base.UserAccount;
import com.calrevex.base.util.StringUtils;
import com.drarevel.account.AccountManager;
import com.drarevel.account.model.LoginResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public class UserAccountActivity extends BaseActivity {
    /**
     * Patch hook handed to every PatchProxy check below; whenever isSupport reports a patch, the
     * dispatch branch replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View bind_phone;
    private TextView tv_phone;
    private View user_login_change_password;

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "298349c418199e5ecfe7ce360934182d", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "298349c418199e5ecfe7ce360934182d", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // initData dereferences the three view fields, which only findViewBefor assigns, so they
        // must be set by the time initData runs after super.onCreate.
        super.onCreate(bundle);
        initData();
    }

    public UserAccountActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d8c80a7b2d3f7006a44dc2de98249efa", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d8c80a7b2d3f7006a44dc2de98249efa", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0ca84996d1035afd2a3293f2c017a2d9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0ca84996d1035afd2a3293f2c017a2d9", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
    }

    @Override
    public boolean disableActionBarDivider() {
        return true;
    }

    @Override
    public void findViewBefor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ed4a645871b615875de1107cb583e45b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ed4a645871b615875de1107cb583e45b", new Class[0], Void.TYPE);
            return;
        }
        // The views are assigned before super.findViewBefor runs, and the title "账号设置" (account
        // settings) is set after it.
        this.tv_phone = (TextView) findViewById(R.id.phone);
        this.bind_phone = findViewById(R.id.bind_phone);
        this.user_login_change_password = findViewById(R.id.user_login_change_password);
        super.findViewBefor();
        setCustomTitle("账号设置");
    }

    public void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1861f637c291511ce210244d9c8a234e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1861f637c291511ce210244d9c8a234e", new Class[0], Void.TYPE);
            return;
        }
        this.tv_phone.setText(wrapMobile());

        // One listener serves both rows, so every flow result, whichever row started it, lands in
        // onAccountResult, which tells them apart by result code.
        final Action1<LoginResult> listener = this::onAccountResult;
        this.bind_phone.setOnClickListener(view -> onBindPhoneClicked(listener, view));
        this.user_login_change_password.setOnClickListener(view -> onChangePasswordClicked(listener, view));
    }

    final void onAccountResult(LoginResult loginResult) {
        if (PatchProxy.isSupport(new Object[]{loginResult}, this, changeQuickRedirect, false, "37f700bc953d72abf5f17d43a9b327d5", 4611686018427387904L, new Class[]{LoginResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loginResult}, this, changeQuickRedirect, false, "37f700bc953d72abf5f17d43a9b327d5", new Class[]{LoginResult.class}, Void.TYPE);
        } else if (loginResult != null && loginResult.success) {
            // The codes match those passed by the click handlers: 5 refreshes the label and
            // broadcasts, 3 only refreshes the label, 4 only broadcasts, and any other code does
            // nothing.
            if (loginResult.code == 5) {
                this.tv_phone.setText(wrapMobile());
                update();
            } else if (loginResult.code == 3) {
                this.tv_phone.setText(wrapMobile());
            } else if (loginResult.code == 4) {
                update();
            }
        }
    }

    /**
     * Static, so its PatchProxy check passes null as the receiver and true for the static flag. It
     * starts the flow with code 5 when UserAccount already has a mobile number and code 3 when it
     * has none, and both report back through the listener.
     */
    static void onBindPhoneClicked(Action1 listener, View view) {
        if (PatchProxy.isSupport(new Object[]{listener, view}, null, changeQuickRedirect, true, "b8591ea36bf9bdae12fc3a9877aaeea7", 4611686018427387904L, new Class[]{Action1.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener, view}, null, changeQuickRedirect, true, "b8591ea36bf9bdae12fc3a9877aaeea7", new Class[]{Action1.class, View.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(UserAccount.getInstance().getMobile())) {
            AccountManager.getInstance().startRegisterOrFindPassword(5, listener);
        } else {
            AccountManager.getInstance().startRegisterOrFindPassword(3, listener);
        }
    }

    /**
     * Starts the code 4 flow only when a mobile number is bound; otherwise it shows a toast asking
     * the user to bind a phone number first and starts nothing.
     */
    final void onChangePasswordClicked(Action1 listener, View view) {
        if (PatchProxy.isSupport(new Object[]{listener, view}, this, changeQuickRedirect, false, "7fc2f4bf487d6f2e5cfc6b59a2324288", 4611686018427387904L, new Class[]{Action1.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener, view}, this, changeQuickRedirect, false, "7fc2f4bf487d6f2e5cfc6b59a2324288", new Class[]{Action1.class, View.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(UserAccount.getInstance().getMobile())) {
            AccountManager.getInstance().startRegisterOrFindPassword(4, listener);
        } else {
            showToast("请先绑定手机号码");
        }
    }

    /**
     * Builds the phone row label: the literal "绑定" (bind) when hideMobile gives nothing to show,
     * otherwise the masked number plus " 修改" (change). For example, 12345678901 gives "123****8901
     * 修改".
     */
    private String wrapMobile() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3cd58dcd3ed14147d7029fc5fbe09204", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3cd58dcd3ed14147d7029fc5fbe09204", new Class[0], String.class);
        }
        String hideMobile = hideMobile();
        return StringUtils.isBlankText(hideMobile) ? "绑定" : String.valueOf(hideMobile) + " 修改";
    }

    // Masks the middle digits of the bound mobile number.
    private String hideMobile() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8686fefc2369371919dfaba93db22b13", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8686fefc2369371919dfaba93db22b13", new Class[0], String.class);
        }
        String mobile = UserAccount.getInstance().getMobile();
        // Null or empty numbers are returned unchanged, so wrapMobile falls back to the bind
        // label.
        if (TextUtils.isEmpty(mobile)) {
            return mobile;
        }
        // Keeps the first three characters and everything from index 7 on, with four asterisks in
        // place of indexes 3 to 6. For example, 12345678901 becomes 123****8901. Both substring
        // calls need at least seven characters.
        String prefix = mobile.substring(0, 3);
        String suffix = mobile.substring(7, mobile.length());
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append("****");
        sb.append(suffix);
        return sb.toString();
    }

    @Override
    public int getContentView() {
        // This layout must contain the phone, bind_phone and user_login_change_password ids that
        // findViewBefor looks up.
        return R.layout.user_account;
    }

    private void update() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6d34f62dd2dff4f0ea2b9753d64c8312", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6d34f62dd2dff4f0ea2b9753d64c8312", new Class[0], Void.TYPE);
            return;
        }
        // Broadcasts a bare ACTION_UPDATE_INFO intent with no extras; onAccountResult sends it
        // only for codes 5 and 4.
        Intent intent = new Intent();
        intent.setAction("ACTION_UPDATE_INFO");
        sendBroadcast(intent);
    }
}
