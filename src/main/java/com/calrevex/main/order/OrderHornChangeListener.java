/*
 * Listener from the horn package that hands each change update, the enabled state and the raw
 * response string, to ShowOrderFragment.callParseMobileShowOrder for the stored fragment.
 */
package com.calrevex.main.order;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderHornChangeListener implements com.meituan.android.common.horn.ChangeListener {

    public static ChangeQuickRedirect redirectInfo;
    private final ShowOrderFragment presenter;

    public OrderHornChangeListener(ShowOrderFragment presenter) {
        this.presenter = presenter;
    }

    /**
     * Builds a new listener bound to presenter, unless PatchProxy.isSupport accepts the call, in
     * which case the result of accessDispatch is returned instead.
     */
    public static com.meituan.android.common.horn.ChangeListener create(ShowOrderFragment presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, redirectInfo, true, "6228f6725a0cd734ad24ee6a60f915a4", 4611686018427387904L, new Class[]{ShowOrderFragment.class}, com.meituan.android.common.horn.ChangeListener.class)) {
            return (com.meituan.android.common.horn.ChangeListener) PatchProxy.accessDispatch(new Object[]{presenter}, null, redirectInfo, true, "6228f6725a0cd734ad24ee6a60f915a4", new Class[]{ShowOrderFragment.class}, com.meituan.android.common.horn.ChangeListener.class);
        }
        return new OrderHornChangeListener(presenter);
    }

    @Override
    public void onChanged(boolean enabled, String response) {
        // In the argument array given to PatchProxy, enabled travels as a Byte, 1 or 0, matching
        // the boolean.class entry in the Class array.
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0), response}, this, redirectInfo, false, "83ef1dcf3e827a9d13ac7b315a2f8bdf", 4611686018427387904L, new Class[]{boolean.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0), response}, this, redirectInfo, false, "83ef1dcf3e827a9d13ac7b315a2f8bdf", new Class[]{boolean.class, String.class}, void.class);
            return;
        }
        // response is passed through without any check here, so null or empty strings reach the
        // fragment method as they are.
        ShowOrderFragment.callParseMobileShowOrder(presenter, enabled, response);
    }
}
