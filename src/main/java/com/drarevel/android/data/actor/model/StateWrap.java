/*
 * Carries a single integer state value read from a response.
 */
package com.drarevel.android.data.actor.model;

import android.support.annotation.Keep;

@Keep
public class StateWrap {
    public int state;
}
