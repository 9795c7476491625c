/*
 * Receives the bank's payment result as an Intent, passes it to PayHelper.onABCBankResp with this
 * activity, and finishes at once without showing anything. onCreate covers a fresh launch, and
 * onNewIntent covers a result delivered to an instance that already exists. If
 * PayHelper.getInstance returns null, the result is dropped but the activity still finishes.
 */
package com.drarevel.android.pay.cashier.bankabc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.drarevel.android.pay.cashier.PayHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BankABCCallbackActivity extends AppCompatActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    public BankABCCallbackActivity() {
        // When PatchProxy reports a patch for this constructor, accessDispatch runs it; the
        // original body is empty, so nothing else is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "61372feb3e871f5f61077dbd661a92bb", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "61372feb3e871f5f61077dbd661a92bb", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "403990adf0a4ff223949c71f1139083e", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "403990adf0a4ff223949c71f1139083e", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        PayHelper helper = PayHelper.getInstance();
        if (helper != null) {
            helper.onABCBankResp(this, getIntent());
        }
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "dc327262f9c4b124586f6a740be5065e", 4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "dc327262f9c4b124586f6a740be5065e", new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        super.onNewIntent(intent);
        // setIntent must come first so that getIntent below returns the new result rather than the
        // Intent that first launched the activity.
        setIntent(intent);
        PayHelper helper = PayHelper.getInstance();
        if (helper != null) {
            helper.onABCBankResp(this, getIntent());
        }
        finish();
    }
}
