/*
 * Response holder with one nested data object that carries a message string.
 */
package com.meituan.android.movie.tradebase.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public final class MoviePlayCount implements Serializable {

    public Data data;

    @Keep
    public class Data implements Serializable {
        public String message;

        private Data() {
        }
    }
}
