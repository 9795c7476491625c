/*
 * Supplies the click listener for a MYImageValidateView. The static factory builds one listener
 * bound to the view, and each click is passed on, together with the clicked view, to
 * MYImageValidateView.invokeClearInput. Both methods first ask the Robust PatchProxy whether a
 * patch covers them, and if one does they run the patched body instead.
 */
package com.drarevel.account.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImageValidateClickListener implements View.OnClickListener {

    /**
     * Robust patch slot for this class. When nothing is installed here, the PatchProxy guards fall
     * through to the plain code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view that every click is forwarded to. It is fixed at construction.
     */
    private final MYImageValidateView validateView;

    public ImageValidateClickListener(MYImageValidateView validateViewArg) {
        this.validateView = validateViewArg;
    }

    /**
     * Static factory. When a patch handles this method, the patched result is returned instead of
     * a new listener.
     */
    public static View.OnClickListener createClickListener(MYImageValidateView validateViewArg) {
        if (PatchProxy.isSupport(new Object[]{validateViewArg}, null, changeQuickRedirect, true,
                "6c0dcdaa7f926787f4cf95ccfd0de55a", 4611686018427387904L,
                new Class[]{MYImageValidateView.class},
                View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(
                    new Object[]{validateViewArg}, null, changeQuickRedirect, true,
                    "6c0dcdaa7f926787f4cf95ccfd0de55a", new Class[]{MYImageValidateView.class},
                    View.OnClickListener.class);
        }

        return new ImageValidateClickListener(validateViewArg);
    }

    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false,
                "6cb75d75449db624dd5165ea941304eb", 4611686018427387904L,
                new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false,
                    "6cb75d75449db624dd5165ea941304eb", new Class[]{View.class}, Void.TYPE);
            return;
        }
        MYImageValidateView.invokeClearInput(validateView, view);
    }
}
