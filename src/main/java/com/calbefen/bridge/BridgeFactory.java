/*
 * Looks up the app's implementations of four bridge interfaces (location, network, base device
 * data and ads) through ServiceProviderLoader. Each lookup is keyed by the interface class and the
 * context stored in ContextHolder. Each getter first checks for a PatchProxy redirect and
 * otherwise makes its own getProvider call; whether providers are cached is left to the loader.
 */
package com.calbefen.bridge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BridgeFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ILocationBridge getLocationBridge() {
        // Passes ContextHolder.getContext(), which is null until ContextHolder.setContext has run,
        // and casts the loader's result to the requested interface.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "9e939c1d7c15ed969f015c024a58fc53", 4611686018427387904L, new Class[0], ILocationBridge.class) ? (ILocationBridge) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "9e939c1d7c15ed969f015c024a58fc53", new Class[0], ILocationBridge.class) : (ILocationBridge) com.drarevel.android.serviceloader.ServiceProviderLoader.getProvider(ContextHolder.getContext(), ILocationBridge.class);
    }

    public static INetBridge getNetBridge() {
        // Same lookup keyed by INetBridge.class; the provider supplies the call factory and cache
        // store.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "f5e8f2a4b7d771cc199b408030bb529d", 4611686018427387904L, new Class[0], INetBridge.class) ? (INetBridge) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "f5e8f2a4b7d771cc199b408030bb529d", new Class[0], INetBridge.class) : (INetBridge) com.drarevel.android.serviceloader.ServiceProviderLoader.getProvider(ContextHolder.getContext(), INetBridge.class);
    }

    public static IBaseBridge getBaseBridge() {
        // Same lookup keyed by IBaseBridge.class, for device and app identity strings.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "d0bb55ba921bb43f51f9b284fcdcfd43", 4611686018427387904L, new Class[0], IBaseBridge.class) ? (IBaseBridge) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "d0bb55ba921bb43f51f9b284fcdcfd43", new Class[0], IBaseBridge.class) : (IBaseBridge) com.drarevel.android.serviceloader.ServiceProviderLoader.getProvider(ContextHolder.getContext(), IBaseBridge.class);
    }

    public static IAdBridge getAdBridge() {
        // Same lookup keyed by IAdBridge.class.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "99e1c44fd2e182d9e10ae1bb0d6d21d6", 4611686018427387904L, new Class[0], IAdBridge.class) ? (IAdBridge) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "99e1c44fd2e182d9e10ae1bb0d6d21d6", new Class[0], IAdBridge.class) : (IAdBridge) com.drarevel.android.serviceloader.ServiceProviderLoader.getProvider(ContextHolder.getContext(), IAdBridge.class);
    }
}
