/*
 * Wraps the failed ApiResult, passing it unchanged to MovieApiException's constructor.
 */
package com.meituan.android.movie.tradebase.model;

/**
 * The server answered with an error code: the answer's code and message.
 */
public class MovieResponseException extends MovieApiException {
    public MovieResponseException(ApiResult<?> result) {
        super(result);
    }
}
