/*
 * Bridges an Android activity result back to a JavaScript handler. The constructor stores the
 * order model and the handler delegate, and onActivityResult, called when the launched activity
 * finishes, fills in the model's errorMsg and reports it through successCallback or failCallback.
 * The same model object is mutated for each result, so a later result overwrites the earlier
 * errorMsg.
 */
package com.calrevex.base.knb;

import android.content.Intent;

import com.dianping.titans.js.IJSHandlerDelegate;
import com.dianping.titansmodel.OrderResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PayResultListener implements IJSHandlerDelegate.OnActivityResultListener {

    // Set by the Robust hotfix runtime to redirect patched methods.
    public static ChangeQuickRedirect changeQuickRedirect;
    private IJSHandlerDelegate<OrderResult> delegate;
    private OrderResult jsHandlerModel;

    public PayResultListener(OrderResult orderPayModel, IJSHandlerDelegate<OrderResult> delegate) {
        if (PatchProxy.isSupport(new Object[]{orderPayModel, delegate}, this, changeQuickRedirect, false, "225a323caf23d5158535632f34b7f8a6", 6917529027641081856L, new Class[]{OrderResult.class, IJSHandlerDelegate.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderPayModel, delegate}, this, changeQuickRedirect, false, "225a323caf23d5158535632f34b7f8a6", new Class[]{OrderResult.class, IJSHandlerDelegate.class}, Void.TYPE);
            // The early return leaves both fields null when the redirect handles construction.
            return;
        }
        this.jsHandlerModel = orderPayModel;
        this.delegate = delegate;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, "0c38c56ecd2fef2fd924062a7ecd77e1", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, "0c38c56ecd2fef2fd924062a7ecd77e1", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        // Only request code 2 is handled; results for other requests fall through to default and
        // reach neither callback.
        switch (requestCode) {
            case 2:
                // -1 is Activity.RESULT_OK; any other code, including RESULT_CANCELED (0) when the
                // user backs out, counts as a failed payment.
                if (resultCode == -1) {
                    this.jsHandlerModel.errorMsg = "pay for success";
                    this.delegate.successCallback(this.jsHandlerModel);
                    return;
                }
                this.jsHandlerModel.errorMsg = "pay for failure";
                this.delegate.failCallback(this.jsHandlerModel);
                return;
            default:
                return;
        }
    }
}
