/*
 * Holds the state shared by the preview page fragments: the asset string, click and long-click
 * listeners, and a preview getter, all set through setters before the view is built. Subclasses
 * read these fields in onCreateView. onSaveInstanceState stores only the asset, under
 * BUNDLE_ASSET, so the listeners and getter must be set again after the fragment is recreated.
 */
package com.calbefen.view.preview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewPagerFragmentBase extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Same key the subclasses read back in onCreateView when asset is still null.
     */
    protected final static String BUNDLE_ASSET = "asset";

    protected String asset;
    protected View.OnClickListener mClickListener;
    protected View.OnLongClickListener mLongClickListener;
    /**
     * May stay null; each subclass checks it before asking for a preview bitmap.
     */
    protected ImgPreviewVPAdapter.IPreiewGetter iGetter;

    public void setClickListener(View.OnClickListener oclick, View.OnLongClickListener olclick) {
        mClickListener = oclick;
        mLongClickListener = olclick;
    }

    public void setPreviewGetter(ImgPreviewVPAdapter.IPreiewGetter getter) {
        iGetter = getter;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public ViewPagerFragmentBase() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a0d22b5f9d469d299856bd7585d2995f",
                6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "a0d22b5f9d469d299856bd7585d2995f", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                "135a8ca1501ec2e3e89966ae195b09c5", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                    "135a8ca1501ec2e3e89966ae195b09c5", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(savedInstanceState);
        // The asset is saved only while a view exists. A fragment whose view was never created
        // saves nothing, and its asset comes back null on recreation unless setAsset runs again.
        if (getView() != null) {
            savedInstanceState.putString(BUNDLE_ASSET, asset);
        }
    }
}
