/*
 * Generic response envelope that accepts several JSON spellings for each field. It decides success
 * from the error object and the data, not from the success flag. getData throws
 * MovieResponseException unless error is null and data is non-null, while getRawData returns data
 * unchecked. The error code and message come from the error object when it is present, and
 * otherwise from the top-level fields.
 */
package com.meituan.android.movie.tradebase.model;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class MovieResponseAdapter<E extends Serializable>
        implements MovieDataResponse<E>, Serializable {

    /**
     * Gson reads data from whichever of data, info or vlist appears; if more than one is present,
     * the last one processed wins. Writing always uses the key data.
     */
    @SerializedName(alternate = {"info", "vlist"}, value = "data")
    private E data;

    /**
     * Reads from resultCode or code, and always writes resultCode.
     */
    @SerializedName(alternate = "code", value = "resultCode")
    public int resultCode;

    @SerializedName(alternate = "message", value = "errMsg")
    public String errMsg;

    /**
     * isSuccessful never reads this flag, so a false value alone does not make getData throw.
     */
    public boolean success;

    private Error error;

    public MovieResponseAdapter() {
    }

    @Override
    public E getData() throws MovieResponseException {
        if (!isSuccessful()) {
            throw new MovieResponseException(this);
        }

        return data;
    }

    public final E getRawData() {
        return data;
    }

    @Override
    public boolean isSuccessful() {
        // For example, a body with data and an error whose code is 5 fails and reports code 5,
        // while a body with data and no error passes.
        return error == null && data != null;
    }

    @Override
    public int getErrorCode() {
        return error == null ? resultCode : error.code;
    }

    @Override
    public String getErrorMessage() {
        return error == null ? errMsg : error.message;
    }

    @Override
    public String toString() {
        String dataText = new Gson().toJson(data);
        final StringBuilder sb = new StringBuilder("MovieResponseAdapter{");
        sb.append("data=").append(dataText);
        // The error prints through its own toString, and a null error prints as null.
        sb.append(", error=").append(error);
        sb.append('}');
        return sb.toString();
    }

    @Keep
    public static final class Error implements Serializable {
        public int code;

        public String message;

        public Error() {
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Error{");
            sb.append("code=").append(code);
            sb.append(", message='").append(message).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
