/*
 * Dialog dismiss listener that, once a dialog goes away, passes the Activity it was built with and
 * the dismissed dialog to MoviePayActivity.CountDownHelper.finishActivity. Instances come from
 * create, which builds a new one unless PatchProxy reports a redirect on patchRedirect and
 * supplies its own result.
 */
package com.meituan.android.movie.tradebase.pay;

import android.app.Activity;
import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissListener implements DialogInterface.OnDismissListener {




    public static ChangeQuickRedirect patchRedirect;
    private final Activity activity;

    public DismissListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new listener bound to the given activity.
     */
    public static DialogInterface.OnDismissListener create(Activity activity) {
        return PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "5b081f91afb510b53c7e0532be068b64", 4611686018427387904L, new Class[]{Activity.class}, DialogInterface.OnDismissListener.class) ? (DialogInterface.OnDismissListener) PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, "5b081f91afb510b53c7e0532be068b64", new Class[]{Activity.class}, DialogInterface.OnDismissListener.class) : new DismissListener(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface){
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, patchRedirect, false, "e73496c26acc03ba80652ce947526598", 4611686018427387904L, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, patchRedirect, false, "e73496c26acc03ba80652ce947526598", new Class[]{DialogInterface.class}, Void.TYPE);
        } else {
            // The Activity captured at construction is passed on every dismiss.
            MoviePayActivity.CountDownHelper.finishActivity(this.activity, dialogInterface);
        }
    }
}
