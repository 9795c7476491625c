/*
 * Serializes values for the movie cache by handing reads and writes to one shared
 * CacheKeyGenerator. Before writing, it refuses any ApiResult whose isSuccessful() is false. The
 * static block builds that delegate and a LazyValue whose createValue makes a new codec, and
 * getInstance returns what that LazyValue yields. Each entry point first asks PatchProxy whether
 * patchRedirect holds a replacement for it; if so, that replacement runs instead of the body.
 */
package com.calrevex.trade.network;

import com.calrevex.base.LazyValue;
import com.meituan.android.movie.cache.CacheKey;
import com.meituan.android.movie.cache.CacheKeyGenerator;
import com.meituan.android.movie.cache.Serializer;
import com.meituan.android.movie.tradebase.model.ApiResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.InputStream;
import java.io.OutputStream;

public final class TradeResponseCodec implements Serializer {
    /**
     * Hook checked by every PatchProxy.isSupport call in this class; when it supplies a
     * replacement, the method body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Delegate shared by every codec instance; both read and write end here, so its format defines
     * what is stored.
     */
    private static CacheKeyGenerator serializer;
    /**
     * Source of the codec that getInstance hands out; the createValue below is how that codec gets
     * built.
     */
    private static LazyValue<TradeResponseCodec> instanceProvider;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "251c84b60b3de08bb1c164014ab19728", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "251c84b60b3de08bb1c164014ab19728", new Class[0], Void.TYPE);
        } else {
            serializer = new CacheKeyGenerator();
            instanceProvider = new LazyValue() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public Object createValue() {
                    // Bridges LazyValue's untyped createValue to the typed factory, which can
                    // itself be replaced through PatchProxy.
                    return createInstance();
                }

                public TradeResponseCodec createInstance() {
                    return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0ff7192db9588d883833e7a0cf8ba864", 4611686018427387904L, new Class[0], TradeResponseCodec.class) ? (TradeResponseCodec) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0ff7192db9588d883833e7a0cf8ba864", new Class[0], TradeResponseCodec.class) : new TradeResponseCodec();
                }
            };
        }
    }

    public TradeResponseCodec() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b1d1469d0dcad097b3d92431813ec422", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b1d1469d0dcad097b3d92431813ec422", new Class[0], Void.TYPE);
        }
    }

    @Override
    public Object read(InputStream inputStream, CacheKey cacheKey) throws Exception {
        // Reads apply no success check: whatever the delegate decodes for the key is returned as
        // is.
        return PatchProxy.isSupport(new Object[]{inputStream, cacheKey}, this, patchRedirect, false, "6a7fa3de61026c7d4c2835b0bf856e63", 4611686018427387904L, new Class[]{InputStream.class, CacheKey.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{inputStream, cacheKey}, this, patchRedirect, false, "6a7fa3de61026c7d4c2835b0bf856e63", new Class[]{InputStream.class, CacheKey.class}, Object.class) : serializer.read(inputStream, cacheKey);
    }

    @Override
    public void write(OutputStream outputStream, CacheKey cacheKey, Object value) throws Exception {
        if (PatchProxy.isSupport(new Object[]{outputStream, cacheKey, value}, this, patchRedirect, false, "74ecc6f91e99be6d8501f48c7bb84496", 4611686018427387904L, new Class[]{OutputStream.class, CacheKey.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outputStream, cacheKey, value}, this, patchRedirect, false, "74ecc6f91e99be6d8501f48c7bb84496", new Class[]{OutputStream.class, CacheKey.class, Object.class}, Void.TYPE);
            // A replacement takes over the whole write, including the success check below.
            return;
        }
        // Responses that report failure must not be written to the cache.
        if (value instanceof ApiResult) {
            ApiResult apiResult = (ApiResult) value;
            if (!apiResult.isSuccessful()) {
                // Throwing here stops before the delegate is reached, so nothing is written for
                // this key and the caller of write gets the exception, with the result's toString
                // in its message.
                throw new RuntimeException("Stateful response is not valid. " + apiResult.toString());
            }
        }
        // Non-ApiResult values and successful results reach the delegate unchanged.
        serializer.write(outputStream, cacheKey, value);
    }

    public static TradeResponseCodec getInstance() {
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "44112fa9f6c6598496742fa039eaf193", 4611686018427387904L, new Class[0], TradeResponseCodec.class) ? (TradeResponseCodec) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "44112fa9f6c6598496742fa039eaf193", new Class[0], TradeResponseCodec.class) : instanceProvider.getValue();
    }
}
