/*
 * Generic response envelope whose getData returns the payload only when the success flag is set
 * and the payload is non-null; otherwise it throws MovieResponseException built from this
 * response. getRawData skips that check. The error code and message come from the code and errMsg
 * fields, and no method here reads resultCode.
 */
package com.meituan.android.movie.tradebase.model;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class MovieMmcsResponse<T extends Serializable>
        implements MovieDataResponse<T>, Serializable {

    public int resultCode;
    /**
     * The JSON key is errMsg while the field is named errorMessage, so this annotation maps one to
     * the other.
     */
    @SerializedName("errMsg")
    public String errorMessage;
    private int code;
    private T data;
    private boolean success;

    public MovieMmcsResponse() {

    }

    @Override
    public T getData() throws MovieResponseException {
        if (!isSuccessful()) {
            throw new MovieResponseException(this);
        }

        return data;
    }

    public final T getRawData() {
        return data;
    }

    @Override
    public boolean isSuccessful() {
        // A response flagged as success but with null data still fails, so getData throws for it.
        return success && data != null;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public int getErrorCode() {
        return code;
    }

    @Override
    public String toString() {
        // Renders data as JSON using a new Gson on each call; resultCode is left out of the text.
        String dataText = new Gson().toJson(data);
        final StringBuilder sb = new StringBuilder("MovieMmcsResponse{");
        sb.append("success=").append(success);
        sb.append(", code=").append(code);
        sb.append(", data=").append(dataText);
        sb.append(", errorMessage='").append(errorMessage).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
