/*
 * Robolectric shadow of Color that returns Color.GRAY for an empty colour string and passes every
 * other input, null included, to the real parseColor.
 */
package com.calbefen.activity;

import android.graphics.Color;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowColor;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * For the tests of the show pages whose colour literals the code hides (Color.parseColor("") in
 * MYShowPointCardActivity.init and MyTheatreDetailActivity's constructor): an empty colour, which
 * the framework refuses, is taken as plain grey here, so that a test can reach the page's job.
 * Every other colour is parsed by the framework as it is.
 */
@Implements(Color.class)
public class HiddenColorShadow extends ShadowColor {

    @Implementation
    protected static int parseColor(String colorString) {
        if (colorString != null && colorString.isEmpty()) {
            return Color.GRAY;
        }
        // The @Direct reflector call runs the framework's own parseColor instead of this shadow,
        // so the call does not loop back here.
        return reflector(ColorReflector.class).parseColor(colorString);
    }

    /**
     * Declares the static signature that the reflector binds to on Color.
     */
    @ForType(Color.class)
    interface ColorReflector {
        @Static
        @Direct
        int parseColor(String colorString);
    }
}
