/*
 * Turns a click on the change-mobile page's tips text into a call on that page. ChangeMobileView
 * registers one from create in initViews, and onClick hands the click to
 * ChangeMobileView.onTipsClick, which opens the call-phone dialog.
 */
package com.drarevel.account.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ChangeMobileClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    private final ChangeMobileView changeMobileView;

    public ChangeMobileClickListener(ChangeMobileView changeMobileView) {
        this.changeMobileView = changeMobileView;
    }

    public static View.OnClickListener create(ChangeMobileView changeMobileView) {
        // Unless patchRedirect holds a replacement for this method, returns a new listener bound
        // to the given view.
        return PatchProxy.isSupport(new Object[]{changeMobileView}, null, patchRedirect, true, "dbeb68134d17973b183e6bdcc7dbdb1a", 4611686018427387904L, new Class[]{ChangeMobileView.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{changeMobileView}, null, patchRedirect, true, "dbeb68134d17973b183e6bdcc7dbdb1a", new Class[]{ChangeMobileView.class}, View.OnClickListener.class) : new ChangeMobileClickListener(changeMobileView);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "2e321d69e94b84631e7fbee6ffd9d3b4", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "2e321d69e94b84631e7fbee6ffd9d3b4", new Class[]{View.class}, Void.TYPE);
        } else {
            // Goes through the static accessor because openTips is private to ChangeMobileView.
            ChangeMobileView.onTipsClick(changeMobileView, v);
        }
    }
}
