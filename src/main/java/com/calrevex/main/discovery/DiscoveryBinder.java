/*
 * The context must be an Activity, since it is cast for the navigator. The same DiscoveryList goes
 * to both presenters, and the screen presenter connects itself to the fragment in its constructor.
 */
package com.calrevex.main.discovery;

import android.app.Activity;
import android.content.Context;

/**
 * Joins the home feed's parts: the fragment as the screen, the presenter over the feed's loader
 * and list, and the navigator for taps.
 */
public final class DiscoveryBinder {

    public static void bind(Context context, DiscoveryFragment fragment) {
        DiscoveryList list = DiscoveryList.getInstance();
        new DiscoveryScreenPresenter(fragment, new DiscoveryNavigator((Activity) context), new DiscoveryPresenter(list), list);
    }
}
