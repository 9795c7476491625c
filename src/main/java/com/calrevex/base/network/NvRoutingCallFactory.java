/*
 * Picks, per request, which call factory builds a RawCall: the NV network factory or a combined
 * OkHttp/NV factory. The constructor makes the combined factory with OkNvCallFactory.create from
 * the two factories passed in, and keeps it in delegate. The getters and setUseNVNetwork forward
 * to delegate. get asks matchesNvPrefix whether the request URL starts with an entry of the static
 * nvPrefixes array, which all instances share. On a match, the NV factory held by delegate builds
 * the call directly; otherwise delegate.get decides.
 */
package com.calrevex.base.network;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NVNetworkCallFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.callfactory.oknv.OkNvCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public class NvRoutingCallFactory extends OkNvCallFactory
{
    /**
     * Each method below first asks PatchProxy about this field. When a redirect applies, the
     * dispatched result is returned (or, for void methods, the method returns) and the normal body
     * is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String className = NvRoutingCallFactory.class.getSimpleName();

    /**
     * 指定哪些URL需要走nvurl
     */
    private static String[] nvPrefixes;

    /**
     * Every override dereferences this without a null check, so the constructor's normal path must
     * have set it before any of them runs.
     */
    private OkNvCallFactory delegate;

    /**
     * Adds nothing to the constructor; each call builds a new instance with its own delegate.
     */
    public static NvRoutingCallFactory newInstance(OkHttpCallFactory okHttp, NVNetworkCallFactory nvNetwork)
    {
        if (PatchProxy.isSupport(new Object[] {okHttp, nvNetwork}, null, changeQuickRedirect, true, "1fc053994d738459671b7b0545ec5f03", 4611686018427387904L, new Class[] {OkHttpCallFactory.class, NVNetworkCallFactory.class}, NvRoutingCallFactory.class)) {
            return (NvRoutingCallFactory) PatchProxy.accessDispatch(new Object[] {okHttp, nvNetwork}, null, changeQuickRedirect, true, "1fc053994d738459671b7b0545ec5f03", new Class[] {OkHttpCallFactory.class, NVNetworkCallFactory.class}, NvRoutingCallFactory.class);
        }
        NvRoutingCallFactory instance = new NvRoutingCallFactory(okHttp, nvNetwork);
        return instance;
    }

    public NvRoutingCallFactory(OkHttpCallFactory okHttp, NVNetworkCallFactory nvNetwork)
    {
        if (PatchProxy.isSupport(new Object[] {okHttp, nvNetwork}, this, changeQuickRedirect, false, "efa1cc8311d4cbb1e1d64e83d71022ec", 6917529027641081856L, new Class[] {OkHttpCallFactory.class, NVNetworkCallFactory.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {okHttp, nvNetwork}, this, changeQuickRedirect, false, "efa1cc8311d4cbb1e1d64e83d71022ec", new Class[] {OkHttpCallFactory.class, NVNetworkCallFactory.class}, Void.TYPE);
            return;
        }
        delegate = OkNvCallFactory.create(okHttp, nvNetwork);
    }

    @Override
    public OkHttpCallFactory getOkHttpCallFactory()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "be7332e63fbb1ae204bd062904e0f1d0", 4611686018427387904L, new Class[0], OkHttpCallFactory.class)) {
            return (OkHttpCallFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "be7332e63fbb1ae204bd062904e0f1d0", new Class[0], OkHttpCallFactory.class);
        }
        return delegate.getOkHttpCallFactory();
    }

    @Override
    public NVNetworkCallFactory getNvNetworkCallFactory()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c47c27624a696bf32c9a6a1cf8eb2572", 4611686018427387904L, new Class[0], NVNetworkCallFactory.class)) {
            return (NVNetworkCallFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c47c27624a696bf32c9a6a1cf8eb2572", new Class[0], NVNetworkCallFactory.class);
        }
        return delegate.getNvNetworkCallFactory();
    }

    @Override
    public void setUseNVNetwork(boolean enabled)
    {
        if (PatchProxy.isSupport(new Object[] {new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "4fea7080a98eda912101e925c67f21d5", 4611686018427387904L, new Class[] {Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "4fea7080a98eda912101e925c67f21d5", new Class[] {Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Only the delegate sees this flag: in get, a URL that matches nvPrefixes goes to the NV
        // factory whatever was set here.
        delegate.setUseNVNetwork(enabled);
    }

    @Override
    public RawCall get(Request request)
    {
        if (PatchProxy.isSupport(new Object[] {request}, this, changeQuickRedirect, false, "c065e3f21c8eab7006b31ade83743515", 4611686018427387904L, new Class[] {Request.class}, RawCall.class)) {
            return (RawCall) PatchProxy.accessDispatch(new Object[] {request}, this, changeQuickRedirect, false, "c065e3f21c8eab7006b31ade83743515", new Class[] {Request.class}, RawCall.class);
        }
        // Matching is on the raw URL string and is case-sensitive. For example, a prefix "http:"
        // does not match a URL beginning "https:", because the fifth character differs.
        if (matchesNvPrefix(request)) {
            return delegate.getNvNetworkCallFactory().get(request);
        } else {
            return delegate.get(request);
        }
    }

    /**
     * Returns false for a null or empty nvPrefixes array and for a null or empty URL, so such
     * requests fall through to delegate.get. Otherwise the first prefix that matches ends the
     * loop.
     */
    private boolean matchesNvPrefix(Request request)
    {
        if (PatchProxy.isSupport(new Object[] {request}, this, changeQuickRedirect, false, "b69b93ea2ad1e4c3f99b96a2863569c5", 4611686018427387904L, new Class[] {Request.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[] {request}, this, changeQuickRedirect, false, "b69b93ea2ad1e4c3f99b96a2863569c5", new Class[] {Request.class}, Boolean.TYPE);
        }
        if (nvPrefixes == null || nvPrefixes.length <= 0 || TextUtils.isEmpty(request.url()))
            return false;

        // Entries must be non-null, because startsWith(null) throws NullPointerException. An
        // empty-string entry matches every non-empty URL and sends all of them to the NV factory.
        for (String prefix : nvPrefixes) {
            if (request.url().startsWith(prefix))
                return true;
        }
        return false;
    }
}
