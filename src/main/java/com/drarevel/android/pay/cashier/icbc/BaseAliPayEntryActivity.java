/*
 * Receives the ICBC SDK's Alipay callback intents in an abstract activity and hands the resulting
 * string to PayHelper. onCreate and onNewIntent both pass the current intent to the AliPayAPI
 * singleton's handleIntent with this activity as handler, and the SDK reports back through onResp.
 * onResp forwards the raw result to PayHelper.onIcbcAlipayResp. Each method first asks PatchProxy
 * whether the static changeQuickRedirect holds a patch for it, and if so runs the patched path
 * instead of the body.
 */
package com.drarevel.android.pay.cashier.icbc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.icbc.paysdk.AliPayAPI;
import com.icbc.paysdk.IAliPayResultHandler;
import com.drarevel.android.pay.cashier.PayHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseAliPayEntryActivity extends Activity implements IAliPayResultHandler {

  public static ChangeQuickRedirect changeQuickRedirect;

  public BaseAliPayEntryActivity() {
    // The constructor has no else branch, so a patch is dispatched and normal construction still
    // goes ahead.
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b8e7538ad921f36eeb20449e1359c099", 6917529027641081856L,
        new Class[0],
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b8e7538ad921f36eeb20449e1359c099",
          new Class[0], Void.TYPE);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[] {
            savedInstanceState
        }, this, changeQuickRedirect, false, "8af32d87c37138bd5fc52258c28bf700",
        4611686018427387904L, new Class[] { Bundle.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] {
          savedInstanceState
      }, this, changeQuickRedirect, false, "8af32d87c37138bd5fc52258c28bf700", new Class[] { Bundle.class },
          Void.TYPE);
    } else {
      super.onCreate(savedInstanceState);
      // With no SDK singleton there is nothing to deliver a result, so the activity finishes
      // instead of staying open empty.
      if (AliPayAPI.getInstance() != null) {
        AliPayAPI.getInstance().handleIntent(this.getIntent(), this);
      } else {
        finish();
      }
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    if (PatchProxy.isSupport(new Object[] {
            intent
        }, this, changeQuickRedirect, false, "2ddd97b6169e8183bfd1a18a4477dc01",
        4611686018427387904L, new Class[] { Intent.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] {
          intent
      }, this, changeQuickRedirect, false, "2ddd97b6169e8183bfd1a18a4477dc01", new Class[] { Intent.class },
          Void.TYPE);
    } else {
      super.onNewIntent(intent);
      // Storing the new intent keeps getIntent() in step with the latest callback, as onCreate
      // read it on first launch.
      setIntent(intent);
      // Unlike onCreate, a missing singleton here leaves the activity open instead of finishing
      // it.
      if (AliPayAPI.getInstance() != null) {
        AliPayAPI.getInstance().handleIntent(intent, this);
      }
    }
  }

  @Override
  public void onResp(String result) {
    if (PatchProxy.isSupport(new Object[] {
            result
        }, this, changeQuickRedirect, false, "2199105630f54d81293313880a733e2c",
        4611686018427387904L, new Class[] { String.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] {
          result
      }, this, changeQuickRedirect, false, "2199105630f54d81293313880a733e2c", new Class[] { String.class },
          Void.TYPE);
    } else {
      // The string is passed on unparsed together with this activity.
      PayHelper.getInstance().onIcbcAlipayResp(this, result);
    }
  }
}
