/*
 * Wraps one Retrofit instance for file downloads. getInstance lazily builds a shared client, and
 * the constructor configures Retrofit with the given call factory and DownloadConverterFactory.
 * downloadBody and headInfo turn a URL into GET and HEAD calls through DownloadInterface, and they
 * return those calls without executing them.
 */
package com.meituan.android.downloadmanager.retrofit;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public class DownloadClient {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that the unlocked first check in getInstance only sees a fully constructed
     * client published by another thread.
     */
    private static volatile DownloadClient instance;
    private Retrofit retrofit;

    public static DownloadClient getInstance(RawCall.Factory callFactory) {
        if (PatchProxy.isSupport(new Object[]{callFactory}, null, changeQuickRedirect, true, "e4bb1f1bf1d13416d2eba2c3182d319e", 4611686018427387904L, new Class[]{RawCall.Factory.class}, DownloadClient.class)) {
            return (DownloadClient) PatchProxy.accessDispatch(new Object[]{callFactory}, null, changeQuickRedirect, true, "e4bb1f1bf1d13416d2eba2c3182d319e", new Class[]{RawCall.Factory.class}, DownloadClient.class);
        }
        // Double-checked locking means only the first caller's factory is ever used. Later calls
        // return the existing client and ignore their argument, even when it is a different
        // factory.
        if (instance == null) {
            synchronized (DownloadClient.class) {
                if (instance == null) {
                    instance = new DownloadClient(callFactory);
                }
            }
        }
        return instance;
    }

    public DownloadClient(RawCall.Factory callFactory) {
        // If PatchProxy reports a replacement constructor, that replacement runs instead and the
        // body below is skipped.
        if (PatchProxy.isSupport(new Object[]{callFactory}, this, changeQuickRedirect, false, "8cec382d2034ae991bf2cd8091b80d03", 6917529027641081856L, new Class[]{RawCall.Factory.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callFactory}, this, changeQuickRedirect, false, "8cec382d2034ae991bf2cd8091b80d03", new Class[]{RawCall.Factory.class}, Void.TYPE);
            return;
        }
        // A null factory falls back to a URL-connection factory with timeout values 60000 and
        // 20000, so retrofit is always built with some factory.
        if (callFactory == null) {
            //兜底
            callFactory = UrlConnectionCallFactory.create(60 * 1000, 20 * 1000);
        }
        retrofit = new Retrofit.Builder().baseUrl("http://api.mobile.example/")
                .callFactory(callFactory).addConverterFactory(DownloadConverterFactory.create())
                .build();
    }

    /**
     * 获取文件流
     */
    public Call<ResponseBody> downloadBody(String url, String startEndInfo) {
        if (PatchProxy.isSupport(new Object[]{url, startEndInfo}, this, changeQuickRedirect, false, "f4b4543d094e41845672db1334de7ec7", 4611686018427387904L, new Class[]{String.class, String.class}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{url, startEndInfo}, this, changeQuickRedirect, false, "f4b4543d094e41845672db1334de7ec7", new Class[]{String.class, String.class}, Call.class);
        }
        // A new DownloadInterface proxy is created on each call. startEndInfo is sent unchanged as
        // the Range header, so bytes=100-199 asks for bytes 100 through 199 inclusive.
        return retrofit.create(DownloadInterface.class)
                .getDownloadBody(url, startEndInfo);
    }

    /**
     * 获取head信息
     */
    public Call<Void> headInfo(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "b9f7bc7831e23b2d67a4ee01fbb01664", 4611686018427387904L, new Class[]{String.class}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "b9f7bc7831e23b2d67a4ee01fbb01664", new Class[]{String.class}, Call.class);
        }
        // Range bytes=0- covers the whole resource from its first byte. A server that supports
        // ranges may answer 206 with a Content-Range header that shows the total length.
        return retrofit.create(DownloadInterface.class)
                .getHeadInfo(url, "bytes=0-");
    }

}
