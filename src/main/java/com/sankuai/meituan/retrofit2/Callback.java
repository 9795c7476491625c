/*
 * ClientCall invokes exactly one of these methods for each enqueued call, on a background thread.
 */
package com.sankuai.meituan.retrofit2;

/**
 * Told the outcome of Call.enqueue: onResponse for every HTTP answer (also 4xx and 5xx), or
 * onFailure when no answer could be had or its body could not be converted.
 */
public interface Callback<T> {
    void onResponse(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable t);
}
