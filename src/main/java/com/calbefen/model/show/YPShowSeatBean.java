/*
 * Serializable holder for one seat's name, read through getN; Keep retains the class for code
 * shrinkers.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * One seat of a show order's area, as the order detail reads it: its name.
 */
@Keep
public class YPShowSeatBean implements Serializable {
    /** The seat's name, e.g. a row and a number. */
    private String n;

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }
}
