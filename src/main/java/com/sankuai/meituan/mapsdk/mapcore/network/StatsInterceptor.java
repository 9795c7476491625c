/*
 * Times each OkHttp call, measures request and response size, checks the HTTP status and then a
 * JSON "status" field in the body, and reports one statistics record per call through the
 * UnionIdManager instance. After proceeding down the chain, intercept sizes the exchange, rejects
 * non-2xx responses, swaps a gzip body for a decoding one via unzipResponse, and parses the text
 * as JSON. Each failure is mapped to a numeric code and rethrown as an IOException, and a finally
 * block reports the outcome, with 1200 for success. Bodies are read through cloned buffers, so the
 * caller still receives the full body.
 */
package com.sankuai.meituan.mapsdk.mapcore.network;

import android.accounts.NetworkErrorException;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;


import org.json.JSONException;
import org.json.JSONObject;

public class StatsInterceptor implements Interceptor {

    public static ChangeQuickRedirect patchRedirect;
    private static Charset utf8Charset;

    static {

        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "4e6b991f293fdb69eebb527854ad788f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "4e6b991f293fdb69eebb527854ad788f", new Class[0], Void.TYPE);
        } else {
            utf8Charset = Charset.forName("UTF-8");
        }
    }

    public StatsInterceptor() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "26d60a0f1060182f0f5f6d02d4487a96", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "26d60a0f1060182f0f5f6d02d4487a96", new Class[0], Void.TYPE);
            return;
        }

    }

    /**
     * HEAD responses never count as having a body. A 1xx, 204 or 304 response counts as bodiless
     * only when it also lacks a parsable Content-Length and is not chunked, so a 304 carrying
     * "Content-Length: 10" still returns true, as does every other code.
     */
    private static boolean hasBody(final Response response) {
        boolean result = true;
        if (PatchProxy.isSupport(new Object[]{response}, null, patchRedirect, true, "d26dff52452d81eeaccccb16e278b03c", 4611686018427387904L, new Class[]{
                Response.class
        }, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{response}, null, patchRedirect, true, "d26dff52452d81eeaccccb16e278b03c", new Class[]{
                    Response.class
            }, Boolean.TYPE)).booleanValue();
        }
        if ("HEAD".equals(response.request().method())) {
            return false;
        }
        int responseCode = response.code();
        if (((responseCode >= 100 && responseCode < 200) || responseCode == 204 || responseCode == 304) && getContentLength(response) == -1L && !"chunked".equalsIgnoreCase(response.header("Transfer-Encoding"))) {
            result = false;
        }
        return result;
    }

    /**
     * Counts the UTF-8 bytes of the header block as Headers.toString renders it, plus the declared
     * body length; an unknown length (-1) or an IOException counts as 0.
     */
    private static int requestSize(final Request request) {
        if (PatchProxy.isSupport(new Object[]{request}, null, patchRedirect, true, "8380b1c8b3b7f47447a42c6931ead2b2", 4611686018427387904L, new Class[]{
                Request.class
        }, Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{request}, null, patchRedirect, true, "8380b1c8b3b7f47447a42c6931ead2b2", new Class[]{
                    Request.class
            }, Integer.TYPE);
        }
        final int headersSize = request.headers().toString().getBytes(utf8Charset).length;
        int bodySize = 0;
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            try {
                bodySize = (int) requestBody.contentLength();
                if (bodySize == -1) {
                    bodySize = 0;
                }
            } catch (IOException ignored) {
            }
        }
        return headersSize + bodySize;
    }

    /**
     * Buffers the whole body with request(Long.MAX_VALUE) and measures a clone of the buffer, so
     * the original bytes stay in place for later readers. The count is taken on the bytes as
     * received, before any gzip decoding, after decoding them as UTF-8 and encoding them again; an
     * IOException is printed and leaves the body part at 0.
     */
    private static int responseSize(final Response response) {
        if (PatchProxy.isSupport(new Object[]{response}, null, patchRedirect, true, "ceb59d764ba2b55ba1c33fc3372e25e5", 4611686018427387904L, new Class[]{
                Response.class
        }, Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{response}, null, patchRedirect, true, "ceb59d764ba2b55ba1c33fc3372e25e5", new Class[]{
                    Response.class
            }, Integer.TYPE);
        }
        final int headersSize = response.headers().toString().getBytes(utf8Charset).length;
        int bodySize = 0;
        ResponseBody body = response.body();
        if (body != null) {
            try {
                BufferedSource buffer = body.source();
                buffer.request(Long.MAX_VALUE);
                bodySize = buffer.buffer().clone().readString(utf8Charset).getBytes(utf8Charset).length;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return headersSize + bodySize;
    }

    @Override
    public Response intercept(final Interceptor.Chain chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{
                chain
        }, this, patchRedirect, false, "b6c0a9c97ab9fcc9ffd439e09541fc20", 4611686018427387904L, new Class[]{
                Interceptor.Chain.class
        }, Response.class)) {
            return (Response) PatchProxy.accessDispatch(new Object[]{
                    chain
            }, this, patchRedirect, false, "b6c0a9c97ab9fcc9ffd439e09541fc20", new Class[]{
                    Interceptor.Chain.class
            }, Response.class);
        }
        long t1 = System.currentTimeMillis();
        Request request = chain.request();
        int reqSize = 0, respSize = 0;
        Response response = null;
        // t2 moves past t1 only once the HTTP status check passes, so an exception thrown before
        // that point is reported with a duration of 0.
        long t2 = t1;
        // Integer.MIN_VALUE means no error yet; the finally block reports 1200 while it is
        // unchanged.
        int errorCode = Integer.MIN_VALUE;
        String traffic = ((request.url().host() + request.url().encodedPath()));
        try {
            response = chain.proceed(request);
            reqSize = requestSize(request);
            // Measured before unzipResponse swaps in a decoding body; because responseSize read a
            // clone, the raw source still holds every byte for the GzipSource.
            respSize = responseSize(response);
            if (!response.isSuccessful()) {
                response.close();
                // NetworkErrorException is not an IOException, so its own catch below handles it
                // and records the HTTP code as the error code.
                throw new NetworkErrorException(response.code() + ":" + response.message());
            }
            t2 = System.currentTimeMillis();

            /**
             * net response unzip
             */
            response = unzipResponse(request, response);
            /**
             * json parse
             */
            BufferedSource bufferedSource = response.body().source();
            // The same cloned-buffer read as in responseSize leaves the returned body unread; for
            // a gzip body this pulls decoded bytes through the GzipSource.
            bufferedSource.request(Long.MAX_VALUE);
            final String bodyString = bufferedSource.buffer().clone().readString(utf8Charset);
            LogUtils.log(bodyString);
            JSONObject bodyJson = new JSONObject(bodyString);
            // A missing or non-integer "status" raises JSONException, as does text that is not a
            // JSON object, and either is reported as 997.
            int status = bodyJson.getInt("status");
            if (status != 200) {
                final String info = bodyJson.getString("msg");
                // Thrown inside the try, so the IOException catch below handles it: status 500
                // with msg "busy" becomes "500:busy" and records 1500.
                throw new IOException(status + ":" + info);
            }
            return response;
        } catch (NetworkErrorException ex) {
            // 网络异常
            errorCode = response.code();
            throw new IOException("网络异常");
        } catch (JSONException e) {
            // json异常 997为自定义错误码
            errorCode = 997;
            throw new IOException("json解析异常");
        } catch (IOException ex) {
            // "status:msg" 形式的异常错误码为 status+1000，其他为 998
            String localErrorMsg = ex.getMessage();
            String[] split = localErrorMsg != null ? localErrorMsg.split(":") : new String[]{""};
            // Only a message of exactly two colon-separated parts whose first part is all digits
            // keeps its text and gets status+1000. "500:a:b" has three parts, so it records 998
            // with a generic message, and so does a null message.
            if (TextUtils.isDigitsOnly(split[0]) && split.length == 2) {
                errorCode = Integer.parseInt(split[0]) + 1000;
                throw new IOException(localErrorMsg);
            } else {
                errorCode = 998;
                throw new IOException("网络异常");
            }
        } finally {
            // 成功与失败都上报一次统计，1200 表示成功
            UnionIdManager.getExistingInstance().pv3(t1, traffic, 0, 8,
                    errorCode == Integer.MIN_VALUE ? 1200 : errorCode, reqSize, respSize,
                    (int) (t2 - t1), null);
        }
    }

    /**
     * Always rebuilds the response and ties it to the given request; only a gzip Content-Encoding
     * on a response that hasBody accepts gets a new body. Content-Encoding and Content-Length are
     * dropped because they describe the compressed bytes, so the new body reports length -1 and
     * keeps Content-Type.
     */
    private Response unzipResponse(final Request request, final Response response) throws IOException {
        if (PatchProxy.isSupport(new Object[]{
                request,
                response
        }, this, patchRedirect, false, "efd7a6961570e70f369d848a02b1504f", 4611686018427387904L, new Class[]{
                Request.class,
                Response.class
        }, Response.class)) {
            return (Response) PatchProxy.accessDispatch(new Object[]{
                    request,
                    response
            }, this, patchRedirect, false, "efd7a6961570e70f369d848a02b1504f", new Class[]{
                    Request.class,
                    Response.class
            }, Response.class);
        }
        final Response.Builder builder = response.newBuilder().request(request);
        if ("gzip".equalsIgnoreCase(response.header("Content-Encoding")) && hasBody(response)) {
            GzipSource gzipSource = new GzipSource(response.body().source());
            Headers unGzipHeaders = response.headers().newBuilder().removeAll("Content-Encoding").removeAll("Content-Length").build();
            builder.headers(unGzipHeaders);
            SourceResponseBody unGzipBody = new SourceResponseBody(unGzipHeaders, Okio.buffer(gzipSource));
            builder.body(unGzipBody);
        }
        return builder.build();
    }

    private static long getContentLength(final Response response) {
        if (PatchProxy.isSupport(new Object[]{response}, null, patchRedirect, true, "6b35c6d9d954d4212a9b84d73dd5ef1f", 4611686018427387904L, new Class[]{
                Response.class
        }, Long.TYPE)) {
            return (long) PatchProxy.accessDispatch(new Object[]{response}, null, patchRedirect, true, "6b35c6d9d954d4212a9b84d73dd5ef1f", new Class[]{
                    Response.class
            }, Long.TYPE);
        }
        return SourceResponseBody.parseContentLength(response.headers().get("Content-Length"));
    }
}
