/*
 * Gson-mapped response that exposes the trailer list from the "vlist" JSON field as its ApiResult
 * data. Success means only that the field was present; the error code and message are fixed
 * values.
 */
package com.meituan.android.movie.tradebase.trailer;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.movie.tradebase.model.ApiResult;
import com.meituan.android.movie.tradebase.model.MovieApiException;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Keeps the class and its field from being stripped or renamed, which Gson needs to fill them by
 * reflection.
 */
@Keep
public final class MovieTrailerListWrapper implements ApiResult<ArrayList<MovieTrailer>>, Serializable {
    @SerializedName("vlist")
    private ArrayList<MovieTrailer> movieTrailers;

    @Override
    public ArrayList<MovieTrailer> getData() throws MovieApiException{
        return movieTrailers;
    }

    @Override
    public boolean isSuccessful(){
        // An empty list still counts as success.
        return movieTrailers != null;
    }

    @Override
    public int getErrorCode(){
        return 0;
    }

    @Override
    public String getErrorMessage(){
        return "";
    }
}
