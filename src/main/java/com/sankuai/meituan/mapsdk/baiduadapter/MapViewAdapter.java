/*
 * Adapts a Baidu-backed map view to the UiMapLifecycle interface by forwarding host lifecycle
 * callbacks and map-type changes to a BaiduMapViewWrapper. Every method except onLowMemory first
 * asks PatchProxy whether the call should be redirected through changeQuickRedirect; if it should,
 * accessDispatch handles the call and the normal body is skipped. onCreate, onResume, onPause,
 * onDestroy and onSaveInstanceState reach the wrapper, while onStart, onStop and onLowMemory
 * forward nothing. UI settings are built lazily around the same wrapper and then cached for the
 * adapter's lifetime.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import android.content.Context;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.interfaces.UiMapLifecycle;

public class MapViewAdapter implements UiMapLifecycle {

    /**
     * Static, so the same redirect value is consulted by the PatchProxy check in every method of
     * every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept only so onCreate can pass it on, since the wrapper's onCreate needs a Context that the
     * lifecycle interface does not supply.
     */
    private Context context;

    private BaiduMapViewWrapper delegate;
    /**
     * Stays null until the first getUiSettings call, then holds the single instance that all later
     * calls return.
     */
    private UiSettings uiSettings;

    public MapViewAdapter(Context context, BaiduMapViewWrapper delegate) {
        // If PatchProxy takes over the constructor, the method returns before context and delegate
        // are assigned.
        if(PatchProxy.isSupport(new Object[]{context,delegate}, this, changeQuickRedirect, false, "b60696be63556262106144b716f2c907", 6917529027641081856L, new Class[]{Context.class,BaiduMapViewWrapper.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{context,delegate}, this, changeQuickRedirect, false, "b60696be63556262106144b716f2c907", new Class[]{Context.class,BaiduMapViewWrapper.class}, Void.TYPE);
            return;
        }
        this.context = context;
        this.delegate = delegate;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if(PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "951fe1e0ea1d2f2e0eb71f861765f651", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "951fe1e0ea1d2f2e0eb71f861765f651", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The Context captured at construction is sent together with the caller's bundle.
        delegate.onCreate(context, bundle);
    }

    @Override
    public void onResume() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "debd1880de08afc554ab1ab35d659d93", 4611686018427387904L, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "debd1880de08afc554ab1ab35d659d93", new Class[0], Void.TYPE);
            return;
        }
        delegate.onResume();
    }

    @Override
    public void onPause() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3e880a95fefbbc40238ce91c48243159", 4611686018427387904L, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3e880a95fefbbc40238ce91c48243159", new Class[0], Void.TYPE);
            return;
        }
        delegate.onPause();
    }

    @Override
    public void onStart() {
        // Only the redirect check runs here; the wrapper receives no start call.
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a1d32d6c54961d086bacbacb1d4a296c", 4611686018427387904L, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a1d32d6c54961d086bacbacb1d4a296c", new Class[0], Void.TYPE);
            return;
        }
    }

    @Override
    public void onStop() {
        // Like onStart, this does nothing beyond the redirect check and does not notify the
        // wrapper.
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5a2dd37c66044a6a5e70b6be426b5e0f", 4611686018427387904L, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5a2dd37c66044a6a5e70b6be426b5e0f", new Class[0], Void.TYPE);
            return;
        }
    }

    @Override
    public void onDestroy() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a9656d7fb507af622c90fa5e2999c76", 4611686018427387904L, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a9656d7fb507af622c90fa5e2999c76", new Class[0], Void.TYPE);
            return;
        }
        delegate.onDestroy();
    }

    /**
     * Unlike every other method, there is no redirect check here, and the call is ignored.
     */
    @Override
    public void onLowMemory() {

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if(PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "415bca61f6841573be2094a8f69633e3", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "415bca61f6841573be2094a8f69633e3", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The caller's bundle is passed straight through, so whatever the wrapper writes into it
        // is saved by the caller.
        delegate.onSaveInstanceState(bundle);
    }

    @Override
    public UiSettings getUiSettings() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d870952c2d74ad768d396eda93cd95dc", 4611686018427387904L, new Class[0], UiSettings.class)){
            return (UiSettings)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d870952c2d74ad768d396eda93cd95dc", new Class[0], UiSettings.class);
        }
        // Lazy creation means repeated calls share one UiSettings, so changes made through any
        // reference act on the same UiSettingsAdapter around this delegate.
        if(uiSettings == null) {
            uiSettings = new UiSettings(new UiSettingsAdapter(delegate));
        }
        return uiSettings;
    }

    @Override
    public void setMapType(int mapType) {
        if(PatchProxy.isSupport(new Object[]{mapType}, this, changeQuickRedirect, false, "a61d536cf52d16c09c7590e77f3435a0", 4611686018427387904L, new Class[]{int.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{mapType}, this, changeQuickRedirect, false, "a61d536cf52d16c09c7590e77f3435a0", new Class[]{int.class}, Void.TYPE);
            return;
        }
        // The int is forwarded unchanged, so any mapping of map-type values happens inside the
        // wrapper.
        delegate.setMapType(mapType);
    }

}
