/*
 * Plays the same part for the CCB channel as the ABC callback activity: it takes the result
 * Intent, passes it to PayHelper.onCCBResp together with this activity, and finishes straight
 * away. onCreate handles a fresh launch and onNewIntent handles a result sent to a running
 * instance. PayHelper.getInstance is used here without a null check, so it must return an instance
 * before this activity starts.
 */
package com.drarevel.android.pay.cashier.ccb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarevel.android.pay.cashier.PayHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CCBResultActivity extends Activity {

    public static ChangeQuickRedirect changeQuickRedirect;

    public CCBResultActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b3326e0eeb3e5efdd93db21f22e6156e", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b3326e0eeb3e5efdd93db21f22e6156e", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "8a1111d4a8160a31d3155457d613670a", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "8a1111d4a8160a31d3155457d613670a", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // finish runs only after onCCBResp returns normally; an exception thrown here leaves the
        // activity open.
        PayHelper.getInstance().onCCBResp(this, getIntent());
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "e1194448d1db1186eea68ac4edf078ae", 4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "e1194448d1db1186eea68ac4edf078ae", new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        super.onNewIntent(intent);
        // Replacing the stored Intent first makes getIntent return this new result.
        setIntent(intent);
        PayHelper.getInstance().onCCBResp(this, getIntent());
        finish();
    }
}
