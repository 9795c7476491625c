/*
 * Runs one service-method invocation. request() lazily builds and caches the Request from the
 * arguments, and execute() marks the call as used, sends the request down a RealChain of the
 * Retrofit's interceptors to a RawCall from the call factory, and has parseResponse turn the
 * RawResponse into a Response. enqueue runs the same execute() on a shared daemon thread pool and
 * reports the outcome to the callback. The executed flag, request and rawCall are guarded by the
 * instance lock, while canceled is volatile so that cancel() never waits for the lock to set it.
 */
package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.exception.ConversionException;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The Call of one service method invocation: builds the request, passes it through the
 * Retrofit's interceptors to a raw call of its call factory, and converts the answer.
 */
final class ClientCall<T> implements Call<T> {
    /**
     * One cached pool is shared by every ClientCall. Daemon threads don't keep the JVM alive, and
     * the counter names them retrofit2-call-1, retrofit2-call-2 and so on.
     */
    private static final ExecutorService ASYNC = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "retrofit2-call-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Retrofit retrofit;
    private final ServiceMethod serviceMethod;
    private final Object[] args;

    private volatile boolean canceled;
    private boolean executed;
    /**
     * Built once and cached; both execute and request() fill it, so it is not rebuilt after it is
     * first needed.
     */
    private Request request;
    /**
     * Set by RealChain just before the raw call runs so that cancel can reach it; it is null until
     * then.
     */
    private RawCall rawCall;

    ClientCall(Retrofit retrofit, ServiceMethod serviceMethod, Object[] args) {
        this.retrofit = retrofit;
        this.serviceMethod = serviceMethod;
        this.args = args;
    }

    @Override
    public synchronized Request request() {
        // The IOException is wrapped in an unchecked one because Call.request declares no checked
        // exceptions; the field stays null, so a later call tries again.
        if (request == null) {
            try {
                request = serviceMethod.toRequest(args);
            } catch (IOException e) {
                throw new RuntimeException("Unable to create request.", e);
            }
        }
        return request;
    }

    @Override
    public Response<T> execute() throws IOException {
        synchronized (this) {
            // The check and the flag are set under one lock, so only one thread can pass. A second
            // execute or enqueue on the same instance fails, and clone gives a fresh call.
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            executed = true;
            if (request == null) {
                request = serviceMethod.toRequest(args);
            }
        }
        // Checked outside the lock; a cancel that arrives after this point is caught again by
        // RealChain before the raw call, and then by the raw call's own cancel.
        if (canceled) {
            throw new IOException("Canceled");
        }
        // The chain starts at index 0, so the first interceptor sees the request first and the raw
        // call runs after the last one.
        RawResponse rawResponse = new RealChain(retrofit.interceptors(), 0, request).proceed(request);
        return parseResponse(rawResponse);
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        if (callback == null) {
            throw new NullPointerException("callback == null");
        }
        // Fails fast on the caller's thread for a call that has already run; the executed flag
        // itself is set later, by execute() on the pool thread.
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
        }
        ASYNC.execute(new Runnable() {
            @Override
            public void run() {
                Response<T> response;
                // Any Throwable, whether a conversion failure, a cancellation or a runtime error,
                // goes to onFailure, and the return keeps onResponse from running as well.
                try {
                    response = execute();
                } catch (Throwable t) {
                    callback.onFailure(ClientCall.this, t);
                    return;
                }
                callback.onResponse(ClientCall.this, response);
            }
        });
    }

    @Override
    public synchronized boolean isExecuted() {
        return executed;
    }

    @Override
    public void cancel() {
        // Set before taking the lock, so execute and RealChain see it even when no raw call exists
        // yet.
        canceled = true;
        RawCall call;
        // Reads rawCall under the lock but cancels outside it, so a slow raw cancel does not block
        // the other methods of this call.
        synchronized (this) {
            call = rawCall;
        }
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @SuppressWarnings("CloneDoesntCallSuperClone")
    @Override
    public Call<T> clone() {
        // Returns a new instance with the same retrofit, method and argument array, neither
        // executed nor canceled. The cached request is not carried over and is built again.
        return new ClientCall<>(retrofit, serviceMethod, args);
    }

    /** 2xx: the converted body (none for 204 and 205); otherwise the error body, read into memory. */
    @SuppressWarnings("unchecked")
    private Response<T> parseResponse(RawResponse rawResponse) throws IOException {
        ResponseBody rawBody = rawResponse.body();
        int code = rawResponse.code();
        // For a non-2xx code the error body is copied into memory before the raw body is closed,
        // so the Response stays readable afterwards. For example, a 404 with a JSON body yields
        // Response.error holding those bytes.
        if (code < 200 || code >= 300) {
            try {
                ResponseBody errorBody = rawBody == null ? null : ResponseBody.create(rawBody.contentType(), rawBody.bytes());
                return Response.error(errorBody, rawResponse);
            } finally {
                closeQuietly(rawBody);
            }
        }
        // 204 and 205 carry no content, so the body is closed and the success value is null
        // without calling the converter.
        if (code == 204 || code == 205 || rawBody == null) {
            closeQuietly(rawBody);
            return Response.success(null, rawResponse);
        }
        try {
            // If conversion fails, the body is closed and the error is wrapped in a
            // ConversionException that names the URL and the code, such as HTTP 200 with a body
            // the converter cannot parse.
            return Response.success((T) serviceMethod.toResponse(rawBody), rawResponse);
        } catch (IOException | RuntimeException e) {
            closeQuietly(rawBody);
            throw new ConversionException("Unable to convert the body of " + rawResponse.url() + " (HTTP " + code + ")", e);
        }
    }

    /**
     * Closing is best effort: a RuntimeException from close is swallowed, so it cannot hide the
     * result or the original exception.
     */
    private static void closeQuietly(ResponseBody body) {
        if (body != null) {
            try {
                body.close();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
    }

    /** Hands the request to each interceptor in turn, and then to a raw call of the factory. */
    private final class RealChain implements Interceptor.Chain {
        private final List<Interceptor> interceptors;
        private final int index;
        private final Request request;

        RealChain(List<Interceptor> interceptors, int index, Request request) {
            this.interceptors = interceptors;
            this.index = index;
            this.request = request;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public RawResponse proceed(Request request) throws IOException {
            // Each interceptor gets a new chain one position further on, so an interceptor that
            // calls proceed twice runs the rest of the chain twice. With two interceptors, index 0
            // calls the first, its proceed at index 1 calls the second, and that one's proceed at
            // index 2 reaches the raw call.
            if (index < interceptors.size()) {
                RawResponse response = interceptors.get(index).intercept(new RealChain(interceptors, index + 1, request));
                // A null from an interceptor is turned into an exception naming that interceptor,
                // so parseResponse never receives null.
                if (response == null) {
                    throw new NullPointerException("interceptor " + interceptors.get(index) + " returned null");
                }
                return response;
            }
            // This is the last cancel check before the raw call is made.
            if (canceled) {
                throw new IOException("Canceled");
            }
            RawCall call = retrofit.callFactory().get(request);
            // Published under the ClientCall lock, which cancel also reads under. When an
            // interceptor proceeds more than once, only the latest raw call is kept here.
            synchronized (ClientCall.this) {
                rawCall = call;
            }
            return call.execute();
        }
    }
}
