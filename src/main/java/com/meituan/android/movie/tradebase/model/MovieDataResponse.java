/*
 * Narrows ApiResult.getData so that it declares the checked MovieResponseException.
 */
package com.meituan.android.movie.tradebase.model;

/**
 * A server answer that carries its data or an error; getData throws MovieResponseException when
 * the answer reports failure.
 */
public interface MovieDataResponse<T> extends ApiResult<T> {
    @Override
    T getData() throws MovieResponseException;
}
