/*
 * Receives ICBC payment callback intents in an abstract activity and routes the SDK's success and
 * error responses to PayHelper. onCreate builds an ICBCAPIFactory, creates the ICBCAPI from it,
 * and passes the launch intent to handleIntent; later intents reach the same api through
 * onNewIntent. The SDK answers by calling onResp or onErr on this activity, and both forward to
 * PayHelper.onIcbcResp. onDestroy calls release on the factory, so api and apiFactory are in use
 * only between onCreate and onDestroy. Each method is routed through PatchProxy first whenever a
 * patch is registered for it.
 */
package com.drarevel.android.pay.cashier.icbc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.icbc.icbcfactory.ICBCAPIFactory;
import com.icbc.paysdk.ICBCAPI;
import com.icbc.paysdk.IPayResultHandler;
import com.icbc.paysdk.model.PayResp;
import com.icbc.paysdk.model.ErrorResp;
import com.drarevel.android.pay.cashier.PayHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BasePayResultHandler extends Activity implements IPayResultHandler {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Assigned in onCreate; it is still null if that body did not run, which onNewIntent checks.
   */
  protected ICBCAPI api;
  /**
   * Kept as a field so onDestroy can call release on it with this activity.
   */
  protected ICBCAPIFactory apiFactory;

  public BasePayResultHandler() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a1b183839baa77088f023549fad0b5e5", 6917529027641081856L,
        new Class[0],
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a1b183839baa77088f023549fad0b5e5",
          new Class[0], Void.TYPE);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[] {
            savedInstanceState
        }, this, changeQuickRedirect, false, "aa931b26117d5ade4df2d033cd8fc591",
        4611686018427387904L, new Class[] { Bundle.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] {
          savedInstanceState
      }, this, changeQuickRedirect, false, "aa931b26117d5ade4df2d033cd8fc591", new Class[] { Bundle.class },
          Void.TYPE);
    } else {
      super.onCreate(savedInstanceState);
      // Order matters: the factory must exist before the api, and the api before handleIntent.
      apiFactory = new ICBCAPIFactory();
      api = apiFactory.createICBCAPI(this);
      // This activity is both the context and the handler, so results come back through onResp or
      // onErr on this object.
      api.handleIntent(this.getIntent(), this);
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    if (PatchProxy.isSupport(new Object[] {
            intent
        }, this, changeQuickRedirect, false, "0fcadb3d8a2b51db1c358633b011b031",
        4611686018427387904L, new Class[] { Intent.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] {
          intent
      }, this, changeQuickRedirect, false, "0fcadb3d8a2b51db1c358633b011b031", new Class[] { Intent.class },
          Void.TYPE);
    } else {
      super.onNewIntent(intent);
      // Updating the stored intent keeps getIntent() returning the newest callback.
      setIntent(intent);
      if (api != null) {
        api.handleIntent(intent, this);
      }
    }
  }

  @Override
  public void onErr(ErrorResp response) {
    if (PatchProxy.isSupport(new Object[] {
            response
        }, this, changeQuickRedirect, false, "f149b2c33636136c3b13a1c008f9d5ab",
        4611686018427387904L, new Class[] { ErrorResp.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] {
          response
      }, this, changeQuickRedirect, false, "f149b2c33636136c3b13a1c008f9d5ab",
          new Class[] { ErrorResp.class }, Void.TYPE);
    } else {
      // Both callbacks call PayHelper.onIcbcResp; here the argument is the ErrorResp.
      PayHelper.getInstance().onIcbcResp(this, response);
    }
  }

  @Override
  public void onResp(PayResp response) {
    if (PatchProxy.isSupport(new Object[] {
            response
        }, this, changeQuickRedirect, false, "0009fd50baa89313fd499b64b7ee4cb3",
        4611686018427387904L, new Class[] { PayResp.class },
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] {
          response
      }, this, changeQuickRedirect, false, "0009fd50baa89313fd499b64b7ee4cb3", new Class[] { PayResp.class },
          Void.TYPE);
    } else {
      // The success path passes the PayResp to the same PayHelper call.
      PayHelper.getInstance().onIcbcResp(this, response);
    }
  }

  @Override
  public void onDestroy() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0b03ccf5c311bff34644afbb8c6a5b1c", 4611686018427387904L,
        new Class[0],
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0b03ccf5c311bff34644afbb8c6a5b1c",
          new Class[0], Void.TYPE);
    } else {
      super.onDestroy();
      // apiFactory is null when onCreate's body did not run, for example when a patch replaced it.
      if (apiFactory != null) {
        apiFactory.release(this);
      }
    }
  }
}
