/*
 * Handles clicks on the discovery city name label by forwarding them to
 * DiscoveryTopBarHolder.dispatchOpenCitySettings. The holder makes one through create while wiring
 * the label, passing itself and the parent view it was built from. Each click then hands on the
 * holder, that stored parent view and the clicked view, so the city settings screen opens from the
 * holder's activity.
 */
package com.calrevex.main.discovery;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CityNameClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    private final DiscoveryTopBarHolder holder;
    /**
     * The parent view given to create, not the clicked one; openCitySettings takes this view's
     * context to build the city settings intent.
     */
    private final View view;

    public CityNameClickListener(DiscoveryTopBarHolder discoveryTopBarHolder, View view) {
        this.holder = discoveryTopBarHolder;
        this.view = view;
    }

    public static View.OnClickListener create(DiscoveryTopBarHolder discoveryTopBarHolder, View view) {
        // When PatchProxy.isSupport returns true, accessDispatch returns the listener and no new
        // instance is made here.
        if (PatchProxy.isSupport(new Object[]{discoveryTopBarHolder, view}, null, changeRedirect, true, "bcead90cdfe26ed0191a6786b2da2f45", 4611686018427387904L, new Class[]{DiscoveryTopBarHolder.class, View.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{discoveryTopBarHolder, view}, null, changeRedirect, true, "bcead90cdfe26ed0191a6786b2da2f45", new Class[]{DiscoveryTopBarHolder.class, View.class}, View.OnClickListener.class);
        }
        return new CityNameClickListener(discoveryTopBarHolder, view);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Unless accessDispatch takes the call, the stored holder and parent view go to the holder
        // along with the view that was clicked.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeRedirect, false, "88b677a244cab4594e574021d512df71", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, "88b677a244cab4594e574021d512df71", new Class[]{View.class}, Void.TYPE);
        } else {
            DiscoveryTopBarHolder.dispatchOpenCitySettings(this.holder, this.view, view);
        }
    }
}
