/*
 * Adapts an AMap TextureMapView to the SDK's UiMapLifecycle, forwarding the host's lifecycle
 * callbacks and a map-type change to the wrapped view. Each method first offers the call to a
 * Robust patch through PatchProxy and runs its local body only when no patch handles it. onStart
 * and onStop have no local body, so without a patch they do nothing. getUiSettings builds one
 * UiSettings wrapper around the map's settings on first use and returns that same instance
 * afterwards.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.os.Bundle;

import com.amap.api.maps.TextureMapView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.interfaces.UiMapLifecycle;

public class TextureMapViewAdapter implements UiMapLifecycle {

    /**
     * Static patch hook consulted by PatchProxy on each guarded call to decide whether a loaded
     * patch runs instead of the local body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Wrapped view that every unpatched lifecycle and map call goes to; it is not null-checked, so
     * a null view makes those calls throw.
     */
    private TextureMapView mapView;

    /**
     * Wrapper shared across getUiSettings calls; it stays null until the first call builds it.
     */
    private UiSettings uiSettings;

    public TextureMapViewAdapter(TextureMapView textureMapView) {
        if (PatchProxy.isSupport(new Object[]{textureMapView}, this, patchRedirect, false, "aea5e5ceb8fc26399c71c0f5993d7435", 6917529027641081856L, new Class[]{TextureMapView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{textureMapView}, this, patchRedirect, false, "aea5e5ceb8fc26399c71c0f5993d7435", new Class[]{TextureMapView.class}, Void.TYPE);
        } else {
            // If a patch takes the constructor, this assignment is skipped and the patch must set
            // mapView.
            mapView = textureMapView;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "7182ca49d400ead8ea8ea5278a062bbb", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "7182ca49d400ead8ea8ea5278a062bbb", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            mapView.onCreate(bundle);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d109187a529845db5b083f3ac5a3de12", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d109187a529845db5b083f3ac5a3de12", new Class[0], Void.TYPE);
        } else {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c8c72ece3961b96be2b9c6d629b26530", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c8c72ece3961b96be2b9c6d629b26530", new Class[0], Void.TYPE);
        } else {
            mapView.onPause();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "aae236cc0ec9e75000b6f57887c0cbeb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            // With no else branch, an unpatched onStop returns without calling the view.
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "aae236cc0ec9e75000b6f57887c0cbeb", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "201ff09a2969e645c8ee8c84caf34065", 4611686018427387904L, new Class[0], Void.TYPE)) {
            // Like onStop, an unpatched onStart does nothing and the view receives no start call.
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "201ff09a2969e645c8ee8c84caf34065", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6b41c54fb76a80bb60d87f1e589a88fa", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6b41c54fb76a80bb60d87f1e589a88fa", new Class[0], Void.TYPE);
        } else {
            mapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "43f78e63b37e49dc2f7c88e65c88b7e7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "43f78e63b37e49dc2f7c88e65c88b7e7", new Class[0], Void.TYPE);
        } else {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "38a7f7b3820fa6905983b266928378f3", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "38a7f7b3820fa6905983b266928378f3", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            mapView.onSaveInstanceState(bundle);
        }
    }

    @Override
    public UiSettings getUiSettings() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8586053070f422734da7718f8a6eb6b5", 4611686018427387904L, new Class[0], UiSettings.class)) {
            return (UiSettings) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8586053070f422734da7718f8a6eb6b5", new Class[0], UiSettings.class);
        }
        // created lazily and reused afterwards
        if (uiSettings == null) {
            // mapView.getMap() is reached only on this first build; later calls return the stored
            // wrapper without touching the map, and a patched call neither reads nor fills the
            // field.
            uiSettings = new UiSettings(new UiSettingsAdapter(mapView.getMap().getUiSettings()));
        }
        return uiSettings;
    }

    @Override
    public void setMapType(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, patchRedirect, false, "91332d84c83ea2a8fa1052f1abd8b35e", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, patchRedirect, false, "91332d84c83ea2a8fa1052f1abd8b35e", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // The type is passed unchanged to AMap's setMapType, so no translation between SDK and
            // AMap type values happens here.
            mapView.getMap().setMapType(type);
        }
    }
}
