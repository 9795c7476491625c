/*
 * Screen settings that Gson parses from sleep_interval, button_text and main_text, made
 * Serializable so they can be passed as an intent extra.
 */
package com.drarevel.fluid.core;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class FluidParams implements Serializable {
    @SerializedName("sleep_interval")
    public int sleep;
    @SerializedName("button_text")
    public String buttonText;
    @SerializedName("main_text")
    public String[] messages;
}
