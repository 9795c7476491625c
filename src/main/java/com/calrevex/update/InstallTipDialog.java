/*
 * Asks whether to install the downloaded update. Both buttons send their clicks to this dialog's
 * own onClick, which calls UpdateManager.install for the OK button and then dismisses the dialog
 * whichever button was pressed.
 */
package com.calrevex.update;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.calrevex.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class InstallTipDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept from the constructor and passed both to UpdateManager.getInstance and to install.
     */
    private Context context;

    public InstallTipDialog(Context context) {
        super(context, R.style.Update_Dialog);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "79b375d530efdf77214843c567ebe640", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "79b375d530efdf77214843c567ebe640", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.context = context;
        setContentView(R.layout.update_dialog_install_tip);
        // Must follow setContentView, since bindButtons looks up the buttons in the inflated
        // layout.
        bindButtons();
    }

    private void bindButtons() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "933a333b8c0b4cd795a1409720ef0aa0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "933a333b8c0b4cd795a1409720ef0aa0", new Class[0], Void.TYPE);
            return;
        }
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "88c6100111c3fe065583c10485cef744", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "88c6100111c3fe065583c10485cef744", new Class[]{View.class}, Void.TYPE);
            return;
        }
        int id = view.getId();
        // Only btn_ok triggers the install; btn_cancel or any other id falls through to the
        // dismiss alone.
        if (id != R.id.btn_cancel && id == R.id.btn_ok) {
            com.meituan.android.uptodate.UpdateManager.getInstance(this.context).install(this.context);
        }
        // Runs on every click, including after an install has been requested.
        dismiss();
    }
}
