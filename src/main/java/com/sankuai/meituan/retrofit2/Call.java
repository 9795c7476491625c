/*
 * isExecuted and isCanceled report the state set by the run and cancel methods. request exposes
 * the request built from the method arguments without sending it.
 */
package com.sankuai.meituan.retrofit2;

import java.io.IOException;

/**
 * One request of a service method, run once, now (execute) or in the background (enqueue);
 * clone makes a fresh one for another try.
 */
public interface Call<T> extends Cloneable {
    Response<T> execute() throws IOException;

    void enqueue(Callback<T> callback);

    boolean isExecuted();

    void cancel();

    boolean isCanceled();

    Call<T> clone();

    Request request();
}
