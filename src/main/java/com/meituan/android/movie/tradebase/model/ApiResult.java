/*
 * Server response contract: success flag, error code, error message, and data whose getter may
 * throw MovieApiException.
 */
package com.meituan.android.movie.tradebase.model;

public interface ApiResult<T> {
    T getData() throws MovieApiException;

    int getErrorCode();

    String getErrorMessage();

    boolean isSuccessful();
}
