/*
 * Display group label: sub text plus sizeStr, the decimal text of size, which the one-argument
 * constructor leaves null.
 */
package com.calrevex.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class SearchGroup implements Serializable {


    public SearchGroup(int size, String sub) {
        this.sizeStr = String.valueOf(size);
        this.sub = sub;
    }

    public SearchGroup(String sub) {
        this.sub = sub;
    }

    public String sub;
    public String sizeStr;
}
