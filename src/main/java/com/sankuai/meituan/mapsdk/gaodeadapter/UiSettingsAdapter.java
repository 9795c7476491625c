/*
 * Adapts a Gaode (AMap) UiSettings object to the SDK's SettingsFlags interface, so that map UI
 * toggles set through the SDK reach the wrapped Gaode settings. Most methods first ask Robust's
 * PatchProxy whether a patch covers them. If one does, the call goes to the patch and the adapter
 * body is skipped; otherwise the call is forwarded to the single UiSettings passed to the
 * constructor. Logo positions are translated so that only 1 and 2 survive, and the all-gestures
 * query is built from four separate gesture getters. The methods from isMyLocationEnabled onward
 * call UiSettings directly with no patch check, and setMapType does nothing.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import com.amap.api.maps.UiSettings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.SettingsFlags;

public class UiSettingsAdapter implements SettingsFlags {
    // Set by the Robust hot-fix runtime when a patch replaces methods of this class.
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The wrapped Gaode settings that every forwarding method reads and writes. It is assigned
     * once in the constructor and never replaced, so a null argument surfaces as a
     * NullPointerException on the first forwarded call.
     */
    private UiSettings uiSettings;

    public UiSettingsAdapter(UiSettings uiSettings) {
        // The argument array and the class array describe this constructor's signature to
        // PatchProxy; when isSupport reports a patch, the same arguments go to accessDispatch
        // instead.
        if (PatchProxy.isSupport(new Object[]{uiSettings}, this, patchRedirect, false, "0a1f522f88638f9e8206f0da0adf58d9", 6917529027641081856L, new Class[]{UiSettings.class}, Void.TYPE)) {
            // On this patched path the assignment in the else branch never runs, so uiSettings
            // stays null unless the patch sets it.
            PatchProxy.accessDispatch(new Object[]{uiSettings}, this, patchRedirect, false, "0a1f522f88638f9e8206f0da0adf58d9", new Class[]{UiSettings.class}, Void.TYPE);
        } else {
            this.uiSettings = uiSettings;
        }
    }

    public boolean isScaleControlsEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "846e583aaccae17062f41963ea657d5d", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            // A patched result comes back boxed as an Object and is unboxed here; the same pattern
            // recurs in every getter below that checks PatchProxy.
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "846e583aaccae17062f41963ea657d5d", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // On the unpatched path the getter passes straight through to Gaode with no caching in the
        // adapter, so it reflects Gaode's current state.
        return this.uiSettings.isScaleControlsEnabled();
    }

    @Override
    public void setScaleControlsEnabled(boolean enabled) {
        // The boolean is handed to PatchProxy boxed as a Byte, 1 for true and 0 for false, while
        // the class array still declares the parameter as boolean. Every boolean setter below uses
        // the same encoding.
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "82c8c20fae60d8e13684b103402d30ac", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "82c8c20fae60d8e13684b103402d30ac", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            this.uiSettings.setScaleControlsEnabled(enabled);
        }
    }

    @Override
    public int getLogoPosition() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a5998f12413eadef51e5756b76f658c7", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a5998f12413eadef51e5756b76f658c7", new Class[0], Integer.TYPE)).intValue();
        }
        // Only positions 1 and 2 pass through; anything else maps to 0.
        switch (this.uiSettings.getLogoPosition()) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public void setLogoPosition(int position) {
        // Starts at 0, so any position other than 1 or 2 falls through the switch unchanged and
        // reaches Gaode as 0. It is declared before the patch check but is only used on the
        // unpatched path.
        int gaodePosition = 0;
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, "7c56e1baa78112ad2623e812f9ed1f7d", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, "7c56e1baa78112ad2623e812f9ed1f7d", new Class[]{Integer.TYPE}, Void.TYPE);
            // This return keeps the switch and the Gaode call from also running after a patch has
            // handled the call.
            return;
        }
        // Only the two recognised values overwrite the default; no default branch is needed
        // because the initial 0 already covers every other input.
        switch (position) {
            case 1:
                gaodePosition = 1;
                break;
            case 2:
                gaodePosition = 2;
                break;
        }
        // Example: setLogoPosition(3) stores 0, so a later getLogoPosition() returns 0 rather than
        // 3. Values 1 and 2 round-trip unchanged.
        this.uiSettings.setLogoPosition(gaodePosition);
    }

    @Override
    public boolean isZoomGesturesEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0718086561d544d71ba9950f10a37720", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0718086561d544d71ba9950f10a37720", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return this.uiSettings.isZoomGesturesEnabled();
    }

    @Override
    public void setZoomGesturesEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "5db7e252385c9bd22b8e6d542b3e5257", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "5db7e252385c9bd22b8e6d542b3e5257", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            this.uiSettings.setZoomGesturesEnabled(enabled);
        }
    }

    @Override
    public boolean isScrollGesturesEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4faa32c667ab7770a6d90336ed4596a9", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4faa32c667ab7770a6d90336ed4596a9", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return this.uiSettings.isScrollGesturesEnabled();
    }

    @Override
    public void setScrollGesturesEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "7b3129eabea41f210d1a32185f4a277b", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "7b3129eabea41f210d1a32185f4a277b", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            this.uiSettings.setScrollGesturesEnabled(enabled);
        }
    }

    @Override
    public boolean isAllGesturesEnabled() {
        // True only when zoom, rotate, tilt and scroll gestures are all enabled. The && chain
        // stops at the first false, and because it calls this adapter's own getters, each of them
        // can in turn be redirected by its own patch.
        return !PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "572b5c3f11800ae981e9119741f8eb22", 4611686018427387904L, new Class[0], Boolean.TYPE) ? isZoomGesturesEnabled() && isRotateGesturesEnabled() && isTiltGesturesEnabled() && isScrollGesturesEnabled() : ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "572b5c3f11800ae981e9119741f8eb22", new Class[0], Boolean.TYPE)).booleanValue();
    }

    public void setAllGesturesEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "555316071d073800a2a16073987e90aa", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "555316071d073800a2a16073987e90aa", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // Unlike the query above, this sends one combined call to Gaode instead of going
            // through the four gesture setters of this adapter, so patches on those setters are
            // not reached from here.
            this.uiSettings.setAllGesturesEnabled(enabled);
        }
    }

    public void setZoomControlsEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "cb11124cdc364f80b318fa6956aab44b", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "cb11124cdc364f80b318fa6956aab44b", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            this.uiSettings.setZoomControlsEnabled(enabled);
        }
    }

    @Override
    public void setCompassEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "1f6b2130938cebb2f44a40c8be5429d7", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "1f6b2130938cebb2f44a40c8be5429d7", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            this.uiSettings.setCompassEnabled(enabled);
        }
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "21f98718e440a1df5488414d1c8861e0", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "21f98718e440a1df5488414d1c8861e0", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // setMyLocationEnabled writes this same Gaode flag, so when both are used the later
            // call decides the stored value.
            this.uiSettings.setMyLocationButtonEnabled(enabled);
        }
    }

    public boolean isMyLocationButtonEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "442b6f0af6ee3309e69172e948d7e646", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "442b6f0af6ee3309e69172e948d7e646", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return this.uiSettings.isMyLocationButtonEnabled();
    }

    public void setZoomPosition(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, "ae6148344794eab6b399f6364e6cb45a", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, "ae6148344794eab6b399f6364e6cb45a", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // The position goes to Gaode exactly as given, without the 1/2/0 translation that
            // setLogoPosition applies.
            this.uiSettings.setZoomPosition(position);
        }
    }

    public int getZoomPosition() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "da0ede18df6d69d3704aec53912c7235", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "da0ede18df6d69d3704aec53912c7235", new Class[0], Integer.TYPE)).intValue();
        }
        // Returns Gaode's raw value, so it uses Gaode's own position numbering rather than a
        // translated one.
        return this.uiSettings.getZoomPosition();
    }

    @Override
    public void setRotateGesturesEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "fba0be13f4cb15993122677b040054fb", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "fba0be13f4cb15993122677b040054fb", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            this.uiSettings.setRotateGesturesEnabled(enabled);
        }
    }

    @Override
    public boolean isRotateGesturesEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b63a1d0a97aac9b27d489af1f44269e7", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b63a1d0a97aac9b27d489af1f44269e7", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return this.uiSettings.isRotateGesturesEnabled();
    }

    @Override
    public void setTiltGesturesEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "e980937c8330ba896217b7a170763800", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "e980937c8330ba896217b7a170763800", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            this.uiSettings.setTiltGesturesEnabled(enabled);
        }
    }

    @Override
    public boolean isTiltGesturesEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6c383f24ee0c7d96a04320dd5217e5c3", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6c383f24ee0c7d96a04320dd5217e5c3", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return this.uiSettings.isTiltGesturesEnabled();
    }

    @Override
    public boolean isCompassEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "94adb916b2f6a3a77b6dd9f4af1130e7", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "94adb916b2f6a3a77b6dd9f4af1130e7", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return this.uiSettings.isCompassEnabled();
    }

    @Override
    public boolean isMyLocationEnabled() {
        // This method and the next have no PatchProxy check and map the interface's location flag
        // onto Gaode's location-button flag. On the unpatched path, isMyLocationEnabled and
        // isMyLocationButtonEnabled therefore report the same stored value.
        return uiSettings.isMyLocationButtonEnabled();
    }

    @Override
    public void setMyLocationEnabled(boolean locationEnabled) {
        uiSettings.setMyLocationButtonEnabled(locationEnabled);
    }

    @Override
    public boolean isIndoorEnabled() {
        // Indoor support maps to Gaode's indoor switch flag. Like the rest of the methods below,
        // it calls Gaode without a PatchProxy check.
        return uiSettings.isIndoorSwitchEnabled();
    }

    @Override
    public void setIndoorEnabled(boolean indoorEnabled) {
        uiSettings.setIndoorSwitchEnabled(indoorEnabled);
    }

    @Override
    public void setLogoEnabled(boolean enabled) {
        uiSettings.setLogoEnabled(enabled);
    }

    @Override
    public int getLogoMargin() {
        // Returned straight from Gaode, with no unit or range conversion in the adapter.
        return uiSettings.getLogoMargin();
    }

    // The map type is the map's (GaodeMTMap.setMapType), not its UI settings'.
    @Override
    public void setMapType(int type) {
    }
}
