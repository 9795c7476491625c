/*
 * Result wrapper that copies its list payload of sales channels into channels on the first
 * getChannel call and returns that copy afterwards.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.calbefen.net.model.Result;

import java.io.Serializable;
import java.util.List;

@Keep
public class MYUnSeatSalesPlanChannelResponse extends Result<List<MYUnSeatSalesPlanChannel>> implements Serializable {

    public MYUnSeatSalesPlanChannelResponse() {
    }

    private List<MYUnSeatSalesPlanChannel> channels;

    public List<MYUnSeatSalesPlanChannel> getChannel() {
        // A null or empty cache is reloaded from getData on every call, so an empty payload never
        // stays cached.
        if (channels == null || channels.isEmpty()) {
            channels = getData();
        }
        return channels;
    }
}
