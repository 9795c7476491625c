/*
 * Listens for ticket channel clicks on behalf of the fragment. onChannelClick forwards the chosen
 * MYSalesPlanPrice and the boolean flag, together with the captured fragment, to the static
 * _lambda$null$267. The factory creates one adapter per call, and both entry points defer to
 * PatchProxy whenever it reports a patch for them.
 */
package com.calbefen.chooseunseat;

import com.calbefen.model.show.MYSalesPlanPrice;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MYUnSeatCommonFragment$$Lambda$22 implements MYTicketChannelView.IChannelClickListener {
    /**
     * Because this field is static, one redirect setting covers every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MYUnSeatCommonFragment arg$1;

    public MYUnSeatCommonFragment$$Lambda$22(MYUnSeatCommonFragment mYUnSeatCommonFragment) {
        this.arg$1 = mYUnSeatCommonFragment;
    }

    public static MYTicketChannelView.IChannelClickListener lambdaFactory$(MYUnSeatCommonFragment mYUnSeatCommonFragment) {
        // The patched factory's result is cast to IChannelClickListener, so a patch must return
        // that type.
        if (PatchProxy.isSupport(new Object[]{mYUnSeatCommonFragment}, null, changeQuickRedirect, true, "ee9b65e188cb73ba43d64c20af43c76a", 4611686018427387904L, new Class[]{MYUnSeatCommonFragment.class}, MYTicketChannelView.IChannelClickListener.class)) {
            return (MYTicketChannelView.IChannelClickListener) PatchProxy.accessDispatch(new Object[]{mYUnSeatCommonFragment}, null, changeQuickRedirect, true, "ee9b65e188cb73ba43d64c20af43c76a", new Class[]{MYUnSeatCommonFragment.class}, MYTicketChannelView.IChannelClickListener.class);
        }
        return new MYUnSeatCommonFragment$$Lambda$22(mYUnSeatCommonFragment);
    }

    @Override
    public void onChannelClick(MYSalesPlanPrice mYSalesPlanPrice, boolean flag) {
        // The primitive flag goes into the argument array as a Byte, 1 for true and 0 for false,
        // while the type array still declares Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{mYSalesPlanPrice, new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "dd78d8da9eb834fc600e2495682c2a01", 4611686018427387904L, new Class[]{MYSalesPlanPrice.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mYSalesPlanPrice, new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "dd78d8da9eb834fc600e2495682c2a01", new Class[]{MYSalesPlanPrice.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Without a patch, flag reaches the fragment unchanged and the price object is passed
        // through as given, including null.
        MYUnSeatCommonFragment._lambda$null$267(this.arg$1, mYSalesPlanPrice, flag);
    }
}
