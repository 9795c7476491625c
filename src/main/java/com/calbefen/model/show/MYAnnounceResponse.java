/*
 * Notice response wrapper; getMyAnnounce returns getData directly on each call, so its result is
 * whatever the Result base holds.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.calbefen.net.model.Result;

import java.io.Serializable;

@Keep
public class MYAnnounceResponse extends Result<MYAnnounce> implements Serializable {
    private MYAnnounce myAnnounce;

    public MYAnnounce getMyAnnounce() {
        return getData();
    }

    public MYAnnounceResponse() {
    }
}
