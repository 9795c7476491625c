/*
 * Result wrapper whose String payload getOnlineParam returns unchanged, with no parsing and no
 * default for a null payload.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.calbefen.net.model.Result;

import java.io.Serializable;

@Keep
public class OnlineParamFeed extends Result<String> implements Serializable {

    private static final String TAG = OnlineParamFeed.class.getSimpleName();

    public OnlineParamFeed() {
    }

    public String getOnlineParam() {
        return getData();
    }
}
