/*
 * Supplies the raw network call factory to the cached-network service by handing back the shared
 * factory from RawCallFactories, keeping no state of its own.
 */
package com.drarevel.android.calrevex.medium.services;

import android.content.Context;

import com.calrevex.base.network.RawCallFactories;
import com.drarevel.android.serviceimpl.cachednet.ICallFactoryProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public class NetCallFactoryProvider implements ICallFactoryProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NetCallFactoryProvider() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ba5bf8f9aa871f201da6485d6da004b3", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ba5bf8f9aa871f201da6485d6da004b3", new Class[0], Void.TYPE);
        }
    }

    /**
     * Nothing to initialise, since the factory comes from RawCallFactories and not from the
     * Context.
     */
    @Override // com.drarevel.android.serviceimpl.cachednet.ICallFactoryProvider
    public void init(Context context) {
    }

    /**
     * Returns whatever RawCallFactories.getCallFactory() gives on each call, with no caching here,
     * unless a patch supplies a different factory.
     */
    @Override // com.drarevel.android.serviceimpl.cachednet.ICallFactoryProvider
    public RawCall.Factory getCallFatory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d9632f117bb9b8cb802a817c13cf412b", 4611686018427387904L, new Class[0], RawCall.Factory.class)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d9632f117bb9b8cb802a817c13cf412b", new Class[0], RawCall.Factory.class);
        }
        return RawCallFactories.getCallFactory();
    }
}
