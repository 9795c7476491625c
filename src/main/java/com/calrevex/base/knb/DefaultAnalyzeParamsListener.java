/*
 * A stateless singleton listener that hands every URL to BaseKnbFragment.buildCommonUrl. The URL
 * gains the shared channel, version, account and location parameters. The single instance is built
 * eagerly in the static initializer, and BaseKnbFragment registers it on each container in
 * onCreate.
 */
package com.calrevex.base.knb;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.listener.OnAnalyzeParamsListener;

/**
 * 默认参数添加监听器
 */
public final class DefaultAnalyzeParamsListener implements OnAnalyzeParamsListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once when the class initializes. The listener keeps no state, so this one instance
     * serves every container.
     */
    private static DefaultAnalyzeParamsListener instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "29f3390ceacef6753ef054d712e62439", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "29f3390ceacef6753ef054d712e62439", new Class[0], Void.TYPE);
        } else {
            instance = new DefaultAnalyzeParamsListener();
        }
    }

    public static OnAnalyzeParamsListener getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "d86ae3015d50b9407284cc5c351ed868", 4611686018427387904L, new Class[0], OnAnalyzeParamsListener.class) ? (OnAnalyzeParamsListener) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "d86ae3015d50b9407284cc5c351ed868", new Class[0], OnAnalyzeParamsListener.class) : instance;
    }

    @Override
    public String appendAnalyzeParams(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "08c211884d987c1399ef1d025d380f70", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "08c211884d987c1399ef1d025d380f70", new Class[]{String.class}, String.class);
        }
        // Delegates entirely, so the same rules apply: parameters already present with a non-empty
        // value are left alone, and missing ones are appended.
        return BaseKnbFragment.buildCommonUrl(url);
    }
}
