/*
 * Connects a response stream to MYUnSeatCommonFragment. Each item delivered to call is cast to
 * MYShowFetchTicketMethodResponse and forwarded, together with the bound fragment, to the static
 * _lambda$getFetchTicketMethods$260. lambdaFactory$ creates one wrapper per fragment per call, and
 * PatchProxy can take over either method when it reports support.
 */
package com.calbefen.chooseunseat;

import com.calbefen.model.show.MYShowFetchTicketMethodResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class MYUnSeatCommonFragment$$Lambda$11 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the fragment given to lambdaFactory$; every forwarded call uses it.
     */
    private final MYUnSeatCommonFragment arg$1;

    public MYUnSeatCommonFragment$$Lambda$11(MYUnSeatCommonFragment fragment) {
        this.arg$1 = fragment;
    }

    public static Action1 lambdaFactory$(MYUnSeatCommonFragment fragment) {
        // A supported redirect returns its own Action1 here and skips building a wrapper.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "f7535507ae321b803620cac4a3bb3729", 4611686018427387904L, new Class[]{MYUnSeatCommonFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "f7535507ae321b803620cac4a3bb3729", new Class[]{MYUnSeatCommonFragment.class}, Action1.class);
        }
        return new MYUnSeatCommonFragment$$Lambda$11(fragment);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "dfbb37cf048e4e8d65e88a1b712b87bc", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "dfbb37cf048e4e8d65e88a1b712b87bc", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // An item that is not a MYShowFetchTicketMethodResponse fails this cast with
        // ClassCastException, and the handler is never reached.
        MYUnSeatCommonFragment._lambda$getFetchTicketMethods$260(this.arg$1, (MYShowFetchTicketMethodResponse) obj);
    }
}
