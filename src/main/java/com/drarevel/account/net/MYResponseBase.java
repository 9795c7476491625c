/*
 * The shared base for every MYResponse, carrying a success flag and an optional error. When the
 * server reports a failure, ResponseError holds its numeric code and message, along with action,
 * src and requestCode. Those last three use the same names as the fields of CaptchaParams and
 * MYImageInfo. The error is left null when the response has none, so callers need to check it
 * before reading its fields.
 */
package com.drarevel.account.net;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * description: 相应数据结构基类
 */

@Keep
public class MYResponseBase implements Serializable {

    /**
     * Defaults to false when the response omits it.
     */
    public boolean success;
    public ResponseError error;

    @Keep
    public static class ResponseError implements Serializable{

        /**
         * Numeric error code; 0 when it is absent.
         */
        public int code;
        public String action;
        public String message;
        /**
         * These two fields have the same names as the fields of MYImageInfo.
         */
        public String src;
        public String requestCode;

        @Override
        public String toString() {
            return "ResponseError{" +
                    "code=" + code +
                    ", action='" + action +
                    ", message='" + message +
                    ", src='" + src +
                    ", requestCode='" + requestCode +
                    '\'' +
                    '}';
        }
    }

}
