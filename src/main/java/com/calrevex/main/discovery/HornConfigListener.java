/*
 * Holds one shared listener for horn ChangeListener callbacks and forwards each change to the
 * static DiscoveryPresenter.dispatchVenueListUrl, so no presenter instance is needed to receive
 * it. The instance is built in the static initializer and handed out by getInstance. The
 * initializer, getInstance and onChanged each check PatchProxy first, and a supported patch runs
 * in their place.
 */
package com.calrevex.main.discovery;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HornConfigListener implements com.meituan.android.common.horn.ChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only on the unpatched path of the static block; getInstance returns whatever is
     * stored here.
     */
    private static HornConfigListener INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "53d0cbf5aaea7e24af55e1623110626b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "53d0cbf5aaea7e24af55e1623110626b", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new HornConfigListener();
        }
    }

    public static com.meituan.android.common.horn.ChangeListener getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ece58bf727f27d27aec380436270ee25", 4611686018427387904L, new Class[0], com.meituan.android.common.horn.ChangeListener.class)) {
            return (com.meituan.android.common.horn.ChangeListener) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ece58bf727f27d27aec380436270ee25", new Class[0], com.meituan.android.common.horn.ChangeListener.class);
        }
        return INSTANCE;
    }

    @Override
    public void onChanged(boolean enabled, String value) {
        // The boolean is passed to PatchProxy as a Byte, 1 for true and 0 for false, while the
        // class array still declares Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0), value}, this, changeQuickRedirect, false, "00b1df74f0dc4ee864859bacf4c4e817", 4611686018427387904L, new Class[]{Boolean.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0), value}, this, changeQuickRedirect, false, "00b1df74f0dc4ee864859bacf4c4e817", new Class[]{Boolean.TYPE, String.class}, Void.TYPE);
            // Returning here keeps the unpatched forwarding from running after a patched one.
            return;
        }
        DiscoveryPresenter.dispatchVenueListUrl(enabled, value);
    }
}
