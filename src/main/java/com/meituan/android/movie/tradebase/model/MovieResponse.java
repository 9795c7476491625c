/*
 * Generic response whose getData returns data only when the success flag is true, and otherwise
 * throws MovieResponseException built from this response.
 */
package com.meituan.android.movie.tradebase.model;

import android.support.annotation.Keep;

@Keep
public class MovieResponse<T> implements MovieDataResponse<T> {

    public T data;
    public String message;
    public int code;
    public boolean success;

    public MovieResponse() {

    }

    @Override
    public T getData() throws MovieResponseException {
        if (!isSuccessful()) {
            throw new MovieResponseException(this);
        }

        return data;
    }

    @Override
    public boolean isSuccessful() {
        // Only the flag is checked, so a response with success set to true and null data passes,
        // and getData then returns null.
        return success;
    }

    @Override
    public int getErrorCode() {
        return code;
    }

    @Override
    public String getErrorMessage() {
        return message;
    }

}
