/*
 * Lazily adds a full-image preview view to an Activity's content area through a ViewStub, then
 * routes back presses and teardown to that view. Call installPreview first to attach the stub,
 * then setup to inflate it; inflation reports back through onInflate, which caches the view in
 * mWrapper. onBackPressed and onDestory act only once that cached view exists.
 */
package com.calbefen.view.preview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.calbefen.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BigImagePreviewWrapper implements ViewStub.OnInflateListener {

    /**
     * Every public method checks this through PatchProxy first; when a patch is reported, the call
     * goes to accessDispatch and the method's normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ViewStub mStub;
    private BigImagePreview mWrapper;
    private Activity mContext;

    public BigImagePreviewWrapper(Activity context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "31c658bb92219b6fc690340ba89a7a1e", 6917529027641081856L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "31c658bb92219b6fc690340ba89a7a1e", new Class[]{Activity.class}, Void.TYPE);
        } else {
            this.mContext = context;
        }
    }

    public void installPreview() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b11ae8dfa3c032b509ab6c59bf7cbdfe", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b11ae8dfa3c032b509ab6c59bf7cbdfe", new Class[0], Void.TYPE);
            return;
        }
        // The null check makes repeated calls add only one stub.
        if (mStub == null) {
            mStub = new ViewStub(mContext);
            mStub.setLayoutResource(R.layout.big_image_preview_stub);
            mStub.setOnInflateListener(this);
            View container = mContext.findViewById(android.R.id.content);
            // Without a ViewGroup content root the stub is never attached, so a later inflate has
            // no parent to place the view in.
            if (container == null || !(container instanceof ViewGroup)) {
                return;
            }
            ((ViewGroup) container).addView(mStub);
        }
    }

    public BigImagePreview setup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "29c934abd0217fdf3646510f9cb7c959", 4611686018427387904L, new Class[0], BigImagePreview.class)) {
            return (BigImagePreview) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "29c934abd0217fdf3646510f9cb7c959", new Class[0], BigImagePreview.class);
        }
        // Returns the cached view on later calls, because a ViewStub can inflate only once and
        // leaves its parent after the first inflate.
        if (mWrapper != null) {
            return mWrapper;
        }
        // Needs installPreview to have run so mStub is set; inflate calls onInflate, which fills
        // mWrapper before this returns.
        return (BigImagePreview)mStub.inflate();
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        mWrapper = (BigImagePreview) inflated;
    }


    public boolean onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3f491b451d6ababc2cf674f42dbad6a3", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3f491b451d6ababc2cf674f42dbad6a3", new Class[0], Boolean.TYPE);
        }
        // Returns true only when an open preview was closed, so the caller can consume the back
        // press; before setup, mWrapper is null and false is returned.
        if (mWrapper != null && mWrapper.isShowBigImg()) {
            mWrapper.BigImgOut();
            return true;
        } else {
            return false;
        }
    }

    public void onDestory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "61671840112509ffd7b63c4db37ec9bf", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "61671840112509ffd7b63c4db37ec9bf", new Class[0], Void.TYPE);
        } else if (mWrapper != null) {
            mWrapper.onDestory();
        }
    }
}
