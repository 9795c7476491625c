/*
 * Serializable holder of a review status code and a score, exposed only through getters; no code
 * in the class ever assigns them.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * The user's review of the order's movie: status 1 when reviewed, and the score out of five.
 */
@Keep
public class NodeComment implements Serializable {
    private int status;
    private float score;

    public int getStatus() {
        return this.status;
    }

    public float getScore() {
        return this.score;
    }
}
