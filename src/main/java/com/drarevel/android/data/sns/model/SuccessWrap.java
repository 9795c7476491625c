/*
 * A Gson-mapped response holding a single success flag, which is false unless the JSON sets it.
 */
package com.drarevel.android.data.sns.model;

import android.support.annotation.Keep;

@Keep
public class SuccessWrap {
    public boolean success;
}
