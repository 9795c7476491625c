/*
 * Exposes one NVNetworkService from a static LazyValue; getNetwork returns null while the holder
 * is null, and otherwise returns the holder's value.
 */
package com.calrevex.base.network;

import com.calrevex.base.LazyValue;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NvNetworkProvider {
	public static ChangeQuickRedirect patchRedirect;

	/**
	 * Static, so every caller shares this holder and the service it yields.
	 */
	private static LazyValue<com.dianping.nvnetwork.NVNetworkService> instanceHolder;

	public static com.dianping.nvnetwork.NVNetworkService getNetwork() {
		if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "6d6961e79d6f06ce42cbb21748f506a0", 4611686018427387904L, new Class[0], com.dianping.nvnetwork.NVNetworkService.class)) {
			return (com.dianping.nvnetwork.NVNetworkService) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "6d6961e79d6f06ce42cbb21748f506a0", new Class[0], com.dianping.nvnetwork.NVNetworkService.class);
		}
		return instanceHolder == null ? null : instanceHolder.getValue();
	}
}
